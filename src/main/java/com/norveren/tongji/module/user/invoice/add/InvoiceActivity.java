/*
 * Collects the fields of an invoice request on one screen and hands them to the presenter.
 * initView reads the invoice ids, available total and content from the launching Intent and fills
 * in the default shipping address. It also installs radio listeners that keep mInvoiceType and
 * mInvoiceHeading in step with the rows shown. submitInvoice validates the fields for the chosen
 * heading and delivery type, caps the amount at the available total, and calls the presenter,
 * which answers through invoiceSuccess or invoiceFail. Between initView and onDestroy the activity
 * is registered on EventBus, so an event with code 18 replaces the shipping details, and success
 * posts code 19 before closing.
 */
package com.norveren.tongji.module.user.invoice.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.library.util.PageSwitchUtil;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.AddressListEntity;
import com.norveren.tongji.entity.InvoicePagerEntity;
import com.norveren.tongji.module.user.address.pager.AddressPagerActivity;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.StringUtils;
import com.norveren.tongji.utils.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * Feature:发票提交
 */
public class InvoiceActivity extends BaseActivity implements InvoiceContract.View {

    /**
     * Extra keys written by newInstance and read back in initView.
     */
    public static String INVOICEIDS = "invoiceIds";
    public static String TOTALPRICE = "totalPrice";
    public static String INVOICECONTENT = "invoiceContent";
    public static String ADDRESSBEAN = "defaultAddress";

    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.rg_invoice_type)
    RadioGroup mRgInvoiceType;
    @Bind(R.id.rg_invoice_heading)
    RadioGroup mRgInvoiceHeading;
    @Bind(R.id.et_invoice_heading)
    EditText mEtInvoiceHeading;
    @Bind(R.id.ll_taxpayer_id)
    LinearLayout mLlTaxpayerId;
    @Bind(R.id.et_taxpayer_id)
    EditText mEtTaxPayerId;
    @Bind(R.id.tv_invoice_content)
    TextView mTvInvoiceContent;
    @Bind(R.id.et_invoice_value)
    EditText mEtInvoiceValue;
    @Bind(R.id.et_invoice_mark)
    EditText mEtInvoiceMark;
    @Bind(R.id.et_register_address)
    EditText mEtRegisterAddress;
    @Bind(R.id.et_register_mobile)
    EditText mEtRegisterMobile;
    @Bind(R.id.et_account_bank)
    EditText mEtAccountBank;
    @Bind(R.id.et_account_number)
    EditText mEtAccountNumber;
    @Bind(R.id.tv_express_information)
    TextView mTvExpressInformation;
    @Bind(R.id.fl_shipping_address)
    FrameLayout mFlShippingAddress;
    @Bind(R.id.ll_email)
    LinearLayout mLlEmail;
    @Bind(R.id.et_email)
    EditText mEtEmail;
    @Bind(R.id.tv_shipping_name)
    TextView mTvShippingName;
    @Bind(R.id.tv_shipping_mobile)
    TextView mTvShippingMobile;
    @Bind(R.id.tv_shipping_address)
    TextView mTvShippingAddress;

    /**
     * Stays 0 until an address arrives from the Intent or from setAddress. For the paper type,
     * submitInvoice treats 0 as no address chosen.
     */
    private int addressId = 0;
    /**
     * Overwritten in initView by the TOTALPRICE extra. It serves as the ceiling in getBalance and
     * appears in the amount hint.
     */
    private String mTotalPrice = "0.00";
    private String mInvoiceIds = "";
    /**
     * These defaults equal the codes the listeners below assign for the company heading and the
     * paper type. They hold until a radio change fires.
     */
    private String mInvoiceHeading = "330001";
    private String mInvoiceType = "320002";//默认选择纸质发票

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_invoice;
    }

    private InvoiceContract.Presenter mPresenter;
    private InvoicePagerEntity.AddressBean mDefaultAddress;

    /**
     * Starts the screen with the four extras that initView reads. With a null defaultAddress
     * nothing is prefilled, and addressId stays 0 until an address event arrives.
     */
    public static void newInstance(Context context, String invoiceIds, String totalPrice,
                                   String invoiceContent,
                                   InvoicePagerEntity.AddressBean defaultAddress) {
        Intent intent = new Intent(context, InvoiceActivity.class);
        intent.putExtra(INVOICEIDS, invoiceIds);
        intent.putExtra(TOTALPRICE, totalPrice);
        intent.putExtra(INVOICECONTENT, invoiceContent);
        intent.putExtra(ADDRESSBEAN, defaultAddress);
        PageSwitchUtil.start(context, intent);
    }

    @Override
    public void initView() {
        // Created first, since submitInvoice sends everything through it.
        mPresenter = new InvoicePresenter(this);
        mTotalPrice = getIntent().getStringExtra(TOTALPRICE);
        mInvoiceIds = getIntent().getStringExtra(INVOICEIDS);
        mDefaultAddress = (InvoicePagerEntity.AddressBean) getIntent().
                getSerializableExtra(ADDRESSBEAN);
        if (mDefaultAddress != null) {
            addressId = mDefaultAddress.getAddressId();
            mTvShippingName.setText(mDefaultAddress.getReceiverMan());
            mTvShippingMobile.setText(mDefaultAddress.getMobile());
            mTvShippingAddress.setText(mDefaultAddress.getAddress());
        }

        String invoiceContent = getIntent().getStringExtra(INVOICECONTENT);
        mTvInvoiceContent.setText(invoiceContent);
        //提示可开额度
        mEtInvoiceValue.setHint("可开额度" + mTotalPrice + "元");
        // The converted string is what submitInvoice later passes to the presenter as the invoice
        // ids.
        mInvoiceIds = StringUtils.getInvoiceIds(mInvoiceIds);

        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(InvoiceActivity.this);
            }
        });

        // Pairs with unregister in onDestroy, and lets onEventMainThread receive the
        // chosen-address event.
        EventBus.getDefault().register(this);

        // The electronic type shows the email row and hides the shipping frame, and paper does the
        // reverse. submitInvoice checks the matching field, the email for the electronic code and
        // addressId otherwise.
        mRgInvoiceType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_electronic_invoice://电子发票
                        mInvoiceType = "320001";
                        mTvExpressInformation.setText("电子发票预计在1~2个工作日内发出");
                        mLlEmail.setVisibility(View.VISIBLE);
                        mFlShippingAddress.setVisibility(View.GONE);
                        break;
                    case R.id.rb_paper_invoice://纸质发票
                        mInvoiceType = "320002";
                        mTvExpressInformation.setText("寄送信息（发票将于5个工作日内寄出）");
                        mLlEmail.setVisibility(View.GONE);
                        mFlShippingAddress.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // Only the company heading shows the taxpayer id row. With the personal heading the tax
        // number is not validated, but submitInvoice still reads and sends whatever text the
        // hidden field holds.
        mRgInvoiceHeading.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_company_heading:
                        mInvoiceHeading = "330001";
                        mEtInvoiceHeading.setHint("请输入公司全称");
                        mLlTaxpayerId.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_personal_heading:
                        mInvoiceHeading = "330002";
                        mEtInvoiceHeading.setHint("请输入真实姓名");
                        mLlTaxpayerId.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.ll__shipping_address, R.id.btn_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll__shipping_address:  //选择收货地址（纸质发票）
                //跳转到收货地址页面
                Intent intent = new Intent(this, AddressPagerActivity.class);
                // The choice is not read back here. The picked address returns through
                // onEventMainThread.
                intent.putExtra("isChoose", true);
                PageSwitchUtil.start(v.getContext(), intent);
                break;

            case R.id.btn_confirm: //提交按钮
                submitInvoice();
                break;
        }
    }

    /**
     * Checks run in a fixed order: heading, then amount, then delivery. The first failure shows a
     * toast and returns without sending anything.
     */
    private void submitInvoice() {
        String invoiceHeading = mEtInvoiceHeading.getText().toString();
        String content = mTvInvoiceContent.getText().toString();
        String taxNo = mEtTaxPayerId.getText().toString();
        String money = mEtInvoiceValue.getText().toString();
        String mark = mEtInvoiceMark.getText().toString();
        String address = mEtRegisterAddress.getText().toString();
        String mobile = mEtRegisterMobile.getText().toString();
        String bank = mEtAccountBank.getText().toString();
        String accountNumber = mEtAccountNumber.getText().toString();
        String email = mEtEmail.getText().toString();

        if (mInvoiceHeading.equals("330001")) {//选择公司抬头
            if (StringUtils.isEmpty(invoiceHeading)) {
                ToastUtil.info("请填写公司全称");
                return;
            }
            if (StringUtils.isEmpty(taxNo)) {
                ToastUtil.info("请填写纳税人识别号");
                return;
            }
        } else {//选择个人抬头
            if (StringUtils.isEmpty(invoiceHeading)) {
                ToastUtil.info("请填写真实姓名");
                return;
            }
        }

        if (StringUtils.isEmpty(money)) {
            ToastUtil.info("开票金额必须填写");
            return;
        } else {
            // Example: with mTotalPrice "100.00", a money value of "100.01" gives a balance of
            // -0.01 and is rejected. "100" gives 0 and passes, so an amount equal to the limit is
            // allowed.
            if (Double.parseDouble(money) <= 0) {
                ToastUtil.info("开票金额必须大于0元");
                return;
            }
            if (getBalance(mTotalPrice, money) < 0) {
                ToastUtil.info("开票金额不能超过可开额度");
                return;
            }
        }

        if (mInvoiceType.equals("320001")) {//电子发票
            if (StringUtils.isEmpty(email)) {
                ToastUtil.info("请填写电子邮箱");
                return;
            }
        } else if (addressId == 0) {
            ToastUtil.info("请填写收货地址");
            return;
        }

        // The register address, mobile, bank, account and remark fields are sent as typed, with no
        // checks, and may be empty.
        mPresenter.invoice(mInvoiceIds, mInvoiceType, mInvoiceHeading, invoiceHeading, taxNo,
                content, money, mark, address, mobile, bank, accountNumber, email, addressId);
    }

    //监听输入框，金额最多保留两位小数
    @OnTextChanged(R.id.et_invoice_value)
    public void amountTextChange(CharSequence s) {
        // Cuts anything past two decimals. For "12.345" the point sits at index 2, so 6-1-2 = 3 >
        // 2 and the text becomes "12.34". The setText call re-enters this method through the
        // watcher.
        if (s.toString().contains(".")) {
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                mEtInvoiceValue.setText(s);
                mEtInvoiceValue.setSelection(s.length());
            }
        }
        // substring(0) is the whole trimmed text, so this fires only when the entire input is ".".
        // It becomes "0." with the cursor after the point.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            mEtInvoiceValue.setText(s);
            mEtInvoiceValue.setSelection(2);
        }

        // A leading zero followed by another digit collapses to "0". For example "05" becomes "0",
        // while "0.5" is kept because its second character is the point.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                mEtInvoiceValue.setText(s.subSequence(0, 1));
                mEtInvoiceValue.setSelection(1);
            }
        }
    }

    /**
     * Returns the first amount minus the second in double arithmetic. A negative result means the
     * second amount exceeds the first.
     */
    private double getBalance(String fAmount, String tAmount) {
        double fdAmount = Double.parseDouble(fAmount);
        double tdAmount = Double.parseDouble(tAmount);
        return fdAmount - tdAmount;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    //选择地址后填写地址信息
    public void onEventMainThread(EventObject object) {
        // Only code 18 is handled. A bundle without a "chooseAddress" parcelable leaves the
        // current address untouched.
        switch (object.what) {
            case 18:
                Bundle bundle = object.getBundle();
                AddressListEntity.AddressBean
                        addressBean = bundle.getParcelable("chooseAddress");
                if (addressBean != null)
                    setAddress(addressBean);
                break;
        }
    }

    /**
     * Overwrites addressId and the three shipping views. This bean supplies linkMan and linkTel,
     * where the Intent's bean supplied receiverMan and mobile.
     */
    private void setAddress(AddressListEntity.AddressBean addressBean) {
        addressId = addressBean.getAddressId();
        mTvShippingName.setText(addressBean.getLinkMan());
        mTvShippingMobile.setText(addressBean.getLinkTel());
        mTvShippingAddress.setText(addressBean.getAddress());
    }

    @Override
    public void invoiceSuccess() {
        ToastUtil.success("提交成功，待平台处理");
        // Posts event code 19 with no bundle before closing the screen.
        EventBus.getDefault().post(new EventObject(19, null));
        finishCurrentAty(this);
    }

    /**
     * The presenter has already shown the error toast before calling this, so the screen stays
     * open with the entered data.
     */
    @Override
    public void invoiceFail() {

    }

}
