/*
 * Defines both sides of the store detail screen: the presenter loads a store by id, and the view
 * receives either the entity or an error message.
 */
package com.norveren.tongji.module.stores.teastore.det;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.TeaStoreDetEntity;

public interface TeaStoreDetContract {

    interface Presenter extends BasePresenter {
        void getDet(int storeId);
    }

    interface View extends BaseView {
        void getDetSuccess(TeaStoreDetEntity entity);

        void getFail(String msg);

    }
}
