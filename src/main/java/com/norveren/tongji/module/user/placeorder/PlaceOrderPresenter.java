/*
 * Sends the balance query and the order-and-pay request through HttpMethods, each wrapped in a
 * ProgressSubscriber built on the activity's context, and forwards the results to the view. The
 * same activity serves as both view and context, so callbacks land back on it. subscribe and
 * unsubscribe do nothing.
 */
package com.norveren.tongji.module.user.placeorder;

import android.content.Context;

import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.ToastUtil;

public class PlaceOrderPresenter implements PlaceOrderContract.Presenter {

	private PlaceOrderContract.View mContractView;
	private Context mContext;

	public PlaceOrderPresenter(PlaceOrderActivity activity) {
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
	public void pay(String cartIds, String payPwd) {
		SubscribeListener<CommonEntity> mSubSreibeListener = new SubscribeListener<CommonEntity>() {
			@Override
			public void onStart() {

			}

			@Override
			public void onNext(CommonEntity response) {
				mContractView.paySuccess();
			}

			@Override
			public void onError(String code, String status) {

				mContractView.payFail(code,status);
			}

			@Override
			public void onCompleted() {

			}
		};
		// ProgressSubscriber gets true here and false for the balance query. onError forwards the
		// server code and message unchanged, so payFail can branch on code 5703.
		HttpMethods.getInstance().addOrder(new ProgressSubscriber<>(mSubSreibeListener, mContext, true), cartIds, payPwd);
	}

	@Override
	public void queryBlance() {
		SubscribeListener<CommonEntity> mSubSreibeListener = new SubscribeListener<CommonEntity>() {
			@Override
			public void onStart() {

			}

			@Override
			public void onNext(CommonEntity response) {
				// Only the money field of the response is used; the view compares it with the
				// order total.
				mContractView.queryBlanceSuccess(response.getMoney());
			}

			@Override
			public void onError(String code, String status) {
				// On failure a toast is shown and the view is told, and no payment proceeds.
				ToastUtil.success("查询账户余额失败");
				mContractView.queryBlanceFail();
			}

			@Override
			public void onCompleted() {

			}
		};
		HttpMethods.getInstance().queryMemberMoney(new ProgressSubscriber<>(mSubSreibeListener, mContext, false));
	}
}
