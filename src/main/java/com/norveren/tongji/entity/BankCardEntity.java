/*
 * Parcelable pair of card records, so the whole entity can be carried in an Intent or Bundle. The
 * outer object writes each nested bean with writeParcelable, and each bean writes its strings in a
 * fixed order that its Parcel constructor reads back in the same order. CardBean holds display
 * data and a status; BankCardBean holds account and holder details. Both beans and the outer class
 * expose getters only.
 */
package com.norveren.tongji.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BankCardEntity implements Parcelable {
    private CardBean card;
    private BankCardBean bankCard;

    public CardBean getCard() {
        return card;
    }

    public BankCardBean getBankCard() {
        return bankCard;
    }

    /**
     * Card summary: image, bank name, number, a status code and that status's display name.
     */
    public static class CardBean implements Parcelable {
        private String cardImg;
        private String bankName;
        private String cardNo;
        private String status;
        private String statusName;

        public String getCardImg() {
            return cardImg;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must mirror the Parcel constructor; because every field is a string,
            // swapping two writes silently swaps those fields on the reading side.
            dest.writeString(this.cardImg);
            dest.writeString(this.bankName);
            dest.writeString(this.cardNo);
            dest.writeString(this.status);
            dest.writeString(this.statusName);
        }

        /**
         * No-argument constructor for ordinary creation; the Parcel constructor below is the one
         * CREATOR uses.
         */
        public CardBean() {
        }

        protected CardBean(Parcel in) {
            this.cardImg = in.readString();
            this.bankName = in.readString();
            this.cardNo = in.readString();
            this.status = in.readString();
            this.statusName = in.readString();
        }

        /**
         * Android looks this field up by the exact name CREATOR when unparcelling, so it must stay
         * public, static and final.
         */
        public static final Creator<CardBean> CREATOR = new Creator<CardBean>() {
            @Override
            public CardBean createFromParcel(Parcel source) {
                return new CardBean(source);
            }

            @Override
            public CardBean[] newArray(int size) {
                return new CardBean[size];
            }
        };
    }

    /**
     * Account-side details: opening bank code and names, account number, mobile, two image strings
     * and the holder's name and id number.
     */
    public static class BankCardBean implements Parcelable {
        private String openBankCd;
        private String bankCardNo;
        private String openBankName;
        private String openBrunchBank;
        private String mobile;
        private String bankImg;
        private String idCardImg;
        private String userName;
        private String idCardNo;

        public String getOpenBankCd() {
            return openBankCd;
        }

        public String getBankCardNo() {
            return bankCardNo;
        }

        public String getOpenBankName() {
            return openBankName;
        }

        public String getOpenBrunchBank() {
            return openBrunchBank;
        }

        public String getMobile() {
            return mobile;
        }

        public String getBankImg() {
            return bankImg;
        }

        public String getIdCardImg() {
            return idCardImg;
        }

        public String getUserName() {
            return userName;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Nine strings in the same order the Parcel constructor reads them; a new field needs
            // a matching write and read at the same position.
            dest.writeString(this.openBankCd);
            dest.writeString(this.bankCardNo);
            dest.writeString(this.openBankName);
            dest.writeString(this.openBrunchBank);
            dest.writeString(this.mobile);
            dest.writeString(this.bankImg);
            dest.writeString(this.idCardImg);
            dest.writeString(this.userName);
            dest.writeString(this.idCardNo);
        }

        public BankCardBean() {
        }

        protected BankCardBean(Parcel in) {
            this.openBankCd = in.readString();
            this.bankCardNo = in.readString();
            this.openBankName = in.readString();
            this.openBrunchBank = in.readString();
            this.mobile = in.readString();
            this.bankImg = in.readString();
            this.idCardImg = in.readString();
            this.userName = in.readString();
            this.idCardNo = in.readString();
        }

        public static final Creator<BankCardBean> CREATOR = new Creator<BankCardBean>() {
            @Override
            public BankCardBean createFromParcel(Parcel source) {
                return new BankCardBean(source);
            }

            @Override
            public BankCardBean[] newArray(int size) {
                return new BankCardBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each bean's class name, and for a null bean it writes a null
        // marker, so that bean reads back as null.
        dest.writeParcelable(this.card, flags);
        dest.writeParcelable(this.bankCard, flags);
    }

    public BankCardEntity() {
    }

    protected BankCardEntity(Parcel in) {
        // Each read passes the bean's own class loader so the recorded class name can be resolved
        // and its CREATOR found; reads follow the write order, card first, then bankCard.
        this.card = in.readParcelable(CardBean.class.getClassLoader());
        this.bankCard = in.readParcelable(BankCardBean.class.getClassLoader());
    }

    /**
     * Entry point the system uses to rebuild the entity, and through it both beans, from a parcel.
     */
    public static final Creator<BankCardEntity> CREATOR = new Creator<BankCardEntity>() {
        @Override
        public BankCardEntity createFromParcel(Parcel source) {
            return new BankCardEntity(source);
        }

        @Override
        public BankCardEntity[] newArray(int size) {
            return new BankCardEntity[size];
        }
    };
}
