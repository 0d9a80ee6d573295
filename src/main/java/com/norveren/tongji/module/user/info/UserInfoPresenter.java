/*
 * Does the user-info screen's work: it loads the profile, uploads a new head image and updates the
 * user's sex through HttpMethods, then reports each result back to the view. Photos come from a
 * TakePictureManager that is created lazily on the first camera or album request and kept in a
 * field. It is kept because its results arrive later through the activity's onActivityResult and
 * onRequestPermissionsResult, which the activity forwards here. Every request is wrapped in a
 * ProgressSubscriber built with the activity as context.
 */
package com.norveren.tongji.module.user.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.entity.PersonalEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.TakePictureManager;
import com.norveren.tongji.utils.ToastUtil;

import java.io.File;
import java.util.List;

public class UserInfoPresenter implements UserInfoContract.Presenter {
    private UserInfoContract.View mContract;
    private Context mContext;
    TakePictureManager takePictureManager;

    /**
     * The same activity serves as both context and view. takePhoto and pickFromGalley cast the
     * context back to Activity for TakePictureManager.
     */
    public UserInfoPresenter(UserInfoActivity view) {
        mContext = view;
        mContract = view;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are ignored until takePhoto or pickFromGalley has created the manager.
        if (takePictureManager != null) {
            takePictureManager.attachToActivityForResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (takePictureManager != null) {
            takePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void takePhoto() {
        if (takePictureManager == null)
            takePictureManager = new TakePictureManager((Activity) mContext);
        // Compression and crop settings are applied on every call, so camera and album share them.
        // The callback is replaced each time, so only the latest request's listener reports back.
        takePictureManager.isCompressor(true);
        takePictureManager.setTailor(1, 1, 350, 350);
        takePictureManager.startTakeWayByCarema();
        takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
            @Override
            public void successful(boolean isTailor, File outFile, Uri filePath) {
                // Only outFile is passed on; isTailor and filePath are not used.
                mContract.choosePicSuccess(outFile);
            }

            @Override
            public void failed(int errorCode, List<String> deniedPermissions) {
                mContract.choosePicFail();
            }
        });
    }

    @Override
    public void pickFromGalley() {

        if (takePictureManager == null)
            takePictureManager = new TakePictureManager((Activity) mContext);
        takePictureManager.isCompressor(true);
        takePictureManager.setTailor(1, 1, 350, 350);
        takePictureManager.startTakeWayByAlbum();
        takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
            @Override
            public void successful(boolean isTailor, File outFile, Uri filePath) {
                mContract.choosePicSuccess(outFile);
            }

            @Override
            public void failed(int errorCode, List<String> deniedPermissions) {
                mContract.choosePicFail();
            }
        });
    }

    @Override
    public void onUploadIcon(final File file) {
        SubscribeListener mSubSreibeListener = new SubscribeListener<CommonEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(CommonEntity response) {
                // The response body is not read. On success the view gets back the local file that
                // was uploaded, which it then displays.
                mContract.updateIconSuccess(file);
            }

            @Override
            public void onError(String errCode, String message) {
                mContract.updateIconFail();
            }

            @Override
            public void onCompleted() {

            }
        };
        HttpMethods.getInstance().uploadIcon(new ProgressSubscriber(mSubSreibeListener, mContext, true), file);
    }

    @Override
    public void getInfo() {
        SubscribeListener mSubSreibeListener = new SubscribeListener<PersonalEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(PersonalEntity response) {
                mContract.getInfoSuccess(response);
            }

            // Load errors are dropped: the view gets no callback and keeps what it was showing.
            @Override
            public void onError(String errCode, String message) {

            }

            @Override
            public void onCompleted() {

            }
        };
        HttpMethods.getInstance().queryPersonData(new ProgressSubscriber(mSubSreibeListener, mContext, true));
    }

    @Override
    public void updateSex(int sex) {
        SubscribeListener mSubSreibeListener = new SubscribeListener<CommonEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(CommonEntity response) {
                mContract.updateSexSuccess();
            }

            @Override
            public void onError(String errCode, String message) {
                // After showing the error, the profile is reloaded so the view replaces its
                // optimistic sex change with the server's value.
                ToastUtil.error(message);
                getInfo();
            }

            @Override
            public void onCompleted() {

            }
        };
        HttpMethods.getInstance().updateSex(new ProgressSubscriber(mSubSreibeListener, mContext, true), sex);
    }
}
