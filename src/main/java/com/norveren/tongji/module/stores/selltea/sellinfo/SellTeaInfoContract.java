/*
 * Links the sell-info screen with its presenter. The presenter loads stock details with getDet and
 * submits a sale with confirmSaleTea, and reports each outcome back through the matching View
 * callback.
 */
package com.norveren.tongji.module.stores.selltea.sellinfo;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.SellInfoEntity;

/**
 * 销售茶详情
 */
public interface SellTeaInfoContract {
    interface View extends BaseView {
        void getSuccess(SellInfoEntity entity);
        void getFail(String code, String msg);

        void confirmSaleTeaSuccess();
        void confirmSaleTeaFail();
    }

    interface Presenter extends BasePresenter {

        //获取仓库库存数据
        void getDet(int id);

        //提交出售
        void confirmSaleTea(String wareHouseId, String typeCd, String price, int amount);
    }

}
