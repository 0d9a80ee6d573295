/*
 * Fills each item_articles row with a news item's title, type, date and image. It also sets a
 * click on the row layout that opens ArticleDetActivity with that item's title, share URL and
 * share logo.
 */
package com.norveren.tongji.module.main.discover;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;
import com.norveren.tongji.entity.ArticlePagerEntity;
import com.norveren.tongji.module.article.det.ArticleDetActivity;

import java.util.List;

public class IndexPagerAdapter extends BaseQuickAdapter<ArticlePagerEntity.NewsBean,CustomerViewHold> {

    public IndexPagerAdapter(List<ArticlePagerEntity.NewsBean> data) {
        super(R.layout.item_articles, data);
    }

    @Override
    protected void convert(CustomerViewHold helper, final ArticlePagerEntity.NewsBean item) {
        helper.setText(R.id.tv_item_title,item.getTitle());
        helper.setText(R.id.tv_type,item.getType());
        helper.setText(R.id.tv_date,item.getDate());
        helper.setGlideImage(R.id.iv_item_img,item.getImg());
        // The listener is set again on every bind, so a recycled row always opens the item it
        // currently shows.
        helper.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleDetActivity.newInstance(v.getContext(), item.getTitle(), item.getShareUrl(), item.getShareLogo());
            }
        });
    }
}
