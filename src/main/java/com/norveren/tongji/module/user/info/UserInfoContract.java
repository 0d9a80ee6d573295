/*
 * Pairs the user-info screen with its presenter. The presenter side starts profile loads, photo
 * capture or selection, icon upload and sex updates, and the view side receives each outcome as a
 * callback.
 */
package com.norveren.tongji.module.user.info;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.PersonalEntity;

import java.io.File;

public interface UserInfoContract {
    interface View extends BaseView {
        void choosePicSuccess(File file);

        void choosePicFail();

        /**
         * In the presenter shown, the file passed here is the same one given to
         * Presenter.onUploadIcon, so the view can show it without downloading it.
         */
        void updateIconSuccess(File file);

        void updateIconFail();

        void getInfoSuccess(PersonalEntity entity);

        void updateSexSuccess();
    }

    interface Presenter extends BasePresenter {

        void takePhoto();

        void pickFromGalley();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

        void onUploadIcon(File file);

        void getInfo();

        void updateSex(int sex);
    }
}
