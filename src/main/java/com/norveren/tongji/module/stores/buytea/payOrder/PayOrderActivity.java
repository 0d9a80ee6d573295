/*
 * Shows a checkout screen for one tea item passed in through the launching intent, and drives
 * payment through PayOrderPresenter. newInstance stores the item, and initView reads it back,
 * fills the views and makes the pay button start a balance query. The presenter answers through
 * queryBlanceSuccess, which compares the balance with price times quantity. It then offers
 * recharge, warns that no pay password is set, or opens a password dialog whose input calls pay.
 * Payment results come back through paySuccess or payFail, and the EventBus registration in
 * initView is undone in onDestroy.
 */
package com.norveren.tongji.module.stores.buytea.payOrder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.library.util.DialogInterfaceControl;
import com.library.util.DialogUtil;
import com.library.util.PageSwitchUtil;
import com.library.widget.CircleImageView;
import com.library.widget.StateButton;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.base.BaseAppcation;
import com.norveren.tongji.entity.ChooseSpecEntity;
import com.norveren.tongji.module.others.PaySuccessActivity;
import com.norveren.tongji.module.user.account.recharge.RechargeActivity;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.PreferencesUtils;
import com.norveren.tongji.utils.ToastUtil;
import com.norveren.tongji.widget.dialog.PayPassDialog;
import com.norveren.tongji.widget.dialog.PayPassErrorDialog;
import com.norveren.tongji.widget.dialog.WarnSetPayPassDialog;
import com.norveren.tongji.widget.fluidLayout.FluidLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PayOrderActivity extends BaseActivity implements PayOrderContract.View {
    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.iv_pic)
    CircleImageView mIvPic;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_account)
    TextView mTvAccount;
    @Bind(R.id.tv_amount)
    TextView mTvAmount;
    @Bind(R.id.fluid_layout)
    FluidLayout mFluidLayout;
    @Bind(R.id.tv_total)
    TextView mTvTotal;
    @Bind(R.id.btn_pay)
    StateButton mBtnPay;
    /**
     * Intent extra key used both when writing the item in newInstance and when reading it in
     * initView; the two must match.
     */
    private static String TEA_BEAN = "tea_bean";
    PayOrderPresenter mPresenter;
    /**
     * Item being bought, read from the intent. If it is null, the views keep their layout defaults
     * and queryBlanceSuccess does nothing.
     */
    ChooseSpecEntity.TeaBean mBean;

    /**
     * Entry point for this screen: puts the item into the intent as a Parcelable extra and starts
     * the activity through PageSwitchUtil.
     */
    public static void newInstance(Context context, ChooseSpecEntity.TeaBean bean) {
        Intent intent = new Intent(context, PayOrderActivity.class);
        intent.putExtra(TEA_BEAN, bean);
        PageSwitchUtil.start(context, intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_pay_order;
    }

    @Override
    public void initView() {
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(PayOrderActivity.this);
            }
        });
        // Paired with the unregister in onDestroy, so the bus does not keep referring to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        mPresenter = new PayOrderPresenter(this);
        mBean = getIntent().getParcelableExtra(TEA_BEAN);
        if (mBean != null) {
            if (!TextUtils.isEmpty(mBean.getImg())) {
                Glide.with(BaseAppcation.getInstance()).load(mBean.getImg()).centerCrop()
                        .placeholder(R.mipmap.image_default).into(mIvPic);
            }
            if (!TextUtils.isEmpty(mBean.getName())) {
                mTvName.setText(mBean.getName());
            }
            if (!TextUtils.isEmpty(mBean.getPrice())) {
                // Example: price "12.5" and size "500g" display as "¥ 12.5/500g".
                mTvPrice.setText("¥ " + mBean.getPrice() + "/" + mBean.getSize());
            }
            if (!TextUtils.isEmpty(mBean.getType())) {
                // Tags appear only when the type is non-empty. The warehouse is always added as
                // the first tag, before the type.
                List<String> list = new ArrayList<>();
                list.add(mBean.getWareHouse());
                list.add(mBean.getType());
                genTag(mFluidLayout, list);
            }
            mTvAccount.setText("x" + mBean.nums);
            // An empty price becomes "0" so that Float.parseFloat below does not throw on an empty
            // string.
            if (TextUtils.isEmpty(mBean.getPrice())) {
                mBean.setPrice("0");
            }
            // Total is price times quantity in float, e.g. "12.5" with nums 3 gives "¥37.5"; the
            // same value fills both amount and total.
            mTvAmount.setText("¥" + Float.parseFloat(mBean.getPrice()) * mBean.nums);
            mTvTotal.setText("¥" + Float.parseFloat(mBean.getPrice()) * mBean.nums);

        }
        mBtnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paying begins with a balance check, not the payment itself; the answer arrives
                // in queryBlanceSuccess or queryBlanceFail.
                mPresenter.queryBlance();
            }
        });
    }

    /**
     * Replaces any existing children of fl with one styled TextView per string, in list order.
     * Text size 13 is in sp, and the margins are raw pixels.
     */
    private void genTag(FluidLayout fl, List<String> list) {
        fl.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(list.get(i));
            textView.setTextSize(13);
            textView.setBackgroundResource(R.drawable.shape_con_theme_line);
            textView.setTextColor(getResources().getColor(R.color.colorPrimary));
            FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 3, 8, 3);
            fl.addView(textView, params);
        }
    }

    @Override
    public void paySuccess() {
        // Finishing after opening the success screen means Back does not return to an order that
        // has already been paid.
        PageSwitchUtil.start(this, PaySuccessActivity.class);
        finishCurrentAty(this);
    }

    @Override
    public void payFail(String code, String msg) {
        // Only code "5703" leads to a retry. It shows an error dialog whose re-input callback
        // opens a new password dialog and pays again with the same item and quantity. Any other
        // code shows the server message as an error toast.
        if (code.equals("5703")) {
            PayPassErrorDialog errorDialog = new PayPassErrorDialog(this);
            errorDialog.show();
            errorDialog.setmListener(new PayPassErrorDialog.OnSetListener() {
                @Override
                public void onReInut() {
                    final PayPassDialog dialog = new PayPassDialog(PayOrderActivity.this);
                    dialog.show();
                    dialog.setOnPassListner(new PayPassDialog.onPassListener() {
                        @Override
                        public void onFinishInput(String pass) {
                            if (!TextUtils.isEmpty(pass)&&mBean!=null) {
                                mPresenter.pay(mBean.getId()+"",mBean.nums,pass);
                            }
                        }
                    });
                }
            });
        }else {
            ToastUtil.error(msg);
        }
    }

    @Override
    public void queryBlanceSuccess(double money) {
        if(mBean!=null) {
            if(TextUtils.isEmpty(mBean.getPrice())){
                mBean.setPrice("0");
            }
            // Example: a balance of 30.0 against 12.5 × 3 = 37.5 shows the recharge prompt, and
            // confirming it opens RechargeActivity. An equal or larger balance continues to the
            // password step.
            if(money<Float.parseFloat(mBean.getPrice())*mBean.nums){
                DialogUtil.setNormalDialog(this, "账户余额不足,请先充值", new DialogInterfaceControl() {
                    @Override
                    public void onConfirm() {
                        PageSwitchUtil.start(PayOrderActivity.this, RechargeActivity.class);
                    }
                });
            } else {
                // The stored "is_set_pay" flag must equal 1 before the password dialog opens. When
                // the flag is absent it reads as 0, so only the warning dialog is shown and
                // nothing is paid.
                if (PreferencesUtils.getInt(this, "is_set_pay", 0) != 1) {
                    WarnSetPayPassDialog dialog = new WarnSetPayPassDialog(this);
                    dialog.show();
                } else {
                    final PayPassDialog dialog = new PayPassDialog(this);
                    dialog.show();
                    dialog.setOnPassListner(new PayPassDialog.onPassListener() {
                        @Override
                        public void onFinishInput(String pass) {
                            if (!TextUtils.isEmpty(pass)) {
                                // The id is sent as a string together with the quantity. An empty
                                // password sends nothing and leaves the dialog's outcome to
                                // PayPassDialog.
                                mPresenter.pay(mBean.getId()+"",mBean.nums,pass);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void queryBlanceFail() {

    }

    /**
     * EventBus finds this method by its onEventMainThread name and calls it on the main thread for
     * each posted EventObject.
     */
    public void onEventMainThread(EventObject event) {
        int what = event.what;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
