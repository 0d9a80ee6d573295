/*
 * Carries out the bind-card screen's work for its activity. It drives photo capture and gallery
 * picking through one lazily created TakePictureManager. It sends the bind request and the bank
 * list query through HttpMethods, wrapped in ProgressSubscriber. Each outcome is passed back to
 * the view interface.
 */
package com.norveren.tongji.module.user.bankcard.bindbank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.norveren.tongji.entity.BankEntity;
import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.TakePictureManager;
import com.norveren.tongji.utils.ToastUtil;

import java.io.File;
import java.util.List;

public class BindBankCardPresenter implements BindBankCardContract.Presenter {

    private Context mContext;
    private BindBankCardContract.View mContractView;
    /**
     * Created on the first photo request and reused after that. The forwarding methods do nothing
     * while it is still null.
     */
    TakePictureManager takePictureManager;

    /**
     * The activity is stored both as the view and as the context; the picture manager later casts
     * that context back to Activity.
     */
    public BindBankCardPresenter(BindBankCardActivity activity) {
        mContractView = activity;
        mContext = activity;
    }

    @Override public void subscribe() {

    }

    @Override public void unsubscribe() {

    }

    /**
     * Results that arrive before any photo request are ignored, because no manager exists yet.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (takePictureManager != null) {
            takePictureManager.attachToActivityForResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
        @NonNull int[] grantResults) {
        if (takePictureManager != null) {
            takePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Each call registers a new listener that hands the resulting file to choosePicSuccess, and
     * hands a failure or denied permission to choosePicFail. The cropping flag and the URI are not
     * used.
     */
    @Override
    public void takePhoto() {
        if (takePictureManager == null) {
            takePictureManager = new TakePictureManager((Activity) mContext);
        }
        takePictureManager.startTakeWayByCarema();
        takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
            @Override
            public void successful(boolean isTailor, File outFile, Uri filePath) {
                mContractView.choosePicSuccess(outFile);
            }

            @Override
            public void failed(int errorCode, List<String> deniedPermissions) {
                mContractView.choosePicFail();
            }
        });
    }

    @Override
    public void pickFromGalley() {
        if (takePictureManager == null) {
            takePictureManager = new TakePictureManager((Activity) mContext);
        }
        takePictureManager.startTakeWayByAlbum();
        takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
            @Override
            public void successful(boolean isTailor, File outFile, Uri filePath) {
                mContractView.choosePicSuccess(outFile);
            }

            @Override
            public void failed(int errorCode, List<String> deniedPermissions) {
                mContractView.choosePicFail();
            }
        });
    }

    /**
     * A successful response leads only to bindSuccess; its body is not inspected. An error toasts
     * the server's status text and then calls bindFail.
     */
    @Override public void bindCard(String cardNo, String cardTypeCd, String openBankName, String name, String idCardNo,
        String mobile, File file, File idFile) {

        SubscribeListener mSubSreibeListener = new SubscribeListener<CommonEntity>() {

            @Override public void onStart() {

            }

            @Override public void onNext(CommonEntity response) {
                mContractView.bindSuccess();
            }

            @Override public void onError(String code, String status) {
                ToastUtil.error(status);
                mContractView.bindFail();
            }

            @Override public void onCompleted() {

            }
        };
        HttpMethods.getInstance()
            .bindBankCard(new ProgressSubscriber<CommonEntity>(mSubSreibeListener, mContext, true), cardNo, cardTypeCd,
                openBankName, name, idCardNo, mobile, file, idFile);
    }

    /**
     * The bank list is sent straight to getBanksSuccess. On error only a toast is shown, so the
     * activity's bank list stays empty.
     */
    @Override public void getOpenBank() {
        SubscribeListener mSubSreibeListener = new SubscribeListener<List<BankEntity>>() {

            @Override public void onStart() {

            }

            @Override public void onNext(List<BankEntity> response) {
                mContractView.getBanksSuccess(response);
            }

            @Override public void onError(String code, String status) {
                ToastUtil.error(status);
            }

            @Override public void onCompleted() {

            }
        };
        HttpMethods.getInstance()
            .queryCodeMst(new ProgressSubscriber<List<BankEntity>>(mSubSreibeListener, mContext, false));
    }
}
