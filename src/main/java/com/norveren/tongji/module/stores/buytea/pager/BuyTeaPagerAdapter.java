/*
 * Fills each tea row with the name, a price label of price then slash then size, the item's type
 * as a single tag, and an image loaded from the item's image value.
 */
package com.norveren.tongji.module.stores.buytea.pager;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;
import com.norveren.tongji.entity.BuyTeaEntity;
import com.norveren.tongji.widget.fluidLayout.FluidLayout;

import java.util.ArrayList;
import java.util.List;

public class BuyTeaPagerAdapter extends BaseQuickAdapter<BuyTeaEntity.DataBean, CustomerViewHold> {

    public BuyTeaPagerAdapter(List<BuyTeaEntity.DataBean> data) {
        super(R.layout.item_buy_tea_pager, data);
    }

    @Override
    protected void convert(CustomerViewHold helper, BuyTeaEntity.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // For example, a price of 30 and size 500g give the label "¥ 30/500g".
        helper.setText(R.id.tv_price, "¥ " + item.getPrice() + "/" + item.getSize());
        FluidLayout fluidLayout = helper.getView(R.id.fluid_layout);

        List<String> tags = new ArrayList<>();
        tags.add(item.getType());
        genTag(fluidLayout, tags);

        helper.setGlideImage(R.id.iv_pic, item.getImg());
    }

    private void genTag(FluidLayout fluidLayout, List<String> tags) {
        // Rows are reused, so the old tags are removed first; otherwise each rebind would add
        // another tag beside the ones already there.
        fluidLayout.removeAllViews();
        for (int i = 0; i < tags.size(); ++i) {
            TextView tv = new TextView(mContext);
            tv.setText(tags.get(i));
            tv.setTextSize(13);
            tv.setBackgroundResource(R.drawable.shape_con_theme_line);
            tv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            FluidLayout.LayoutParams clp = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in raw pixels while setTextSize above takes scaled pixels.
            clp.setMargins(8, 3, 8, 3);
            fluidLayout.addView(tv, clp);
        }
    }
}
