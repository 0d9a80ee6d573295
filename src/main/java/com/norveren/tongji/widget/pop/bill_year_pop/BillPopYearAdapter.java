/*
 * Binds PopModel names to item_pop_bill_hor rows and colors the text of the row at position
 * current with txt_color_red, other rows with txt_color_dep.
 */
package com.norveren.tongji.widget.pop.bill_year_pop;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;
import com.norveren.tongji.widget.pop.bill_type_pop.PopModel;

import java.util.List;

/**
 * 账单年份Adapter
 */
public class BillPopYearAdapter extends BaseQuickAdapter<PopModel, CustomerViewHold> {

    /**
     * -1 matches no adapter position, so no year is highlighted before setCurrentYear runs.
     */
    int current = -1;

    public BillPopYearAdapter(List<PopModel> data) {
        super(R.layout.item_pop_bill_hor, data);
    }

    @Override
    protected void convert(CustomerViewHold helper, PopModel item) {
        TextView mTvName = helper.getView(R.id.tv_type);
        mTvName.setText(item.name);
        //设置当前行文字颜色
        if (current == helper.getAdapterPosition()) {
            mTvName.setTextColor(mContext.getResources().getColor(R.color.txt_color_red));
        } else {
            mTvName.setTextColor(mContext.getResources().getColor(R.color.txt_color_dep));
        }
    }

    /**
     * 设置当前选中行
     * @param position 当前行
     */
    public void setCurrentYear(int position) {
        this.current = position;
        // Rebinds all rows so the old and new current rows both recolor.
        this.notifyDataSetChanged();
    }
}
