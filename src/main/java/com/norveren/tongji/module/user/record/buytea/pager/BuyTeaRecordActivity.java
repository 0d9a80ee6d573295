/*
 * Shows a paged list of purchase records with pull-to-refresh and load-more. initView sets up the
 * list and the refresh container, builds the presenter and requests the first page. A swipe calls
 * getItems with refresh true, and reaching the end of the list calls it with false. The presenter
 * answers through the View methods: setItems replaces the shown records, addItems appends a page,
 * and the loading, empty and last-page calls drive the list footer and the refresh spinner. mData
 * is the list handed to the adapter, so every change goes through it and is followed by
 * notifyDataSetChanged.
 */
package com.norveren.tongji.module.user.record.buytea.pager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.util.PageSwitchUtil;
import com.library.widget.RecycleViewDivider;
import com.library.widget.TitleBarLayout;
import com.library.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.library.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.BillPagerEntity;

import java.util.ArrayList;
import java.util.List;

public class BuyTeaRecordActivity extends BaseActivity implements BuyTeaRecordPagerContract.View, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.recycler_view)
    RecyclerViewWithFooter mRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.tv_empty)
    TextView mTvEmptyView;

    private static String TYPE = "type";

    private BuyTeaRecordPagerContract.Presenter mPresenter;
    List<BillPagerEntity.LogsBean> mData = new ArrayList<>();
    private BuyTeaRecordPagerAdapter pagerAdapter;


    /**
     * The same type and date strings go into every request, whether refresh or load more.
     */
    private String type = "120001";
    private String date = "";
    private int TYPEFLAG = 0;

    /**
     * 创建一个实例
     *
     * @param context
     */
    public static void newInstance(Context context,int type) {
        Intent intent = new Intent(context, BuyTeaRecordActivity.class);
        intent.putExtra(TYPE,type);
        PageSwitchUtil.start(context, intent);
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_buy_tea_record;
    }


    @Override
    public void initView() {
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(BuyTeaRecordActivity.this);
            }
        });
        // Reads the int given to newInstance, or 0 if it is absent.
        TYPEFLAG = getIntent().getIntExtra(TYPE,0);

        // Built before the refresh and load-more listeners are attached, since both callbacks use
        // it without a null check.
        mPresenter = new BuyTeaRecordPagerPresenter(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorSwipeRefresh1, R.color.colorSwipeRefresh2
                , R.color.colorSwipeRefresh3, R.color.colorSwipeRefresh4
                , R.color.colorSwipeRefresh5, R.color.colorSwipeRefresh6
        );
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 16));
        mRecyclerView.setOnLoadMoreListener(this);
        // The footer starts in the empty state; the presenter switches it to loading once a first
        // page arrives.
        mRecyclerView.setEmpty();
        pagerAdapter = new BuyTeaRecordPagerAdapter(mData);
        mRecyclerView.setAdapter(pagerAdapter);
        pagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mPresenter.getItems(true, type, date);

    }

    @Override
    public void onRefresh() {
        mPresenter.getItems(true, type, date);
    }

    @Override
    public void onLoadMore() {
        mPresenter.getItems(false, type, date);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
    }

    @Override
    public void setItems(List<BillPagerEntity.LogsBean> entity) {
        // Replaces rather than appends: a refresh that returns 3 records after 20 were shown
        // leaves 3. The empty text is shown only when the new list has no entries.
        mData.clear();
        mData.addAll(entity);
        if (mData.size() == 0) {
            mTvEmptyView.setVisibility(View.VISIBLE);
            pagerAdapter.notifyDataSetChanged();
        } else {
            mTvEmptyView.setVisibility(View.GONE);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addItems(List<BillPagerEntity.LogsBean> entity) {
        // Appends a further page to what is shown, without touching the empty text.
        mData.addAll(entity);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void getItemsFail(String failMessage) {
        // Stops the spinner; the list keeps whatever it showed before.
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
        // Ends load-more with a footer message once a page comes back shorter than the page size.
        mRecyclerView.setEnd("没有更多数据");
    }
}
