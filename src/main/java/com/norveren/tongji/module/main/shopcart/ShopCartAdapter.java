/*
 * Binds each cart entry to a row of item_shop_cart: picture, two text tags (warehouse, then type)
 * in a FluidLayout, quantity, unit price with size, name and a check icon. The check icon shows
 * the entry's isCheck flag and also toggles it on the data bean itself. It then reports the new
 * state and the row position through OnItemEventListener, so the listener's owner can recount
 * selections from the same list the adapter shows.
 */
package com.norveren.tongji.module.main.shopcart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;
import com.norveren.tongji.entity.ShopCartEntity;
import com.norveren.tongji.widget.fluidLayout.FluidLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopCartAdapter extends BaseQuickAdapter<ShopCartEntity.DataBean, CustomerViewHold> {

    /**
     * Set through setOnItemEventListener and may be null; in that case a check tap only updates
     * the bean and the icon.
     */
    public OnItemEventListener onItemEventListener;

    public ShopCartAdapter(List<ShopCartEntity.DataBean> data) {
        super(R.layout.item_shop_cart, data);
    }

    @Override
    protected void convert(final CustomerViewHold helper, final ShopCartEntity.DataBean item) {
        helper.setGlideImage(R.id.iv_pic, item.getImg());
        final ImageView checkBox = helper.getView(R.id.iv_check);
        FluidLayout fluidLayout = helper.getView(R.id.fluid_layout);

        // genTag gets a new two-element list on every bind, in the order warehouse, then type.
        List<String> data = new ArrayList<>();
        data.add(item.getWarehouse());
        data.add(item.getType());
        genTag(fluidLayout,data);

        // The icon is set from the bean on every bind because holders are reused and may still
        // show another row's state.
        if (item.isCheck) {
            checkBox.setImageResource(R.mipmap.ic_selected);
        } else {
            checkBox.setImageResource(R.mipmap.ic_normal);
        }
        // A new listener replaces the old one on each bind, so a reused holder toggles only the
        // bean it currently shows.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isCheck) {
                    item.isCheck = false;
                    checkBox.setImageResource(R.mipmap.ic_normal);
                } else {
                    item.isCheck = true;
                    checkBox.setImageResource(R.mipmap.ic_selected);
                }
                if (onItemEventListener != null) {
                    // getAdapterPosition is read at click time, so it gives the row's current
                    // place in the list.
                    onItemEventListener.onCheck(item.isCheck,helper.getAdapterPosition());
                }
            }
        });

        // Example: quality 3, price 25 and size "A" show as "X3" and "¥ 25/A".
        helper.setText(R.id.tv_nums, "X" + item.getQuality());
        helper.setText(R.id.tv_amount, "¥ " + item.getPrice() + "/" + item.getSize());
        helper.setText(R.id.tv_name, item.getName());

    }

    public void setOnItemEventListener(OnItemEventListener listener) {
        this.onItemEventListener = listener;
    }

    private void genTag(FluidLayout fluidLayout, List<String> data) {
        // A recycled FluidLayout still holds the previous row's tags; without this they would pile
        // up on each bind.
        fluidLayout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            TextView textView = new TextView(mContext);
            textView.setText(data.get(i));
            // setTextSize(float) counts in sp, while setMargins below counts in pixels.
            textView.setTextSize(13);
            textView.setBackgroundResource(R.drawable.shape_con_theme_line);
            textView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 3, 8, 3);
            fluidLayout.addView(textView, params);
        }
    }

    public interface OnItemEventListener {
        void onCheck(boolean isCheck, int position);
        /**
         * Reports a new quantity for the row at position; the fragment stores it and redraws the
         * totals.
         */
        void onCountChange(boolean isAdd, int count, int position);
    }
}
