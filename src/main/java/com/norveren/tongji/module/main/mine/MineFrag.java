/*
 * Shows the signed-in user's profile area and routes each tap on it to another screen. The
 * fragment creates its presenter in initView and asks it for profile data. Results come back
 * through getInfoSuccess and getBindStoreSuccess, which either update the nickname, avatar and
 * code icon or open the store screen. Event-bus messages and onRefresh trigger further profile
 * reloads, and onRefresh also switches between two layouts according to the stored role. Most menu
 * entries first pass a login check against the host activity, which onAttach must have set before
 * any click arrives.
 */
package com.norveren.tongji.module.main.mine;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.library.util.PageSwitchUtil;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseFragment;
import com.norveren.tongji.entity.PersonalEntity;
import com.norveren.tongji.entity.TeaStoreDetEntity;
import com.norveren.tongji.entity.UserInfoEntity;
import com.norveren.tongji.module.document.DocumentActivity;
import com.norveren.tongji.module.others.AboutActivity;
import com.norveren.tongji.module.others.MainActivity;
import com.norveren.tongji.module.others.SettingActivity;
import com.norveren.tongji.module.stores.teastore.det.TeaStoreDetActivity;
import com.norveren.tongji.module.user.account.AccountActivity;
import com.norveren.tongji.module.user.bankcard.BankCardActivity;
import com.norveren.tongji.module.user.bill.pager.BillPagerActivity;
import com.norveren.tongji.module.user.bindstore.BindStoresActivity;
import com.norveren.tongji.module.user.info.UserInfoActivity;
import com.norveren.tongji.module.user.invoice.manage.InvoiceManageActivity;
import com.norveren.tongji.module.user.member.MemberPagerActivity;
import com.norveren.tongji.module.user.record.buytea.pager.BuyTeaRecordActivity;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.ImageLoaderUtil;
import com.norveren.tongji.utils.PreferencesUtils;
import com.norveren.tongji.utils.ShareUtils;
import com.norveren.tongji.utils.UserInfoUtil;
import com.norveren.tongji.widget.dialog.ShareDialog;
import com.norveren.tongji.widget.dialog.ZxingDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

/**
 * 用户中心
 * Fragment类
 */
public class MineFrag extends BaseFragment implements MineContract.View {
    /**
     * Filled by the generated binder; these six are the only views the fragment changes after
     * binding.
     */
    @Bind(R.id.tv_nickname)
    TextView mTvNickName;
    @Bind(R.id.iv_pic)
    ImageView mIvPic;
    @Bind(R.id.iv_code)
    ImageView mIvCode;
    @Bind(R.id.ll_dealer)
    LinearLayout mLlDealer;
    @Bind(R.id.ll_normal)
    LinearLayout mLlNormal;
    @Bind(R.id.tv_bind_store)
    TextView mTvBindStore;
    /**
     * Stays null until initView runs, which is why onRefresh checks it first.
     */
    MineContract.Presenter mPresenter;
    /**
     * Host activity, set in onAttach; used as the context for login checks, dialogs and several
     * screen launches.
     */
    MainActivity activity;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_mine;
    }


    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        // Fills the nickname from locally stored user info. With no stored user nothing is shown,
        // and an empty name leaves a hint in place of text.
        UserInfoEntity.MemberBean model = UserInfoUtil.getUserInfo();
        if (model == null) {
            return;
        }
        if (TextUtils.isEmpty(model.getNick_name())) {
            mTvNickName.setHint("未填写昵称");
        } else {
            mTvNickName.setText(model.getNick_name());
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any host other than
        // MainActivity.
        activity = (MainActivity) context;
    }


    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        // Paired with the unregister in onDestroy; onEventMainThread receives only events posted
        // after this registration.
        EventBus.getDefault().register(this);
        // The presenter reads this fragment's context in its constructor, so it has to be created
        // after the fragment is attached.
        mPresenter = new MinePresenter(this);
        // Profile data is requested, with the loading flag on, only when a user is online;
        // otherwise the view keeps whatever lazyFetchData set.
        if (UserInfoUtil.checkNativeUserOnline(getActivity())) {
            mPresenter.getInfo(true);
        }
    }

    @OnClick({R.id.iv_pic, R.id.tv_info, R.id.iv_setting, R.id.layout_account, R.id.layout_bank_card,
            R.id.layout_buy, R.id.layout_member_manager, R.id.layout_shop_manager,
            R.id.layout_take, R.id.tv_help, R.id.tv_xieyi, R.id.link_us,
            R.id.tv_bill, R.id.tv_share_app, R.id.tv_invoice, R.id.tv_bind_store, R.id.iv_code})
    public void onClick(final View view) {
        // Most branches call checkAndLogin first and continue only when it returns true. Settings,
        // help, agreement, about and share open without that check.
        switch (view.getId()) {
            // The avatar and the info row fall through to the same branch and open the same
            // profile screen.
            case R.id.iv_pic:
            case R.id.tv_info://个人信息
                if (UserInfoUtil.checkAndLogin(activity)) {
                    PageSwitchUtil.start(view.getContext(), UserInfoActivity.class);
                }
                break;
            case R.id.tv_bind_store://绑定一家店
                if (UserInfoUtil.checkAndLogin(activity)) {
                    // Opens no screen itself; the presenter fetches the bound store, and
                    // getBindStoreSuccess then opens its detail page.
                    mPresenter.getBindStore(true);
                }
                break;
            case R.id.iv_setting://设置按钮
                PageSwitchUtil.start(view.getContext(), SettingActivity.class);
                break;
            case R.id.tv_help://帮助中心
                // The integer selects which document DocumentActivity shows; the agreement entry
                // below passes a different one.
                DocumentActivity.newInstance(view.getContext(), 0);
                break;
            case R.id.layout_buy://买入
            case R.id.layout_take://卖出
                if (UserInfoUtil.checkAndLogin(activity)) {
                    // Buy and take share one login check and then split on the id. Take opens
                    // BillPagerActivity with a code string, and buy opens BuyTeaRecordActivity
                    // with 0.
                    if (view.getId() == R.id.layout_take) {
                        BillPagerActivity.newInstance(activity, "120004");
                    } else {
                        BuyTeaRecordActivity.newInstance(activity, 0);
                    }
                }
                break;
            case R.id.layout_bank_card:
                if (UserInfoUtil.checkAndLogin(activity)) {
                    PageSwitchUtil.start(view.getContext(), BankCardActivity.class);
                }
                break;
            case R.id.layout_account:
                if (UserInfoUtil.checkAndLogin(activity)) {
                    PageSwitchUtil.start(view.getContext(), AccountActivity.class);
                }
                break;
            case R.id.tv_xieyi:
                DocumentActivity.newInstance(view.getContext(), 2);
                break;
            case R.id.link_us:
                PageSwitchUtil.start(view.getContext(), AboutActivity.class);
                break;
            case R.id.iv_code:
                if (UserInfoUtil.checkAndLogin(activity)) {
                    // A new dialog is built on every tap, and nothing else keeps a reference to
                    // it.
                    ZxingDialog zxingDialog = new ZxingDialog(activity);
                    zxingDialog.showDialog();
                }
                break;
            case R.id.layout_member_manager:
                if (UserInfoUtil.checkAndLogin(activity)) {
                    PageSwitchUtil.start(view.getContext(), MemberPagerActivity.class);
                }
                break;
            case R.id.tv_bill:
                if (UserInfoUtil.checkAndLogin(activity)) {
                    // Opens the same bill screen as the take entry, but with a different code
                    // string.
                    BillPagerActivity.newInstance(activity, "120001");
                }
                break;
            case R.id.tv_invoice:
                if (UserInfoUtil.checkAndLogin(activity)) {
                    PageSwitchUtil.start(view.getContext(), InvoiceManageActivity.class);
                }
                break;
            case R.id.layout_shop_manager:
                if (UserInfoUtil.checkAndLogin(activity)) {
                    PageSwitchUtil.start(view.getContext(), BindStoresActivity.class);
                }
                break;
            case R.id.tv_share_app:
                //分享app
                final ShareDialog shareDialog = new ShareDialog(activity);
                shareDialog.setOnShareClickListener(new ShareDialog.IOnShareClickListener() {
                    @Override
                    public void onShareClick(ShareDialog.ActionItemType itemType) {
                        // Both values are read when a share target is chosen, not when the dialog
                        // opens, so a value stored in between is used. A missing value becomes an
                        // empty string, so shareUrlTo never receives null.
                        String shareUrl = PreferencesUtils.getString(mContext, "share_app_url");
                        if (TextUtils.isEmpty(shareUrl)) {
                            shareUrl = "";
                        }
                        String logo = PreferencesUtils.getString(activity, "app_logo");
                        if (TextUtils.isEmpty(logo)) {
                            logo = "";
                        }
                        // Only the two WeChat targets are handled; any other item type does
                        // nothing here.
                        switch (itemType) {
                            case SHARE_WX:
                                new ShareUtils(activity).shareUrlTo(SHARE_MEDIA.WEIXIN, "让全天下有免费的茶喝", shareUrl, logo);
                                break;
                            case SHARE_WX_CIRCLE:
                                new ShareUtils(activity).shareUrlTo(SHARE_MEDIA.WEIXIN_CIRCLE, "让全天下有免费的茶喝", shareUrl, logo);
                                break;
                        }
                    }
                });
                shareDialog.show();
                break;
        }
    }

    public void onEventMainThread(EventObject obj) {
        // Codes 0, 11 and 13 all reload the profile with the loading flag off. Code 1 empties the
        // nickname and restores the default portrait, and other codes are ignored.
        switch (obj.what) {
            case 0:
                mPresenter.getInfo(false);
                break;
            case 1:
                mTvNickName.setText("");
                mIvPic.setImageResource(R.mipmap.img_portrait);
                break;
            case 11:
                mPresenter.getInfo(false);
                break;
            case 13:
                mPresenter.getInfo(false);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding this fragment and calling it after it is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getInfoSuccess(PersonalEntity entity) {
        // A missing response or member leaves the view unchanged.
        if (entity == null || entity.getMember() == null) {
            return;
        }
        // A storeFlg of 1 shows the code icon and any other value hides it. For example, 0 sets it
        // to GONE, so it takes no space in the layout.
        if (entity.getMember().getStoreFlg() == 1) {//1:是门店，0：否
            mIvCode.setVisibility(View.VISIBLE);
        } else {
            mIvCode.setVisibility(View.GONE);
        }
        // An empty nickname or icon keeps the current text or image instead of clearing it.
        if (!TextUtils.isEmpty(entity.getMember().getNickName())) {
            mTvNickName.setText(entity.getMember().getNickName());
        }
        if (!TextUtils.isEmpty(entity.getMember().getIcon())) {
            // The portrait resource is passed to the loader as the default image.
            ImageLoaderUtil.loadWithDefault(entity.getMember().getIcon(), mIvPic, R.mipmap.img_portrait);
        }
    }

    /**
     * Passes the fetched store entity unchanged to the detail screen, launched from the attached
     * activity.
     */
    @Override
    public void getBindStoreSuccess(TeaStoreDetEntity entity) {
        //跳转到绑定店界面
        TeaStoreDetActivity.newInstance(activity, entity);
    }

    /**
     * Public refresh hook that does nothing before initView has created the presenter. Example:
     * with no stored role the default 350001 applies, which is not 350002, so the normal layout
     * shows and the dealer layout is hidden.
     */
    public void onRefresh() {
        if (mPresenter != null) {
            mPresenter.getInfo(false);
            String role = PreferencesUtils.getString(mContext, "role", "350001");
            Log.i("MineFrag", "role=" + role);
            if (role.equals("350002")) {
                mLlDealer.setVisibility(View.VISIBLE);
                mLlNormal.setVisibility(View.GONE);
            } else {
                mLlDealer.setVisibility(View.GONE);
                mLlNormal.setVisibility(View.VISIBLE);
            }
        }
    }
}
