/*
 * Pairs the feedback presenter, which takes the text to submit, with the view callbacks it reports
 * back to on success or failure.
 */
package com.norveren.tongji.module.user.feedback;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.CommonEntity;

public interface FeedBackContract {

    interface Presenter extends BasePresenter {
        void onFeedBack(String content);
    }

    interface View extends BaseView {
        void setSuccess(CommonEntity entity);

        void setFail();
    }
}
