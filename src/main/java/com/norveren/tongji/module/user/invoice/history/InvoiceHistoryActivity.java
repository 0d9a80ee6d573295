/*
 * Shows the invoice history list with pull-to-refresh and load-more paging. initView wires the
 * title bar, the refresh colors and the listeners, binds an adapter over mData and asks the
 * presenter for the first page. The presenter then calls back through the view methods to replace
 * or extend mData and to drive the spinner and the list footer. Refresh and load-more both go to
 * getItems with the same flag and differ only in isRefresh.
 */
package com.norveren.tongji.module.user.invoice.history;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.library.widget.TitleBarLayout;
import com.library.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.library.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.InvoicePagerEntity;

import java.util.ArrayList;
import java.util.List;

public class InvoiceHistoryActivity extends BaseActivity implements InvoiceHistoryContract.View, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.recycler_view)
    RecyclerViewWithFooter mRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.tv_empty)
    TextView mTvEmptyView;

    private InvoiceHistoryContract.Presenter mPresenter;

    private InvoiceHistoryAdapter historyPagerAdapter;
    /**
     * Backing list shared with the adapter; in this class it is only cleared and refilled, never
     * reassigned.
     */
    List<InvoicePagerEntity.InvoiceBean> mData = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_invoice_history;
    }

    @Override
    public void initView() {
        mPresenter = new InvoiceHistoryPresenter(this);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishCurrentAty(InvoiceHistoryActivity.this);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorSwipeRefresh1,
                R.color.colorSwipeRefresh2,
                R.color.colorSwipeRefresh3,
                R.color.colorSwipeRefresh4,
                R.color.colorSwipeRefresh5,
                R.color.colorSwipeRefresh6);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setOnLoadMoreListener(this);

        // The footer starts in its empty state; the presenter moves it to loading after a refresh
        // that returns records.
        mRecyclerView.setEmpty();
        historyPagerAdapter = new InvoiceHistoryAdapter(mData);
        mRecyclerView.setAdapter(historyPagerAdapter);

        // Starts the first load as a refresh, so the swipe spinner shows and the page counter
        // restarts at 1.
        mPresenter.getItems(1, true);
    }

    @Override
    public void setItems(List<InvoicePagerEntity.InvoiceBean> entity, InvoicePagerEntity.AddressBean address) {
        // Replaces the whole list with the refreshed first page, then shows or hides the empty
        // text depending on whether anything arrived.
        mData.clear();
        mData.addAll(entity);

        if (mData.size() == 0) {
            mTvEmptyView.setVisibility(View.VISIBLE);
            historyPagerAdapter.notifyDataSetChanged();
        } else {
            mTvEmptyView.setVisibility(View.GONE);
            historyPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addItems(List<InvoicePagerEntity.InvoiceBean> entity) {
        // Appends a later page after the existing rows without touching the empty text view.
        mData.addAll(entity);
        historyPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void getItemsFail(String failMessage) {
        // Only stops the spinner; onError has already called hideSwipeLoading, so the spinner is
        // stopped twice.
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
        // The footer text reads "no more data"; it is set when a page brings fewer than 10
        // records.
        mRecyclerView.setEnd("没有更多数据");
    }

    @Override
    public void onRefresh() {
        mPresenter.getItems(1, true);
    }

    @Override
    public void onLoadMore() {
        // With isRefresh false, the presenter steps to the next page before requesting it.
        mPresenter.getItems(1, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
    }
}
