/*
 * Defines the discover screen's view and presenter contract: the presenter loads index data, and
 * the view receives the article list, the banner data, load failures and swipe-loading toggles.
 */
package com.norveren.tongji.module.main.discover;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.ArticlePagerEntity;

import java.util.List;

public interface DiscoverContract {
    interface View extends BaseView{
        void setIndextems(List<ArticlePagerEntity.NewsBean> articlesEntity);

        void getIndexItemsFail(String failMessage);

        void setIndexBanner(ArticlePagerEntity bean);

        void showSwipeLoading();

        void hideSwipeLoading();
    }

    interface Presenter extends BasePresenter {
        void getIndexItems();
    }
}
