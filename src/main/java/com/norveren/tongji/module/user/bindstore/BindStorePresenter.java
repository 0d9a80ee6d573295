/*
 * Drives the store-binding screen for an activity that is both the Android context and the view.
 * Picture requests go through one lazily created TakePictureManager. The host must forward
 * activity results and permission results to it through onActivityResult and
 * onRequestPermissionsResult. Each chosen file goes back to the view tagged with the caller's
 * picSno. bindStore and updateStore check form fields locally, stopping at the first missing one
 * with a toast, before calling HttpMethods. getDet loads the current details, and server errors
 * are toasted and then reported through the fail callbacks.
 */
package com.norveren.tongji.module.user.bindstore;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.norveren.tongji.entity.BindStoreDetEntity;
import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.TakePictureManager;
import com.norveren.tongji.utils.ToastUtil;

import java.io.File;
import java.util.List;

public class BindStorePresenter implements BindStoreContract.Presenter {
    /**
     * Stays null until the first takePhoto or pickFromGalley call, is reused after that, and is
     * shared by both modes; the forwarding methods below check it for null.
     */
    TakePictureManager takePictureManager;
    private Activity mContext;
    private BindStoreContract.View mContract;

    /**
     * The same BindStoresActivity instance is the Activity used for picture picking and progress
     * display, and also the view that receives every callback.
     */
    public BindStorePresenter(BindStoresActivity view) {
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
        // Before any picture request no manager exists, so results that arrive then are ignored.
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
    public void takePhoto(int picSno) {
        if (takePictureManager == null) {
            takePictureManager = new TakePictureManager(mContext);
        }
        takePictureManager.startTakeWayByCarema();
        // A new listener is set on each call and captures this call's picSno, so the returned file
        // is reported against the slot that asked for it.
        takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
            @Override
            public void successful(boolean isTailor, File outFile, Uri filePath) {
                mContract.choosePicSuccess(picSno, outFile);
            }

            @Override
            public void failed(int errorCode, List<String> deniedPermissions) {
                // The error code and the list of denied permissions are dropped; the view only
                // learns that no picture was obtained.
                mContract.choosePicFail();
            }
        });
    }

    @Override
    public void pickFromGalley(int picSno) {
        if (takePictureManager == null) {
            takePictureManager = new TakePictureManager(mContext);
        }
        // Same flow as takePhoto, but the picture comes from the album through the same shared
        // manager.
        takePictureManager.startTakeWayByAlbum();
        takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
            @Override
            public void successful(boolean isTailor, File outFile, Uri filePath) {

                mContract.choosePicSuccess(picSno, outFile);

            }
            @Override
            public void failed(int errorCode, List<String> deniedPermissions) {
                mContract.choosePicFail();
            }
        });
    }

    /**
     * Checks run in a fixed order, and only the first failure is toasted before returning, so
     * nothing is sent until every check passes; city, region, StartTime, EndTime, Introduce and
     * StoreMapnumber are not checked.
     */
    @Override
    public void bindStore(final String province,final String city,final String region,final String address2,final double latitude,
                          final double longitude,final String StoreName,final String StorePhone,
                          final String BizLabel,final String StartTime,final String EndTime,final String Introduce,final File[] image,final String StoreMapnumber) {
        // The string "0" counts as no province chosen, the same as null or empty.
        if(TextUtils.isEmpty(province)||"0".equals(province)){
            ToastUtil.info("请选择城市");
            return;
        }  if(TextUtils.isEmpty(address2)){
            ToastUtil.info("请填写具体地址");
            return;
        }if(latitude==0||longitude==0){
            ToastUtil.info("请选择店铺位置");
            return;
        }if(TextUtils.isEmpty(StoreName)){
            ToastUtil.info("请输入店铺名称");
            return;
        }if(TextUtils.isEmpty(StorePhone)){
            ToastUtil.info("请输入电话号码");
            return;
        }if(TextUtils.isEmpty(BizLabel)){
            ToastUtil.info("请输入主营茶品");
            return;
        }if(image==null||image.length<1){
            ToastUtil.info("请上传店铺图片");
            return;
        }
        try {
            SubscribeListener mSubSreibeListener = new SubscribeListener<CommonEntity>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onNext(CommonEntity response) {
                    // The response body is not inspected, so any value delivered to onNext counts
                    // as success.
                    mContract.bindStoresSuccess();
                }

                @Override
                public void onError(String code, String status) {
                    // The server's status text is shown to the user before the view is told the
                    // request failed.
                    ToastUtil.error(status);
                    mContract.bindFail();
                }

                @Override
                public void onCompleted() {
                }
            };
            HttpMethods.getInstance().bindStore(
                    new ProgressSubscriber<>(mSubSreibeListener, mContext,
                            true), province, city, region, address2, latitude, longitude, StoreName, StorePhone, BizLabel, StartTime, EndTime,
                    Introduce, image, StoreMapnumber);
        }
        catch (Exception ex)
        {
            // An exception thrown while building or sending the request is only logged, and the
            // view receives neither a success nor a fail callback.
            ex.printStackTrace();
        }
    }

    /**
     * Follows bindStore for an existing StoreID, but with looser checks: a province of "0" is not
     * rejected, the location prompt uses different wording, and the image array is not checked at
     * all.
     */
    @Override
    public void updateStore(int StoreID, final String province,final String city,final String region,final String address2,final double latitude,
                          final double longitude,final String StoreName,final String StorePhone,
                          final String BizLabel,final String StartTime,final String EndTime,final String Introduce,final File[] image,final String StoreMapnumber) {
        if(TextUtils.isEmpty(province)){
            ToastUtil.info("请选择城市");
            return;
        }  if(TextUtils.isEmpty(address2)){
            ToastUtil.info("请填写具体地址");
            return;
        }if(latitude==0||longitude==0){
            ToastUtil.info("请标注店铺位置");
            return;
        }if(TextUtils.isEmpty(StoreName)){
            ToastUtil.info("请输入店铺名称");
            return;
        }if(TextUtils.isEmpty(StorePhone)){
            ToastUtil.info("请输入电话号码");
            return;
        }if(TextUtils.isEmpty(BizLabel)){
            ToastUtil.info("请输入主营茶品");
            return;
        }
        try {
            SubscribeListener mSubSreibeListener = new SubscribeListener<CommonEntity>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onNext(CommonEntity response) {
                    mContract.updateStoresSuccess();
                }

                @Override
                public void onError(String code, String status) {
                    ToastUtil.error(status);
                    mContract.updateFail();
                }

                @Override
                public void onCompleted() {
                }
            };
            // StoreID is passed through unchecked, ahead of the same fields that bindStore sends.
            HttpMethods.getInstance().updateBindStore(new ProgressSubscriber<>(mSubSreibeListener, mContext, true), StoreID, province, city, region, address2, latitude, longitude, StoreName, StorePhone, BizLabel, StartTime, EndTime,
                    Introduce, image, StoreMapnumber);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


    /**
     * Takes no parameters; on success the returned entity goes straight to the view, and on error
     * the status is toasted before getDetFail.
     */
    @Override
    public void getDet() {
        SubscribeListener mSubSreibeListener = new SubscribeListener<BindStoreDetEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(BindStoreDetEntity response) {
                mContract.getDetSuccess(response);
            }

            @Override
            public void onError(String code, String status) {
                ToastUtil.error(status);
                mContract.getDetFail();
            }

            @Override
            public void onCompleted() {
            }
        };
        // Uses the same progress-wrapped subscriber as the write requests, but without a
        // try/catch, so a synchronous exception here reaches the caller.
        HttpMethods.getInstance().queryStoreDetail(
                new ProgressSubscriber<>(mSubSreibeListener, mContext,
                        true));

    }
}
