/*
 * Read-only holder that wraps one store's basic details: id, name, address, business tea, mobile
 * and time, all as strings.
 */
package com.norveren.tongji.entity;

public class ScanResultEntity {
    private StoreBean store;

    public StoreBean getStore() {
        return store;
    }

    public static class StoreBean {
        /**
         * Here the store id is a string, while TeaStoreDetEntity.StoreBean holds it as an int.
         */
        private String storeId;
        private String name;
        private String address;
        private String businessTea;
        private String mobile;
        private String time;

        public String getStoreId() {
            return storeId;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getBusinessTea() {
            return businessTea;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTime() {
            return time;
        }
    }
}
