/*
 * Shows the payment success screen and, after three seconds, calls the activity manager's
 * finishAllActivity with MainActivity, this class and BuyTeaActivity. It then opens the purchase
 * record page with argument 0 and finishes itself. onDestroy removes all pending callbacks, so the
 * delayed step does not run once the screen is gone.
 */
package com.norveren.tongji.module.others;

import android.os.Handler;

import com.norveren.tongji.R;
import com.norveren.tongji.base.ActivityManagerUtil;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.module.stores.buytea.pager.BuyTeaActivity;
import com.norveren.tongji.module.user.record.buytea.pager.BuyTeaRecordActivity;

/**
 * <pre>
 *     desc   : 支付成功
 * </pre>
 */
public class PaySuccessActivity extends BaseActivity {
    private Handler mHandler = new Handler();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initView() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityManagerUtil.getActivityManager().finishAllActivity(MainActivity.class,
                        PaySuccessActivity.class, BuyTeaActivity.class);
                BuyTeaRecordActivity.newInstance(PaySuccessActivity.this, 0);
                finish();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
