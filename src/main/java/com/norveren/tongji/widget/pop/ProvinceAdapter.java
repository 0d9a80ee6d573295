/*
 * Binds each Province to an item_pop_address row showing its province name, and colors the text of
 * the row whose adapter position equals current with txt_color_red, every other row with
 * txt_color_dep.
 */
package com.norveren.tongji.widget.pop;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.city.model.Province;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;

import java.util.List;

/**
 * 省份列表Adapter
 */
public class ProvinceAdapter extends BaseQuickAdapter<Province, CustomerViewHold> {

    /**
     * Highlighted row position; -1 matches no adapter position, so no row is highlighted until
     * setCurrentPosition runs.
     */
    int current = -1;

    public ProvinceAdapter(List<Province> data) {
        super(R.layout.item_pop_address, data);
    }

    @Override
    protected void convert(CustomerViewHold helper, Province item) {
        TextView mTvName = helper.getView(R.id.tv_type);
        mTvName.setText(item.getProvinceName());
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
    public void setCurrentPosition(int position) {
        this.current = position;
        this.notifyDataSetChanged();
    }
}
