/*
 * Pairs the nickname screen's view callbacks with the presenter request that sends a changed
 * nickname to the server.
 */
package com.norveren.tongji.module.user.nickname;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;

public interface NickNameContract {
    interface View extends BaseView {
        void setUpdateSuccess(String nick);
        void setUpdateFail();
    }
    interface Presenter extends BasePresenter {
        void onUpdate(String nick);
    }
}
