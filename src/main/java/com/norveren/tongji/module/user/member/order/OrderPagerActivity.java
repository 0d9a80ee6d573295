/*
 * Shows one member's orders for a chosen year and month, with pull-to-refresh and paged loading.
 * The kind flag and member id come from Intent extras, and the year, month and derived "year-MM"
 * date string are shared state that every filter control edits. Any change of year or month
 * rebuilds the date and asks the presenter for page 1 again. The presenter answers through the
 * View callbacks, which replace or append rows in the list backing the adapter and drive the
 * spinner and the footer state.
 */
package com.norveren.tongji.module.user.member.order;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.library.util.DateUtil;
import com.library.util.PageSwitchUtil;
import com.library.widget.RecycleViewDivider;
import com.library.widget.TitleBarLayout;
import com.library.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.library.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.OrderPagerEntity;
import com.norveren.tongji.widget.pop.bill_month_pop.BillMonthPopupWindow;
import com.norveren.tongji.widget.pop.bill_year_pop.BillYearPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class OrderPagerActivity extends BaseActivity implements OrderPagerContract.View,
        SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener {

    /**
     * Extra keys written by newInstance and read in initView, where a missing extra falls back to
     * 0.
     */
    private final static String FLG = "flg";
    private final static String MEMBERID = "member_id";

    /**
     * Created in initView, so the refresh, load-more and click callbacks all depend on initView
     * having run first.
     */
    OrderPagerContract.Presenter mPresenter;
    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.layout_filter)
    LinearLayout mlayoutFilter;
    @Bind(R.id.recycler_view)
    RecyclerViewWithFooter mRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.tv_empty)
    TextView mTvEmptyView;
    @Bind(R.id.tv_year)
    TextView mTvYear;
    @Bind(R.id.tv_month)
    TextView mTvMonth;


    private OrderPagerAdapter orderPagerAdapter;

    /**
     * Passed to the adapter in initView; setItems and addItems change this list in place and then
     * call notifyDataSetChanged.
     */
    List<OrderPagerEntity.OrderBean> mData = new ArrayList<>();

    BillYearPopupWindow billYearPopupWindow;
    BillMonthPopupWindow billMonthPopupWindow;

    private int mFlg = 0;
    private int mMemberId = 0;
    /**
     * Year and month start at the current date, and month is kept in the range 1 to 12, which the
     * wrap-around logic in onClick assumes.
     */
    int year = DateUtil.getInstance().getYear();
    int month = DateUtil.getInstance().getMonth() + 1;
    /**
     * Request filter of the form year-MM with a two-digit month; for example, month 7 gives the
     * year followed by "-07".
     */
    private String date = "";

    public static void newInstance(Context context, int flg, int meberId) {
        Intent pagerIntent = new Intent(context, OrderPagerActivity.class);
        pagerIntent.putExtra(FLG, flg);
        pagerIntent.putExtra(MEMBERID, meberId);
        PageSwitchUtil.start(context, pagerIntent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_pager;
    }

    @Override
    public void initView() {
        mPresenter = new OrderPagerPresenter(this);
        mFlg = getIntent().getIntExtra(FLG, 0);
        mMemberId = getIntent().getIntExtra(MEMBERID, 0);
        // The date must be built before the first getItems call below, because that request uses
        // it.
        if (month < 10) date = year + "-0" + month;
        else date = year + "-" + month;

        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(OrderPagerActivity.this);
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorSwipeRefresh1,
                R.color.colorSwipeRefresh2, R.color.colorSwipeRefresh3,
                R.color.colorSwipeRefresh4, R.color.colorSwipeRefresh5, R.color.colorSwipeRefresh6);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 4));
        mRecyclerView.setOnLoadMoreListener(this);
        // The footer is put in its empty state before any data arrives; the presenter switches it
        // to loading after a refresh that returns rows.
        mRecyclerView.setEmpty();

        orderPagerAdapter = new OrderPagerAdapter(mData);
        mRecyclerView.setAdapter(orderPagerAdapter);
        // The first load is a refresh, so the presenter resets to page 1 and the result replaces
        // the list.
        mPresenter.getItems(true, mFlg, mMemberId, date);

        mTvYear.setText(year + "年");
        if (month < 10) mTvMonth.setText("0" + month + "月");
        else mTvMonth.setText(month + "月");
    }

    @Override
    public void setItems(List<OrderPagerEntity.OrderBean> entity) {
        // Replaces the whole list, and a result with no rows shows the tv_empty text instead of
        // leaving a blank list.
        mData.clear();
        mData.addAll(entity);
        if (mData.size() == 0) {
            mTvEmptyView.setVisibility(View.VISIBLE);
            orderPagerAdapter.notifyDataSetChanged();
        } else {
            mTvEmptyView.setVisibility(View.GONE);
            orderPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addItems(List<OrderPagerEntity.OrderBean> entity) {
        // Appends the next page after the rows already shown, without touching the empty text.
        mData.addAll(entity);
        orderPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 of the month currently selected.
        mPresenter.getItems(true, mFlg, mMemberId, date);
    }

    @Override
    public void onLoadMore() {
        // Load-more requests the page after the last one loaded, using the same filter.
        mPresenter.getItems(false, mFlg, mMemberId, date);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
    }

    /**
     * One handler serves all four filter views and chooses by view id; the year and month labels
     * open pickers anchored under the filter row.
     */
    @OnClick(value = {R.id.tv_year, R.id.tv_last_month, R.id.tv_month, R.id.tv_next_month})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_year:
                showPopupYear(mlayoutFilter);
                break;
            case R.id.tv_month:
                showPopupMonth(mlayoutFilter);
                break;
            case R.id.tv_last_month:
                // In the current year, stepping back from January wraps to December of the
                // previous year, so month 1 becomes 12 and the year drops by one. In any other
                // year January is the lower bound and the click returns without a request.
                if (year == DateUtil.getInstance().getYear()) {
                    month = month - 1;
                    if (month == 0) {
                        month = 12;
                        year = year - 1;
                        mTvYear.setText(year + "年");
                    }
                    if (month < 10) mTvMonth.setText("0" + month + "月");
                    else mTvMonth.setText(month + "月");
                } else {
                    if (month == 1) {
                        return;
                    } else {
                        month = month - 1;
                        if (month < 10) mTvMonth.setText("0" + month + "月");
                        else mTvMonth.setText(month + "月");
                    }
                }
                // Reached only when the month changed; the date is rebuilt and page 1 is fetched
                // for the new month.
                if (month < 10) date = year + "-0" + month;
                else date = year + "-" + month;
                mPresenter.getItems(true, mFlg, mMemberId, date);
                break;
            case R.id.tv_next_month:
                // In the current year December is the upper bound, and the click returns with no
                // request. In other years December wraps to January of the following year, and the
                // year label is updated.
                if (year == DateUtil.getInstance().getYear()) {
                    if (month == 12) {
                        return;
                    } else {
                        month = month + 1;
                        if (month < 10) mTvMonth.setText("0" + month + "月");
                        else mTvMonth.setText(month + "月");
                    }
                } else {
                    if (month == 12) {
                        year = year + 1;
                        month = 1;
                        mTvYear.setText(year + "年");
                    } else {
                        month = month + 1;
                    }
                    if (month < 10) mTvMonth.setText("0" + month + "月");
                    else mTvMonth.setText(month + "月");
                }
                if (month < 10) date = year + "-0" + month;
                else date = year + "-" + month;
                mPresenter.getItems(true, mFlg, mMemberId, date);
                break;
        }
    }

    @Override
    public void getItemsFail(String failMessage) {
        // A failure only stops the refresh spinner and leaves the rows already shown in place.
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
        // Puts the load-more footer into its end state with the "no more data" text.
        mRecyclerView.setEnd("没有更多数据");
    }

    /**
     * The year picker is created once and reused. Its callback reads and writes the activity's
     * fields, so a choice takes effect on whatever month is current when it fires.
     */
    private void showPopupYear(View parent) {
        if (billYearPopupWindow == null) {
            billYearPopupWindow = new BillYearPopupWindow(this, new BillYearPopupWindow.Callback() {
                @Override
                public void onDismiss() {}

                @Override
                public void onShow() {
                }

                @Override
                public void onChoose(int ye) {
                    // Only the year changes; the month is kept, the date is rebuilt and page 1 is
                    // fetched again.
                    year = ye;
                    if (month < 10) date = year + "-0" + month;
                    else date = year + "-" + month;
                    mTvYear.setText(ye + "年");
                    mPresenter.getItems(true, mFlg, mMemberId, date);
                }
            });
        }
        billYearPopupWindow.showAsDropDown(parent);
        // The current year is handed to the popup on every opening, after it is shown.
        billYearPopupWindow.setCurrentYear(year);
    }

    private void showPopupMonth(View parent) {
        if (billMonthPopupWindow == null) {
            billMonthPopupWindow = new BillMonthPopupWindow(this, new BillMonthPopupWindow.Callback() {
                @Override
                public void onDismiss() {}

                @Override
                public void onShow() {
                }

                @Override
                public void onChoose(int mon) {
                    // The chosen month updates both the date and the label with the same zero
                    // padding, then page 1 is reloaded.
                    month = mon;
                    if (month < 10) {
                        date = year + "-0" + month;
                        mTvMonth.setText("0" + month + "月");
                    } else {
                        date = year + "-" + month;
                        mTvMonth.setText(month + "月");
                    }

                    mPresenter.getItems(true, mFlg, mMemberId, date);
                }
            });
        }
        billMonthPopupWindow.showAsDropDown(parent);
        billMonthPopupWindow.setCurrentMonth(month);
    }
}
