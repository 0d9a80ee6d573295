/*
 * Binds each invoice record to an item_invoice_history row for the history list. convert copies
 * the tea name, content, status and amount into their text views. It puts a pickup-time label
 * before the creation time and a yuan sign before the amount.
 */
package com.norveren.tongji.module.user.invoice.history;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;
import com.norveren.tongji.entity.InvoicePagerEntity;

import java.util.List;

public class InvoiceHistoryAdapter extends BaseQuickAdapter<InvoicePagerEntity.InvoiceBean, CustomerViewHold> {

    public InvoiceHistoryAdapter(List<InvoicePagerEntity.InvoiceBean> data) {
        super(R.layout.item_invoice_history, data);
    }

    @Override
    protected void convert(CustomerViewHold helper, final InvoicePagerEntity.InvoiceBean item) {

        helper.setText(R.id.tv_teaName, item.getTeaName());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_date, "取茶时间:"+item.getCreateTime());
        helper.setText(R.id.tv_statusName, item.getStatusName());
        helper.setText(R.id.tv_moneys, "¥" + item.getMoneys());

    }
}
