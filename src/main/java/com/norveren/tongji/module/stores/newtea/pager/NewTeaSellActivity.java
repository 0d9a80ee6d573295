/*
 * Shows new tea sale items in a list with pull-to-refresh and load-more, under a WebView header,
 * and acts as the view side of NewTeaSellPagerContract. initView wires the title bar, list and
 * adapter, then starts NewTeaSellPresenter. The presenter calls back into setItems, addItems,
 * getHead and the loading-state methods. mData is the same list the adapter renders, so those
 * callbacks change it in place and then notify the adapter. Swipe refresh and reaching the list
 * end both go back through getItems, and onDestroy stops the presenter and destroys the header
 * WebView.
 */
package com.norveren.tongji.module.stores.newtea.pager;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.widget.RecycleViewDivider;
import com.library.widget.TitleBarLayout;
import com.library.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.library.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.NewTeaSellEntity;
import com.norveren.tongji.module.document.webwithhttp.WebViewWithNetActivity;
import com.norveren.tongji.module.stores.newtea.det.NewTeaSellDetActivity;
import com.norveren.tongji.module.user.record.buytea.pager.BuyTeaRecordActivity;
import com.norveren.tongji.utils.UserInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class NewTeaSellActivity extends BaseActivity implements NewTeaSellPagerContract.View, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.recycler_view)
    RecyclerViewWithFooter mRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.tv_empty)
    TextView mTvEmptyView;
    /**
     * Lives in the adapter's header view rather than the activity layout, so it is found in
     * initView and not bound with the fields above.
     */
    WebView mWebView;

    /**
     * Shared by reference with the adapter; change its contents rather than assigning a new list,
     * or the adapter keeps showing the old one.
     */
    List<NewTeaSellEntity.ModelsBean> mData = new ArrayList<>();

    private NewTeaSellPagerAdapter newTeaSellPagerAdapter;
    private NewTeaSellPagerContract.Presenter mPresenter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_new_tea_sell;
    }

    @Override
    public void initView() {

        // Created first because the refresh and load-more callbacks and the subscribe call below
        // all go through it.
        mPresenter = new NewTeaSellPresenter(this);

        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(NewTeaSellActivity.this);
            }
        });

        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right title button opens WebViewWithNetActivity with a fixed code argument.
                WebViewWithNetActivity.newInstance(view.getContext(), "060001");
            }
        });

        //列表相关
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorSwipeRefresh1, R.color.colorSwipeRefresh2,
                R.color.colorSwipeRefresh3, R.color.colorSwipeRefresh4, R.color.colorSwipeRefresh5, R.color.colorSwipeRefresh6);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 16));
        //设置加载更多监听
        mRecyclerView.setOnLoadMoreListener(this);
        //设置空布局状态
        mRecyclerView.setEmpty();
        //Adapter相关
        View headView = LayoutInflater.from(this).inflate(R.layout.header_newtea, null, false);
        // Kept in a field so getHead can load the response's URL into it and onDestroy can destroy
        // it.
        mWebView = headView.findViewById(R.id.webView);
        newTeaSellPagerAdapter = new NewTeaSellPagerAdapter(mData);
        mRecyclerView.setAdapter(newTeaSellPagerAdapter);
        // subscribe starts the first refresh, whose response feeds getHead and setItems.
        mPresenter.subscribe();
        newTeaSellPagerAdapter.addHeaderView(headView);
        newTeaSellPagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped item, turning its tea id into a string by
                // concatenating it with "".
                NewTeaSellDetActivity.newInstance(NewTeaSellActivity.this, mData.get(position).getTeaId() + "");
            }
        });
    }

    @Override
    public void onRefresh() {
        // true makes the presenter go back to page 1 and replace the list.
        mPresenter.getItems(true);
    }

    @Override
    public void onLoadMore() {
        // false makes the presenter move to the next page and append the results.
        mPresenter.getItems(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
        // Destroys the header WebView together with the screen.
        mWebView.destroy();
    }

    @Override
    public void setItems(List<NewTeaSellEntity.ModelsBean> entity) {
        // Replaces the whole list after a refresh; the empty text shows only when the new list has
        // no items.
        mData.clear();
        mData.addAll(entity);
        if (mData.size() == 0) {
            mTvEmptyView.setVisibility(View.VISIBLE);
            newTeaSellPagerAdapter.notifyDataSetChanged();
        } else {
            mTvEmptyView.setVisibility(View.GONE);
            newTeaSellPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addItems(List<NewTeaSellEntity.ModelsBean> entity) {
        // Appends a further page after the current items and leaves the empty text as it is.
        mData.addAll(entity);
        newTeaSellPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void getHead(NewTeaSellEntity entity) {
        if (entity != null && !TextUtils.isEmpty(entity.getNewTeaSaleMark())) {
            // JavaScript is enabled and a page loaded only when the entity carries a non-empty
            // URL; otherwise the header stays blank.
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.loadUrl(entity.getNewTeaSaleMark());
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
        }
    }

    @Override
    public void getItemsFail(String failMessage) {
        // Stops the spinner and puts the footer into its end state, so a failed request does not
        // leave a loading indicator showing.
        mSwipeRefreshLayout.setRefreshing(false);
        mRecyclerView.setEnd();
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
        // The footer text reads "no more data".
        mRecyclerView.setEnd("没有更多数据");
    }

    @OnClick({R.id.btn_set})
    public void onclickView(View v) {
        switch (v.getId()) {
            case R.id.btn_set:
                // Opens the buy tea record screen, with argument 0, only when checkAndLogin
                // returns true.
                if (UserInfoUtil.checkAndLogin(this)) {
                    BuyTeaRecordActivity.newInstance(NewTeaSellActivity.this, 0);
                }
                break;
            default:

                break;
        }

    }

}
