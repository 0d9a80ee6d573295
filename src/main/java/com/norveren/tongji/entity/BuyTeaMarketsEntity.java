/*
 * Holds market listings with price, size, stock, type and warehouse as strings, plus a descUrl
 * string. Only the list getter replaces null with an empty list.
 */
package com.norveren.tongji.entity;

import java.util.ArrayList;
import java.util.List;

public class BuyTeaMarketsEntity {
    private List<DataBean> data;
    private String descUrl;

    public List<DataBean> getData() {
        // A missing list gives a new empty list on each call; changes to it are not kept.
        return data == null ? new ArrayList<DataBean>() : data;
    }

    public String getDescUrl() {
        return descUrl;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String price;
        private String size;
        private String sizeNum;
        /**
         * Stock and sizeNum are strings, so they must be parsed before any comparison or
         * arithmetic.
         */
        private String stock;
        private String type;
        private String wareHouse;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getSize() {
            return size;
        }

        public String getSizeNum() {
            return sizeNum;
        }

        public String getStock() {
            return stock;
        }

        public String getType() {
            return type;
        }

        public String getWareHouse() {
            return wareHouse;
        }
    }
}
