/*
 * Lists invoice records the user can select, sums the selected amounts and starts an invoice
 * request. The presenter loads pages into mData. The adapter flips each record's isCheck flag and
 * reports it back, and the activity then recomputes the total label from all checked records. The
 * invoice button collects the checked ids, the total and the first checked content, and opens
 * InvoiceActivity with the default address from the last refresh. An EventBus event reloads the
 * list from page 1.
 */
package com.norveren.tongji.module.user.invoice.manage;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.library.util.PageSwitchUtil;
import com.library.widget.StateButton;
import com.library.widget.TitleBarLayout;
import com.library.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.library.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.InvoicePagerEntity;
import com.norveren.tongji.module.user.invoice.add.InvoiceActivity;
import com.norveren.tongji.module.user.invoice.history.InvoiceHistoryActivity;
import com.norveren.tongji.module.user.invoice.history.InvoiceHistoryContract;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.StringUtils;
import com.norveren.tongji.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票管理
 */
public class InvoiceManageActivity extends BaseActivity implements InvoiceHistoryContract.View, OnLoadMoreListener  {
    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.recycler_view)
    RecyclerViewWithFooter mRecyclerView;
    @Bind(R.id.tv_empty)
    TextView mTvEmptyView;
    @Bind(R.id.tv_totalPrice)
    TextView mTvTotalPrice;
    @Bind(R.id.btn_invoice)
    StateButton mBtnInvoice;

    private InvoiceHistoryContract.Presenter mPresenter;

    private InvoiceManageAdapter invoicePagerAdapter;
    /**
     * Set by each refresh; it stays null until the first successful refresh and is passed as-is to
     * InvoiceActivity.
     */
    private InvoicePagerEntity.AddressBean mDefaultAddress;
    /**
     * Shared with the adapter and changed in place; each record's isCheck flag lives here, and
     * both the total label and the invoice button read it.
     */
    List<InvoicePagerEntity.InvoiceBean> mData = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_invoice_manage;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so events are delivered only between
        // those two points.
        EventBus.getDefault().register(this);
        mPresenter = new InvoiceManagePresenter(this);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishCurrentAty(InvoiceManageActivity.this);
            }
        });
        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageSwitchUtil.start(InvoiceManageActivity.this,InvoiceHistoryActivity.class);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setOnLoadMoreListener(this);

        mRecyclerView.setEmpty();
        invoicePagerAdapter = new InvoiceManageAdapter(mData);
        mRecyclerView.setAdapter(invoicePagerAdapter);

        // Flag 0 is used for every request from this screen: first load, load-more and event
        // reloads alike.
        mPresenter.getItems(0, true);


        invoicePagerAdapter.setOnItemEventListener(new InvoiceManageAdapter.OnItemEventListener() {
            @Override
            public void onCheck(boolean isCheck, int position) {
                // Records the new state at the reported position before the total is recomputed.
                mData.get(position).isCheck = isCheck;

                int count = 0;
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).isCheck) {
                        count++;
                    }
                }
                // Recomputes the total from every checked record instead of adjusting it by one
                // amount. Example: checked amounts 12.5 and 30 give 42.5, shown as "¥ " plus its
                // formatted form. With nothing checked, the label is fixed at "¥ 0.00".
                if (count > 0) {
                    double total = 0;
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).isCheck) {
                            total += mData.get(i).getMoneys();
                        }
                    }
                    mTvTotalPrice.setText("¥ " + StringUtils.formatFloatNumber(total));
                } else {
                    mTvTotalPrice.setText("¥ 0.00");
                }
            }
        });
        mBtnInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int count = 0;
                double total = 0;
                // Collects in one pass the checked count, the sum of amounts, the ids and the
                // content of the first checked record.
                String invoiceIds  = "";
                String invoiceContent = "";
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).isCheck) {
                        count++;
                        if (count == 1) invoiceContent = mData.get(i).getInvoiceContent();
                        // Each id is followed by a comma, so ids 7 and 9 give "7,9," with a
                        // trailing comma.
                        invoiceIds += mData.get(i).getId() + ",";
                        total += mData.get(i).getMoneys();
                    }
                }
                if (count > 0) {
                    // The total is sent as String.valueOf(double), so 42.5 becomes "42.5" without
                    // the label's formatting.
                    InvoiceActivity.newInstance(InvoiceManageActivity.this,invoiceIds,String.valueOf(total),invoiceContent,mDefaultAddress);
                } else {
                    ToastUtil.info("请选择要开票的数据");
                }

            }
        });
    }

    @Override
    public void setItems(List<InvoicePagerEntity.InvoiceBean> entity, InvoicePagerEntity.AddressBean defaultAddress) {
        // A refresh replaces the address, resets the total label and replaces mData, so earlier
        // selections are dropped along with their records.
        mDefaultAddress = defaultAddress;
        mTvTotalPrice.setText("¥ 0.00");
        mData.clear();
        mData.addAll(entity);
        if (mData.size() == 0) {
            mTvEmptyView.setVisibility(View.VISIBLE);
            invoicePagerAdapter.notifyDataSetChanged();
        } else {
            mTvEmptyView.setVisibility(View.GONE);
            invoicePagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addItems(List<InvoicePagerEntity.InvoiceBean> entity) {
        mData.addAll(entity);
        invoicePagerAdapter.notifyDataSetChanged();
    }

    /**
     * Failure and spinner callbacks do nothing here because this screen has no swipe layout; the
     * presenter has already moved its page counter back.
     */
    @Override
    public void getItemsFail(String failMessage) {

    }

    @Override
    public void showSwipeLoading() {

    }

    @Override
    public void hideSwipeLoading() {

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

    @Override
    public void onLoadMore() {
        mPresenter.getItems(0, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mPresenter.unsubscribe();
    }

    // region EventBus
    public void onEventMainThread(EventObject object) {
        // EventBus delivers this on the main thread because of its method name. An event whose
        // what is 19 reloads from page 1, and any other value is ignored.
        switch (object.what) {
            case 19:
                  if(mPresenter!=null){
                      mPresenter.getItems(0, true );
                  }
                  break;
        }
    }
//endregion
}
