/*
 * Pairs the stock detail presenter, which fetches details by id, with the view that receives the
 * loaded entity or a failure message.
 */
package com.norveren.tongji.module.stores.storage;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.TeaStockDetEntity;

public interface StorageDetContract {
    interface Presenter extends BasePresenter{
        /**
         * 获取信息
         */
        void getDet(String id);
    }
    interface View extends BaseView{
        void getSuccess(TeaStockDetEntity entity);

        void getFail(String msg);
    }
}
