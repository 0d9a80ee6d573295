/*
 * Shows and edits the signed-in user's profile: head image, nickname, WeChat and QQ numbers,
 * mobile, account code and sex. initView wires the title bar, registers for EventBus events,
 * creates the presenter and asks it to load the profile. The presenter answers through the
 * UserInfoContract.View callbacks, and getInfoSuccess keeps the loaded PersonalEntity in mBean,
 * which the click handlers and the sex dialog read later. Photo picking, upload and sex updates
 * run through the presenter, and activity and permission results are forwarded to it so its
 * picture helper can finish its work.
 */
package com.norveren.tongji.module.user.info;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.library.util.PageSwitchUtil;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.PersonalEntity;
import com.norveren.tongji.entity.UserInfoEntity;
import com.norveren.tongji.module.user.address.pager.AddressPagerActivity;
import com.norveren.tongji.module.user.authentication.AuthenticationActivity;
import com.norveren.tongji.module.user.nickname.UpdateNickActivity;
import com.norveren.tongji.module.user.qq_wx.UpdateQQ_WxActivity;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.ImageLoaderUtil;
import com.norveren.tongji.utils.ToastUtil;
import com.norveren.tongji.utils.UserInfoUtil;
import com.norveren.tongji.widget.dialog.ChooseSexDialog;

import de.greenrobot.event.EventBus;

import java.io.File;

public class UserInfoActivity extends BaseActivity implements UserInfoContract.View {

    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.iv_head)
    ImageView mIvHead;
    @Bind(R.id.tv_wechat)
    TextView mTvWechat;
    @Bind(R.id.tv_qq)
    TextView mTvQQ;
    @Bind(R.id.tv_nickname)
    TextView mTvNickName;
    @Bind(R.id.tv_mobile)
    TextView mTvMobile;
    @Bind(R.id.tv_account)
    TextView mTvAccount;
    @Bind(R.id.tv_sex)
    TextView mTvSex;
    private UserInfoContract.Presenter mPresenter;
    private ChooseSexDialog mSexDialog;
    /**
     * Holds the last profile accepted by getInfoSuccess. It is null until the first successful
     * load, and once set its member is never null.
     */
    PersonalEntity mBean;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(UserInfoActivity.this);
            }
        });
        // Registered before the first request, so events posted while the profile loads reach
        // onEventMainThread; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mPresenter = new UserInfoPresenter(this);
        mPresenter.getInfo();

        // The account code comes from locally stored user data, not from the profile response. It
        // is shown only when a local user is online and the stored value is non-empty.
        if (UserInfoUtil.checkNativeUserOnline(this)) {
            if (!TextUtils.isEmpty(UserInfoUtil.getUserValue("id_code"))) {
                mTvAccount.setText(UserInfoUtil.getUserValue("id_code"));
            }
        }

        initSexDialog();
    }

    @OnClick({R.id.layout_wx, R.id.layout_qq, R.id.layout_id, R.id.tv_address, R.id.layout_photo, R.id.layout_nick, R.id.layout_sex})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_wx:
                String WX = "";
                // Falls back to an empty string when the profile has not loaded or has no WeChat
                // number, so the edit screen always gets a non-null value. true selects the WeChat
                // case, and the QQ branch passes false.
                if (mBean != null && mBean.getMember() != null && !TextUtils.isEmpty(mBean.getMember().getWxNo()))
                    WX = mBean.getMember().getWxNo();

                UpdateQQ_WxActivity.newInstance(this, true, WX);
                break;
            case R.id.layout_sex:
                // The dialog opens only after a profile has loaded; before that the tap does
                // nothing. This guard is also what lets onSexChecked read mBean without a null
                // check.
                if (mBean != null && mBean.getMember() != null) {
                    int sex = mBean.getMember().getSex();
                    mSexDialog.show();
                    mSexDialog.setSex(sex);

                }
                break;
            case R.id.layout_qq:
                String QQ = "";
                if (mBean != null && mBean.getMember() != null && !TextUtils.isEmpty(mBean.getMember().getQqNo()))
                    QQ = mBean.getMember().getQqNo();
                UpdateQQ_WxActivity.newInstance(this, false, QQ);
                break;
            case R.id.layout_nick:
                String nick = "";
                if (mBean != null && mBean.getMember() != null && !TextUtils.isEmpty(mBean.getMember().getNickName()))
                    nick = mBean.getMember().getNickName();
                UpdateNickActivity.newInstance(this, nick);
                break;
            case R.id.tv_address:
                PageSwitchUtil.start(this, AddressPagerActivity.class);
                break;
            case R.id.layout_photo:
                pickPhoto();
                break;
            case R.id.layout_id:
                PageSwitchUtil.start(this, AuthenticationActivity.class);
                break;
        }

    }

    private void pickPhoto() {

        String[] stringItems = {"拍照选取", "从相册选取"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("修改用户头像").titleTextSize_SP(14.5f).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        mPresenter.takePhoto();
                        break;
                    case 1:
                        mPresenter.pickFromGalley();
                        break;
                }
                dialog.dismiss();
            }
        });
    }


    @Override
    public void choosePicSuccess(File file) {
        // The chosen file is uploaded at once, and the head image changes only after the upload
        // succeeds.
        mPresenter.onUploadIcon(file);
    }

    @Override
    public void choosePicFail() {

    }

    @Override
    public void updateIconSuccess(File file) {
        ToastUtil.success("上传成功");
        // Shows the local file instead of reloading the image from the server. If decoding fails,
        // the previous image stays.
        Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath()); //这里是图片的路径
        if (bm != null) {
            mIvHead.setImageBitmap(bm);
        }
        // Event 13 is also posted after a profile load that has an icon. This activity does not
        // handle 13 itself, so posting it causes no reload here.
        EventBus.getDefault().post(new EventObject(13, null));
    }

    @Override
    public void updateIconFail() {

    }

    @Override
    public void getInfoSuccess(PersonalEntity entity) {
        // A null entity or member is ignored, leaving mBean and the views as they were.
        if (entity != null && entity.getMember() != null) {
            mBean = entity;
            if (!TextUtils.isEmpty(entity.getMember().getIcon()))
                ImageLoaderUtil.loadWithDefault(entity.getMember().getIcon(), mIvHead, R.mipmap.img_portrait);
            if (!TextUtils.isEmpty(entity.getMember().getIcon())) {
                // The icon is stored locally before event 13 is posted, so listeners reacting to
                // that event can read the new value.
                UserInfoUtil.saveStringUserInfo("icon", entity.getMember().getIcon());
                EventBus.getDefault().post(new EventObject(13, null));
            }

            if (TextUtils.isEmpty(entity.getMember().getNickName())) {
                mTvNickName.setHint("未填写昵称");
            } else {
                mTvNickName.setText(entity.getMember().getNickName());
            }
            if (!TextUtils.isEmpty(entity.getMember().getWxNo()))
                mTvWechat.setText(entity.getMember().getWxNo());
            if (!TextUtils.isEmpty(entity.getMember().getQqNo()))
                mTvQQ.setText(entity.getMember().getQqNo());
            if (!TextUtils.isEmpty(entity.getMember().getMobile()))
                mTvMobile.setText(entity.getMember().getMobile());

            // Any sex value other than 1, including an unset one, is shown as the second label.
            if (entity.getMember().getSex() == 1)
                mTvSex.setText("男");
            else
                mTvSex.setText("女");

        }
    }


    private void initSexDialog() {
        mSexDialog = new ChooseSexDialog(this);
        mSexDialog.setOnSexCheckedListener(new ChooseSexDialog.OnSexCheckedListener() {
            @Override
            public void onSexChecked(int sex) {
                // The server call is sent first, and then the local model and label change at once
                // without waiting for a reply. If the update fails, the presenter reloads the
                // profile, which restores both. Values other than 0 and 1 update mBean but leave
                // the label unchanged.
                mPresenter.updateSex(sex);
                mBean.getMember().setSex(sex);
                if (sex == 1) {
                    mTvSex.setText("男");
                } else if (sex == 0) {
                    mTvSex.setText("女");
                }
            }
        });
    }

    @Override
    public void updateSexSuccess() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mPresenter is created in initView, and this guard covers results delivered before that.
        if (mPresenter != null)
            mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPresenter != null)
            mPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * EventBus calls this on the main thread because of its onEventMainThread name. Event 12
     * reloads the whole profile. Event 11 refreshes only the nickname label from locally stored
     * user info, and it is skipped when that nickname is empty.
     */
    public void onEventMainThread(EventObject obj) {
        switch (obj.what) {
            case 12:
                mPresenter.getInfo();
                break;
            case 11:
                UserInfoEntity.MemberBean user = UserInfoUtil.getUserInfo();
                if (user != null && !TextUtils.isEmpty(user.getNick_name())) {
                    mTvNickName.setText(user.getNick_name());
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
