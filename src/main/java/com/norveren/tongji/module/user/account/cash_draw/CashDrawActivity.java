/*
 * Drives the cash withdrawal screen. initView wires the title bar, registers for bus events, reads
 * the stored bank-card flag and asks the presenter for withdrawal details. getSuccess keeps those
 * details in bean and fills the balance and card labels, while getFail closes the screen. onPay
 * checks the typed amount against bean and the stored pay-password flag, then opens the password
 * dialog, and the entered password goes to the presenter's withDraw. The result returns through
 * withDrawSuccess, which closes the screen, or withFail, which for one code offers to run onPay
 * again.
 */
package com.norveren.tongji.module.user.account.cash_draw;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.library.util.DialogInterfaceControl;
import com.library.util.DialogUtil;
import com.library.util.PageSwitchUtil;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.CashDrawEntity;
import com.norveren.tongji.module.user.bankcard.bindbank.BindBankCardActivity;
import com.norveren.tongji.module.user.bill.pager.BillPagerActivity;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.ImageLoaderUtil;
import com.norveren.tongji.utils.PreferencesUtils;
import com.norveren.tongji.utils.ToastUtil;
import com.norveren.tongji.widget.dialog.PayPassDialog;
import com.norveren.tongji.widget.dialog.PayPassErrorDialog;
import com.norveren.tongji.widget.dialog.WarnSetPayPassDialog;

import de.greenrobot.event.EventBus;

public class CashDrawActivity extends BaseActivity implements CashDrawContract.View {
    @Bind(R.id.iv_icon)
    ImageView mIvIcon;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.tv_amount)
    TextView mTvAmount;
    @Bind(R.id.et_amount)
    EditText mEtAmount;

    CashDrawContract.Presenter mPresenter;
    /**
     * Cached from preferences in initView and afterwards set to true only by the bus event; onPay
     * relies on this value and does not read preferences again.
     */
    private boolean isBindBankCard = false;
    /**
     * Stays null until getSuccess runs; while it is null, take-all does nothing and onPay stops
     * after validating the amount.
     */
    CashDrawEntity bean;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_cash_draw;
    }

    @Override
    public void initView() {
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(CashDrawActivity.this);
            }
        });
        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillPagerActivity.newInstance(CashDrawActivity.this,"120006");
            }
        });
        // Paired with unregister in onDestroy, so the bus does not keep this activity after it
        // finishes.
        EventBus.getDefault().register(this);
        mPresenter = new CashDrawPresenter(this);
        mPresenter.getDet();
        isBindBankCard = PreferencesUtils.getInt(this, "is_bind_bank", 0) == 1;
    }

    @OnClick({R.id.btn_next, R.id.tv_getAll})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                onPay();
                break;
            case R.id.tv_getAll:
                // Fills the field with the balance as a double string, for example 50.0, which
                // passes onPay's amount pattern.
                if (bean != null)
                    mEtAmount.setText(bean.getMoney() + "");
                break;
        }
    }

    @Override
    public void getSuccess(CashDrawEntity cashDrawEntity) {
        bean = cashDrawEntity;
        mTvAmount.setText(cashDrawEntity.getMoney() + "元");
        // Card details are optional; without them the icon and name keep whatever the layout
        // shows.
        if (cashDrawEntity.getBankCard() != null) {
            if (!TextUtils.isEmpty(cashDrawEntity.getBankCard().getCardImg())) {
                ImageLoaderUtil.loadWithDefault(cashDrawEntity.getBankCard().getCardImg(), mIvIcon, R.color.placeholder_color);
            }
            String bankName = "";
            if (!TextUtils.isEmpty(cashDrawEntity.getBankCard().getBankName())) {
                bankName = cashDrawEntity.getBankCard().getBankName();
            }
            String cardNo = cashDrawEntity.getBankCard().getBankNo();
            // Only numbers longer than four characters get a suffix. For "6222001234" the last
            // four digits, "1234", are appended in parentheses after the bank name; a number of
            // four or fewer characters shows the bank name alone.
            if (!TextUtils.isEmpty(cardNo) && cardNo.length() > 4) {
                bankName = bankName + "(尾号" + cardNo.substring(cardNo.length() - 4, cardNo.length()) + ")";
            }
            mTvName.setText(bankName);
        }
    }

    @Override
    public void getFail() {
        // Without details there is no balance to check amounts against, so the screen closes; the
        // presenter has already shown the error message.
        finish();
    }

    /**
     * 提现成功
     */
    @Override
    public void withDrawSuccess() {
        ToastUtil.success("提现成功，请等待平台打款");
        finishCurrentAty(CashDrawActivity.this);
    }

    @Override
    public void withFail(String code,String msg) {
        // Only code "5703" opens the retry dialog. Its re-input callback calls onPay again, which
        // checks the amount once more before asking for the password. Any other code just shows
        // the server's message.
        if(code.equals("5703")){     //密码错误
            PayPassErrorDialog dialog = new PayPassErrorDialog(this);
            dialog.show();
            dialog.setmListener(new PayPassErrorDialog.OnSetListener() {
                @Override
                public void onReInut() {
                    onPay();
                }
            });
        }else {
            ToastUtil.error(msg);
        }
    }

    public void onEventMainThread(EventObject eventObject) {
        switch (eventObject.what) {
            case 5:  //绑定银行卡
                // The event is taken as proof of binding without reading preferences, and the
                // details are reloaded so the card label updates.
                isBindBankCard = true;
                mPresenter.getDet();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onPay() {
        // While no card is bound, the amount is not checked at all; the user is only offered the
        // binding screen.
        if (!isBindBankCard) {
            DialogUtil.setNormalDialog(this, "提现需要绑定银行卡，是否立即绑定？", new DialogInterfaceControl() {
                @Override
                public void onConfirm() {
                    PageSwitchUtil.start(CashDrawActivity.this, BindBankCardActivity.class);
                }
            });
        } else {
            final String money = mEtAmount.getText().toString();
            if (TextUtils.isEmpty(money)) {
                ToastUtil.info("请输入提现金额");
            } else if (!money.matches("\\d+\\.?\\d*|\\.\\d+")) {
                ToastUtil.info("请输入正确的提现金额");
            } else if (Float.parseFloat(money) == 0) {
                ToastUtil.info("提现金额必须大于0");
            } else if (bean != null) {
                // An amount equal to the balance is allowed: with a balance of 100.0, the input
                // "100" passes.
                if (Double.parseDouble(money) > bean.getMoney()) {
                    ToastUtil.info("提现金额不能大于账户余额");
                } else {
                    //是否设置独立密码
                    int isSetPay = PreferencesUtils.getInt(CashDrawActivity.this, "is_set_pay", 0);
                    // A missing key reads as 0, so only a stored 1 leads to the password dialog;
                    // any other value shows the set-password warning and stops.
                    if (isSetPay != 1) {
                        WarnSetPayPassDialog dialog = new WarnSetPayPassDialog(CashDrawActivity.this);
                        dialog.show();
                    } else {
                        PayPassDialog dialog = new PayPassDialog(CashDrawActivity.this);
                        dialog.show();
                        dialog.setOnPassListner(new PayPassDialog.onPassListener() {
                            @Override
                            public void onFinishInput(String pass) {
                                // The raw typed string is sent, so "12." goes to the presenter
                                // exactly as entered.
                                mPresenter.withDraw(money,pass);
                            }
                        });
                    }
                }

            }
        }
    }
}
