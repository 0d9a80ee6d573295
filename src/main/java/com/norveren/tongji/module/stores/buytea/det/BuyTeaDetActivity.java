/*
 * Shows one tea's detail screen as three fragment pages behind a tab bar that stays in step with a
 * swipeable pager. newInstance puts the tea id in the intent, and initView reads it, builds the
 * tabs and the three fragments, and registers for EventBus events, which onDestroy unregisters. A
 * description url posted as an event is stored and pushed into the third fragment. getDescUrl
 * returns the last stored value.
 */
package com.norveren.tongji.module.stores.buytea.det;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.library.util.PageSwitchUtil;
import com.library.util.ViewPagerAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.TabEntity;
import com.norveren.tongji.module.stores.buytea.det.analysis.TeaAnalysisFragment;
import com.norveren.tongji.module.stores.buytea.det.desc.TeaDescFragment;
import com.norveren.tongji.module.stores.buytea.det.markets.TeaMarketsFragment;
import com.norveren.tongji.utils.EventObject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class BuyTeaDetActivity extends BaseActivity{
    @Bind(R.id.commontab)
    CommonTabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Intent extra key shared by newInstance and initView.
     */
    private static String TEA_ID = "tea_id";
    /**
     * One tab per title, in the same order as the fragment list built in initView, because tab and
     * page positions are used interchangeably.
     */
    private String[] mTitles = {"市场", "分析", "详情"};
    private ArrayList<CustomTabEntity> mTabEntities =new ArrayList<>();
    private String mTeaId = "";
    /**
     * Kept so event handling can still reach the third page after the pager holds it.
     */
    TeaDescFragment descFragment;
    /**
     * Empty until an event with code 4 arrives.
     */
    private String descUrl ="";

    public static void newInstance(Context context, String id) {
        Intent intent = new Intent(context, BuyTeaDetActivity.class);
        intent.putExtra(TEA_ID, id);
        PageSwitchUtil.start(context, intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_buy_tea_det;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);

        // Null if the activity was started without newInstance, in which case the fragments get a
        // null id.
        mTeaId = getIntent().getStringExtra(TEA_ID);
        for (int i = 0; i < mTitles.length ; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTabLayout.setTabData(mTabEntities);
        descFragment = new TeaDescFragment();
        ArrayList<Fragment> mFragment = new ArrayList<>();
        mFragment.add(TeaMarketsFragment.newInstance(mTeaId));
        mFragment.add(TeaAnalysisFragment.newInstance(mTeaId));
        mFragment.add(descFragment);

        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(),mFragment);
        mViewPager.setAdapter(pagerAdapter);

        // Tab taps move the pager and page swipes move the tab bar, so either control keeps the
        // other in step.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finishCurrentAty(this);
                break;
        }
    }


    /**
     * EventBus calls this on the main thread for each posted EventObject because of the method's
     * name, and other codes are ignored.
     */
    public void onEventMainThread(EventObject object) {
        switch (object.what) {
            // tea description url arrived
            case 4:
                descUrl = object.getBundle().getString("desc");
                // The url is stored before it is forwarded so that getDescUrl can return it.
                if (descFragment != null)
                    descFragment.loadImageTextLayout(descUrl);
                break;
        }
    }


    public  String getDescUrl(){
        return  descUrl;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
