/*
 * Store detail holder that Android can pass between components as a Parcel. The outer object
 * writes its StoreBean as a nested Parcelable and then writes the evaluation list as a typed list.
 * Reading happens in the same order through the protected Parcel constructors, which the CREATOR
 * fields call. Because Parcel data is positional, the write and read sequences in both classes
 * must stay in step. Adding, removing or reordering a field on one side without the other makes
 * every later value read wrong.
 */
package com.norveren.tongji.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TeaStoreDetEntity implements Parcelable {
    private StoreBean store;
    private List<EvaluatePagerEntity.EvaluateBean> evaluateList;

    public StoreBean getStore() {
        return store;
    }

    public List<EvaluatePagerEntity.EvaluateBean> getEvaluateList() {
        return evaluateList;
    }

    public static class StoreBean implements Parcelable {
        private int storeId;
        private String mobile;
        private String name;
        private String address;
        private String storeDesc;
        private String businessFromTime;
        private String businessToTime;
        private double latitude;
        private double longitude;
        private List<String> imgs;

        public int getStoreId() {
            return storeId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getStoreDesc() {
            return storeDesc;
        }

        public String getBusinessFromTime() {
            return businessFromTime;
        }

        public String getBusinessToTime() {
            return businessToTime;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public List<String> getImgs() {
            return imgs;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in a fixed order: id, six strings, the two coordinates, then the image
         * list. The constructor below must read in exactly this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.storeId);
            dest.writeString(this.mobile);
            dest.writeString(this.name);
            dest.writeString(this.address);
            dest.writeString(this.storeDesc);
            dest.writeString(this.businessFromTime);
            dest.writeString(this.businessToTime);
            dest.writeDouble(this.latitude);
            dest.writeDouble(this.longitude);
            dest.writeStringList(this.imgs);
        }

        public StoreBean() {
        }

        /**
         * Mirrors writeToParcel field by field. Swapping any two readString calls would silently
         * exchange values such as name and address, because Parcel stores no field names.
         */
        protected StoreBean(Parcel in) {
            this.storeId = in.readInt();
            this.mobile = in.readString();
            this.name = in.readString();
            this.address = in.readString();
            this.storeDesc = in.readString();
            this.businessFromTime = in.readString();
            this.businessToTime = in.readString();
            this.latitude = in.readDouble();
            this.longitude = in.readDouble();
            this.imgs = in.createStringArrayList();
        }

        /**
         * Android looks up this static CREATOR by name to rebuild StoreBean instances and arrays
         * from a Parcel.
         */
        public static final Creator<StoreBean> CREATOR = new Creator<StoreBean>() {
            @Override
            public StoreBean createFromParcel(Parcel source) {
                return new StoreBean(source);
            }

            @Override
            public StoreBean[] newArray(int size) {
                return new StoreBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The store is written first, then the evaluation list. writeTypedList needs
        // EvaluatePagerEntity.EvaluateBean to be Parcelable, and it records a null list so that
        // reading gives null back.
        dest.writeParcelable(this.store, flags);
        dest.writeTypedList(this.evaluateList);
    }

    public TeaStoreDetEntity() {
    }

    protected TeaStoreDetEntity(Parcel in) {
        // readParcelable uses StoreBean's class loader so the nested class can be resolved. The
        // list is then rebuilt through EvaluateBean.CREATOR, matching the order used in
        // writeToParcel.
        this.store = in.readParcelable(StoreBean.class.getClassLoader());
        this.evaluateList = in.createTypedArrayList(EvaluatePagerEntity.EvaluateBean.CREATOR);
    }

    public static final Creator<TeaStoreDetEntity> CREATOR = new Creator<TeaStoreDetEntity>() {
        @Override
        public TeaStoreDetEntity createFromParcel(Parcel source) {
            return new TeaStoreDetEntity(source);
        }

        @Override
        public TeaStoreDetEntity[] newArray(int size) {
            return new TeaStoreDetEntity[size];
        }
    };
}
