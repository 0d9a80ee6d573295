/*
 * Defines the two sides of the listing-detail screen: the presenter fetches a listing by id and
 * reports back through a success callback with the entity or a failure callback with a message.
 */
package com.norveren.tongji.module.stores.newtea.det;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.NewTeaSellDetEntity;

public interface NewTeaSellDetContract {

    interface View extends BaseView {

        void getSuccess(NewTeaSellDetEntity response);

        void getFail(String response);
    }

    interface Presenter extends BasePresenter {

        void getDet(String id);
    }

}
