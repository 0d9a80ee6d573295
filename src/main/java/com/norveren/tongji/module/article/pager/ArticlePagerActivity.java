/*
 * Shows a paged list of articles: pulling to refresh reloads the first page, reaching the footer
 * loads the next one, and tapping a row opens ArticleDetActivity. The activity is the View of
 * ArticlePagerPresenter, which calls setItems, addItems and the loading methods from its network
 * callbacks. mData is a single list owned here and shared with the adapter, so updates change it
 * in place and then notify the adapter.
 */
package com.norveren.tongji.module.article.pager;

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
import com.norveren.tongji.entity.ArticlePagerEntity;
import com.norveren.tongji.module.article.det.ArticleDetActivity;

import java.util.ArrayList;
import java.util.List;

public class ArticlePagerActivity extends BaseActivity implements
        ArticlePagerContract.View,
        SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener {

    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerViewWithFooter mRecyclerView;
    @Bind(R.id.tv_empty)
    TextView mTvEmptyView;

    /**
     * The adapter gets this same instance; replacing the list instead of clearing and refilling it
     * would leave the adapter showing the old one.
     */
    List<ArticlePagerEntity.NewsBean> mData = new ArrayList<>();
    private ArticlePagerAdapter articlePagerAdapter;
    private ArticlePagerContract.Presenter mPresenter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_article_pager;
    }

    @Override
    public void initView() {
        mPresenter = new ArticlePagerPresenter(this);

        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(ArticlePagerActivity.this);
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorSwipeRefresh1,
                R.color.colorSwipeRefresh2, R.color.colorSwipeRefresh3,
                R.color.colorSwipeRefresh4, R.color.colorSwipeRefresh5,
                R.color.colorSwipeRefresh6);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, 0));
        mRecyclerView.setOnLoadMoreListener(this);
        // The footer starts empty; the presenter calls setLoading after the first successful
        // refresh.
        mRecyclerView.setEmpty();

        articlePagerAdapter = new ArticlePagerAdapter(mData);
        mRecyclerView.setAdapter(articlePagerAdapter);
        // subscribe calls getItems(true), which shows the swipe indicator and requests page 1.
        mPresenter.subscribe();

        articlePagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mData directly because the adapter displays that same list.
                ArticleDetActivity.newInstance(ArticlePagerActivity.this,
                        mData.get(position).getTitle(),
                        mData.get(position).getShareUrl(),
                        mData.get(position).getShareLogo());
            }
        });
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1 and replaces the list.
        mPresenter.getItems(true);
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the last one and appends it.
        mPresenter.getItems(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
    }

    /**
     * Called after the presenter has hidden the swipe indicator and rolled back its page number.
     */
    @Override
    public void getItemsFail(String errorMessage) {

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

    }

    @Override
    public void setItems(ArticlePagerEntity articlePagerEntity) {
        // Replaces the list in place. The empty text shows only when the new page has no items: 0
        // items makes it visible, 3 items hides it.
        mData.clear();
        mData.addAll(articlePagerEntity.getNews());
        if (mData.size() == 0) {
            mTvEmptyView.setVisibility(View.VISIBLE);
            articlePagerAdapter.notifyDataSetChanged();
        } else {
            mTvEmptyView.setVisibility(View.GONE);
            articlePagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addItems(ArticlePagerEntity articlePagerEntity) {
        // Appends without touching the empty text, which stays as the first page left it.
        mData.addAll(articlePagerEntity.getNews());
        articlePagerAdapter.notifyDataSetChanged();

    }

    @Override
    public void setLoadMoreIsLastPage() {
        // Puts the footer into its end state with this text.
        mRecyclerView.setEnd("没有更多数据");

    }


}
