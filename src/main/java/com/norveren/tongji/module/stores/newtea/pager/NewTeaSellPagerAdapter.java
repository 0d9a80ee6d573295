/*
 * Binds each new tea sale item to an item_newtea_pager row. The row shows a picture at full screen
 * width and 57% of that width high, and a status label whose colour depends on the status code. It
 * also shows the name and the stock with its unit.
 */
package com.norveren.tongji.module.stores.newtea.pager;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;
import com.norveren.tongji.entity.NewTeaSellEntity;
import com.norveren.tongji.utils.DimenUtil;

import java.util.List;

public class NewTeaSellPagerAdapter extends BaseQuickAdapter<NewTeaSellEntity.ModelsBean, CustomerViewHold> {

    int mScreenWith = DimenUtil.getScreenWidth();
    /**
     * Integer math, so a 1080-pixel-wide screen gives 1080 * 57 / 100 = 615 pixels of height; this
     * one params object is reused for every row's image.
     */
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mScreenWith, (mScreenWith * 57) / 100);


    public NewTeaSellPagerAdapter(List<NewTeaSellEntity.ModelsBean> data) {
        super(R.layout.item_newtea_pager, data);
    }

    @Override
    protected void convert(CustomerViewHold helper, NewTeaSellEntity.ModelsBean item) {
        ImageView mIvPic = helper.getView(R.id.iv);
        TextView mTvType = helper.getView(R.id.tv_type);
        if (layoutParams != null) {
            mIvPic.setLayoutParams(layoutParams);
        }
        // Only the exact status "090002" gets the theme colour; any other or missing status gets
        // grey.
        if (!TextUtils.isEmpty(item.getStatus()) && TextUtils.equals("090002", item.getStatus())) {
            mTvType.setBackgroundColor(mContext.getResources().getColor(R.color.theme_color));
        } else {
            mTvType.setBackgroundColor(Color.parseColor("#CCCCCC"));
        }
        helper.setText(R.id.tv_type, item.getStatusName());
        helper.setGlideImage(R.id.iv, item.getImg());

        // Turns a missing unit into an empty string on the item itself, so the stock reads like "
        // | 5" rather than " | 5null".
        if (TextUtils.isEmpty(item.getUnit()))
            item.setUnit("");

        helper.setText(R.id.tv_name, item.getName());
        // With stock 5 and unit "kg" this shows " | 5kg".
        helper.setText(R.id.tv_stock, " | " + item.getStock() + item.getUnit());

    }
}
