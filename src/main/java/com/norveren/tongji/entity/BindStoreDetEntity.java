/*
 * Read-only holder for one store's detail under a data object: map coordinates, id, name, contact,
 * address, text fields, opening times, image list and status, all exposed through getters only.
 */
package com.norveren.tongji.entity;

import java.util.List;

public class BindStoreDetEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Primitive doubles read 0.0 when never assigned, so an absent location looks the same as
         * the point 0,0.
         */
        private double latitude;
        private double longitude;
        private int storeId;
        private String name;
        private String mobile;
        private String address;
        private String mark;
        private String tea;
        /**
         * Opening and closing times stay strings; no format is checked here.
         */
        private String fromTime;
        private String toTime;
        private String cityDistrict;
        /**
         * Null when never assigned, so code iterating it needs a null check.
         */
        private List<String> imgs;
        private String status;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public int getStoreId() {
            return storeId;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getMark() {
            return mark;
        }

        public String getTea() {
            return tea;
        }

        public String getFromTime() {
            return fromTime;
        }

        public String getToTime() {
            return toTime;
        }

        public String getCityDistrict() {
            return cityDistrict;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public String getStatus() {
            return status;
        }
    }
}
