/*
 * Pairs the article list's presenter and view: the presenter fetches pages, and the view shows
 * them along with the loading states.
 */
package com.norveren.tongji.module.article.pager;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.ArticlePagerEntity;

public interface ArticlePagerContract {

    interface Presenter extends BasePresenter {
        /**
         * true reloads from page 1 and replaces the list; false fetches the next page and appends
         * it.
         */
        void getItems(boolean isRefresh);
    }

    interface View extends BaseView {
        void getItemsFail(String errorMessage);

        void showSwipeLoading();

        void hideSwipeLoading();

        void setLoading();

        void setEmpty();

        void setItems(ArticlePagerEntity articlePagerEntity);

        void addItems(ArticlePagerEntity articlePagerEntity);

        void setLoadMoreIsLastPage();

    }
}
