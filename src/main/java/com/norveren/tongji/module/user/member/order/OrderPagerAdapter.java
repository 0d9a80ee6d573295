/*
 * Fills each order row of the item_order_pager layout from an OrderBean. It writes the tea name,
 * content, buyer name and creation time, with the time prefixed by an order-date label, and it
 * shows the amount after a yuan sign.
 */
package com.norveren.tongji.module.user.member.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;
import com.norveren.tongji.entity.OrderPagerEntity;

import java.util.List;

public class OrderPagerAdapter extends BaseQuickAdapter<OrderPagerEntity.OrderBean, CustomerViewHold> {

    public OrderPagerAdapter(List<OrderPagerEntity.OrderBean> data) {
        // The list is handed to the base adapter, which builds one row per element.
        super(R.layout.item_order_pager, data);
    }

    @Override
    protected void convert(CustomerViewHold helper, OrderPagerEntity.OrderBean item) {
        helper.setText(R.id.tv_teaName, item.getTeaName());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_date, "下单日期:" + item.getCreateTime());
        helper.setText(R.id.tv_username, item.getBuyUserName());
        helper.setText(R.id.tv_moneys, "¥" + item.getAmount());
    }
}
