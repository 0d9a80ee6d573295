/*
 * Binds each invoice record to a selectable row and reports selection changes. convert fills the
 * text views and shows the checkbox image that matches the record's isCheck flag. It also attaches
 * a click listener that flips the flag on that record, swaps the image and passes the new state
 * and the holder's current adapter position to the registered listener.
 */
package com.norveren.tongji.module.user.invoice.manage;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;
import com.norveren.tongji.entity.InvoicePagerEntity;

import java.util.List;

public class InvoiceManageAdapter extends BaseQuickAdapter<InvoicePagerEntity.InvoiceBean, CustomerViewHold> {
    /**
     * Null until setOnItemEventListener is called; clicks still toggle the flag without it.
     */
    public OnItemEventListener onItemEventListener;

    public InvoiceManageAdapter(List<InvoicePagerEntity.InvoiceBean> data) {
        super(R.layout.item_invoice_manage, data);
    }

    @Override
    protected void convert(final CustomerViewHold helper, final InvoicePagerEntity.InvoiceBean item) {

        helper.setText(R.id.tv_teaName, item.getTeaName());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_date, "取茶时间:"+item.getCreateTime());
        helper.setText(R.id.tv_statusName, item.getStatusName());
        helper.setText(R.id.tv_moneys, "¥" + item.getMoneys());

        final ImageView checkBox = helper.getView(R.id.iv_check);
        // The image is set from the flag on every bind because rows are reused for other records.
        if (item.isCheck) {
            checkBox.setImageResource(R.mipmap.ic_invoice_checkbox_checked);
        } else {
            checkBox.setImageResource(R.mipmap.ic_invoice_checkbox_normal);
        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isCheck) {
                    item.isCheck = false;
                    checkBox.setImageResource(R.mipmap.ic_invoice_checkbox_normal);
                } else {
                    item.isCheck = true;
                    checkBox.setImageResource(R.mipmap.ic_invoice_checkbox_checked);
                }

                if (onItemEventListener != null) {
                    // getAdapterPosition is read at click time, not at bind time, so it reflects
                    // the row's current place in the list.
                    onItemEventListener.onCheck(item.isCheck, helper.getAdapterPosition());
                }
            }
        });
    }

    public void setOnItemEventListener(OnItemEventListener listener) {
        this.onItemEventListener = listener;
    }

    public interface OnItemEventListener {
        void onCheck(boolean isCheck, int position);
    }

}
