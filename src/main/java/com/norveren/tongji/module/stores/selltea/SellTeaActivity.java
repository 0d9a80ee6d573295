/*
 * Shows a paged, pull-to-refresh list of sell-tea entries and opens a detail screen when a row is
 * tapped. initView wires the title bar, refresh layout, list and adapter, then creates the
 * presenter and calls subscribe, which loads the first page. Swipe refresh, an EventBus event with
 * what 15, and reaching the list footer all call the presenter's getItems. The presenter then
 * calls back into the View methods here to replace or extend mData and to set the spinner and
 * footer state.
 */
package com.norveren.tongji.module.stores.selltea;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.widget.RecycleViewDivider;
import com.library.widget.TitleBarLayout;
import com.library.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.library.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.SellTeaEntity;
import com.norveren.tongji.module.stores.selltea.sellinfo.SellTeaInfoActivity;
import com.norveren.tongji.utils.EventObject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖茶列表
 */
public class SellTeaActivity extends BaseActivity implements SellTeaPagerContract.View,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.recycler_view)
    RecyclerViewWithFooter mRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.tv_empty)
    TextView mTvEmptyView;

    private SellTeaPagerContract.Presenter mPresenter;

    private SellTeaPagerAdapter sellTeaPagerAdapter;

    /**
     * Passed to the adapter and also read by position on taps, so it is changed in place before
     * each notifyDataSetChanged rather than replaced.
     */
    List<SellTeaEntity.ListBean> mData = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_sell_tea;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so onEventMainThread receives posted
        // EventObjects while the screen exists.
        EventBus.getDefault().register(this);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(SellTeaActivity.this);
            }
        });
        mPresenter = new SellTeaPagerPresenter(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorSwipeRefresh1,
                R.color.colorSwipeRefresh2, R.color.colorSwipeRefresh3,
                R.color.colorSwipeRefresh4, R.color.colorSwipeRefresh5, R.color.colorSwipeRefresh6);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 16));
        mRecyclerView.setOnLoadMoreListener(this);
        // The footer starts in its empty state; the presenter switches it to loading or end once
        // the first page arrives.
        mRecyclerView.setEmpty();
        sellTeaPagerAdapter = new SellTeaPagerAdapter(mData);
        mRecyclerView.setAdapter(sellTeaPagerAdapter);

        // subscribe calls getItems(true), which shows the spinner and requests page 1; its result
        // reaches setItems, which notifies sellTeaPagerAdapter, so the adapter is created first.
        mPresenter.subscribe();

        sellTeaPagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes mData, so the tea id and name sent to the detail screen belong
                // to the tapped row.
                SellTeaInfoActivity.newInstance(view.getContext(), mData.get(position).getTeaId(), mData.get(position).getName());

            }
        });

    }

    @Override
    public void onRefresh() {
        // true makes the presenter restart from page 1 and replace the list.
        mPresenter.getItems(true);
    }

    @Override
    public void onLoadMore() {
        // false makes the presenter request the next page and append it.
        mPresenter.getItems(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy; the presenter's unsubscribe currently does nothing.
        mPresenter.unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each EventObject posted to the default bus; only what 15 reloads
     * from page 1, and other values are ignored.
     */
    public void onEventMainThread(EventObject object) {
        switch (object.what) {
            case 15:
                mPresenter.getItems(true);
                break;
        }
    }

    @Override
    public void setItems(List<SellTeaEntity.ListBean> entity) {
        // Replaces the whole list: with 3 rows shown, a refresh returning 2 leaves 2. An empty
        // result shows mTvEmptyView.
        mData.clear();
        mData.addAll(entity);
        if (mData.size() == 0) {
            mTvEmptyView.setVisibility(View.VISIBLE);
            sellTeaPagerAdapter.notifyDataSetChanged();
        } else {
            mTvEmptyView.setVisibility(View.GONE);
            sellTeaPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addItems(List<SellTeaEntity.ListBean> entity) {
        // Appends the next page after the rows already shown, leaving mTvEmptyView as it is.
        mData.addAll(entity);
        sellTeaPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void getItemsFail(String failMessage) {
        // Only stops the spinner; failMessage is not shown and the list keeps its current rows.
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
        // Footer text meaning no more data, set once a page comes back shorter than the page size.
        mRecyclerView.setEnd("没有更多数据");
    }
}
