/*
 * Fills one item_buy_tea_markets row per market listing. Each row shows the name, the price per
 * size, and the stock with its pieces-per-unit count. It also rebuilds a FluidLayout of tag chips
 * from the warehouse and the type.
 */
package com.norveren.tongji.module.stores.buytea.det.markets;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;
import com.norveren.tongji.entity.BuyTeaMarketsEntity;
import com.norveren.tongji.widget.fluidLayout.FluidLayout;

import java.util.ArrayList;
import java.util.List;

public class BuyTeaMarketsPagerAdapter extends BaseQuickAdapter<BuyTeaMarketsEntity.DataBean, CustomerViewHold> {

    public BuyTeaMarketsPagerAdapter(List<BuyTeaMarketsEntity.DataBean> data) {
        super(R.layout.item_buy_tea_markets, data);
    }


    @Override
    protected void convert(CustomerViewHold helper, BuyTeaMarketsEntity.DataBean item) {
        helper.setText(R.id.tv_item_name, item.getName());
        // Example: price 120 and size "box" give "¥120/box".
        helper.setText(R.id.tv_item_price, "¥" + item.getPrice() + "/" + item.getSize());
        // Example: stock 5 and sizeNum 7 give "x5(7片/件)".
        helper.setText(R.id.tv_stock, "x" + item.getStock() + "("+item.getSizeNum()+"片/件)");
        FluidLayout fluidLayout=helper.getView(R.id.fluid_layout);
        List<String>list=new ArrayList<>();
        list.add(item.getWareHouse());
        list.add(item.getType());
        genTag(fluidLayout,list);
    }

    private void  genTag(FluidLayout fluidLayout, List<String> tags){
        // Row holders are recycled, so the old chips must be cleared first. Without this, a reused
        // row would keep the previous item's tags and add new ones to them.
        fluidLayout.removeAllViews();
        for (int i=0;i<tags.size();i++){
            TextView text = new TextView(mContext);
            text.setText(tags.get(i));
            // The text size is in scaled pixels. The margins below are raw pixels, not dp.
            text.setTextSize(13);
            text.setBackgroundResource(R.drawable.shape_con_theme_line);
            text.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            FluidLayout.LayoutParams lp=new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT,FluidLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(8,3,8,3);
            fluidLayout.addView(text,lp);
        }
    }


}
