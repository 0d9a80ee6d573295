/*
 * Read-only holder that wraps one tea sale record. It covers identity, status, name, pricing,
 * stock, images, brand, origin, contact phone, timing and size details. Nearly every value is a
 * string, including price, stock and amount, so numeric handling falls to the caller. The
 * exceptions are the image list and the int certificateFlg. setUnit is the only setter.
 */
package com.norveren.tongji.entity;

import java.util.List;

public class NewTeaSellDetEntity {
    private TeaBean tea;

    public TeaBean getTea() {
        return tea;
    }

    public static class TeaBean {
        private String id;
        private String unit;
        private String status;
        /**
         * Image list in the received order; it is null when absent, so callers should check before
         * iterating.
         */
        private List<String> img;
        private String name;
        private String price;
        /**
         * Kept as an int flag rather than a string, unlike the surrounding fields.
         */
        private int certificateFlg;
        private String size2;
        private String comment;
        private String stock;
        private String descUrl;
        private String customPhone;
        private String brand;
        private String productPlace;
        private String type;
        private String birthday;
        private String amount;
        private String size;
        private String saleTime;

        public String getId() {
            return id;
        }

        public String getUnit() {
            return unit;
        }

        /**
         * The only mutator in TeaBean, so the unit can be replaced after the record is filled.
         */
        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getStatus() {
            return status;
        }

        public List<String> getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public int getCertificateFlg() {
            return certificateFlg;
        }

        public String getSize2() {
            return size2;
        }

        public String getComment() {
            return comment;
        }

        public String getStock() {
            return stock;
        }

        public String getDescUrl() {
            return descUrl;
        }

        public String getCustomPhone() {
            return customPhone;
        }

        public String getBrand() {
            return brand;
        }

        public String getProductPlace() {
            return productPlace;
        }

        public String getType() {
            return type;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getAmount() {
            return amount;
        }

        public String getSize() {
            return size;
        }

        public String getSaleTime() {
            return saleTime;
        }
    }
}
