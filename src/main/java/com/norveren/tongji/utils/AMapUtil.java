/*
 * Wraps two operations around the Amap navigation app: checking whether a package is installed and
 * launching a navigation intent into it.
 */
package com.norveren.tongji.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.norveren.tongji.base.BaseAppcation;

/**
 * 高德地图相关工具
 */
public class AMapUtil {

    /**
     * 是否安装了某个应用（如高德地图 com.autonavi.minimap、百度地图 com.baidu.BaiduMap）
     */
    public static boolean isInstallByRead(String packageName) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // that case is turned into false.
        try {
            BaseAppcation.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 启动高德地图App进行导航
     *
     * @param sourceApplication 第三方调用应用名称
     * @param poiname           目的地名称，可为空
     * @param lat               目的地纬度
     * @param lon               目的地经度
     * @param dev               是否偏移(0:lat 和 lon 是已经加密后的,不需要国测加密; 1:需要国测加密)
     * @param style             导航方式(0 速度快; 1 费用少; 2 路程短; ...)
     */
    public static void goToNaviActivity(Context context, String sourceApplication, String poiname, String lat,
                                        String lon, String dev, String style) {
        StringBuilder uri = new StringBuilder("androidamap://navi?sourceApplication=").append(Uri.encode(sourceApplication));
        if (!TextUtils.isEmpty(poiname)) {
            uri.append("&poiname=").append(Uri.encode(poiname));
        }
        uri.append("&lat=").append(lat).append("&lon=").append(lon).append("&dev=").append(dev)
                .append("&style=").append(style);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Limits the intent to the Amap package, so startActivity throws ActivityNotFoundException
        // when that app is absent; calling isInstallByRead first avoids this.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }
}
