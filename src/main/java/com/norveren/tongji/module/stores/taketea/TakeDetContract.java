/*
 * Pairs the take-tea presenter, which loads details and submits a take of a quantity to an
 * address, with the view that receives each outcome.
 */
package com.norveren.tongji.module.stores.taketea;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.TakeTeaEnity;

public interface TakeDetContract {
    interface Presenter extends BasePresenter{
        void getDet(int id);

        void submit(int teaId,int quilty,int addressId);
    }
    interface View extends BaseView{
        void getDetSuccess(TakeTeaEnity entity);

        void getFail(String code,String msg);

        void submitSuccess();

        void submitFail();
    }
}
