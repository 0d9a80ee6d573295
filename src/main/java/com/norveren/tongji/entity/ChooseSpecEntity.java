/*
 * Holder for one TeaBean: the outer object only wraps it, and the bean is Parcelable so it can be
 * passed between screens. Apart from the public nums counter and the price, which has a setter,
 * every field is read-only. Price and stock stay strings, so any arithmetic on them needs parsing
 * first.
 */
package com.norveren.tongji.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ChooseSpecEntity {
    private TeaBean tea;

    public TeaBean getTea() {
        return tea;
    }

    public static class TeaBean implements Parcelable {
        /**
         * Public and mutable, and the only int field; it is parcelled first, so the chosen count
         * survives the trip along with the strings.
         */
        public int nums;
        private String id;
        private String img;
        private String name;
        private String price;
        private String size;
        private String stock;
        private String type;
        private String wareHouse;

        public String getId() {
            return id;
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

        /**
         * The only setter, letting a caller replace the price string after loading.
         */
        public void setPrice(String price) {
            this.price = price;
        }

        public String getSize() {
            return size;
        }

        public String getStock() {
            return stock;
        }

        public String getType() {
            return type;
        }

        public String getWareHouse() {
            return wareHouse;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // nums goes first, then eight strings in exactly the order the Parcel constructor
            // reads them; keeping both sides aligned is what makes the round trip work.
            dest.writeInt(this.nums);
            dest.writeString(this.id);
            dest.writeString(this.img);
            dest.writeString(this.name);
            dest.writeString(this.price);
            dest.writeString(this.size);
            dest.writeString(this.stock);
            dest.writeString(this.type);
            dest.writeString(this.wareHouse);
        }

        public TeaBean() {
        }

        protected TeaBean(Parcel in) {
            this.nums = in.readInt();
            this.id = in.readString();
            this.img = in.readString();
            this.name = in.readString();
            this.price = in.readString();
            this.size = in.readString();
            this.stock = in.readString();
            this.type = in.readString();
            this.wareHouse = in.readString();
        }

        /**
         * Required public static CREATOR that rebuilds a TeaBean from a parcel through the
         * protected constructor.
         */
        public static final Creator<TeaBean> CREATOR = new Creator<TeaBean>() {
            @Override
            public TeaBean createFromParcel(Parcel source) {
                return new TeaBean(source);
            }

            @Override
            public TeaBean[] newArray(int size) {
                return new TeaBean[size];
            }
        };
    }
}
