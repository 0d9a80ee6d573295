/*
 * Binds TeaAnalysisEntity.DataBean rows to item_analysis for the analysis list, alternating row
 * backgrounds and showing each item's date, amount and quality.
 */
package com.norveren.tongji.module.stores.buytea.det.analysis;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;
import com.norveren.tongji.entity.TeaAnalysisEntity;

import java.util.List;

public class TeaAnalysisPagerAdapter extends BaseQuickAdapter<TeaAnalysisEntity.DataBean, CustomerViewHold> {


    public TeaAnalysisPagerAdapter(List<TeaAnalysisEntity.DataBean> data) {
        super(R.layout.item_analysis, data);
    }

    @Override
    protected void convert(CustomerViewHold helper, TeaAnalysisEntity.DataBean item) {

        LinearLayout mLayout = helper.getView(R.id.layout_item);
        // Rows alternate by adapter position: positions 0, 2 and 4 get white, and 1, 3 and 5 get
        // the gray shape.
        if (helper.getAdapterPosition() % 2 == 0) {
            mLayout.setBackgroundResource(R.color.white);
        } else {
            mLayout.setBackgroundResource(R.drawable.shape_corners_gray);
        }
        // Dates longer than five characters show only their last five, while shorter, empty or
        // null ones are set unchanged.
        if (!TextUtils.isEmpty(item.getDate())&& item.getDate().length() > 5  ){
            String date = item.getDate().substring( item.getDate().length() -5 , item.getDate().length());
            helper.setText(R.id.tv_date, date);
        }else
            helper.setText(R.id.tv_date, item.getDate());

        // Appending an empty string turns the numbers into text for setText.
        helper.setText(R.id.tv_price, item.getAmount() + "");
        helper.setText(R.id.tv_num, item.getQuality() + "");
    }

}
