/*
 * Runs one high-accuracy location request with address lookup through a single shared instance.
 * The result, failed or not, goes to the registered onGetInfo callback, which is read only when
 * the result arrives. initLocation destroys any earlier client before making a new one, so at most
 * one client is held at a time.
 */
package com.norveren.tongji.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位工具类：单次定位，结果（含失败时的错误码）回调给 onGetInfo
 */
public class LocationAmapUtil implements AMapLocationListener {

    private static LocationAmapUtil instance;

    private AMapLocationClient mLocationClient;

    private onGetInfo mOnGetInfo;

    /**
     * Lazily creates the shared instance on the first call, without locking.
     */
    public static LocationAmapUtil getInstance() {
        if (instance == null) {
            instance = new LocationAmapUtil();
        }
        return instance;
    }

    public void setmOnGetInfo(onGetInfo mOnGetInfo) {
        this.mOnGetInfo = mOnGetInfo;
    }

    /**
     * 开始定位
     */
    public void initLocation(Context context) {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        //隐私合规：先告知并同意隐私政策，否则定位客户端无法创建
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        try {
            mLocationClient = new AMapLocationClient(context.getApplicationContext());
        } catch (Exception e) {
            Log.e("定位", "定位客户端创建失败", e);
            // On failure no location is requested and the callback is never called.
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // One fix only: the client stops after its first result.
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return;
        }
        // Failures are logged but still passed on below, so the callback must check getErrorCode
        // itself.
        if (aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            Log.e("定位", "定位失败 errorCode=" + aMapLocation.getErrorCode() + " " + aMapLocation.getErrorInfo());
        }
        if (mOnGetInfo != null) {
            mOnGetInfo.ongetInfo(aMapLocation);
        }
    }

    public interface onGetInfo {
        void ongetInfo(AMapLocation aMapLocation);
    }
}
