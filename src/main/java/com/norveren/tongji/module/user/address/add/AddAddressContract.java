/*
 * Contract for the add/edit address screen: the presenter loads an existing address and saves
 * input, and the view shows the loaded address and reacts to the save outcome.
 */
package com.norveren.tongji.module.user.address.add;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.AddressDetEntity;

public interface AddAddressContract {

    interface View extends BaseView {
        /**
         * 编辑时显示原地址
         */
        void setAddress(AddressDetEntity.AddressBean address);

        /**
         * Called after the server accepts the save.
         */
        void saveSuccess();

        void saveFail();
    }

    interface Presenter extends BasePresenter {
        /**
         * 根据Id获取地址
         */
        void getAddress(String addressId);

        /**
         * 保存地址：addressId 为空时新增，否则修改
         */
        void onSave(String addressId, String linkMan, String mobile, String address, int flg);
    }
}
