/*
 * Feeds the store's photo strip: convert loads each item's image string into iv_pic1 of an
 * item_square_image row through the holder's Glide helper.
 */
package com.norveren.tongji.module.stores.teastore.det;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;

import java.util.List;

public class TeaStoreDetImgAdapter extends BaseQuickAdapter<String, CustomerViewHold> {


    public TeaStoreDetImgAdapter(List<String> data) {
        super(R.layout.item_square_image, data);
    }

    @Override
    protected void convert(CustomerViewHold helper, String item) {
        helper.setGlideImage(R.id.iv_pic1, item.toString());

    }
}
