/*
 * Runs the feedback screen. The user types text, the title bar's right button checks that it is
 * not empty and hands it to a presenter, and the success callback shows a toast and closes the
 * screen. initView creates the presenter before any listener can fire. A text watcher keeps a
 * character counter in step with the input.
 */
package com.norveren.tongji.module.user.feedback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.library.util.InputMethodUtil;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.utils.ToastUtil;

/**
 * 意见反馈
 */

public class FeedBackActivity extends BaseActivity implements FeedBackContract.View {
    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.et_feed)
    EditText mEtFeedBack;
    @Bind(R.id.yv_nums)
    TextView mTvNums;

    /**
     * Created in initView and wired back to this activity. The right-button listener relies on it
     * already being set.
     */
    private FeedBackContract.Presenter mPresenter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        mPresenter = new FeedBackPresenter(this);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(FeedBackActivity.this);
            }
        });
        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEtFeedBack.getText().toString();
                // Empty input only shows a prompt toast, and no request is sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.info("请输入内容");
                } else {
                    InputMethodUtil.hideInput(FeedBackActivity.this);
                    // The presenter reports back through setSuccess or setFail on this activity.
                    mPresenter.onFeedBack(content);
                }
            }
        });
        mEtFeedBack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // The counter shows the current length over a fixed 300, so typing twelve
                // characters shows "12/300".
                mTvNums.setText(content.length() + "/300");
            }
        });
    }

    @Override
    public void setSuccess(CommonEntity entity) {
        // The toast is shown first, then the activity is closed through the base class helper.
        ToastUtil.success("提交成功");
        finishCurrentAty(FeedBackActivity.this);
    }

    @Override
    public void setFail() {

    }
}
