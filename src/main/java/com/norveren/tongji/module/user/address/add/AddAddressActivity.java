/*
 * Screen for creating or editing a delivery address. newInstance passes an address id through the
 * Intent. In initView, an empty or null id means a new address; otherwise the title changes and
 * the existing address is loaded into the fields through setAddress. The right title button
 * validates the inputs and hands them, with addressId, to the presenter. On success the screen
 * posts event 2 and closes.
 */
package com.norveren.tongji.module.user.address.add;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;

import com.library.util.PageSwitchUtil;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.AddressDetEntity;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 新增 / 编辑收货地址
 */
public class AddAddressActivity extends BaseActivity implements AddAddressContract.View {

    private static String ADDRESS_ID = "address_id";
    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_mobile)
    EditText mEtMobile;
    @Bind(R.id.et_address)
    EditText mEtAddress;
    @Bind(R.id.cb_default)
    CheckBox mCbDefault;

    private AddAddressContract.Presenter mPresenter;
    /**
     * Replaced in initView by the Intent extra, which may be null; every check on it uses
     * TextUtils.isEmpty, which treats null and empty alike.
     */
    private String addressId = "";

    /**
     * @param addressId 为空时新增，否则编辑该地址
     */
    public static void newInstance(Context context, String addressId) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra(ADDRESS_ID, addressId);
        PageSwitchUtil.start(context, intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void initView() {
        mPresenter = new AddAddressPresenter(this);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(AddAddressActivity.this);
            }
        });
        // The listener reads addressId only when clicked, so it sees the value loaded from the
        // Intent below even though it is registered first.
        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mEtName.getText().toString().trim();
                String mobile = mEtMobile.getText().toString().trim();
                String address = mEtAddress.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.info("请输入收货人姓名");
                } else if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.info("请输入手机号码");
                } else if (TextUtils.isEmpty(address)) {
                    ToastUtil.info("请输入详细地址");
                } else {
                    // The checkbox becomes flg 1 when checked and 0 otherwise, the same encoding
                    // that setAddress reads back.
                    mPresenter.onSave(addressId, name, mobile, address, mCbDefault.isChecked() ? 1 : 0);
                }
            }
        });
        // Read after both listeners are set; for an edit, the presenter's request then fills the
        // fields through setAddress.
        addressId = getIntent().getStringExtra(ADDRESS_ID);
        if (!TextUtils.isEmpty(addressId)) {
            mTitleBar.setTitleTxt("编辑收货地址");
            mPresenter.getAddress(addressId);
        }
    }

    @Override
    public void setAddress(AddressDetEntity.AddressBean address) {
        mEtName.setText(address.getLinkMan());
        mEtMobile.setText(address.getMobile());
        mEtAddress.setText(address.getAddress());
        // Only a flg of exactly 1 checks the box; any other value leaves it unchecked.
        mCbDefault.setChecked(address.getFlg() == 1);
    }

    @Override
    public void saveSuccess() {
        ToastUtil.success("保存成功");
        // event 2: 地址列表已变化
        EventBus.getDefault().post(new EventObject(2, null));
        // The event is posted before finishing, so listeners are told of the change as this screen
        // closes.
        finishCurrentAty(this);
    }

    @Override
    public void saveFail() {

    }
}
