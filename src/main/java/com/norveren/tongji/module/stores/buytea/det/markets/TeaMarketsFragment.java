/*
 * Lists market offers for one tea, with paging, pull-to-refresh, a two-way size toggle and a
 * filter popup. The fragment holds the whole query state: teaId from the arguments, the size code,
 * and the price, warehouse and quality flags. Each trigger sends all of it to the presenter's
 * getItems: setup, a size change, a filter choice, a swipe or load-more. Only load-more asks for
 * the next page. The presenter calls back into setItems, addItems and the state methods. These
 * update mData, the list shared with the adapter, or the refresh and footer widgets.
 */
package com.norveren.tongji.module.stores.buytea.det.markets;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.widget.RecycleViewDivider;
import com.library.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.library.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseFragment;
import com.norveren.tongji.entity.BuyTeaMarketsEntity;
import com.norveren.tongji.module.stores.buytea.buy.BuyTeaChooseActivity;
import com.norveren.tongji.module.stores.buytea.det.BuyTeaDetActivity;
import com.norveren.tongji.widget.pop.FilterTeaPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class TeaMarketsFragment extends BaseFragment implements BuyTeaMarketsPagerContract.View, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.rg)
    RadioGroup mRg;
    @Bind(R.id.tv_filter)
    TextView mTvFilter;
    @Bind(R.id.recycler_view)
    RecyclerViewWithFooter mRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.tv_empty)
    TextView mTvEmptyView;

    private BuyTeaMarketsPagerContract.Presenter mPresenter;

    BuyTeaDetActivity activity;
    /**
     * The adapter is built on this same list instance. setItems and addItems change it in place
     * and then notify, so the field must not be reassigned.
     */
    List<BuyTeaMarketsEntity.DataBean> mData = new ArrayList<>();
    private FilterTeaPopupWindow filterTeaPopupWindow;
    private BuyTeaMarketsPagerAdapter pagerAdapter;
    /**
     * The three filter flags start at 0 and change only when the filter popup reports a choice.
     */
    private int wareId = 0;
    private int quity = 0;
    private int priceFlag = 0;
    private String mTeaId="";
    /**
     * Starts with the same code that selecting rb_p sets.
     */
    private String size="150001";

    public TeaMarketsFragment() {
    }

    /**
     * The "teaId" argument is read back in initView. A fragment created without arguments would
     * fail there.
     */
    public static Fragment newInstance(String id) {
        TeaMarketsFragment fragment = new TeaMarketsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("teaId",id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_tea_markets;
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        activity = (BuyTeaDetActivity) mContext;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        // Requires the arguments set by newInstance.
        mTeaId=getArguments().getString("teaId");
        // Created here rather than in a field initializer because the presenter's constructor
        // reads getContext, which needs an attached fragment.
        mPresenter=new BuyTeaMarketsPresenter(this);

        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                           @Override
                                           public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                                               // Any size selection returns the filter label to the
                                               // normal text color, undoing the orange set in
                                               // onClick.
                                               mTvFilter.setTextColor(getResources().getColor(R.color.txt_color_middle));
                                               // clearCheck in onClick fires this listener with -1.
                                               // That matches neither case, so opening the filter
                                               // does not trigger a reload.
                                               switch (checkedId){
                                                   case R.id.rb_p:
                                                       size= "150001";
                                                       mPresenter.getItems(true,mTeaId, size, priceFlag, wareId, quity);
                                                       break;
                                                   case R.id.rb_j:
                                                       size= "150002";
                                                       mPresenter.getItems(true,mTeaId, size, priceFlag, wareId, quity);
                                                       break;
                                               }
                                           }
                                       }
        );
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorSwipeRefresh1, R.color.colorSwipeRefresh2, R.color.colorSwipeRefresh3, R.color.colorSwipeRefresh4, R.color.colorSwipeRefresh5, R.color.colorSwipeRefresh6);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, 16));
        mRecyclerView.setOnLoadMoreListener(this);
        // The footer starts empty. The presenter switches it to loading when the first refresh
        // response arrives.
        mRecyclerView.setEmpty();
        pagerAdapter = new BuyTeaMarketsPagerAdapter(mData);
        mRecyclerView.setAdapter(pagerAdapter);
        mPresenter.subscribe();
        pagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the buy screen for the tapped listing, passing its id as a string.
                BuyTeaChooseActivity.newInstance(view.getContext(), mData.get(position).getId() + "");
            }
        });
        // The first load uses the default size code and all-zero filters.
        mPresenter.getItems(true,mTeaId, size, priceFlag, wareId, quity);
    }


    @OnClick(R.id.tv_filter)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_filter:
                // Clearing the radio group deselects both size buttons but keeps size at its last
                // value, so filtered requests still use it.
                mRg.clearCheck();
                mTvFilter.setTextColor(Color.parseColor("#FE5400"));
                showPopupFilter(mTvFilter);
                break;
        }
    }

    private void showPopupFilter(View view) {
        // The popup is created once and reused. Its callback writes into this fragment's filter
        // fields.
        if (filterTeaPopupWindow == null) {
            filterTeaPopupWindow=new FilterTeaPopupWindow(getActivity(), new FilterTeaPopupWindow.Callback() {
                @Override
                public void onDismiss() {
                }

                @Override
                public void onShow() {
                }

                @Override
                public void choose(int price, int ware,int qualityFlag) {
                    // Storing the choice keeps the filter applied to later refreshes, load-mores
                    // and size changes.
                    priceFlag=price;
                    wareId=ware;
                    quity=qualityFlag;
                    mPresenter.getItems(true, mTeaId, size, priceFlag, wareId, quity);
                }
            });
        }
        filterTeaPopupWindow.showAsDropDown(view);
    }


    @Override
    public void onRefresh() {
        mPresenter.getItems(true, mTeaId, size, priceFlag, wareId, quity);
    }

    @Override
    public void onLoadMore() {
        // Passing false makes the presenter advance to the next page and append the results.
        mPresenter.getItems(false,mTeaId, size, priceFlag, wareId, quity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
    }


    @Override
    public void setItems(List<BuyTeaMarketsEntity.DataBean> items) {
        mData.clear();
        mData.addAll(items);
        // Both branches notify the adapter. Only the empty label's visibility depends on whether
        // the list is empty.
        if (mData.size() == 0) {
            mTvEmptyView.setVisibility(View.VISIBLE);
            pagerAdapter.notifyDataSetChanged();
        } else {
            mTvEmptyView.setVisibility(View.GONE);
            pagerAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void addItems(List<BuyTeaMarketsEntity.DataBean> items) {
        // The page is appended after the existing items, and the whole data set is then redrawn.
        mData.addAll(items);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void getItemsFail(String failMessage) {
            // Stops the refresh spinner.
            mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showSwipeLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideSwipeLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setLoading() {
        mRecyclerView.setLoading();
    }

    @Override
    public void setEmpty() {
        mRecyclerView.setEmpty();
    }

    @Override
    public void setLoadMoreIsLastPage() {
     // Shows this fixed text in the list footer to mark that no further pages will be requested.
     mRecyclerView.setEnd("没有更多数据");
    }
}
