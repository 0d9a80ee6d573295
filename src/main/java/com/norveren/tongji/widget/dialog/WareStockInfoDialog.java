/*
 * Lists warehouses with their stock and returns the tapped WarehouseTeaStockBean to a listener.
 * setData both keeps the list and builds one text row per entry, so a row's position is the index
 * of its bean.
 */
package com.norveren.tongji.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.norveren.tongji.R;
import com.norveren.tongji.entity.SellInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择库存地（仓库 + 库存片数）
 */
public class WareStockInfoDialog extends BaseDialog<WareStockInfoDialog> {

    private ListView mLvWare;
    /**
     * Empty until setData; kept by reference, so clicks read the same objects the caller passed
     * in.
     */
    private List<SellInfoEntity.WarehouseTeaStockBean> mData = new ArrayList<>();
    private OnItemClick mOnItemClick;

    public WareStockInfoDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_list, null);
        ((TextView) inflate.findViewById(R.id.tv_title)).setText("选择库存地");
        mLvWare = inflate.findViewById(R.id.lv_list);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mLvWare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes first, then hands over the whole bean instead of just its label.
                dismiss();
                if (mOnItemClick != null) {
                    mOnItemClick.onItem(mData.get(position));
                }
            }
        });
    }

    public void setData(List<SellInfoEntity.WarehouseTeaStockBean> data) {
        mData = data;
        List<String> names = new ArrayList<>();
        for (SellInfoEntity.WarehouseTeaStockBean bean : data) {
            // Each row is the warehouse, a space, the stock and 片; for example, warehouse A with
            // stock 20 shows "A 20片".
            names.add(bean.getWareHouse() + " " + bean.getStock() + "片");
        }
        // mLvWare comes from onCreateView, so setData throws NullPointerException before the view
        // exists.
        mLvWare.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onItem(SellInfoEntity.WarehouseTeaStockBean bean);
    }
}
