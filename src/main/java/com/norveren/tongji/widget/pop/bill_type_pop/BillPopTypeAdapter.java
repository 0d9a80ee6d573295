/*
 * Binds each PopModel to an item_pop_bill_hor row by writing its name into tv_type, with no
 * selection state; the date and id fields are not shown.
 */
package com.norveren.tongji.widget.pop.bill_type_pop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;

import java.util.List;

/**
 * 账单类型Adapter
 */
public class BillPopTypeAdapter extends BaseQuickAdapter<PopModel, CustomerViewHold> {

    public BillPopTypeAdapter(List<PopModel> data) {
        super(R.layout.item_pop_bill_hor, data);
    }

    @Override
    protected void convert(CustomerViewHold helper, PopModel item) {
        helper.setText(R.id.tv_type, item.name);
    }
}
