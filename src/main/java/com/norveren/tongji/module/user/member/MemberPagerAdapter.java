/*
 * Renders each member row from the given list. convert fills avatar, name, mobile, registration
 * time, role and a sex icon, and wires the row's orders text to an optional listener that receives
 * the member id.
 */
package com.norveren.tongji.module.user.member;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;
import com.norveren.tongji.entity.MemberPagerEntity;

import java.util.List;

public class MemberPagerAdapter extends BaseQuickAdapter<MemberPagerEntity.MemeberBean, CustomerViewHold> {
    private OnLookOrderClickListener listener;

    public MemberPagerAdapter(List<MemberPagerEntity.MemeberBean> data) {
        super(R.layout.item_member_pager, data);
    }

    @Override
    protected void convert(CustomerViewHold helper, final MemberPagerEntity.MemeberBean item) {
        helper.setGlideCircle(R.id.iv_avatar, item.getIcon());
        helper.setText(R.id.tv_name, item.getNickName());
        helper.setText(R.id.tv_mobile, item.getMobile());
        helper.setText(R.id.tv_date, "注册时间:" + item.getCreateTime());
        helper.setText(R.id.tv_role, item.getRole());

        // Only sex values 1 and 0 set an icon; any other value leaves whatever image the recycled
        // row held.
        if (item.getSex() == 1) {
            helper.setImageResource(R.id.iv_sex, R.mipmap.img_male);
        } else if (item.getSex() == 0) {
            helper.setImageResource(R.id.iv_sex, R.mipmap.img_female);
        }

        TextView tv = helper.getView(R.id.tv_orders);
        // A fresh listener is set on every bind, so a recycled row reports the id of its current
        // item.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until setOnLookOrderClickListener has been called.
                if (null != listener) {
                    listener.onLookOrderClick( item.getId());
                }
            }
        });

    }


    public void setOnLookOrderClickListener(OnLookOrderClickListener l) {
        this.listener = l;
    }

    public interface OnLookOrderClickListener {
        public abstract void onLookOrderClick(int buyerId);
    }
}
