/*
 * Shows a store's evaluations in a list, with pull-to-refresh and load-more paging. newInstance
 * puts the store id into the intent, and initView reads it, wires the title bar, swipe layout and
 * recycler view, and then asks the presenter for page one. The presenter calls back into the
 * contract methods here. setItems replaces the rows on refresh, addItems appends them on load
 * more, and the other methods switch the swipe spinner and the footer between loading, empty and
 * end states. mData is the list handed to the adapter, and these callbacks change it and then
 * notify the adapter.
 */
package com.norveren.tongji.module.stores.teastore.evaluate;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.library.util.PageSwitchUtil;
import com.library.widget.RecycleViewDivider;
import com.library.widget.TitleBarLayout;
import com.library.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.library.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.EvaluatePagerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有评论界面
 */
public class EvaluatePagerActivity extends BaseActivity implements EvaluatePagerContract.View, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    /**
     * Intent extra key for the store id. newInstance writes it and initView reads it.
     */
    public static String STOREID = "store_id";
    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.recycler_view)
    RecyclerViewWithFooter mRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.tv_empty)
    TextView mTvEmptyView;

    private EvaluatePagerContract.Presenter mPresenter;
    List<EvaluatePagerEntity.EvaluateBean> mData = new ArrayList<>();
    private EvaluatePagerAdapter evaluatePagerAdapter;
    /**
     * Stays 0 when the intent carries no store id, because 0 is the default passed to getIntExtra.
     */
    private int mStoreId = 0;

    public static void newInstance(Context context, int storeId){
        Intent intent = new Intent(context, EvaluatePagerActivity.class);
        intent.putExtra(STOREID, storeId);
        PageSwitchUtil.start(context, intent);
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_evaluate_pager;
    }

    @Override
    public void initView() {
        mPresenter = new EvaluatePagerPresenter(this);
        mStoreId = getIntent().getIntExtra(STOREID, 0);

        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(EvaluatePagerActivity.this);
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorSwipeRefresh1, R.color.colorSwipeRefresh2,
                R.color.colorSwipeRefresh3, R.color.colorSwipeRefresh4, R.color.colorSwipeRefresh5, R.color.colorSwipeRefresh6);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2));
        mRecyclerView.setOnLoadMoreListener(this);
        // The footer starts in its empty state until a refresh result switches it to loading.
        mRecyclerView.setEmpty();

        evaluatePagerAdapter = new EvaluatePagerAdapter(mData);
        mRecyclerView.setAdapter(evaluatePagerAdapter);
        // The adapter and the listeners must be in place before this first request, because its
        // result arrives through setItems, which notifies the adapter.
        mPresenter.subscribe();
        mPresenter.getItems(mStoreId, true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
    }

    @Override
    public void setItems(List<EvaluatePagerEntity.EvaluateBean> entity) {
        // Replaces the rows instead of appending, so a refresh drops every earlier page. The empty
        // text shows only when the new result has no rows.
        mData.clear();
        mData.addAll(entity);
        if(mData.size() == 0) {
            mTvEmptyView.setVisibility(View.VISIBLE);
            evaluatePagerAdapter.notifyDataSetChanged();
        } else {
            mTvEmptyView.setVisibility(View.GONE);
            evaluatePagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addItems(List<EvaluatePagerEntity.EvaluateBean> entity) {
        mData.addAll(entity);
        evaluatePagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void getItemsFail(String failMessage) {
        // Only stops the refresh spinner; the rows and the footer keep their state.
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
        mRecyclerView.setEnd("没有更多数据");
    }

    /**
     * Pull-to-refresh asks for page one again, and the result ends in setItems.
     */
    @Override
    public void onRefresh() {
        mPresenter.getItems(mStoreId, true);
    }

    /**
     * Reaching the footer asks for the next page, and the result ends in addItems.
     */
    @Override
    public void onLoadMore() {
        mPresenter.getItems(mStoreId, false);
    }

}
