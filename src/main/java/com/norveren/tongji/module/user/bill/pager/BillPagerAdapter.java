/*
 * Fills one row layout per bill record, writing the record's content, amount, date and type into
 * four text views. Its list is the screen's mData, so changes made there show up after a notify.
 */
package com.norveren.tongji.module.user.bill.pager;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;
import com.norveren.tongji.entity.BillPagerEntity;

import java.util.List;

public class BillPagerAdapter extends BaseQuickAdapter<BillPagerEntity.LogsBean, CustomerViewHold> {

    public BillPagerAdapter(List<BillPagerEntity.LogsBean> data) {
        super(R.layout.item_bill_pager, data);
    }

    @Override
    protected void convert(CustomerViewHold helper, BillPagerEntity.LogsBean item) {

        // Empty or null content sets an explicit empty title, so a recycled row never keeps the
        // previous record's title.
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tv_item_title, item.getContent());
        } else {
            helper.setText(R.id.tv_item_title, "");
        }

        helper.setText(R.id.tv_item_price, item.getMoneys());
        helper.setText(R.id.tv_item_date, item.getDate());
        helper.setText(R.id.tv_item_type, item.getType());

    }
}
