/*
 * Shows a paged list of messages with pull-to-refresh and load-more, and tapping a row opens
 * MsgDetActivity for that message. initView wires the swipe layout, list and adapter around mData,
 * then calls subscribe, which requests the first page. Refresh and load-more call getItems with
 * true or false. The presenter answers through setItems, addItems and the spinner and footer
 * methods.
 */
package com.norveren.tongji.module.user.msg.pager;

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
import com.norveren.tongji.entity.MsgPagerEntity;
import com.norveren.tongji.module.user.msg.det.MsgDetActivity;

import java.util.ArrayList;
import java.util.List;

public class MsgPagerActivity extends BaseActivity implements MsgPagerContract.View, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    private MsgPagerContract.Presenter mPresenter;
    private MsgPagerAdapter msgPagerAdapter;
    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerViewWithFooter mRecyclerView;
    @Bind(R.id.tv_empty)
    TextView mTvEmptyView;
    /**
     * Passed to MsgPagerAdapter at construction. setItems and addItems clear or extend this list
     * in place and then call notifyDataSetChanged, and the click listener reads rows from it by
     * position.
     */
    List<MsgPagerEntity.MessagesBean> mData = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_msg_pager;
    }

    @Override
    public void initView() {
        mPresenter = new MsgPagerPresenter(this);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(MsgPagerActivity.this);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorSwipeRefresh1, R.color.colorSwipeRefresh2,
                R.color.colorSwipeRefresh3, R.color.colorSwipeRefresh4, R.color.colorSwipeRefresh5, R.color.colorSwipeRefresh6);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 16));
        mRecyclerView.setOnLoadMoreListener(this);
        // The footer starts in its empty state; the presenter switches it to loading after a
        // non-empty first page.
        mRecyclerView.setEmpty();
        msgPagerAdapter = new MsgPagerAdapter(mData);
        mRecyclerView.setAdapter(msgPagerAdapter);
        // subscribe starts the first refresh, whose results notify msgPagerAdapter, so the adapter
        // is attached before this call.
        mPresenter.subscribe();
        msgPagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the id as a string (id 42 becomes "42"), which MsgDetActivity sends as
                // its request id.
                MsgDetActivity.newInstance(MsgPagerActivity.this,mData.get(position).getId()+"");
            }
        });
    }

    @Override
    public void onRefresh() {
        mPresenter.getItems(true);
    }

    @Override
    public void onLoadMore() {
        mPresenter.getItems(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
    }

    @Override
    public void setItems(List<MsgPagerEntity.MessagesBean> entity) {
        // A refresh replaces the whole list, and the empty-state text is shown only when the new
        // page has no rows.
        mData.clear();
        mData.addAll(entity);
        if (mData.size() == 0) {
            mTvEmptyView.setVisibility(View.VISIBLE);
            msgPagerAdapter.notifyDataSetChanged();
        } else {
            mTvEmptyView.setVisibility(View.GONE);
            msgPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addItems(List<MsgPagerEntity.MessagesBean> entity) {
        // Appends the next page after the existing rows.
        mData.addAll(entity);
        msgPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void getItemsFail(String failMessage) {
        // Only stops the refresh spinner; the loaded rows and the footer state stay as they are.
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
        // Puts the footer in its end state with a no-more-data message; the presenter calls this
        // when a page has fewer than 10 rows.
        mRecyclerView.setEnd("没有更多数据");
    }
}
