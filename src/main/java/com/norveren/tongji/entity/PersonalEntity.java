/*
 * Read-only holder that wraps one member profile. It carries a nickname, icon, contact numbers,
 * store flag and sex. The store flag and sex are ints; the rest are strings.
 */
package com.norveren.tongji.entity;

public class PersonalEntity {
    private MemberBean member;

    public MemberBean getMember() {
        return member;
    }

    public static class MemberBean {
        private int storeFlg;
        private String nickName;
        private String icon;
        private String wxNo;
        private String qqNo;
        private String mobile;
        private int sex;

        public int getStoreFlg() {
            return storeFlg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getIcon() {
            return icon;
        }

        public String getWxNo() {
            return wxNo;
        }

        public String getQqNo() {
            return qqNo;
        }

        public String getMobile() {
            return mobile;
        }

        public int getSex() {
            return sex;
        }

        /**
         * The only setter in MemberBean, so sex can be changed locally after the profile is
         * received.
         */
        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
