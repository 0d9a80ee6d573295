/*
 * Defines the two sides of the bind-card screen. The View receives the outcomes of photo picks,
 * the bind request and the bank list query. The Presenter accepts the user's actions plus
 * forwarded activity results and permission answers.
 */
package com.norveren.tongji.module.user.bankcard.bindbank;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.norveren.tongji.base.BasePresenter;
import com.norveren.tongji.base.BaseView;
import com.norveren.tongji.entity.BankEntity;

import java.io.File;
import java.util.List;

public interface BindBankCardContract {
    interface View extends BaseView {

        //图片选取成功
        void choosePicSuccess(File file);

        //图片选取失败
        void choosePicFail();

        //绑定成功
        void bindSuccess();

        //绑定失败
        void bindFail();

        /**
         * Delivers the bank options that back the bank picker dialog.
         */
        void getBanksSuccess(List<BankEntity> list);
    }

    interface Presenter extends BasePresenter {

        /**
         * The activity has to forward these two callbacks; otherwise the presenter never receives
         * camera, gallery or permission outcomes.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

        /**
         * 拍照
         */
        void takePhoto();

        /**
         * 从相册选择
         */
        void pickFromGalley();

        void bindCard(String cardNo, String cardTypeCd, String openBankName, String name, String idCardNo, String mobile, File file, File idFile);

        void getOpenBank();
    }
}
