/*
 * Form screen for binding a bank card, used both for a new card and for editing a card passed in
 * as a parcelable bean. Input fields, two photo slots and a bank picker collect the data. Photo
 * and network work goes to BindBankCardPresenter, which reports back through the contract's view
 * callbacks. Fields shared between click handlers and those callbacks decide where a picked photo
 * goes and what gets submitted: isBankImag, imageFile, idFile, cardType and bankEntities. A
 * successful bind posts an event and closes the screen.
 */
package com.norveren.tongji.module.user.bankcard.bindbank;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.library.util.DialogInterfaceControl;
import com.library.util.DialogUtil;
import com.library.util.PageSwitchUtil;
import com.library.widget.StateButton;
import com.library.widget.TitleBarLayout;
import com.nanchen.compresshelper.CompressHelper;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.base.BaseAppcation;
import com.norveren.tongji.entity.BankCardEntity;
import com.norveren.tongji.entity.BankEntity;
import com.norveren.tongji.utils.CommonUtil;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.PreferencesUtils;
import com.norveren.tongji.utils.ToastUtil;
import com.norveren.tongji.widget.dialog.BankDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is both the ButterKnife target and the presenter's view, so presenter results
 * arrive on these methods.
 */
public class BindBankCardActivity extends BaseActivity implements BindBankCardContract.View {
    BindBankCardPresenter mPresenter;

    @Bind(R.id.titlebar) TitleBarLayout mTitleBar;
    @Bind(R.id.iv_bind_card) ImageView mIvBindCard;
    @Bind(R.id.iv_id_card) ImageView mIvIdCard;
    @Bind(R.id.btn_bind) StateButton mStateButton;
    @Bind(R.id.et_card) EditText mEtCardSno;
    @Bind(R.id.tv_bank) TextView mTvBank;
    @Bind(R.id.et_openBankName) EditText mEtOpenBankName;
    @Bind(R.id.et_mobile) EditText mEtMobile;
    @Bind(R.id.et_name) EditText mEtName;
    @Bind(R.id.et_id_card) EditText mEtIdCard;

    /**
     * These stay null until a photo is picked and decoded. On an edit they may still be null when
     * the form is submitted.
     */
    File imageFile;
    File idFile;

    /**
     * Holds the bank code, not the display name. It is seeded from the bean's open-bank code and
     * replaced by the dialog choice, and submission is refused while it is null or empty.
     */
    private String cardType = "";

    /**
     * Filled asynchronously by getBanksSuccess. A bank dialog opened before that response arrives
     * gets an empty list.
     */
    private List<BankEntity> bankEntities = new ArrayList<>();

    BankCardEntity mBean;
    private static String BEAN = "bean";

    /**
     * Records which slot the next photo result belongs to. It is set just before pickPhoto and
     * read later in choosePicSuccess.
     */
    private boolean isBankImag = false;

    /**
     * Starts the screen through PageSwitchUtil. Passing a non-null bean switches the screen into
     * edit mode.
     */
    public static void newInstance(Context context, BankCardEntity bean) {
        Intent intent = new Intent(context, BindBankCardActivity.class);
        intent.putExtra(BEAN, bean);
        PageSwitchUtil.start(context, intent);
    }

    /**
     * True only when a bean was supplied. In that case the two photo checks are skipped on submit.
     */
    private boolean isUpdate = false;

    @Override protected int provideContentViewId() {
        return R.layout.activity_bind_bank_card;
    }

    @Override public void initView() {
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finishCurrentAty(BindBankCardActivity.this);
            }
        });

        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Reads the contact number from preferences under the key "phone". If it is null
                // or empty the tap does nothing; otherwise a confirmation dialog must be accepted
                // before the call is placed.
                final String mobile = PreferencesUtils.getString(BindBankCardActivity.this, "phone");
                if (!TextUtils.isEmpty(mobile)) {
                    DialogUtil.setNormalDialog(BindBankCardActivity.this, "确定拨打联系电话 : " + mobile + " ?",
                        new DialogInterfaceControl() {
                            @Override public void onConfirm() {
                                CommonUtil.callPhone(BindBankCardActivity.this, mobile);
                            }
                        });
                }
            }
        });

        // Prefills each field only when the stored value is non-empty, so blank values keep the
        // layout's defaults. Existing images are loaded by URL with a placeholder, and the local
        // photo files are left untouched.
        mBean = getIntent().getParcelableExtra(BEAN);
        if (mBean != null) {
            isUpdate = true;
            if (mBean.getBankCard() != null) {
                cardType = mBean.getBankCard().getOpenBankCd();
                if (!TextUtils.isEmpty(mBean.getBankCard().getBankCardNo())) {
                    mEtCardSno.setText(mBean.getBankCard().getBankCardNo());
                }
                if (!TextUtils.isEmpty(mBean.getBankCard().getOpenBankName())) {
                    mTvBank.setText(mBean.getBankCard().getOpenBankName());
                }
                if (!TextUtils.isEmpty(mBean.getBankCard().getOpenBrunchBank())) {
                    mEtOpenBankName.setText(mBean.getBankCard().getOpenBrunchBank());
                }
                if (!TextUtils.isEmpty(mBean.getBankCard().getMobile())) {
                    mEtMobile.setText(mBean.getBankCard().getMobile());
                }
                if (!TextUtils.isEmpty(mBean.getBankCard().getBankImg())) {
                    Glide.with(BaseAppcation.getInstance())
                        .load(mBean.getBankCard().getBankImg())
                        .centerCrop()
                        .placeholder(R.mipmap.img_addimg)
                        .into(mIvBindCard);
                }
                if (!TextUtils.isEmpty(mBean.getBankCard().getIdCardImg())) {
                    Glide.with(BaseAppcation.getInstance())
                        .load(mBean.getBankCard().getIdCardImg())
                        .centerCrop()
                        .placeholder(R.mipmap.img_addimg)
                        .into(mIvIdCard);
                }
                if (!TextUtils.isEmpty(mBean.getBankCard().getUserName())) {
                    mEtName.setText(mBean.getBankCard().getUserName());
                }
                if (!TextUtils.isEmpty(mBean.getBankCard().getIdCardNo())) {
                    mEtIdCard.setText(mBean.getBankCard().getIdCardNo());
                }
            }
        }

        // The presenter must exist before the listeners below can fire and before getOpenBank is
        // called.
        mPresenter = new BindBankCardPresenter(this);

        mIvBindCard.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Example: a tap on the card image sets this to true, so the picked file lands in
                // imageFile and the preview in mIvBindCard. A tap on the ID image sets it to false
                // and routes the file to idFile and mIvIdCard.
                isBankImag = true;
                pickPhoto();
            }
        });

        mIvIdCard.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isBankImag = false;
                pickPhoto();
            }
        });

        // Checks run in a fixed order: card number, bank code, branch, mobile, the two photos (new
        // binds only), name, then ID number. Only the first failure is shown as a toast, and the
        // handler returns without calling the presenter.
        mStateButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                //银行卡号
                String cardSno = mEtCardSno.getText().toString();
                if (TextUtils.isEmpty(cardSno)) {
                    ToastUtil.info("请输入银行卡号码");
                    return;
                }

                //开户类型
                if (TextUtils.isEmpty(cardType)) {
                    ToastUtil.info("请选择开户类型");
                    return;
                }

                //开户支行
                String openBankName = mEtOpenBankName.getText().toString();
                if (TextUtils.isEmpty(openBankName)) {
                    ToastUtil.info("请输入开户支行");
                    return;
                }

                //预留手机号码
                String mobile = mEtMobile.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.info("请输入预留手机号码");
                    return;
                }

                // On an edit, a photo the user did not replace is sent as null.
                if (!isUpdate) {
                    if (imageFile == null) {
                        ToastUtil.info("请上传银行卡正面照");
                        return;
                    }

                    if (idFile == null) {
                        ToastUtil.info("请上传身份证正面照");
                        return;
                    }
                }

                //本人真实姓名
                String name = mEtName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.info("请输入本人真实姓名");
                    return;
                }

                //本人身份证号
                String idCardNo = mEtIdCard.getText().toString();
                if (TextUtils.isEmpty(idCardNo)) {
                    ToastUtil.info("请输入本人身份证号码");
                    return;
                }

                // The displayed bank name is not sent; cardType carries the chosen bank's code.
                mPresenter.bindCard(cardSno, cardType, openBankName, name, idCardNo, mobile, imageFile, idFile);
            }
        });

        // The bank list is requested once, when the view is set up. It is not requested again when
        // the dialog opens.
        mPresenter.getOpenBank();

        mTvBank.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                BankDialog dialog = new BankDialog(BindBankCardActivity.this);
                dialog.show();
                // The dialog receives whatever bankEntities holds at the moment of the tap.
                // Choosing an item updates both the visible name and the code used on submit.
                dialog.setData(bankEntities);
                dialog.setmOnItemListener(new BankDialog.OnItemChooseListener() {
                    @Override public void onItem(String name, String code) {
                        mTvBank.setText(name);
                        cardType = code;
                    }
                });
            }
        });
    }

    /**
     * The picked file is compressed first, and the compressed copy is the one both decoded for the
     * preview and kept for upload.
     */
    @Override public void choosePicSuccess(File file) {
        File newFile = CompressHelper.getDefault(this).compressToFile(file);
        Bitmap bitmap = BitmapFactory.decodeFile(newFile.getAbsolutePath());
        // If the compressed file cannot be decoded, the slot keeps its previous file and image,
        // and no message is shown.
        if (bitmap != null) {
            if (isBankImag) {
                imageFile = newFile;
                mIvBindCard.setImageBitmap(bitmap);
            } else {
                idFile = newFile;
                mIvIdCard.setImageBitmap(bitmap);
            }
        }
    }

    @Override public void choosePicFail() {

    }

    /**
     * Posts an event with code 5 and no payload on the default EventBus before the toast and
     * closing the screen, so subscribers learn of the new binding.
     */
    @Override public void bindSuccess() {
        EventBus.getDefault().post(new EventObject(5, null));
        ToastUtil.info("绑定成功");
        finishCurrentAty(this);
    }

    @Override public void bindFail() {

    }

    /**
     * Clearing first replaces the list rather than appending, so a repeated response does not
     * duplicate banks.
     */
    @Override public void getBanksSuccess(List<BankEntity> list) {
        bankEntities.clear();
        bankEntities.addAll(list);
    }

    /**
     * Shows an action sheet whose position 0 starts the camera and position 1 starts the gallery.
     * Any other position only dismisses the sheet.
     */
    private void pickPhoto() {
        String[] mItems = { "拍照选取", "从相册选取" };

        final ActionSheetDialog dialog = new ActionSheetDialog(this, mItems, null);
        dialog.title("修改用户头像").titleTextSize_SP(14.5f).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (position) {
                    case 0: //拍照选取
                        mPresenter.takePhoto();
                        break;

                    case 1: //从相册选取
                        mPresenter.pickFromGalley();
                        break;

                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * The camera and gallery results come back to the activity, so they are forwarded to the
     * presenter. The null check covers a result that arrives before initView has created the
     * presenter.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Permission answers are forwarded the same way, so the presenter's picture manager can
     * continue once a permission has been granted.
     */
    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
        @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPresenter != null) {
            mPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
