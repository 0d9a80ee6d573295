/*
 * Binds each cart item to an item_place_order row showing unit price, name, quantity, line total
 * and image, plus two tag chips from the warehouse and type. convert collects those two tags and
 * hands them to genTag, which rebuilds the FluidLayout's children from scratch.
 */
package com.norveren.tongji.module.user.placeorder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;
import com.norveren.tongji.entity.ShopCartEntity;
import com.norveren.tongji.widget.fluidLayout.FluidLayout;

import java.util.ArrayList;
import java.util.List;

public class PlaceOrderAdapter extends BaseQuickAdapter<ShopCartEntity.DataBean,CustomerViewHold> {

    public PlaceOrderAdapter (List<ShopCartEntity.DataBean> data) {
        super(R.layout.item_place_order,data);
    }

    @Override
    protected void convert(CustomerViewHold helper, ShopCartEntity.DataBean item) {

        FluidLayout fluidLayout = helper.getView(R.id.fluid_layout);
        List<String> list = new ArrayList<>();
        list.add(item.getWarehouse());
        list.add(item.getType());
        genTag(fluidLayout,list);

        helper.setText(R.id.tv_amount,"¥ " + item.getPrice() + "/片");
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_account,"x" + item.getQuality());
        helper.setText(R.id.tv_total,"¥ " +item.getTotalPrice());
        helper.setGlideImage(R.id.iv_pic,item.getImg());

    }

    private void genTag(FluidLayout fluidLayout,List<String> tags) {
        // Rows are recycled, so old chips are removed first; without this, each rebind would
        // append two more tags.
        fluidLayout.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TextView tv = new TextView(mContext);
            tv.setText(tags.get(i));
            tv.setTextSize(13);
            // Each chip is a 13sp TextView in the primary color on the outline drawable.
            tv.setBackgroundResource(R.drawable.shape_con_theme_line);
            tv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));

            // Chips wrap their text, with 8px margins on the sides and 3px above and below.
            FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(8,3,8,3);
            fluidLayout.addView(tv, params);
        }
    }
}
