/*
 * Holds a page of invoice records together with one address record, as plain value holders read
 * through getters. getModels never returns null. When the list field is null it hands back a new
 * empty list on each call, so callers can iterate at once, but items added to that returned list
 * are not kept here. Apart from the public isCheck flag, these classes never assign any of their
 * fields.
 */
package com.norveren.tongji.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InvoicePagerEntity {
    private List<InvoiceBean> models;
    private AddressBean defaultAddress;

    public List<InvoiceBean> getModels() {
        return models == null ? new ArrayList<InvoiceBean>() : models;
    }

    public AddressBean getDefaultAddress() {
        return defaultAddress;
    }

    public static class InvoiceBean {
        /**
         * Public, mutable flag with no getter, kept apart from the read-only fields below; it
         * starts as false.
         */
        public boolean isCheck;
        private String id;
        private String teaName;
        private String content;
        private String createTime;
        private String statusName;
        private double moneys;
        private String invoiceContent;

        public String getId() {
            return id;
        }

        public String getTeaName() {
            return teaName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStatusName() {
            return statusName;
        }

        public double getMoneys() {
            return moneys;
        }

        public String getInvoiceContent() {
            return invoiceContent;
        }
    }

    public static class AddressBean implements Serializable {
        private int addressId;
        private String receiverMan;
        private String mobile;
        private String address;

        public int getAddressId() {
            return addressId;
        }

        public String getReceiverMan() {
            return receiverMan;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }
    }
}
