/*
 * Shows a three-page introduction in a ViewPager and then opens the main screen. initView inflates
 * the pages into one list that both the activity and its inner adapter hold, and the adapter hands
 * those same View objects to the pager as its page keys. The button on the last page starts
 * MainActivity and finishes this activity. Back steps backwards through the pages before leaving.
 */
package com.norveren.tongji.module.others;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.library.util.PageSwitchUtil;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @ActivityName:app引导界面
 */
public class WelcomeActivity extends BaseActivity {
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * initView fills this once, in page order, and the adapter reads this same list, so its order
     * is the page order.
     */
    private List<View> mPageItemsViews = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
        View pageOne = getLayoutInflater().inflate(R.layout.welcome_view_one, null);
        View pageTwo = getLayoutInflater().inflate(R.layout.welcome_view_two, null);
        View pageThree = getLayoutInflater().inflate(R.layout.welcome_view_three, null);
        mPageItemsViews.add(pageOne);
        mPageItemsViews.add(pageTwo);
        mPageItemsViews.add(pageThree);
        mViewPager.setAdapter(new MyPagerAdapter(mPageItemsViews));
        pageThree.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endTutorial();
            }
        });
    }

    //结束引导
    private void endTutorial() {
        PageSwitchUtil.start(WelcomeActivity.this, MainActivity.class);
        // Finishing after the start removes the tutorial from the back stack, so Back on the main
        // screen does not reopen it.
        finish();
    }

    private class MyPagerAdapter extends PagerAdapter {
        private List<View> mPageItemsViews = new ArrayList<>();

        public MyPagerAdapter(List<View> pageItemsViews) {
            mPageItemsViews = pageItemsViews;
        }

        @Override
        public int getCount() {
            return mPageItemsViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check is enough because instantiateItem returns the page View itself as
            // its key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mPageItemsViews.get(position));
            return mPageItemsViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mPageItemsViews.get(position));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewPager != null) {
            mViewPager.clearOnPageChangeListeners();
            mViewPager = null;
        }
        mPageItemsViews = null;
    }

    @Override
    public void onBackPressed() {
        // On the first page Back behaves as usual; on any later page it only moves one page left,
        // for example from page 2 to page 1.
        if (mViewPager.getCurrentItem() == 0){
            super.onBackPressed();
        }else{
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
        }
    }
}
