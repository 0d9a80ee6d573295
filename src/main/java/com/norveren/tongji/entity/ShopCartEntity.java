/*
 * Holds a list of cart records whose inner DataBean can be passed between Android components as a
 * Parcelable. getData never returns null, and substitutes a fresh empty list when the field is
 * unset. writeToParcel writes each record field by field, and the Parcel constructor, which
 * CREATOR calls, rebuilds it in the same order. Quality and the public isCheck flag are the only
 * values callers can change after construction.
 */
package com.norveren.tongji.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ShopCartEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data == null ? new ArrayList<DataBean>() : data;
    }

    public static class DataBean implements Parcelable {
        /**
         * Public selection flag that, unlike the one in InvoiceBean, survives parcelling as a
         * single byte.
         */
        public boolean isCheck;
        private String cartId;
        private String img;
        private String name;
        private String price;
        private String size;
        private int quality;
        private float totalPrice;
        private String type;
        private String warehouse;

        public String getCartId() {
            return cartId;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getSize() {
            return size;
        }

        public int getQuality() {
            return quality;
        }

        /**
         * Changes only quality; totalPrice keeps its old value, so getTotalPrice does not follow
         * this setter.
         */
        public void setQuality(int quality) {
            this.quality = quality;
        }

        public float getTotalPrice() {
            return totalPrice;
        }

        public String getType() {
            return type;
        }

        public String getWarehouse() {
            return warehouse;
        }

        @Override
        public int describeContents() {
            // Zero declares that the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order of writes here must match the order of reads in DataBean(Parcel); swapping
            // two string writes would silently swap their values on the receiving side. The
            // boolean travels as a byte, 1 for true and 0 for false.
            dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
            dest.writeString(this.cartId);
            dest.writeString(this.img);
            dest.writeString(this.name);
            dest.writeString(this.price);
            dest.writeString(this.size);
            dest.writeInt(this.quality);
            dest.writeFloat(this.totalPrice);
            dest.writeString(this.type);
            dest.writeString(this.warehouse);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            // Any nonzero byte reads back as true, mirroring the 1 or 0 written above.
            this.isCheck = in.readByte() != 0;
            this.cartId = in.readString();
            this.img = in.readString();
            this.name = in.readString();
            this.price = in.readString();
            this.size = in.readString();
            this.quality = in.readInt();
            this.totalPrice = in.readFloat();
            this.type = in.readString();
            this.warehouse = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
