/*
 * Holds a list of records whose fields, including price, quality, size and amount, are all strings
 * exposed through getters only. getData returns a fresh empty list when the field is null, so it
 * never yields null, but additions to that fallback list are not stored.
 */
package com.norveren.tongji.entity;

import java.util.ArrayList;
import java.util.List;

public class RevokeEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data == null ? new ArrayList<DataBean>() : data;
    }

    public static class DataBean {
        private String img;
        private String name;
        private String price;
        private String quality;
        private String size;
        private String amount;
        private String orderNo;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getQuality() {
            return quality;
        }

        public String getSize() {
            return size;
        }

        public String getAmount() {
            return amount;
        }

        public String getOrderNo() {
            return orderNo;
        }
    }
}
