/*
 * Shows a pull-to-refresh, load-more list of CzcRecordEntity rows. initView wires the views and a
 * RecordPagerPresenter, and subscribe starts the first load. A swipe calls getItems(true) and
 * scrolling to the end calls getItems(false). The presenter sends results back through the
 * contract's View methods, which replace or append to mData, the list the adapter was built on,
 * and toggle the empty text and the footer state.
 */
package com.norveren.tongji.module.stores.record.pager;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.library.widget.RecycleViewDivider;
import com.library.widget.TitleBarLayout;
import com.library.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.library.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.CzcRecordEntity;

import java.util.ArrayList;
import java.util.List;

public class CzcRecordActivity extends BaseActivity implements RecordPagerContract.View,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {


    @Bind(R.id.tv_empty)
    TextView mTvEmptyView;
    private RecordPagerContract.Presenter mPresenter;

    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.recycler_view)
    RecyclerViewWithFooter mRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private RecordPagerAdapter recordPagerAdapter;
    /**
     * This is the list recordPagerAdapter renders, so every change here is followed by
     * notifyDataSetChanged.
     */
    List<CzcRecordEntity> mData = new ArrayList<>();


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_czc_record;
    }

    @Override
    public void initView() {
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(CzcRecordActivity.this);
            }
        });
        // Created before the refresh and load-more listeners are attached, since both call
        // straight into mPresenter.
        mPresenter = new RecordPagerPresenter(this);
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.colorSwipeRefresh1,
                R.color.colorSwipeRefresh2,
                R.color.colorSwipeRefresh3,
                R.color.colorSwipeRefresh4,
                R.color.colorSwipeRefresh5,
                R.color.colorSwipeRefresh6);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 16));
        mRecyclerView.setOnLoadMoreListener(this);
        // The footer starts in its empty state until a setLoading, setEmpty or
        // setLoadMoreIsLastPage call changes it.
        mRecyclerView.setEmpty();

        recordPagerAdapter = new RecordPagerAdapter(mData);

        mRecyclerView.setAdapter(recordPagerAdapter);
        // Must run after setAdapter, because RecordPagerPresenter calls setItems synchronously
        // from subscribe, and setItems uses recordPagerAdapter, which would still be null
        // otherwise.
        mPresenter.subscribe();
    }

    @Override
    public void onRefresh() {
        // Passing true resets the presenter to page 1 and replaces the list.
        mPresenter.getItems(true);
    }

    @Override
    public void onLoadMore() {
        // Passing false advances the presenter's page before fetching.
        mPresenter.getItems(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
    }

    @Override
    public void setItems(List<CzcRecordEntity> entity) {
        // Replaces rather than appends. An empty result shows the tv_empty text and any other
        // result hides it; both branches refresh the adapter.
        mData.clear();
        mData.addAll(entity);
        if (mData.size() == 0) {
            mTvEmptyView.setVisibility(View.VISIBLE);
            recordPagerAdapter.notifyDataSetChanged();
        } else {
            mTvEmptyView.setVisibility(View.GONE);
            recordPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addItems(List<CzcRecordEntity> entity) {
        // Appends a later page after the rows already shown.
        mData.addAll(entity);
        recordPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void getItemsFail(String failMessage) {
        // Only stops the refresh spinner, and the list keeps its current rows.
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
}
