/*
 * Defines both sides of the message detail screen: the presenter's onGetMsgDet loads a message by
 * id, and the result comes back through the view's setSuccess or setFail.
 */
package com.norveren.tongji.module.user.msg.det;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.MsgDetEntity;

public interface MsgDetContract {
    interface View extends BaseView {
        void setSuccess(MsgDetEntity entity);
        void setFail();
    }
    interface Presenter extends BasePresenter {
        void onGetMsgDet(String msgId);
    }
}
