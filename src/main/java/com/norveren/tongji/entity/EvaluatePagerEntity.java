/*
 * Holds a list of evaluation records with user name, date, comment, icon and a float point value.
 * Each record is Parcelable, and its write and read methods handle the fields in the same order.
 * The list getter returns a new empty list instead of null.
 */
package com.norveren.tongji.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EvaluatePagerEntity {
    private List<EvaluateBean> evaluateList;

    public List<EvaluateBean> getEvaluateList() {
        // A missing list gives a new empty list on each call; changes to it are not kept.
        return evaluateList == null ? new ArrayList<EvaluateBean>() : evaluateList;
    }

    public static class EvaluateBean implements Parcelable {
        private String userName;
        private String createDate;
        private String comment;
        /**
         * Stored as a float and sent through the Parcel with writeFloat and readFloat, which keeps
         * fractional values such as 4.5.
         */
        private float point;
        private String icon;

        public String getUserName() {
            return userName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getComment() {
            return comment;
        }

        public float getPoint() {
            return point;
        }

        public String getIcon() {
            return icon;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here (userName, createDate, comment, point, icon) must match the Parcel
            // constructor exactly; a mismatch would read the float bytes as a string.
            dest.writeString(this.userName);
            dest.writeString(this.createDate);
            dest.writeString(this.comment);
            dest.writeFloat(this.point);
            dest.writeString(this.icon);
        }

        public EvaluateBean() {
        }

        protected EvaluateBean(Parcel in) {
            this.userName = in.readString();
            this.createDate = in.readString();
            this.comment = in.readString();
            this.point = in.readFloat();
            this.icon = in.readString();
        }

        /**
         * Android finds this by the field name CREATOR when it rebuilds the record from a Parcel,
         * so its name and modifiers must not change.
         */
        public static final Creator<EvaluateBean> CREATOR = new Creator<EvaluateBean>() {
            @Override
            public EvaluateBean createFromParcel(Parcel source) {
                return new EvaluateBean(source);
            }

            @Override
            public EvaluateBean[] newArray(int size) {
                return new EvaluateBean[size];
            }
        };
    }
}
