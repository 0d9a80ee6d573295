/*
 * Holds a list of order records whose fields, the amount included, are all strings read through
 * getters. getOrders replaces a null list with a new empty one on each call, so iteration needs no
 * null check.
 */
package com.norveren.tongji.entity;

import java.util.ArrayList;
import java.util.List;

public class OrderPagerEntity {
    private List<OrderBean> orders;

    public List<OrderBean> getOrders() {
        return orders == null ? new ArrayList<OrderBean>() : orders;
    }

    public static class OrderBean {
        private String teaName;
        private String content;
        private String createTime;
        private String buyUserName;
        private String amount;

        public String getTeaName() {
            return teaName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getBuyUserName() {
            return buyUserName;
        }

        public String getAmount() {
            return amount;
        }
    }
}
