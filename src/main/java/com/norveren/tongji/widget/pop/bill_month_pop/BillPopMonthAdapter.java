/*
 * Binds PopModel names to item_bill_month_hor cells; the cell at position current gets the
 * shape_orange_oval background with white text, the rest a white background and txt_color_dep
 * text.
 */
package com.norveren.tongji.widget.pop.bill_month_pop;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;
import com.norveren.tongji.widget.pop.bill_type_pop.PopModel;

import java.util.List;

/**
 * 账单月份Adapter
 */
public class BillPopMonthAdapter extends BaseQuickAdapter<PopModel, CustomerViewHold> {

    /**
     * The default -1 leaves every cell unhighlighted until setCurrent is called.
     */
    int current = -1;

    public BillPopMonthAdapter(List<PopModel> data) {
        super(R.layout.item_bill_month_hor, data);
    }

    @Override
    protected void convert(CustomerViewHold helper, PopModel item) {
        TextView mTvMonth = helper.getView(R.id.tv_type);
        mTvMonth.setText(item.name);
        if (helper.getAdapterPosition() == current) {
            mTvMonth.setBackgroundResource(R.drawable.shape_orange_oval);
            mTvMonth.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            mTvMonth.setBackgroundResource(R.color.white);
            mTvMonth.setTextColor(mContext.getResources().getColor(R.color.txt_color_dep));
        }
    }

    public void setCurrent(int position) {
        this.current = position;
        // Rebinds every cell, so the previously highlighted cell loses its background while the
        // new one gains it.
        notifyDataSetChanged();
    }
}
