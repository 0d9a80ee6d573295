/*
 * Holds a list of items with name, size, stock, id and type as strings; the getter never returns
 * null.
 */
package com.norveren.tongji.entity;

import java.util.ArrayList;
import java.util.List;

public class CzcMainEntity {
    private List<TeaBean> tea;

    public List<TeaBean> getTea() {
        // A missing list gives a new empty list on each call, so changes to the returned list are
        // not kept.
        return tea == null ? new ArrayList<TeaBean>() : tea;
    }

    public static class TeaBean {
        private String name;
        private String size;
        private String stock;
        private String teaId;
        private String type;

        public String getName() {
            return name;
        }

        public String getSize() {
            return size;
        }

        public String getStock() {
            return stock;
        }

        public String getTeaId() {
            return teaId;
        }

        public String getType() {
            return type;
        }
    }
}
