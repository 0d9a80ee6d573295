/*
 * Shows a searchable, pageable list of tea items and forwards each user action to a presenter,
 * which calls back into the view methods at the bottom. The initial load, pull-to-refresh and the
 * keyboard search action all ask for page one with the current search text, while reaching the
 * footer asks for the next page. mData is shared with the adapter, so updates change it in place
 * and then notify the adapter.
 */
package com.norveren.tongji.module.stores.buytea.pager;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.util.InputMethodUtil;
import com.library.widget.RecycleViewDivider;
import com.library.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.library.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.BuyTeaEntity;
import com.norveren.tongji.module.stores.buytea.det.BuyTeaDetActivity;

import java.util.ArrayList;
import java.util.List;

public class BuyTeaActivity extends BaseActivity implements BuyTeaPagerContract.View
        , SwipeRefreshLayout.OnRefreshListener
        , OnLoadMoreListener {

    @Bind(R.id.recycler_view)
    RecyclerViewWithFooter mRecyclerView;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.tv_empty)
    TextView mTvEmptyView;
    @Bind(R.id.et_key)
    EditText mEtKey;

    private BuyTeaPagerAdapter buyTeaPagerAdapter;
    /**
     * This is the same list instance handed to the adapter, so it must be changed in place and
     * never reassigned, or the adapter would keep showing the old list.
     */
    List<BuyTeaEntity.DataBean> mData = new ArrayList<>();
    private BuyTeaPagerContract.Presenter mPresenter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_buy_tea;
    }

    @Override
    public void initView() {
        // Created first because the initial load and every listener below call the presenter.
        mPresenter = new BuyTeaPresenter(this);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodUtil.hideInput(BuyTeaActivity.this);
                finishCurrentAty(BuyTeaActivity.this);
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorSwipeRefresh1, R.color.colorSwipeRefresh2
                , R.color.colorSwipeRefresh3, R.color.colorSwipeRefresh4
                , R.color.colorSwipeRefresh5, R.color.colorSwipeRefresh6);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(BuyTeaActivity.this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 16));

        mRecyclerView.setOnLoadMoreListener(this);
        // The footer starts empty; the presenter switches it to loading once a refresh returns
        // rows.
        mRecyclerView.setEmpty();

        buyTeaPagerAdapter = new BuyTeaPagerAdapter(mData);
        mRecyclerView.setAdapter(buyTeaPagerAdapter);
        buyTeaPagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mData directly because the adapter shows that same list;
                // concatenating with an empty string turns the id into text.
                BuyTeaDetActivity.newInstance(BuyTeaActivity.this, "" + mData.get(position).getId());
            }
        });

        // Initial load of page one, using whatever text the search box holds at this point.
        mPresenter.getItems(true, mEtKey.getText().toString());

        mEtKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled; returning false leaves other actions
                // to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodUtil.hideInput(BuyTeaActivity.this);
                    mPresenter.getItems(true, mEtKey.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onRefresh() {
        mPresenter.getItems(true, mEtKey.getText().toString());
    }

    @Override
    public void onLoadMore() {
        mPresenter.getItems(false, mEtKey.getText().toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
    }

    @Override
    public void setItems(List<BuyTeaEntity.DataBean> entity) {
        // A refresh replaces every row, and the empty-text view is shown only when the new list
        // has no rows.
        mData.clear();
        mData.addAll(entity);

        if (mData.size() == 0) {
            mTvEmptyView.setVisibility(View.VISIBLE);
            buyTeaPagerAdapter.notifyDataSetChanged();
        } else {
            mTvEmptyView.setVisibility(View.GONE);
            buyTeaPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addItems(List<BuyTeaEntity.DataBean> entity) {
        // Load-more appends after the rows already shown and leaves the empty-text view alone.
        mData.addAll(entity);
        buyTeaPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void getItemsFail(String failMessage) {
        // On failure only the spinner stops; the message is not shown and the current rows stay.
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
        // Marks the footer as the end of the list once a page comes back shorter than the page
        // size.
        mRecyclerView.setEnd("没有更多数据");
    }
}
