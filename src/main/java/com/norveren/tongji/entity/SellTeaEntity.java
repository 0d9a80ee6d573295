/*
 * Holds a list of item records read through getters, with every field a string except the int
 * teaId. getList returns a new empty list instead of null when the field is unset.
 */
package com.norveren.tongji.entity;

import java.util.ArrayList;
import java.util.List;

public class SellTeaEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list == null ? new ArrayList<ListBean>() : list;
    }

    public static class ListBean {
        private String img;
        private String name;
        private String quality;
        private String size;
        private int teaId;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getQuality() {
            return quality;
        }

        public String getSize() {
            return size;
        }

        public int getTeaId() {
            return teaId;
        }
    }
}
