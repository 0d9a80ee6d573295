/*
 * Declares both sides of the member list screen. The View takes full or appended pages and
 * controls the spinner and footer. The Presenter fetches pages by role type, with isRefresh
 * choosing a restart or the next page.
 */
package com.norveren.tongji.module.user.member;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.MemberPagerEntity;

import java.util.List;

public interface MemberPagerContract {
    interface View extends BaseView {

        void setItems(List<MemberPagerEntity.MemeberBean> entity);

        void addItems(List<MemberPagerEntity.MemeberBean> entity);

        void getItemsFail(String failMessage);

        void showSwipeLoading();

        void hideSwipeLoading();

        void setLoading();

        void setEmpty();

        void setLoadMoreIsLastPage();
    }

    interface Presenter extends BasePresenter {
        void getItems(String roleType,boolean isRefresh);
    }
}
