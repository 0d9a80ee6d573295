/*
 * Holds the order info string and order number of a payment order; it only exposes them for
 * reading.
 */
package com.norveren.tongji.entity;

public class AliPayEntity {
    private String orderInfo;
    private String orderNo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
