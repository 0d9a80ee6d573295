/*
 * Renders each evaluation as one row of the item layout, filling the row's views from an
 * EvaluateBean.
 */
package com.norveren.tongji.module.stores.teastore.evaluate;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;
import com.norveren.tongji.entity.EvaluatePagerEntity;

import java.util.List;

public class EvaluatePagerAdapter extends BaseQuickAdapter<EvaluatePagerEntity.EvaluateBean, CustomerViewHold> {

    public EvaluatePagerAdapter(List<EvaluatePagerEntity.EvaluateBean> data) {
        super(R.layout.item_evaluate_pager, data);
    }

    @Override
    protected void convert(CustomerViewHold helper, EvaluatePagerEntity.EvaluateBean item) {
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_date, item.getCreateDate());
        helper.setText(R.id.tv_evaluate, item.getComment());
        helper.setRating(R.id.rt_star, item.getPoint());
        helper.setGlideCircle(R.id.iv_avatar, item.getIcon());
    }
}
