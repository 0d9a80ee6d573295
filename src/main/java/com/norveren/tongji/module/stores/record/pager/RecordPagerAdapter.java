/*
 * Binds CzcRecordEntity rows to the item_czc_record layout through BaseQuickAdapter. It renders
 * the list given to the constructor, which the activity changes in place before calling
 * notifyDataSetChanged.
 */
package com.norveren.tongji.module.stores.record.pager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;
import com.norveren.tongji.entity.CzcRecordEntity;

import java.util.List;

public class RecordPagerAdapter extends BaseQuickAdapter<CzcRecordEntity, CustomerViewHold> {


    public RecordPagerAdapter(List<CzcRecordEntity> data) {
        super(R.layout.item_czc_record, data);
    }

    @Override
    protected void convert(CustomerViewHold helper, CzcRecordEntity item) {

    }

}
