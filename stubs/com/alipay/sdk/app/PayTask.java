/*
 * Stand-in for Alipay's SDK pay call (com.alipay.sdk.app.PayTask, alipaySdk), a billing service that cannot be had
 * here: no payment is ever made, so every order answers unpaid (resultStatus 4000). Only a test's own call to
 * setPaidForTests(true) makes it answer paid (9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paidForTests;

    public PayTask(Activity activity) {
    }

    /** 测试专用：让之后的支付回答已支付 */
    public static void setPaidForTests(boolean paid) {
        paidForTests = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paidForTests ? "9000" : "4000");
        result.put("memo", paidForTests ? "" : "订单未支付");
        return result;
    }
}
