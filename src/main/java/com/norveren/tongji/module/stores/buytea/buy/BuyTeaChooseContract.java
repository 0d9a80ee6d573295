/*
 * Pairs the screen's callbacks with the presenter's requests; each presenter request reports back
 * through one success or one failure method on View.
 */
package com.norveren.tongji.module.stores.buytea.buy;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.ChooseSpecEntity;

public interface BuyTeaChooseContract {

    interface View extends BaseView {
        //加入购物车成功
        void addShopCartSuccess();

        //加入购物车失败
        void addShopCarFail(String msg);
        //获取规格
        void chooseSpecSuccess(ChooseSpecEntity entity);
        //获取规格
        void chooseSpecFail();
    }

    interface Presenter extends BasePresenter {
        //加入购物车
        void addShopCart(String id, int qualit, String size);
        //获取规格
        void chooseSpec(String id, String size);
    }
}
