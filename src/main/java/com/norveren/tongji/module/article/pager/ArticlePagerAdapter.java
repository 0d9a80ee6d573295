/*
 * Fills each item_articles row with the article's title, type and date and loads its image with
 * Glide. The adapter keeps the list it is given, so the activity's changes appear after
 * notifyDataSetChanged.
 */
package com.norveren.tongji.module.article.pager;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;
import com.norveren.tongji.entity.ArticlePagerEntity;

import java.util.List;

public class ArticlePagerAdapter extends BaseQuickAdapter<ArticlePagerEntity.NewsBean, CustomerViewHold> {
    public ArticlePagerAdapter(List<ArticlePagerEntity.NewsBean> data) {
        super(R.layout.item_articles, data);
    }


    @Override
    protected void convert(CustomerViewHold helper, ArticlePagerEntity.NewsBean item) {
        helper.setText(R.id.tv_item_title, item.getTitle());
        helper.setText(R.id.tv_type, item.getType());
        helper.setText(R.id.tv_date, item.getDate());

        ImageView mIvPic = helper.getView(R.id.iv_item_img);
        // mContext comes from BaseQuickAdapter; the default image shows until the picture loads.
        Glide.with(mContext).load(item.getImg()).placeholder(R.mipmap.image_default).into(mIvPic);




    }
}
