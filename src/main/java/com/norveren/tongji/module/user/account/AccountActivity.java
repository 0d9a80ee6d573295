/*
 * Shows the member's balance and sends the user on to recharge or to cash withdrawal. initView
 * registers with EventBus, creates the presenter and starts the balance query. The presenter
 * answers through queryBlanceSuccess or queryBlanceFail. A bus event whose what is 8 runs the
 * query again, so the shown balance can refresh while the screen stays open. The withdrawal button
 * opens the withdrawal screen only when a stored flag says a bank card is bound; otherwise it
 * offers to bind one first.
 */
package com.norveren.tongji.module.user.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.library.util.DialogInterfaceControl;
import com.library.util.DialogUtil;
import com.library.util.PageSwitchUtil;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.module.user.account.cash_draw.CashDrawActivity;
import com.norveren.tongji.module.user.account.recharge.RechargeActivity;
import com.norveren.tongji.module.user.bankcard.bindbank.BindBankCardActivity;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.PreferencesUtils;

import de.greenrobot.event.EventBus;

public class AccountActivity extends BaseActivity implements AccountContract.View {
    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.tv_balance)
    TextView mTvBalance;

    AccountPresenter accountPresenter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_account;
    }

    @Override
    public void initView() {
        // This registration is paired with unregister in onDestroy. Without it onEventMainThread
        // is never called; without the unregister the bus keeps this activity after it finishes.
        EventBus.getDefault().register(this);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(AccountActivity.this);
            }
        });
        accountPresenter = new AccountPresenter(this);
        accountPresenter.queryBlance();
    }

    @OnClick({R.id.btn_c, R.id.btn_t})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_c:    //充值
                PageSwitchUtil.start(this, RechargeActivity.class);
                break;
            case R.id.btn_t: //提现
                // The flag is read again on every tap rather than cached, so a card bound
                // elsewhere is seen on the next tap. A missing key reads as 0, which counts as not
                // bound.
                boolean isBindBankCard = PreferencesUtils.getInt(this, "is_bind_bank", 0) == 1;
                if(!isBindBankCard){
                    DialogUtil.setNormalDialog(this, "您还未绑定银行卡,是否立即绑定", new DialogInterfaceControl() {
                        @Override
                        public void onConfirm() {
                            BindBankCardActivity.newInstance(AccountActivity.this, null);
                        }
                    });
                }else {
                    PageSwitchUtil.start(this, CashDrawActivity.class);
                }
                break;
        }
    }

    @Override
    public void queryBlanceSuccess(double balance) {
        // The raw double is concatenated, so 12.5 shows as ¥12.5 and 100 shows as ¥100.0.
        mTvBalance.setText("¥" + balance);
    }

    /**
     * The presenter already shows an error toast before calling this, so the previous text is
     * simply left in place.
     */
    @Override
    public void queryBlanceFail() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventObject eventObject) {
        switch (eventObject.what) {
            // Only event 8 does anything here; every other what value is ignored.
            case 8:
                accountPresenter.queryBlance();
                break;
        }
    }
}
