/*
 * Holds a list of store records read through getters. getStoreList returns a fresh empty list
 * rather than null when the field is unset, so callers can loop over it directly but cannot add to
 * it through this object.
 */
package com.norveren.tongji.entity;

import java.util.ArrayList;
import java.util.List;

public class TeaStoresEntity {
    private List<StoreListBean> storeList;

    public List<StoreListBean> getStoreList() {
        return storeList == null ? new ArrayList<StoreListBean>() : storeList;
    }

    public static class StoreListBean {
        private String name;
        private String img;
        private String address;
        /**
         * A string, not a number, so comparisons need parsing first.
         */
        private String distance;
        private String businessTea;
        private int businessId;
        private int storeId;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getBusinessTea() {
            return businessTea;
        }

        public int getBusinessId() {
            return businessId;
        }

        public int getStoreId() {
            return storeId;
        }
    }
}
