/*
 * Shows each POI as an item_map_mark row, with the title as its name and the city, district and
 * snippet joined as its description.
 */
package com.norveren.tongji.module.user.bindstore;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;

import java.util.List;

public class MarkMapAdapter extends BaseQuickAdapter<PoiItem, CustomerViewHold> {

    public MarkMapAdapter(List<PoiItem> data) {
        super(R.layout.item_map_mark,data);
    }

    @Override
    protected void convert(CustomerViewHold helper, PoiItem item) {
        // The parts are joined with no separator; for example, city X, district Y and snippet Z
        // display as XYZ.
        String address = item.getCityName()+ item.getAdName() + item.getSnippet();
        helper.setText(R.id.tv_name,item.getTitle());
        helper.setText(R.id.tv_desc,address);
    }
}
