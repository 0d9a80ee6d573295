/*
 * Stepper variant whose upper limit can be changed at runtime; lowering it below the current
 * amount rewrites the field, which clamps and notifies through the base watcher.
 */
package com.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带库存上限的数量加减控件：数量不超过 setGoods_storage 设置的库存
 */
public class AmountViewWithStock extends AmountView {

    public AmountViewWithStock(Context context) {
        super(context);
    }

    public AmountViewWithStock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGoods_storage(int goods_storage) {
        // Assigned before the check so the re-entrant text callback clamps against the new limit.
        this.goods_storage = goods_storage;
        if (getAmountCount() > goods_storage) {
            setAmount(goods_storage);
        }
    }

    public interface OnAmountChangeListener extends AmountView.OnAmountChangeListener {
    }
}
