/*
 * Renders each message row of item_msg_pager from a MessagesBean in the list that the activity
 * passes in.
 */
package com.norveren.tongji.module.user.msg.pager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;
import com.norveren.tongji.entity.MsgPagerEntity;

import java.util.List;

public class MsgPagerAdapter extends BaseQuickAdapter<MsgPagerEntity.MessagesBean, CustomerViewHold> {
    public MsgPagerAdapter(List<MsgPagerEntity.MessagesBean> data) {
        super(R.layout.item_msg_pager, data);
    }

    @Override
    protected void convert(CustomerViewHold helper, MsgPagerEntity.MessagesBean item) {
        // The row title shows the message type, and the content line shows the message title.
        helper.setText(R.id.tv_item_title, item.getType());
        helper.setText(R.id.tv_item_date, item.getDate());
        helper.setText(R.id.tv_item_content, item.getTitle());
    }
}
