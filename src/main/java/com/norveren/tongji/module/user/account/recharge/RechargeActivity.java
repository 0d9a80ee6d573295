/*
 * Recharge screen that validates an amount and asks the presenter to create a payment order. When
 * the order comes back through getOrderSuccess, it hands the order to the Alipay SDK on a worker
 * thread. The SDK result is then posted back to the main thread for display. A successful payment
 * shows a success message and posts EventBus event 8.
 */
package com.norveren.tongji.module.user.account.recharge;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.AliPayEntity;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.ToastUtil;

import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 充值：生成支付宝订单，调起支付宝支付
 */
public class RechargeActivity extends BaseActivity implements RechargeContract.View {
    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.et_amount)
    EditText mEtAmount;
    @Bind(R.id.tv_result)
    TextView mTvResult;

    RechargeContract.Presenter mPresenter;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(RechargeActivity.this);
            }
        });
        mPresenter = new RechargePresenter(this);
    }

    @OnClick(R.id.btn_pay)
    public void onClick(View view) {
        String money = mEtAmount.getText().toString();
        if (TextUtils.isEmpty(money)) {
            ToastUtil.info("请输入充值金额");
        } else if (!money.matches("\\d+(\\.\\d{1,2})?")) {
            ToastUtil.info("请输入正确的充值金额");
        } else if (Double.parseDouble(money) <= 0) {
            ToastUtil.info("充值金额必须大于0");
        } else {
            // Clears the previous result text before a new order is requested.
            mTvResult.setText("");
            mPresenter.recharge(money);
        }
    }

    /**
     * 订单已生成：支付宝的支付调用会阻塞，须在子线程中进行
     */
    @Override
    public void getOrderSuccess(final AliPayEntity entity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow ends. Its result is handed back through
                // mHandler because onPayResult updates views, which must happen on the main
                // thread.
                PayTask payTask = new PayTask(RechargeActivity.this);
                final Map<String, String> result = payTask.payV2(entity.getOrderInfo(), true);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPayResult(result);
                    }
                });
            }
        }).start();
    }

    private void onPayResult(Map<String, String> result) {
        // A missing or any other resultStatus falls into the else branch, so only "9000" counts as
        // a completed recharge.
        if ("9000".equals(result.get("resultStatus"))) {    //支付成功
            mTvResult.setText("充值成功");
            ToastUtil.success("充值成功");
            EventBus.getDefault().post(new EventObject(8, null));
        } else {
            mTvResult.setText("支付未完成，充值未到账");
            ToastUtil.error("支付未完成");
        }
    }
}
