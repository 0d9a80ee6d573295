/*
 * Declares the pair of interfaces linking the user-center screen and its presenter. The presenter
 * starts profile and bound-store requests, and the view receives each successful result.
 */
package com.norveren.tongji.module.main.mine;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.PersonalEntity;
import com.norveren.tongji.entity.TeaStoreDetEntity;

public interface MineContract {
    interface Presenter extends BasePresenter {
        void getInfo(boolean show);
        void getBindStore(boolean isShowLoading);
    }

    interface View extends BaseView {
        void getInfoSuccess(PersonalEntity entity);
        void getBindStoreSuccess(TeaStoreDetEntity entity);

    }
}
