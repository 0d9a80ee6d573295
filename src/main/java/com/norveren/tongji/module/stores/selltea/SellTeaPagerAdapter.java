/*
 * Renders each sell-tea entry as one item_sell_tea_pager row showing its image, name, quality and
 * size.
 */
package com.norveren.tongji.module.stores.selltea;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;
import com.norveren.tongji.entity.SellTeaEntity;

import java.util.List;

public class SellTeaPagerAdapter extends BaseQuickAdapter<SellTeaEntity.ListBean, CustomerViewHold> {

    public SellTeaPagerAdapter(List<SellTeaEntity.ListBean> data) {
        // Rows come from the data list passed in.
        super(R.layout.item_sell_tea_pager, data);
    }

    @Override
    protected void convert(CustomerViewHold helper, SellTeaEntity.ListBean item) {
        helper.setGlideImage(R.id.iv_pic,item.getImg());
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_size,item.getQuality()+item.getSize());
    }
}
