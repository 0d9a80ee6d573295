/*
 * Lists stock entries for a picker, one row per entry showing the warehouse and its stock count.
 * The row at currentPosition is drawn with the selected icon and the theme colour. notify moves
 * that mark and redraws every row.
 */
package com.norveren.tongji.module.stores.selltea.sellinfo;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;
import com.norveren.tongji.entity.SellInfoEntity;

import java.util.List;

public class WareHorseAdapter extends BaseQuickAdapter<SellInfoEntity.WarehouseTeaStockBean,CustomerViewHold> {

    /**
     * Starts at 0, so the first row is marked until notify is called.
     */
    private int currentPosition = 0;

    public WareHorseAdapter(List<SellInfoEntity.WarehouseTeaStockBean> data) {
        super(R.layout.item_warehorse, data);
    }

    @Override
    protected void convert(CustomerViewHold helper, SellInfoEntity.WarehouseTeaStockBean item) {
        ImageView mIv = helper.getView(R.id.mpic);
        TextView mTvName = helper.getView(R.id.tv_name);

        // The check uses the holder's adapter position, so the mark follows the row position
        // rather than the item itself.
        if (helper.getAdapterPosition() == currentPosition) {
            mIv.setImageResource(R.mipmap.ic_select2);
            mTvName.setTextColor(mContext.getResources().getColor(R.color.theme_color));
        } else {
            mTvName.setTextColor(mContext.getResources().getColor(R.color.txt_color_9));
            mIv.setImageResource(R.mipmap.ic_normal2);
        }
        mTvName.setText(item.getWareHouse() + " " + item.getStock() + "片");
    }

    public void notify(int position){
        this.currentPosition = position;
        notifyDataSetChanged();
    }
}
