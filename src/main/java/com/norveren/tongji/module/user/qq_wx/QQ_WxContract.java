/*
 * Declares the presenter and view pair for editing a QQ or WeChat id: the presenter takes the
 * entered value, and the view hears back success or failure for each kind.
 */
package com.norveren.tongji.module.user.qq_wx;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;

public interface QQ_WxContract {
    interface Presenter extends BasePresenter {
        void onUpdateQQ(String qq);

        void onUpdateWx(String wx);
    }

    interface View extends BaseView {
        void setUpdateQQSuccess(String qq);

        void setUpdateQQFail();


        void setUpdateWxSuccess(String wx);

        void setUpdateWxFail();
    }
}
