/*
 * Presenter that loads one address by id and saves address input. Saving creates a new address
 * when addressId is empty or null, and updates that address otherwise. Both requests run through a
 * ProgressSubscriber built on the activity context. Errors are shown as toasts; save errors also
 * notify the view through saveFail. The CommonEntity returned by a save is not read.
 */
package com.norveren.tongji.module.user.address.add;

import android.content.Context;
import android.text.TextUtils;

import com.norveren.tongji.entity.AddressDetEntity;
import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.ToastUtil;

public class AddAddressPresenter implements AddAddressContract.Presenter {

    private Context mContext;
    private AddAddressContract.View mContract;

    public AddAddressPresenter(AddAddressActivity view) {
        this.mContext = view;
        this.mContract = view;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getAddress(String addressId) {
        SubscribeListener<AddressDetEntity> mSubSreibeListener = new SubscribeListener<AddressDetEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(AddressDetEntity entity) {
                // Passes only the nested AddressBean to the view, which fills the inputs from it.
                mContract.setAddress(entity.getAddress());
            }

            @Override
            public void onError(String code, String status) {
                ToastUtil.error(status);
            }

            @Override
            public void onCompleted() {

            }
        };
        HttpMethods.getInstance().queryAddressById(new ProgressSubscriber<>(mSubSreibeListener, mContext, true), addressId);
    }

    @Override
    public void onSave(String addressId, String linkMan, String mobile, String address, int flg) {
        // Success needs no data from the response; any result delivered to onNext counts as saved.
        SubscribeListener<CommonEntity> mSubSreibeListener = new SubscribeListener<CommonEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(CommonEntity entity) {
                mContract.saveSuccess();
            }

            @Override
            public void onError(String code, String status) {
                ToastUtil.error(status);
                // The error toast is shown first, then the view is told the save failed.
                mContract.saveFail();
            }

            @Override
            public void onCompleted() {

            }
        };
        //省市区未选择，传 "0"
        if (TextUtils.isEmpty(addressId)) {
            // Both branches send the same fields; only the update branch adds addressId, and an
            // empty or null id always takes the create path.
            HttpMethods.getInstance().saveAddress(new ProgressSubscriber<>(mSubSreibeListener, mContext, true),
                    linkMan, mobile, "0", "0", "0", address, flg);
        } else {
            HttpMethods.getInstance().updateAddress(new ProgressSubscriber<>(mSubSreibeListener, mContext, true),
                    addressId, linkMan, mobile, "0", "0", "0", address, flg);
        }
    }
}
