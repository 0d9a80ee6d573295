/*
 * Read-only holder pairing an int stock count with one receiving address. The address has an int
 * id plus a receiver name, mobile and address text. There are no setters.
 */
package com.norveren.tongji.entity;

public class TakeTeaEnity {
    private int stock;
    private AddressBean address;

    public int getStock() {
        return stock;
    }

    public AddressBean getAddress() {
        return address;
    }

    public static class AddressBean {
        private int addressId;
        private String receiverMan;
        private String mobile;
        private String address;

        public int getAddressId() {
            return addressId;
        }

        public String getReceiverMan() {
            return receiverMan;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }
    }
}
