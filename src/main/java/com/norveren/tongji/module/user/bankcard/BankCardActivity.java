/*
 * Shows the linked bank card, or a row for binding one, based on the is_bind_bank preference read
 * in initView. When the card is bound, the presenter fetches its details and getSuccess fills in
 * the logo, bank name, number and status. An EventBus event with what equal to 5 switches to the
 * bound layout and fetches again. The right title button offers to dial a stored phone number.
 */
package com.norveren.tongji.module.user.bankcard;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.library.util.DialogInterfaceControl;
import com.library.util.DialogUtil;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.BankCardEntity;
import com.norveren.tongji.module.user.bankcard.bindbank.BindBankCardActivity;
import com.norveren.tongji.utils.CommonUtil;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.PreferencesUtils;

import de.greenrobot.event.EventBus;

/**
 * Description: 银行卡信息
 */
public class BankCardActivity extends BaseActivity implements BankCardContract.View {
    //标题
    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    //是否关联银行卡
    private boolean isBindBankCard;
    @Bind(R.id.iv_icon)
    ImageView mIvIcon;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_sno)
    TextView mTvCno;
    @Bind(R.id.layout_bank_card)
    LinearLayout mLayoutBankCard;
    @Bind(R.id.tv_warn)
    TextView mTvWarn;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.layout_bind_card)
    LinearLayout mLayoutBindCard;
    @Bind(R.id.tv_tv_bind)
    TextView mTvBindCard;
    BankCardContract.Presenter mPresenter;
    /**
     * Holds the last entity from getSuccess and is passed unchanged to BindBankCardActivity, so
     * tapping the row before any fetch passes null.
     */
    BankCardEntity mBean;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bank_card;
    }

    @Override
    public void initView() {
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishCurrentAty(BankCardActivity.this);
            }
        });
        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens when no phone is stored; otherwise the call is placed only after
                // the dialog is confirmed.
                final String mobile = PreferencesUtils.getString(BankCardActivity.this, "phone");
                if (!TextUtils.isEmpty(mobile)) {
                    DialogUtil.setNormalDialog(BankCardActivity.this, "确定拨打联系电话 : " + mobile + " ?", new DialogInterfaceControl() {
                        @Override
                        public void onConfirm() {
                            CommonUtil.callPhone(BankCardActivity.this, mobile);
                        }
                    });
                }
            }
        });
        // The registration here is undone in onDestroy.
        EventBus.getDefault().register(this);
        mPresenter = new BankCardPresenter(this);
        // A missing preference defaults to 0, so only a stored 1 counts as bound; a stored 2, for
        // example, shows the unbound layout.
        int bankCardState = PreferencesUtils.getInt(this, "is_bind_bank", 0);
        this.isBindBankCard = (bankCardState == 1);
        if (isBindBankCard) {
            mLayoutBankCard.setVisibility(View.VISIBLE);
            mPresenter.getDet();
            mTvBindCard.setText("更改银行卡");
        } else {
            mLayoutBankCard.setVisibility(View.GONE);
            // Only the unbound case sets the bind row visible here; in the bound case getSuccess
            // sets it from the card status.
            mLayoutBindCard.setVisibility(View.VISIBLE);
            mTvBindCard.setText("绑定银行卡");
        }
        mLayoutBindCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BindBankCardActivity.newInstance(BankCardActivity.this, mBean);
            }
        });
    }

    @Override
    public void getSuccess(BankCardEntity entity) {
        this.mBean = entity;
        // A null entity or card leaves the views untouched, although mBean is still replaced.
        if (null != entity && null != entity.getCard()) {
            if (!TextUtils.isEmpty(entity.getCard().getCardImg())) {
                Glide.with(this).load(entity.getCard().getCardImg()).into(mIvIcon);
            }
            // The bank name falls back to "", so its view is cleared, while an empty card number
            // or status name keeps the previous text.
            String name = "";
            if (!TextUtils.isEmpty(entity.getCard().getBankName())) {
                name = entity.getCard().getBankName();
            }
            String bankSno = entity.getCard().getCardNo();
            if (!TextUtils.isEmpty(bankSno)) {
                mTvCno.setText(bankSno);
            }
            mTvName.setText(name);
            // A status equal to "240001" hides the bind row and shows the warning; any other
            // status does the reverse.
            if (entity.getCard().getStatus().equals("240001")) {
                mLayoutBindCard.setVisibility(View.GONE);
                mTvWarn.setVisibility(View.VISIBLE);
            } else {
                //状态
                mLayoutBindCard.setVisibility(View.VISIBLE);
                mTvWarn.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(entity.getCard().getStatusName())) {
                mTvStatus.setText(entity.getCard().getStatusName());
            }
        }
    }

    @Override
    public void getFail() {

    }

    public void onEventMainThread(EventObject object) {
        // Only what equal to 5 is handled; it marks the card as bound and repeats the bound setup
        // from initView, including a new detail fetch.
        switch (object.what) {
            case 5:
                isBindBankCard = true;
                if (isBindBankCard) {
                    mLayoutBankCard.setVisibility(View.VISIBLE);
                    mPresenter.getDet();
                    mTvBindCard.setText("更改银行卡");
                } else {
                    mLayoutBankCard.setVisibility(View.GONE);
                    mTvBindCard.setText("绑定银行卡");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
