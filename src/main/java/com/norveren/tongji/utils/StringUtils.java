/*
 * Gathers string helpers for blank checks, store ids from QR codes, two-decimal formatting and
 * trimming invoice id lists.
 */
package com.norveren.tongji.utils;

import android.net.Uri;

import java.text.DecimalFormat;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        // Whitespace-only input such as "  " counts as empty, unlike TextUtils.isEmpty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 扫描门店二维码得到的内容 → 门店的 businessId。
     * 门店二维码的内容是带 businessId 参数的链接：tongji://store?businessId=12（ZxingDialog 生成的），
     * 或网址 http://app.teashop.example/store?businessId=12 ，都得到 "12"；
     * 不带该参数的内容（如只印了 "12"）整段即 businessId。
     */
    public static String getBusinessId(String qrCodeResult) {
        Uri uri = Uri.parse(qrCodeResult);
        // Opaque text such as abc:123 has no query part, and a plain "12" parses as a relative
        // hierarchical URI with no businessId. Both fall back to the whole text.
        String businessId = uri.isHierarchical() ? uri.getQueryParameter("businessId") : null;
        return businessId == null ? qrCodeResult : businessId;
    }

    /**
     * 保留两位小数，不用科学计数法
     */
    public static String formatFloatNumber(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * "1,2,3," → "1,2,3"
     */
    public static String getInvoiceIds(String invoiceIds) {
        // Removes only one trailing comma: "1,2,," becomes "1,2,".
        if (invoiceIds != null && invoiceIds.endsWith(",")) {
            return invoiceIds.substring(0, invoiceIds.length() - 1);
        }
        return invoiceIds;
    }
}
