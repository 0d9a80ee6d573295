/*
 * Shows the shopping-cart items passed in the launching intent, totals their prices and runs the
 * pay flow through a presenter. Pressing pay asks the presenter for the account balance.
 * queryBlanceSuccess then either offers a recharge, when the balance is below the total, or builds
 * a comma-joined cart id string and opens a pay-password dialog whose input goes to
 * mPresenter.pay. The presenter answers with paySuccess, which posts event 7 and moves to the
 * success page, or with payFail. The activity registers with EventBus in initView and unregisters
 * in onDestroy.
 */
package com.norveren.tongji.module.user.placeorder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.library.util.DialogInterfaceControl;
import com.library.util.DialogUtil;
import com.library.util.PageSwitchUtil;
import com.library.widget.RecycleViewDivider;
import com.library.widget.StateButton;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.ShopCartEntity;
import com.norveren.tongji.module.others.PaySuccessActivity;
import com.norveren.tongji.module.user.account.recharge.RechargeActivity;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.PreferencesUtils;
import com.norveren.tongji.utils.ToastUtil;
import com.norveren.tongji.widget.dialog.PayPassDialog;
import com.norveren.tongji.widget.dialog.PayPassErrorDialog;
import com.norveren.tongji.widget.dialog.WarnSetPayPassDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单支付
 */
public class PlaceOrderActivity extends BaseActivity implements PlaceOrderContract.View {

	@Bind(R.id.titlebar)
	TitleBarLayout mTiteBar;
	@Bind(R.id.tv_total)
	TextView mTvTotal;
	@Bind(R.id.recycler_view)
	RecyclerView mRv;
	@Bind(R.id.btn_pay)
	StateButton mBtnPay;

	PlaceOrderAdapter placeAdapter;
	List<ShopCartEntity.DataBean> mData = new ArrayList<>();
	PlaceOrderContract.Presenter mPresenter;
	/**
	 * Comma-separated cart ids, rebuilt on each sufficient-balance check and reused when the
	 * password is re-entered after an error. While it is empty, no pay request is sent.
	 */
	String ids = "";

	private static String BEAN = "bean";
	/**
	 * Sum of getTotalPrice over all items, compared against the queried balance.
	 */
	private float orderAmount = 0;

	/**
	 * The list is cast to ArrayList for putParcelableArrayListExtra, so callers must pass an
	 * ArrayList or the cast throws.
	 */
	public static void newInstance(Context context, List<ShopCartEntity.DataBean> data) {
		Intent intent = new Intent(context, PlaceOrderActivity.class);
		intent.putParcelableArrayListExtra(BEAN, (ArrayList) data);
		PageSwitchUtil.start(context, intent);
	}

	@Override
	protected int provideContentViewId() {
		return R.layout.activity_place_order;
	}

	@Override
	public void initView() {
		mTiteBar.setOnLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishCurrentAty(PlaceOrderActivity.this);
			}
		});


		EventBus.getDefault().register(this);
		mPresenter = new PlaceOrderPresenter(this);

		mData = getIntent().getParcelableArrayListExtra(BEAN);
		if (mData != null) {
			placeAdapter = new PlaceOrderAdapter(mData);
			LinearLayoutManager lp = new LinearLayoutManager(this);
			lp.setOrientation(LinearLayoutManager.VERTICAL);
			mRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 6));
			mRv.setLayoutManager(lp);
			mRv.setAdapter(placeAdapter);

			// Example: items with totals 12.5 and 30 give orderAmount 42.5, shown as "¥ 42.5".
			// Without the extra, the total text is left untouched.
			for (int i = 0; i < mData.size(); i++) {
				orderAmount += mData.get(i).getTotalPrice();
			}
			mTvTotal.setText("¥ " + orderAmount);

		}

		mBtnPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				mPresenter.queryBlance();
			}
		});
	}


	public void onEventMainThread(EventObject object) {

	}

	@Override
	public void paySuccess() {
		EventBus.getDefault().post(new EventObject(7, null));
		PageSwitchUtil.start(this, PaySuccessActivity.class);
		finishCurrentAty(this);
	}

	@Override
	public void payFail(String code, String msg) {
		// Code 5703 opens the password-error dialog, whose re-input callback shows a fresh
		// password dialog and resends the same ids. Any other code only shows the message.
		if (code.equals("5703")) {
			PayPassErrorDialog errorDialog = new PayPassErrorDialog(this);
			errorDialog.show();
			errorDialog.setmListener(new PayPassErrorDialog.OnSetListener() {
				@Override
				public void onReInut() {

					PayPassDialog dialog = new PayPassDialog(PlaceOrderActivity.this);
					dialog.show();

					dialog.setOnPassListner(new PayPassDialog.onPassListener() {
						@Override
						public void onFinishInput(String pass) {
							if (!TextUtils.isEmpty(ids)) {
								mPresenter.pay(ids, pass);
							}

						}
					});

				}
			});
		} else {
			ToastUtil.error(msg);
		}
	}

	@Override
	public void queryBlanceSuccess(double money) {

		// A balance below the total only offers a recharge; no ids are built and no payment
		// starts.
		if (money < orderAmount) {
			DialogUtil.setNormalDialog(this, "账户余额不足,请先充值", new DialogInterfaceControl() {

				@Override
				public void onConfirm() {
					PageSwitchUtil.start(PlaceOrderActivity.this, RechargeActivity.class);
				}
			});

		} else {
			if (mData != null) {
				ids = "";
				// Ids are joined with commas and no trailing comma, e.g. cart ids 3, 8, 11 become
				// "3,8,11".
				for (int i = 0; i < mData.size(); i++) {
					if (i == mData.size() - 1) {
						ids = ids + mData.get(i).getCartId();
					} else {
						ids = ids + mData.get(i).getCartId() + ",";
					}
				}
			}


			// A stored is_set_pay of 1 means a pay password exists. Any other value, including the
			// default 0, shows the set-password warning instead of the password prompt.
			if (PreferencesUtils.getInt(this, "is_set_pay",0) != 1) {
				//跳转到设置支付密码对话框
				WarnSetPayPassDialog dialog = new WarnSetPayPassDialog(PlaceOrderActivity.this);
				dialog.show();

			} else {

				PayPassDialog dialog = new PayPassDialog(PlaceOrderActivity.this);
				dialog.show();

				dialog.setOnPassListner(new PayPassDialog.onPassListener() {
					@Override
					public void onFinishInput(String pass) {
						if (!TextUtils.isEmpty(ids)) {
							mPresenter.pay(ids, pass);
						}

					}
				});
			}

		}
	}

	@Override
	public void queryBlanceFail() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register in initView so events stop reaching the destroyed activity.
		EventBus.getDefault().unregister(this);
	}
}
