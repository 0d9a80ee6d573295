/*
 * Shows one new-tea listing: a banner sized to the screen, then name, price, stock and a badge,
 * then a two-tab pager holding a description web page and a specification table. initView builds
 * the tabs and pager, keeps both fragments, and asks the presenter for the listing by the id
 * passed in the intent. getSuccess fills the header, hands the same response to both fragments,
 * and keeps the data the add button and phone dialog need. getFail does nothing.
 */
package com.norveren.tongji.module.stores.newtea.det;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.library.util.DialogInterfaceControl;
import com.library.util.DialogUtil;
import com.library.util.PageSwitchUtil;
import com.library.util.ViewPagerAdapter;
import com.library.widget.StateButton;
import com.stx.xhb.xbanner.XBanner;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.NewTeaSellDetEntity;
import com.norveren.tongji.entity.TabEntity;
import com.norveren.tongji.module.others.ImageShowActivity;
import com.norveren.tongji.module.stores.buytea.buy.BuyTeaChooseActivity;
import com.norveren.tongji.utils.CommonUtil;
import com.norveren.tongji.utils.DimenUtil;

import java.util.ArrayList;
import java.util.List;

public class NewTeaSellDetActivity extends BaseActivity implements NewTeaSellDetContract.View {

    /**
     * Created in initView with this activity as its view, so results come back through getSuccess
     * and getFail.
     */
    private NewTeaSellDetContract.Presenter mPresenter;

    /**
     * Intent extra key shared by newInstance, which writes it, and initView, which reads it.
     */
    private static String PID = "PID";
    /**
     * Overwritten in initView by the extra, which is null if the extra was absent.
     */
    private String mPId = "0";
    /**
     * Tab order must match the order the fragments are added to the pager, because tab and page
     * are kept in step by index.
     */
    private String[] mTitles = {"图文详情", "规格参数"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    /**
     * Kept so getSuccess can push data into the pages; each fragment caches what it gets until its
     * own view exists.
     */
    NewTeaSellDescFragment descFragment;
    NewTeaSellSpecFragment sellSpecFragment;

    @Bind(R.id.tabLayout)
    CommonTabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.xbanner)
    XBanner mBanner;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_stock)
    TextView mTvStock;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_spec)
    TextView mTvSpec;
    @Bind(R.id.tv_isZhengPin)
    TextView mTvZhengPin;
    @Bind(R.id.tv_cotent)
    TextView mTvContent;
    @Bind(R.id.btn_add)
    StateButton mBtn;


    /**
     * Starts the screen for one listing, passing the id as a string extra under PID.
     */
    public static void newInstance(Context context, String id) {
        Intent intent = new Intent(context, NewTeaSellDetActivity.class);
        intent.putExtra(PID, id);
        PageSwitchUtil.start(context, intent);
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_new_tea_sell_det;
    }

    @Override
    public void initView() {
        mPresenter = new NewTeaSellDetPresenter(NewTeaSellDetActivity.this);

        mPId = getIntent().getStringExtra(PID);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTabLayout.setTabData(mTabEntities);

        ArrayList<Fragment> mFragment = new ArrayList<Fragment>();
        mFragment.add(descFragment = new NewTeaSellDescFragment());
        mFragment.add(sellSpecFragment = new NewTeaSellSpecFragment());
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragment);
        mViewPager.setAdapter(pagerAdapter);

        // Two listeners keep tab and pager in step. Choosing a tab moves the pager, swiping the
        // pager highlights the matching tab, and reselecting a tab does nothing.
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

        // The banner is 57% as tall as the screen is wide. For example, a 1080 px width gives 1080
        // * 57 / 100 = 615 px, with the integer division dropping the fraction.
        int mScreenWith = DimenUtil.getScreenWidth();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mScreenWith, mScreenWith * 57 / 100);
        mBanner.setLayoutParams(layoutParams);


        // The request starts only after the views and fragments exist, so getSuccess always finds
        // descFragment and sellSpecFragment set.
        mPresenter.getDet(mPId);

    }


    @OnClick({R.id.btn_add, R.id.iv_back, R.id.tv_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // Until a successful response arrives, mBean is null and the tap does nothing; the
                // numeric tea id is turned into a string for the next screen.
                if (mBean != null && mBean.getTea() != null) {
                    BuyTeaChooseActivity.newInstance(view.getContext(), mBean.getTea().getId() + "");
                }
                break;
            case R.id.iv_back:
                finishCurrentAty(this);
                break;
            case R.id.tv_phone:
                // kefuPhone stays empty until getSuccess, so an early tap does nothing; otherwise
                // the call is placed only after the user confirms the dialog.
                if (!TextUtils.isEmpty(kefuPhone)) {
                    DialogUtil.setNormalDialog(this, "确定拨打客服电话 : " + kefuPhone + " ?", new DialogInterfaceControl() {
                        @Override
                        public void onConfirm() {
                            CommonUtil.callPhone(NewTeaSellDetActivity.this, kefuPhone);
                        }
                    });
                }
                break;
        }
    }

    /**
     * 新茶购买客服电话
     */
    private String kefuPhone = "";

    /**
     * Last successful response, read by the add button.
     */
    private NewTeaSellDetEntity mBean;

    @Override
    public void getSuccess(NewTeaSellDetEntity response) {
        // A null response, or one without tea data, leaves the screen unchanged.
        if (response != null && response.getTea() != null) {

            // A null or empty unit becomes "", so price and stock never show "null"; for example,
            // price "120" with no unit shows "120/".
            if (TextUtils.isEmpty(response.getTea().getUnit())) {
                response.getTea().setUnit("");
            }

            // Only this exact status enables the add button; any other or empty status disables
            // it.
            if (!TextUtils.isEmpty(response.getTea().getStatus()) && TextUtils.equals(response.getTea().getStatus(), "090002")) {
                mBtn.setEnabled(true);
            } else {
                mBtn.setEnabled(false);
            }

            mBean = response;

            setBannerData(response.getTea().getImg());

            if (!TextUtils.isEmpty(response.getTea().getName())) {
                mTvName.setText(response.getTea().getName());
            }
            if (!TextUtils.isEmpty(response.getTea().getPrice())) {
                mTvPrice.setText(response.getTea().getPrice() + "/" + response.getTea().getUnit());
            }
            // The badge is shown when the flag is 1. No branch hides it, so otherwise it keeps the
            // visibility from the layout.
            if (response.getTea().getCertificateFlg() == 1) {
                mTvZhengPin.setVisibility(View.VISIBLE);
            }
            // Like the other text fields, this one is written only for a non-empty value, so a
            // blank value keeps the layout's text.
            if (!TextUtils.isEmpty(response.getTea().getSize2())) {
                mTvSpec.setText("(" + response.getTea().getSize2() + ")");
            }
            if (!TextUtils.isEmpty(response.getTea().getComment())) {
                mTvContent.setText(response.getTea().getComment());
            }
            if (!TextUtils.isEmpty(response.getTea().getStock())) {
                // Stock and unit are joined with no separator, so "50" and "kg" show "50kg",
                // unlike price, which uses "/".
                mTvStock.setText(response.getTea().getStock() + response.getTea().getUnit());
            }

            // Each fragment stores the data if its view is not ready and applies it later in
            // initView.
            if (descFragment != null)
                descFragment.loadImageTextLayout(response.getTea().getDescUrl());

            if (sellSpecFragment != null)
                sellSpecFragment.fillData(response);

            // May be null if the response has none; the phone click uses TextUtils.isEmpty, which
            // treats null as empty.
            kefuPhone = response.getTea().getCustomPhone();
        }
    }


    /**
     * A failed request leaves the screen as it is, with no message.
     */
    @Override
    public void getFail(String response) {

    }


    /**
     * 轮播图
     *
     * @param imageUrls
     */
    public void setBannerData(final List<String> imageUrls) {
        // Adds one empty caption per image, because the banner pairs captions with images; for
        // example, three URLs give three "" tips.
        List<String> tips = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            tips.add("");
        }
        mBanner.setData(R.layout.layout_banner_imageview, imageUrls, tips);
        mBanner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView glideImageView = (ImageView) view;
                // Glide loads the URL at the banner's position and shows the placeholder color
                // until the image arrives.
                Glide.with(NewTeaSellDetActivity.this)
                        .load(imageUrls.get(position).toString())
                        .placeholder(R.color.placeholder_color)
                        .into(glideImageView);
            }
        });

        mBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                // Opens the image viewer on the whole list, starting at the tapped position; the
                // cast requires the list passed in to be an ArrayList.
                ImageShowActivity.newInstance(NewTeaSellDetActivity.this, (ArrayList<String>) imageUrls, position);
            }
        });
    }
}
