/*
 * Screen for editing the user's nickname. It shows the locally saved nickname, or the one passed
 * in the start intent if none is saved. The title bar's right button checks the typed value and
 * passes valid input to NickNamePresenter. On success the screen saves the nickname locally, posts
 * an EventBus event with what 11 and closes.
 */
package com.norveren.tongji.module.user.nickname;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.library.util.PageSwitchUtil;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.ToastUtil;
import com.norveren.tongji.utils.UserInfoUtil;

import de.greenrobot.event.EventBus;

public class UpdateNickActivity extends BaseActivity implements NickNameContract.View {
    private static String NICK = "NICK";
    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.et_nick)
    EditText mEtNick;

    private NickNameContract.Presenter mPresenter;
    private String nick = "";
    /**
     * Opens this screen with the current nickname stored under the NICK extra.
     */
    public static void newInstance(Context context,String nickName) {
        Intent in = new Intent(context, UpdateNickActivity.class);
        in.putExtra(NICK,nickName);
        PageSwitchUtil.start(context, in);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_update_nick;
    }

    @Override
    public void initView() {
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(UpdateNickActivity.this);
            }
        });
        // The intent value is shown first, and the saved user value read further down replaces it
        // when that value is non-empty.
        nick = getIntent().getStringExtra(NICK);
        if(!TextUtils.isEmpty(nick)) {
            mEtNick.setText(nick);
        }
        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickStr = mEtNick.getText().toString().trim();
                if(TextUtils.isEmpty(nickStr.trim())) {
                    ToastUtil.info("请输入昵称");
                } else if(nickStr.trim().length() < 2 || nickStr.trim().length() > 10) {
                    ToastUtil.info("昵称只能2～10位");
                } else if(mPresenter != null) {
                    mPresenter.onUpdate(nickStr);
                }
            }
        });
        mPresenter = new NickNamePresenter(this);
        // This local hides the field of the same name. It only sets the input text and moves the
        // cursor to the end.
        String nick = UserInfoUtil.getUserValue("nick_name");
        if(!TextUtils.isEmpty(nick)) {
            mEtNick.setText(nick);
            mEtNick.setSelection(nick.length());
        }
    }

    @Override
    public void setUpdateSuccess(String nickName) {
        ToastUtil.success("修改成功");
        // The nickname is saved locally only after the server has accepted it.
        UserInfoUtil.saveStringUserInfo("nick_name",nickName);
        EventBus.getDefault().post(new EventObject(11,null));
        finishCurrentAty(this);
    }

    @Override
    public void setUpdateFail() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPresenter != null) {
            mPresenter.unsubscribe();
        }
    }
}
