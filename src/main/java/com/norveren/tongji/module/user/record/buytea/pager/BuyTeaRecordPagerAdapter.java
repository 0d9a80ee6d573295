/*
 * Binds each purchase record to an item_buy_record row: image, name, price, quantity with unit,
 * and date, plus a row of tag labels built in code. convert fills the fixed views and passes the
 * warehouse and tea type to genTag, which rebuilds the tags inside a FluidLayout.
 */
package com.norveren.tongji.module.user.record.buytea.pager;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;
import com.norveren.tongji.entity.BillPagerEntity;
import com.norveren.tongji.widget.fluidLayout.FluidLayout;

import java.util.ArrayList;
import java.util.List;

public class BuyTeaRecordPagerAdapter extends BaseQuickAdapter<BillPagerEntity.LogsBean, CustomerViewHold> {

    public BuyTeaRecordPagerAdapter(List<BillPagerEntity.LogsBean> data) {
        super(R.layout.item_buy_record, data);
    }

    @Override
    protected void convert(CustomerViewHold helper, BillPagerEntity.LogsBean item) {
        helper.setGlideImage(R.id.iv_pic, item.getImg());
        helper.setText(R.id.tv_item_name, item.getTea());
        helper.setText(R.id.tv_price, item.getMoneys());
        // Quality and unit are joined with no separator between them.
        helper.setText(R.id.tv_quality, item.getQuality()+item.getUnit());
        helper.setText(R.id.tv_date, item.getDate());

        FluidLayout fluidLayout = helper.getView(R.id.fluid_layout);
        List<String> list = new ArrayList<>();
        list.add(item.getWareHouse());
        list.add(item.getTeaType());
        // Always two tags, warehouse first and tea type second.
        genTag(fluidLayout, list);
    }

    private void genTag(FluidLayout fluidLayout, List<String> tags) {
        // Rows are reused, so tags from the previous record are removed before new ones are added;
        // without this they would pile up.
        fluidLayout.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TextView tv = new TextView(mContext);
            tv.setText(tags.get(i));
            // Text size 13 is in sp, and the margins below are in pixels, as these Android calls
            // take them.
            tv.setTextSize(13);
            tv.setBackgroundResource(R.drawable.shape_con_theme_line);
            tv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 3, 8, 3);
            fluidLayout.addView(tv, params);
        }
    }
}
