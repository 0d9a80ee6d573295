/*
 * Defines the screen contract for binding a store. The presenter handles picture selection,
 * binding, updating and loading details. It reports each outcome back to the view through a
 * matching success or fail callback.
 */
package com.norveren.tongji.module.user.bindstore;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.BindStoreDetEntity;

import java.io.File;

public interface BindStoreContract {
    interface View extends BaseView {

        /**
         * picSno echoes the number passed to takePhoto or pickFromGalley, so the view knows which
         * image slot the returned file belongs to.
         */
        void choosePicSuccess(int picSno, File file);

        void choosePicFail();

        void bindStoresSuccess();

        void bindFail();

        void getDetSuccess(BindStoreDetEntity entity);

        void getDetFail();

        void updateStoresSuccess();

        void updateFail();
    }


    interface Presenter extends BasePresenter {

        /**
         * The hosting activity forwards its result and permission callbacks through these two
         * methods so picture selection can finish.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

        void takePhoto(int picSno);

        void pickFromGalley(int picSno);

        void bindStore(String province, String city, String region, String address2, double latitude, double longitude,
                       String StoreName, String StorePhone, String BizLabel, String StartTime, String EndTime,
                       String Introduce, File[] image, String StoreMapnumber);

        /**
         * Takes the same fields as bindStore, plus the StoreID of the existing store to change.
         */
        void updateStore(int StoreID,String province, String city, String region, String address2, double latitude, double longitude,
                       String StoreName, String StorePhone, String BizLabel, String StartTime, String EndTime,
                       String Introduce, File[] image, String StoreMapnumber);


        void getDet();
    }
}
