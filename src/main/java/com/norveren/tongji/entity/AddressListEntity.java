/*
 * Holds a list of address records for the user, each with an id, a contact name, a phone number,
 * an address and a default flag. Each record is Parcelable, so it can be passed in Intents and
 * Bundles. Its writeToParcel and Parcel constructor handle the five fields in the same order. The
 * list getter never returns null.
 */
package com.norveren.tongji.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AddressListEntity {
    private List<AddressBean> address;

    public List<AddressBean> getAddress() {
        // A missing list gives a new empty list on each call, so items added to the returned list
        // are not kept.
        return address == null ? new ArrayList<AddressBean>() : address;
    }

    public static class AddressBean implements Parcelable {
        private int addressId;
        private String linkMan;
        private String linkTel;
        private String address;
        /**
         * An int flag from the data; which value marks the default address is not set here.
         */
        private int defaultFlg;

        public int getAddressId() {
            return addressId;
        }

        public String getLinkMan() {
            return linkMan;
        }

        public String getLinkTel() {
            return linkTel;
        }

        public String getAddress() {
            return address;
        }

        public int getDefaultFlg() {
            return defaultFlg;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor field by field,
            // or the values are read into the wrong fields.
            dest.writeInt(this.addressId);
            dest.writeString(this.linkMan);
            dest.writeString(this.linkTel);
            dest.writeString(this.address);
            dest.writeInt(this.defaultFlg);
        }

        /**
         * The no-argument constructor leaves every field at its default, with zero ids and flags
         * and null strings.
         */
        public AddressBean() {
        }

        protected AddressBean(Parcel in) {
            this.addressId = in.readInt();
            this.linkMan = in.readString();
            this.linkTel = in.readString();
            this.address = in.readString();
            this.defaultFlg = in.readInt();
        }

        /**
         * Parcel.readParcelable and the typed list readers look up this static field by the name
         * CREATOR, so it must stay public static final.
         */
        public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
            @Override
            public AddressBean createFromParcel(Parcel source) {
                return new AddressBean(source);
            }

            @Override
            public AddressBean[] newArray(int size) {
                return new AddressBean[size];
            }
        };
    }
}
