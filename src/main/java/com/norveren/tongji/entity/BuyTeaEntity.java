/*
 * Holds a list of buyable items, each with an id, image, name, price, size and type stored as
 * strings. The getter never returns null.
 */
package com.norveren.tongji.entity;

import java.util.ArrayList;
import java.util.List;

public class BuyTeaEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        // A missing list gives a new empty list on each call; changes to it are not kept.
        return data == null ? new ArrayList<DataBean>() : data;
    }

    public static class DataBean {
        private String id;
        private String img;
        private String name;
        /**
         * Price is a string; it must be parsed before any arithmetic.
         */
        private String price;
        private String size;
        private String type;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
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

        public String getType() {
            return type;
        }
    }
}
