/*
 * Fetches bank card details through HttpMethods.queryBankCard and forwards the outcome to the
 * view. The response entity goes to getSuccess unchanged. An error shows its status text as a
 * toast and then calls getFail.
 */
package com.norveren.tongji.module.user.bankcard;

import android.content.Context;

import com.norveren.tongji.entity.BankCardEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.ToastUtil;

public class BankCardPresenter implements BankCardContract.Presenter {
    private BankCardContract.View mContractView;
    private Context mContext;

    /**
     * The activity serves both as the view for callbacks and as the context for the progress
     * subscriber.
     */
    public BankCardPresenter(BankCardActivity activity) {
        this.mContractView = activity;
        this.mContext = activity;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getDet() {
        SubscribeListener mSubSreibeListener = new SubscribeListener<BankCardEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(BankCardEntity response) {
                mContractView.getSuccess(response);
            }

            @Override
            public void onError(String code, String status) {
                ToastUtil.error(status);
                mContractView.getFail();
            }

            @Override
            public void onCompleted() {

            }
        };
        // The request takes no parameters, and each getDet call builds a new listener and
        // subscriber, starting a separate request.
        HttpMethods.getInstance().queryBankCard(new ProgressSubscriber<>(mSubSreibeListener, mContext, true));
    }
}
