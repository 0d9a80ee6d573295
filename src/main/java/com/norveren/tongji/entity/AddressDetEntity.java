/*
 * Read-only holder for one address: the outer object only wraps an AddressBean, whose contact
 * name, mobile, three region ids, address text and an int flag are returned through getters;
 * nothing in this class sets them.
 */
package com.norveren.tongji.entity;

public class AddressDetEntity {
    private AddressBean address;

    public AddressBean getAddress() {
        return address;
    }

    public static class AddressBean {
        private String id;
        private String linkMan;
        private String mobile;
        private String provinceId;
        private String cityId;
        private String districtId;
        private String address;
        /**
         * Kept as a primitive int, so it reads 0 when never assigned.
         */
        private int flg;

        public String getId() {
            return id;
        }

        public String getLinkMan() {
            return linkMan;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getCityId() {
            return cityId;
        }

        public String getDistrictId() {
            return districtId;
        }

        public String getAddress() {
            return address;
        }

        public int getFlg() {
            return flg;
        }
    }
}
