/*
 * Lets the user take tea from one warehouse entry. It loads the available stock and default
 * address, lets the user pick a quantity and change the address, and then submits the take.
 * initView reads the int id extra, creates TakeDetPresenter and requests details; getDetSuccess
 * stores the address id and stock count that the take button checks later. EventBus events with
 * what 2 reload the details, and those with what 18 replace the chosen address. After a successful
 * take the screen closes and posts event 3, and StorageDetActivity reloads its stock in response.
 */
package com.norveren.tongji.module.stores.taketea;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.library.util.DialogInterfaceControl;
import com.library.util.DialogUtil;
import com.library.util.PageSwitchUtil;
import com.library.widget.AmountView;
import com.library.widget.StateButton;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.AddressListEntity;
import com.norveren.tongji.entity.TakeTeaEnity;
import com.norveren.tongji.module.document.webwithhttp.WebViewWithNetActivity;
import com.norveren.tongji.module.user.address.add.AddAddressActivity;
import com.norveren.tongji.module.user.address.pager.AddressPagerActivity;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class TakeTeaActivity extends BaseActivity implements TakeDetContract.View {

    @Bind(R.id.titlebar) TitleBarLayout mTitleBar;
    @Bind(R.id.tv_can_get) TextView mTvGet;
    @Bind(R.id.tv_item_name) TextView mTvReceiverName;
    @Bind(R.id.tv_item_mobile) TextView mTvMobile;
    @Bind(R.id.tv_item_address) TextView mTvAddress;
    @Bind(R.id.amount_view) AmountView mAmountView;
    @Bind(R.id.btn_take) StateButton mBtnTake;
    @Bind(R.id.tv_pack_role) TextView mTvTea;
    @Bind(R.id.layout_address) LinearLayout mLayoutAddress;
    private TakeDetContract.Presenter mPresenter;
    private static String TEA_ID = "tea";
    private int mTeaId = 0;
    /**
     * mstockNum and addressId stay 0 until details or an address event arrive, and the take button
     * treats 0 as no stock and no address respectively.
     */
    private int mstockNum = 0;
    private String address = "";
    private int addressId = 0;

    public static void newInstance(Context context,int id){
        Intent intent = new Intent(context, TakeTeaActivity.class);
        intent.putExtra(TEA_ID,id);
        PageSwitchUtil.start(context,intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_shop_take_tea;
    }

    @Override
    public void initView() {
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(TakeTeaActivity.this);
            }
        });
        EventBus.getDefault().register(this);
        mTeaId = getIntent().getIntExtra(TEA_ID,0);
        mPresenter = new TakeDetPresenter(this);
        mPresenter.getDet(mTeaId);

        mBtnTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stock check comes first, so with stock 0 the toast shows even without an
                // address; with stock 5 and addressId 0 the dialog offers to add an address.
                if(mstockNum == 0){
                    ToastUtil.info("没有可取的茶叶了");
                }else if(addressId == 0){
                    DialogUtil.setNormalDialog(TakeTeaActivity.this, "请先设置邮寄地址", new DialogInterfaceControl(){
                        @Override
                        public void onConfirm() {
                            AddAddressActivity.newInstance(TakeTeaActivity.this, "");
                        }
                    });
                }else{
                    // The quantity is read from the AmountView at click time and sent with the
                    // current addressId, which event 18 may have changed since loading.
                    int num = mAmountView.getAmountCount();
                    mPresenter.submit(mTeaId,num,addressId);
                }
            }
        });

        mTvTea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewWithNetActivity.newInstance(v.getContext(),"060007");
            }
        });

        mLayoutAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser opens only when a loaded address exists and has a non-zero id;
                // otherwise the user is sent to add a new address.
                if(mBean != null && mBean.getAddress() != null && addressId != 0) {
                    Intent intent = new Intent(TakeTeaActivity.this, AddressPagerActivity.class);
                    intent.putExtra("isChoose", true);
                    PageSwitchUtil.start(v.getContext(), intent);
                }else{
                    AddAddressActivity.newInstance(TakeTeaActivity.this,"");
                }
            }
        });
    }

    TakeTeaEnity mBean;

    @Override
    public void getDetSuccess(TakeTeaEnity entity) {
        mBean = entity;
        if(entity != null && entity.getAddress() != null){
            mTvReceiverName.setText(entity.getAddress().getReceiverMan());
            mTvMobile.setText(entity.getAddress().getMobile());
            mTvAddress.setText(entity.getAddress().getAddress());
            address = entity.getAddress().getAddress();
            // The id is kept even when the address text is empty; the dialog below then prompts
            // the user to add an address.
            addressId = entity.getAddress().getAddressId();
            if(TextUtils.isEmpty(entity.getAddress().getAddress())){
                DialogUtil.setNormalDialog(this, "请先设置邮寄地址", new DialogInterfaceControl(){
                    @Override
                    public void onConfirm() {
                        AddAddressActivity.newInstance(TakeTeaActivity.this, "");
                    }
                });
            }
        }
        if(entity != null){
            mTvGet.setText("(可取片数 : " + entity.getStock() + ")");
            // Stock is set only for a non-null entity, so a null response leaves the previous
            // count in place.
            mstockNum = entity.getStock();
        }
    }

    @Override
    public void getFail(String code,String msg) {
        // Only code 5700 is handled: its message is shown if present and the screen closes, while
        // any other code leaves the screen open with no feedback here.
        if(code.equals("5700")) {
            if(!TextUtils.isEmpty(msg)) {
                ToastUtil.error(msg);
            }
            finish();
        }
    }

    @Override
    public void submitSuccess() {
        ToastUtil.success("取茶成功");
        finishCurrentAty(this);
        // The event is posted after finishing and still reaches StorageDetActivity, because
        // delivery depends on that screen's own registration, not on this screen staying open.
        EventBus.getDefault().post(new EventObject(3,null));
    }

    @Override
    public void submitFail() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // event 2: reload details; event 18: an address was chosen
    public void onEventMainThread(EventObject eventObject) {
        switch (eventObject.what){
            case 2:
                mPresenter.getDet(mTeaId);
                break;
            case 18:
                // The chosen address arrives as a Parcelable under "chooseAddress"; a null value
                // leaves the current address unchanged.
                AddressListEntity.AddressBean addressBean = eventObject.getBundle().getParcelable("chooseAddress");
                if (addressBean != null) {
                    addressId = addressBean.getAddressId();
                    mTvReceiverName.setText(addressBean.getLinkMan());
                    mTvMobile.setText(addressBean.getLinkTel());
                    mTvAddress.setText(addressBean.getAddress());
                    address = addressBean.getAddress();
                }
                break;
        }
    }
}
