/*
 * Fetches the member's balance over HTTP and passes the result to the account screen. The
 * constructor keeps the activity twice: as the Context for the progress subscriber and as the view
 * that receives callbacks. Each queryBlance call builds a new listener and subscriber, so every
 * call issues its own request. subscribe and unsubscribe contain no logic.
 */
package com.norveren.tongji.module.user.account;

import android.content.Context;

import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.ToastUtil;

public class AccountPresenter implements AccountContract.Presenter {
    private Context mContext;
    private AccountContract.View mContract;

    public AccountPresenter(AccountActivity activity) {
        mContext = activity;
        mContract = activity;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void queryBlance() {
        SubscribeListener mSubSreibeListener = new SubscribeListener<CommonEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(CommonEntity response) {
                // The balance is CommonEntity.getMoney, passed to the view unchanged.
                mContract.queryBlanceSuccess(response.getMoney());
            }

            @Override
            public void onError(String code, String msg) {
                // The toast is shown here, so the view's failure callback does not need to report
                // the error itself.
                ToastUtil.error("查询账户余额失败");
                mContract.queryBlanceFail();
            }

            @Override
            public void onCompleted() {
            }
        };
        HttpMethods.getInstance().queryMemberMoney(
                new ProgressSubscriber(mSubSreibeListener, mContext, true));
    }
}
