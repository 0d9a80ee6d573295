/*
 * Shows the discover screen: an article list under a header that holds a banner carousel, four
 * menu shortcuts, and message, scan, more and bind-card entries. initView builds the adapter over
 * mData, inflates the header and wires its clicks, and creates DiscoverPresenter, which fetches
 * the index data and calls back setIndextems and setIndexBanner. Loading starts in lazyFetchData
 * and is repeated by onRefresh and by some EventBus events. The MainActivity captured in onAttach
 * is shared by every click handler, and onDestroy undoes the EventBus registration and clears the
 * presenter's pending requests.
 */
package com.norveren.tongji.module.main.discover;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.library.util.PageSwitchUtil;
import com.library.widget.RecycleViewDivider;
import com.stx.xhb.xbanner.XBanner;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseFragment;
import com.norveren.tongji.entity.ArticlePagerEntity;
import com.norveren.tongji.module.article.pager.ArticlePagerActivity;
import com.norveren.tongji.module.others.MainActivity;
import com.norveren.tongji.module.others.WebUrlActivity;
import com.norveren.tongji.module.stores.buytea.pager.BuyTeaActivity;
import com.norveren.tongji.module.stores.newtea.pager.NewTeaSellActivity;
import com.norveren.tongji.module.stores.selltea.SellTeaActivity;
import com.norveren.tongji.module.stores.teastore.pager.TeaStorePagerActivity;
import com.norveren.tongji.module.user.bankcard.bindbank.BindBankCardActivity;
import com.norveren.tongji.module.user.msg.pager.MsgPagerActivity;
import com.norveren.tongji.utils.DimenUtil;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.PreferencesUtils;
import com.norveren.tongji.utils.UserInfoUtil;
import com.norveren.tongji.widget.dialog.SellTeaDialog;
import com.tongji.zxing.activity.CaptureActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFrag extends BaseFragment implements DiscoverContract.View {
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Set in onAttach by casting the context, so this fragment can only be attached to a
     * MainActivity; every header click handler uses it.
     */
    MainActivity activity;

    private TextView mTvMenu1;
    private TextView mTvMenu2;
    private TextView mTvMenu3;
    private TextView mTvMenu4;
    private TextView mTvMore;
    private ImageView mIvMsg;
    private XBanner xbanner;
    private FrameLayout mLayoutBindCard;
    IndexPagerAdapter mAdapter;
    /**
     * The adapter is built over this same list, so setIndextems refills it in place instead of
     * replacing it.
     */
    private List<ArticlePagerEntity.NewsBean> mData = new ArrayList<>();
    private DiscoverContract.Presenter mPresenter;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_discover;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        // Registration lets onEventMainThread receive EventObject posts; onDestroy is the matching
        // unregister.
        EventBus.getDefault().register(this);
        // Created here, so lazyFetchData must not run before initView or mPresenter is still null.
        mPresenter = new DiscoverPresenter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                getActivity(), 0));//设置分割线
        mAdapter = new IndexPagerAdapter(mData);
        //添加HeaderView
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_index, null, false);
        // The header is added before setAdapter, so it is in place for the first layout pass and
        // sits above the article rows.
        mAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(mAdapter);
        xbanner = headerView.findViewById(R.id.xbanner);
        mTvMenu1 = headerView.findViewById(R.id.tv_menu1);
        mTvMenu2 = headerView.findViewById(R.id.tv_menu2);
        mTvMenu3 = headerView.findViewById(R.id.tv_menu3);
        mTvMenu4 = headerView.findViewById(R.id.tv_menu4);
        mIvMsg = headerView.findViewById(R.id.iv_msg);
        mTvMore = headerView.findViewById(R.id.tv_more);
        mLayoutBindCard = headerView.findViewById(R.id.layout_bind_card);

        int screenWidth = DimenUtil.getScreenWidth();
        // The banner keeps a 19:10 shape: with a 1080 px screen width, 1080 * 10 / 19 = 10800 / 19
        // = 568 (integer division truncates 568.4). Multiplying first matters, because 10 / 19
        // alone would be 0.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.
                LayoutParams(screenWidth, screenWidth * 10 / 19);
        xbanner.setLayoutParams(layoutParams);


        // Menu 1 requires login; while the "showTradeDialog" preference is true (the default),
        // NewTeaSellActivity opens only after the user agrees in SellTeaDialog, otherwise it opens
        // directly.
        mTvMenu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoUtil.checkAndLogin(activity)) {
                    boolean showDialog = PreferencesUtils.getBoolean(activity, "showTradeDialog", true);
                    if (showDialog) {
                        final SellTeaDialog dialog = new SellTeaDialog(activity,true);
                        dialog.show();
                        dialog.setOnAgreeNextListener(new SellTeaDialog.AgreeNextListener() {
                            @Override
                            public void onAgree() {
                                PageSwitchUtil.start(activity, NewTeaSellActivity.class);
                            }
                        });
                    } else {
                        PageSwitchUtil.start(activity, NewTeaSellActivity.class);
                    }
                }
            }
        });
        // Same flow as menu 1, but the dialog gets false and agreeing leads to BuyTeaActivity.
        mTvMenu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoUtil.checkAndLogin(activity)) {
                    boolean showDialog = PreferencesUtils.getBoolean(activity, "showTradeDialog", true);
                    if (showDialog) {
                        final SellTeaDialog dialog = new SellTeaDialog(activity,false);
                        dialog.show();
                        dialog.setOnAgreeNextListener(new SellTeaDialog.AgreeNextListener() {
                            @Override
                            public void onAgree() {
                                PageSwitchUtil.start(activity, BuyTeaActivity.class);
                            }
                        });
                    } else {
                        PageSwitchUtil.start(activity, BuyTeaActivity.class);
                    }
                }
            }
        });
        // Menus 3 and 4 only check login and skip the dialog.
        mTvMenu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoUtil.checkAndLogin(activity))
                    PageSwitchUtil.start(activity, SellTeaActivity.class);
            }
        });
        mTvMenu4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoUtil.checkAndLogin(activity))
                    PageSwitchUtil.start(activity, TeaStorePagerActivity.class);
            }
        });
        // The only header entry that opens a page without a login check.
        mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageSwitchUtil.start(activity, ArticlePagerActivity.class);
            }
        });
        mIvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoUtil.checkAndLogin(activity)) {
                    PageSwitchUtil.start(activity, MsgPagerActivity.class);
                }
            }
        });
        headerView.findViewById(R.id.iv_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoUtil.checkAndLogin(activity)) {
                    Intent i = new Intent(activity, CaptureActivity.class);
                    // Started from the fragment with request code 0, so the result comes back to
                    // this fragment's onActivityResult.
                    startActivityForResult(i, 0);
                }
            }
        });

        mLayoutBindCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoUtil.checkAndLogin(activity)) {
                    PageSwitchUtil.start(activity, BindBankCardActivity.class);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity) context;
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        mPresenter.subscribe();
    }

    @Override
    public void setIndextems(List<ArticlePagerEntity.NewsBean> articlesEntity) {
        mData.clear();
        mData.addAll(articlesEntity);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getIndexItemsFail(String failMessage) {

    }

    @Override
    public void setIndexBanner(ArticlePagerEntity bean) {
        // A null entity or carousel leaves the current banner unchanged.
        if (bean != null && bean.getCarousel() != null) {
            setBannerData(xbanner, bean.getCarousel());
        }
    }

    @Override
    public void showSwipeLoading() {
    }

    @Override
    public void hideSwipeLoading() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mPresenter.unsubscribe();
    }

    /**
     * Sets the banner's images and click targets; a null list leaves the banner as it was.
     */
    public void setBannerData(final XBanner mBannerView, final List<ArticlePagerEntity.CarouselBean> imageUrls) {
        if (imageUrls != null) {
            List<String> tips = new ArrayList<>();
            // One empty title per image keeps titles and images the same length, e.g. 3 carousel
            // items give ["", "", ""].
            for (int i = 0; i < imageUrls.size(); i++) {
                tips.add("");
            }
            mBannerView.setData(R.layout.layout_banner_imageview, imageUrls, tips);//第二个参数为广告图片imageUrls。第三个参数为广告标题
            mBannerView.setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    ImageView glideImageView = (ImageView) view;
                    // The image URL comes from the captured imageUrls at the same position, not
                    // from the model argument.
                    Glide.with(mBannerView.getContext())
                            .load(imageUrls.get(position).getImgUrl())
                            .placeholder(R.color.placeholder_color)
                            .into(glideImageView);
                }
            });
            mBannerView.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, int position) {
                    // Only URLs without "#" open WebUrlActivity with the title "详情"; for example a
                    // realUrl of "#" makes the click do nothing.
                    if (!imageUrls.get(position).getRealUrl().contains("#")) {
                        WebUrlActivity.newInstance(activity, "详情", imageUrls.get(position).getRealUrl());
                    }
                }
            });
        }
    }

    /**
     * EventBus calls this on the main thread. what 1 resets the three binding flags to 0, what 0,
     * 5 and 14 reload the index, and any other value is ignored.
     */
    public void onEventMainThread(EventObject object) {
        switch (object.what) {
            case 1:
                //清空用户绑定信息
                PreferencesUtils.putInt(activity, "is_bind_store", 0);
                PreferencesUtils.putInt(activity, "is_bind_bank", 0);
                PreferencesUtils.putInt(activity, "is_set_pay", 0);
                break;
            case 0:
            case 5:
            case 14:
                mPresenter.subscribe();
                break;
            default:
                break;
        }
    }

    public void onRefresh() {
        // Guards against a refresh that arrives before initView has created the presenter.
        if (mPresenter != null) {
            mPresenter.getIndexItems();
        }
    }
}
