/*
 * Read-only holder for one tea's stock details. It pairs a summary of name, type, stock and size
 * with a list of per-warehouse rows. Each row carries an int id and the sale and obtainable
 * quantities as strings.
 */
package com.norveren.tongji.entity;

import java.util.List;

public class TeaStockDetEntity {
    private TeaBean tea;
    private List<WarehouseBean> warehouse;

    public TeaBean getTea() {
        return tea;
    }

    public List<WarehouseBean> getWarehouse() {
        return warehouse;
    }

    public static class TeaBean {
        private String name;
        private String type;
        private String stock;
        private String size;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getStock() {
            return stock;
        }

        public String getSize() {
            return size;
        }
    }

    /**
     * One warehouse row; its int wareHouseTeaId is the only non-string field.
     */
    public static class WarehouseBean {
        private int wareHouseTeaId;
        private String wareHouse;
        private String saleQuality;
        private String canGetQuality;

        public int getWareHouseTeaId() {
            return wareHouseTeaId;
        }

        public String getWareHouse() {
            return wareHouse;
        }

        public String getSaleQuality() {
            return saleQuality;
        }

        public String getCanGetQuality() {
            return canGetQuality;
        }
    }
}
