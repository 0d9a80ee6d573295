/*
 * Shows a paged list of bill records for a chosen record type and a chosen year and month. The
 * user can step through months, pick a year or month from drop-down pickers, or filter by type.
 * The screen keeps year, month and type as shared state, plus a date string of the form year-MM
 * built from them. Each filter change rebuilds date and asks the presenter for a fresh first page.
 * Pull-to-refresh reloads, and reaching the footer requests the next page. The presenter reports
 * back through the View methods, which replace or append rows in mData and switch the swipe
 * spinner, the footer and the empty label.
 */
package com.norveren.tongji.module.user.bill.pager;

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
import com.norveren.tongji.entity.BillPagerEntity;
import com.norveren.tongji.widget.pop.bill_month_pop.BillMonthPopupWindow;
import com.norveren.tongji.widget.pop.bill_type_pop.BillRecordPopupWindow;
import com.norveren.tongji.widget.pop.bill_year_pop.BillYearPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class BillPagerActivity extends BaseActivity implements BillPagerContract.View, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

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

    /**
     * Created in initView, so every handler that calls getItems relies on initView having run
     * first.
     */
    BillPagerContract.Presenter mPresenter;
    /**
     * The adapter receives this same list object, so setItems and addItems change it in place and
     * then notify the adapter instead of handing over a new list.
     */
    List<BillPagerEntity.LogsBean> mData = new ArrayList<>();
    private BillPagerAdapter billPagerAdapter;

    /**
     * Intent extra key for the record type: newInstance writes it and initView reads it.
     */
    private static String TYPE="TYPE";

    /**
     * Starts this screen with the given type; if the extra is absent, getStringExtra returns null
     * and that null replaces the default type.
     */
    public static void newInstance(Context context, String type) {
        Intent intent = new Intent(context, BillPagerActivity.class);
        intent.putExtra(TYPE, type);
        PageSwitchUtil.start(context, intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bill_pager;
    }

    @Override
    public void initView() {
        mPresenter = new BillPagerPresenter(this);
        // Overwrites the field's default type with whatever the caller passed, including null.
        type = getIntent().getStringExtra(TYPE);

        // Zero-pads the month so the date sent with each request always has two month digits:
        // month 3 gives "<year>-03" and month 11 gives "<year>-11".
        if (month < 10) {
            date =   year + "-0" + month;
        } else {
            date =   year + "-" + month;
        }

        // The left title button closes the screen; the right title button opens the type filter
        // below the filter row.
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(BillPagerActivity.this);
            }
        });

        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupFilter(mlayoutFilter);
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorSwipeRefresh1, R.color.colorSwipeRefresh2,
                R.color.colorSwipeRefresh3, R.color.colorSwipeRefresh4, R.color.colorSwipeRefresh5, R.color.colorSwipeRefresh6);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 4));
        mRecyclerView.setOnLoadMoreListener(this);
        // The footer starts in its empty state, and the presenter switches it to loading only
        // after a refresh brings back rows.
        mRecyclerView.setEmpty();

        // The adapter must exist before the first getItems, because setItems notifies it when the
        // response arrives.
        billPagerAdapter = new BillPagerAdapter(mData);
        mRecyclerView.setAdapter(billPagerAdapter);

        // Loads page one for the passed type and the current year and month.
        mPresenter.getItems(true, type, date);

        mTvYear.setText(year + "年");
        if (month < 10) {
            mTvMonth.setText("0" + month + "月");
        } else {
            mTvMonth.setText(month + "月");
        }


    }

    /**
     * Pull-to-refresh reloads page one with the current type and date.
     */
    @Override
    public void onRefresh() {
        mPresenter.getItems(true, type, date);
    }

    /**
     * When the footer is reached, this asks for the next page with the same filters; the presenter
     * advances its own page counter.
     */
    @Override
    public void onLoadMore() {
        mPresenter.getItems(false, type, date);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
    }


    /**
     * All four date controls arrive here through the generated binder: year and month open pickers
     * anchored on the filter row, and the arrows step the month.
     */
    @OnClick({R.id.tv_last_month,R.id.tv_month,R.id.tv_year,R.id.tv_next_month})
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
                // previous year and updates the year label, so month 1 becomes 12 and year drops
                // by one.
                if (year == DateUtil.getInstance().getYear()) {
                    //如果是今年直接进行月的加减
                    month--;
                    if (month == 0) {
                        month = 12;
                        year--;
                        mTvYear.setText(year + "年");
                    }
                    if (month < 10) {
                        mTvMonth.setText("0" + month + "月");
                    } else {
                        mTvMonth.setText(month + "月");
                    }
                } else {
                    // In any other year, January is a hard stop: the method returns without
                    // changing any state or reloading.
                    if (month == 1) {
                        return;
                    } else {
                        month--;
                        if (month < 10) {
                            mTvMonth.setText("0" + month + "月");
                        } else {
                            mTvMonth.setText(month + "月");
                        }
                    }
                }
                // Rebuilds date from the new year and month, then requests page one.
                if (month < 10) {
                    date =   year + "-0" + month;
                } else {
                    date =   year + "-" + month;
                }
                mPresenter.getItems(true, type, date);
                break;
            case R.id.tv_next_month:
                // In the current year December is a hard stop, so the arrow never moves past that
                // year's last month.
                if (year == DateUtil.getInstance().getYear()) {
                    if (month == 12) {
                        return;
                    } else {
                        month++;
                        if (month < 10) {
                            mTvMonth.setText("0" + month + "月");
                        } else {
                            mTvMonth.setText(month + "月");
                        }
                    }
                } else {
                    //如果不是今年，12月再加一月进入下一年
                    if (month == 12) {
                        // In any other year, December rolls over to January of the next year and
                        // the year label changes, so month 12 becomes 1 and year goes up by one.
                        year++;
                        month = 1;
                        mTvYear.setText(year + "年");
                    } else {
                        month++;
                    }
                    if (month < 10) {
                        mTvMonth.setText("0" + month + "月");
                    } else {
                        mTvMonth.setText(month + "月");
                    }
                }
                if (month < 10) {
                    date =   year + "-0" + month;
                } else {
                    date =   year + "-" + month;
                }
                mPresenter.getItems(true, type, date);
                break;


        }
    }

    /*获取列表*/
    @Override
    public void setItems(List<BillPagerEntity.LogsBean> entity) {
        // A refresh result replaces the whole list, and the empty label is shown only when nothing
        // came back.
        mData.clear();
        mData.addAll(entity);
        if (mData.size() == 0) {
            mTvEmptyView.setVisibility(View.VISIBLE);
        } else {
            mTvEmptyView.setVisibility(View.GONE);
        }
        billPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void addItems(List<BillPagerEntity.LogsBean> entity) {
        // Appends a further page without touching the empty label.
        mData.addAll(entity);
        billPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void getItemsFail(String failMessage) {
        // On failure only the spinner stops; the list stays as it was and failMessage is not
        // displayed.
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
        // Puts the footer into its end state with a fixed message; the presenter calls this when a
        // page holds fewer than ten rows.
        mRecyclerView.setEnd("没有更多数据");
    }


    /**
     * 筛选等操作
     */
    private String type = "120001";
    /**
     * Empty until initView builds it from year and month, and every getItems call passes it as the
     * month filter.
     */
    private String date = "";
    BillYearPopupWindow billYearPopupWindow;
    BillMonthPopupWindow billMonthPopupWindow;
    BillRecordPopupWindow billRecordPopupWindow;


    private void showPopupFilter(View mAnchor) {
        // The type popup is built once and reused, so later opens keep the same callback and just
        // show it again.
        if (billRecordPopupWindow == null) {
            billRecordPopupWindow = new BillRecordPopupWindow(this, new BillRecordPopupWindow.Callback() {
                @Override
                public void onDismiss() {

                }

                @Override
                public void onShow() {

                }

                @Override
                public void onChoose(String chosenType) {
                    // Picking a type keeps the current date and reloads page one.
                    type = chosenType;
                    mPresenter.getItems(true, type, date);
                }
            });
        }
        billRecordPopupWindow.showAsDropDown(mAnchor);
    }

    /**
     * These are initialised when the screen object is built, so they start at the current year and
     * month; getMonth is treated as zero-based, hence the plus one.
     */
    int year = DateUtil.getInstance().getYear();
    int month = DateUtil.getInstance().getMonth() + 1;

    private void showPopupYear(View mAnchor) {
        if (billYearPopupWindow == null) {
            billYearPopupWindow = new BillYearPopupWindow(this, new BillYearPopupWindow.Callback() {
                @Override
                public void onDismiss() {

                }

                @Override
                public void onShow() {

                }

                @Override
                public void onChoose(int chosenYear) {
                    // Choosing a year keeps the selected month and rebuilds date, so month 5 in
                    // the chosen year queries "<year>-05".
                    year = chosenYear;

                    if (month < 10) {
                        date = year + "-0" + month;
                    } else {
                        date = year + "-" + month;
                    }

                    mTvYear.setText(chosenYear + "年");

                    mPresenter.getItems(true, type, date);
                }
            });
        }
        billYearPopupWindow.showAsDropDown(mAnchor);
        // The picker is given the current year on every open, because the arrows may have changed
        // year since the last one.
        billYearPopupWindow.setCurrentYear(year);
    }

    private void showPopupMonth(View mAnchor) {
        if (billMonthPopupWindow == null) {
            billMonthPopupWindow = new BillMonthPopupWindow(this, new BillMonthPopupWindow.Callback() {
                @Override
                public void onDismiss() {

                }

                @Override
                public void onShow() {

                }

                @Override
                public void onChoose(int chosenMonth) {
                    // The chosen month updates both date and the month label with the same
                    // zero-padding rule.
                    month = chosenMonth;

                    if (month < 10) {
                        date = year + "-0" + month;
                        mTvMonth.setText("0" + month + "月");
                    } else {
                        date = year + "-" + month;
                        mTvMonth.setText(month + "月");
                    }
                    mPresenter.getItems(true, type, date);
                }
            });
        }
        billMonthPopupWindow.showAsDropDown(mAnchor);
        billMonthPopupWindow.setCurrentMonth(month);
    }


}
