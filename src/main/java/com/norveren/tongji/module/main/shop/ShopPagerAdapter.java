/*
 * Binds each tea item to a row showing its name, its stock with the size, and its type. The type
 * is shown as a single tag inside a FluidLayout. genTag rebuilds the tag views on every bind.
 */
package com.norveren.tongji.module.main.shop;

import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;
import com.norveren.tongji.entity.CzcMainEntity;
import com.norveren.tongji.widget.fluidLayout.FluidLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopPagerAdapter extends BaseQuickAdapter<CzcMainEntity.TeaBean, CustomerViewHold> {


    public ShopPagerAdapter(List<CzcMainEntity.TeaBean> data) {
        super(R.layout.item_main_czc, data);
    }

    @Override
    protected void convert(CustomerViewHold helper, CzcMainEntity.TeaBean item) {
        helper.setText(R.id.tv_item_name, item.getName());
        // The label is followed by the stock and then the size with no separator, so a stock of 5
        // with a size of "kg" shows as the label then "5kg".
        helper.setText(R.id.tv_item_stock, "库存  ："+item.getStock()+item.getSize());
        FluidLayout fluidLayout = helper.getView(R.id.fluid_layout);
        List<String> type=new ArrayList<>();
        // The row shows exactly one tag, built from the item's type.
        type.add(item.getType());
        genTag(fluidLayout,type);
    }
    private void genTag(FluidLayout fluidLayout, List<String> tags) {
        // Rows are recycled, so the old tags are cleared first; without this, tags would pile up
        // as a row is rebound.
        fluidLayout.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TextView tv = new TextView(mContext);
            tv.setText(tags.get(i));
            // With this single-argument form, the size is in scaled pixels.
            tv.setTextSize(13);
            tv.setBackgroundResource( R.drawable.shape_con_theme_line);
            tv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not density-scaled.
            params.setMargins(8, 3, 8, 3);
            fluidLayout.addView(tv, params);
        }
    }
}
