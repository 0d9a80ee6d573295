/*
 * Shows the detail of one message. A caller starts the screen with a message id, and initView
 * creates the presenter, reads that id back from the intent and asks the presenter to load it. The
 * presenter later calls setSuccess or setFail on this activity. setSuccess copies each non-empty
 * text value of the loaded detail into its TextView, so empty values leave the layout's default
 * text in place.
 */
package com.norveren.tongji.module.user.msg.det;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.library.util.PageSwitchUtil;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.MsgDetEntity;

public class MsgDetActivity extends BaseActivity implements MsgDetContract.View {
    private MsgDetContract.Presenter mPresenter;
    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_nums)
    TextView mTvNums;
    @Bind(R.id.tv_amount)
    TextView mTvAmount;
    @Bind(R.id.tv_pay_amount)
    TextView mTvPayAmount;
    @Bind(R.id.tv_create_time)
    TextView mTvCreateTime;
    @Bind(R.id.tv_pay_time)
    TextView mTvPayTime;

    /**
     * Id of the message to show; initView replaces it with the intent extra.
     */
    private String mMsgId = "0";
    /**
     * Intent extra key shared by newInstance, which writes it, and initView, which reads it.
     */
    private static String MSG_ID = "msg_id";

    /**
     * Puts msgId under MSG_ID in the intent and opens the screen through PageSwitchUtil.
     */
    public static void newInstance(Context context,String msgId) {
        Intent intent=new Intent(context,MsgDetActivity.class);
        intent.putExtra(MSG_ID,msgId);
        PageSwitchUtil.start(context,intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_msg_det;
    }

    @Override
    public void initView() {
        mPresenter = new MsgDetPresenter(this);
        // mMsgId must be read before onGetMsgDet is called below, because that call passes it on
        // as the request id.
        mMsgId=getIntent().getStringExtra(MSG_ID);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(MsgDetActivity.this);
            }
        });
        mPresenter.onGetMsgDet(mMsgId);
    }

    @Override
    public void setSuccess(MsgDetEntity entity) {
        // Each view is written only when its value is non-empty. tv_nums shows getQuality and
        // tv_amount shows getBargainAmount.
        if(!TextUtils.isEmpty(entity.getMessageDetail().getTitle())) {
            mTvTitle.setText(entity.getMessageDetail().getTitle());
        }
        if(!TextUtils.isEmpty(entity.getMessageDetail().getPrice())) {
            mTvPrice.setText(entity.getMessageDetail().getPrice());
        }
        if(!TextUtils.isEmpty(entity.getMessageDetail().getBargainAmount())) {
            mTvAmount.setText(entity.getMessageDetail().getBargainAmount());
        }
        if(!TextUtils.isEmpty(entity.getMessageDetail().getQuality())) {
            mTvNums.setText(entity.getMessageDetail().getQuality());
        }
        if(!TextUtils.isEmpty(entity.getMessageDetail().getPayAmount())) {
            mTvPayAmount.setText(entity.getMessageDetail().getPayAmount());
        }
        if(!TextUtils.isEmpty(entity.getMessageDetail().getPayTime())) {
            mTvPayTime.setText(entity.getMessageDetail().getPayTime());
        }
        if(!TextUtils.isEmpty(entity.getMessageDetail().getCreateTime())) {
            mTvCreateTime.setText(entity.getMessageDetail().getCreateTime());
        }
    }

    @Override
    public void setFail() {
    }
}
