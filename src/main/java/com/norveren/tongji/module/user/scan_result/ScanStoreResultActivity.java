/*
 * Shows a store's details for an id passed in the launching intent and lets the user bind to that
 * store or rate it. initView reads the id, asks the presenter for the details and wires the
 * buttons. getDetSuccess stores the response in mBean and fills the text views. Both buttons do
 * nothing until mBean holds a store. A successful bind or evaluation shows a toast and closes the
 * screen, while the failure callbacks are left empty because the presenter already shows the
 * error.
 */
package com.norveren.tongji.module.user.scan_result;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.library.util.PageSwitchUtil;
import com.library.widget.StateButton;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.ScanResultEntity;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.PreferencesUtils;
import com.norveren.tongji.utils.StringUtils;
import com.norveren.tongji.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class ScanStoreResultActivity extends BaseActivity implements ScanStoreResultContract.View {
    /**
     * newInstance and initView share this one extra key, so the id written at launch is the one
     * read back.
     */
    private static String USERId = "store_id";
    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_mobile)
    TextView mTvMobile;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_bussiness)
    TextView mTvBussiness;
    @Bind(R.id.btn_bind)
    StateButton mBtnBind;
    @Bind(R.id.btn_evaluate)
    StateButton mBtnEvaluate;
    @Bind(R.id.ratingbar_evaluate)
    RatingBar mRatingBar;
    @Bind(R.id.tv_score)
    TextView mTvScore;
    @Bind(R.id.et_evaluate)
    EditText mEtEvaluate;

    /**
     * mScore holds the last rating chosen and stays 0 if the user never touches the rating bar.
     */
    private float mScore;
    private String userId = "";
    ScanStoreResultPresenter scanStoreResultPresenter;
    ScanResultEntity mBean;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_scan_store_result;
    }

    @Override
    public void initView() {
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(ScanStoreResultActivity.this);
            }
        });
        // This is null when the activity is started without the extra, for example by any route
        // other than newInstance.
        userId = getIntent().getStringExtra(USERId);
        scanStoreResultPresenter = new ScanStoreResultPresenter(this);
        // Details are requested before the buttons are wired, but clicks that arrive before the
        // response are ignored by the mBean checks.
        scanStoreResultPresenter.getDet(userId);
        mBtnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check also covers a response that came back without a store.
                if (mBean == null || mBean.getStore() == null)
                    return;
                // The store id is turned into a String by concatenation, and the presenter swaps
                // an empty user id for "0".
                scanStoreResultPresenter.bindMemr(userId, "" + mBean.getStore().getStoreId(),
                        mBean.getStore().getMobile());
            }
        });
        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // For example, a rating of 3.5 shows as "3.5分".
                mTvScore.setText(rating + "分");
                mScore = rating;
            }
        });
        mBtnEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean == null || mBean.getStore() == null)
                    return;
                String evaluate = mEtEvaluate.getText().toString();
                // An empty comment stops the submission and only shows a prompt.
                if (StringUtils.isEmpty(evaluate)) {
                    ToastUtil.info("请填写评价内容");
                } else {
                    // The score sent is whatever mScore holds, which is 0 if the rating was never
                    // changed.
                    scanStoreResultPresenter.evaluate(mScore, "" + mBean.getStore().getStoreId(), evaluate);
                }
            }
        });
    }

    public static void newInstance(Context context, String id) {
        Intent intent = new Intent(context, ScanStoreResultActivity.class);
        intent.putExtra(USERId, id);
        PageSwitchUtil.start(context, intent);
    }

    @Override
    public void getDetSuccess(ScanResultEntity entity) {
        // mBean is assigned before the null check, so a null response also leaves both buttons
        // inert.
        mBean = entity;
        if (entity == null || entity.getStore() == null)
            return;
        // Each text view is overwritten only when the matching value is non-empty, so the layout's
        // text stays otherwise.
        if (!TextUtils.isEmpty(entity.getStore().getName()))
            mTvName.setText(entity.getStore().getName());
        if (!TextUtils.isEmpty(entity.getStore().getAddress()))
            mTvAddress.setText(entity.getStore().getAddress());

        if (!TextUtils.isEmpty(entity.getStore().getBusinessTea()))
            mTvBussiness.setText(entity.getStore().getBusinessTea());

        if (!TextUtils.isEmpty(entity.getStore().getMobile()))
            mTvMobile.setText(entity.getStore().getMobile());

        if (!TextUtils.isEmpty(entity.getStore().getTime()))
            mTvTime.setText(entity.getStore().getTime());
    }

    @Override
    public void getDetFail() {

    }

    @Override
    public void bindSuccess() {
        // The bind is recorded in preferences, and event code 20 is posted on the default EventBus
        // before the screen closes.
        PreferencesUtils.putBoolean(this, "has_bind_store", true);
        ToastUtil.success("绑定成功");
        EventBus.getDefault().post(new EventObject(20, null));
        finishCurrentAty(ScanStoreResultActivity.this);
    }

    @Override
    public void bindFail() {

    }

    @Override
    public void evaluateSuccess() {
        ToastUtil.success("提交成功，谢谢您的评价");
        finishCurrentAty(ScanStoreResultActivity.this);
    }

    @Override
    public void evaluateFail() {

    }


}
