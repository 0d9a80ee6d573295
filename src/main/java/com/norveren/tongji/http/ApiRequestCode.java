/*
 * String result codes for requests, plus the separator that ApiException places between code and
 * description.
 */
package com.norveren.tongji.http;

public interface ApiRequestCode {
//    请求结果：请求成功：5600 请求失败：5700
//    5701	没有登录
//    5702	余额不足
//    5703	支付密码不正确
    String SUCCESS = "5600";
    String FAILURE = "5700";

    String NEEDLOGN = "5701";
    String NOBALANCE = "5702";
    String PAYPASS_ERROR = "5703";

    String SPLITE = "&@&";
}
