/*
 * Holds a list of member records read through getters only. getMemberList substitutes a new empty
 * list whenever the field is null, so it never returns null, though anything added to that
 * substitute is not stored.
 */
package com.norveren.tongji.entity;

import java.util.ArrayList;
import java.util.List;

public class MemberPagerEntity {
    private List<MemeberBean> memberList;

    public List<MemeberBean> getMemberList() {
        return memberList == null ? new ArrayList<MemeberBean>() : memberList;
    }

    public static class MemeberBean {
        private int id;
        private String icon;
        private String nickName;
        private String mobile;
        private String createTime;
        private String role;
        /**
         * An int code rather than text; nothing here maps its values to meanings.
         */
        private int sex;

        public int getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getNickName() {
            return nickName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRole() {
            return role;
        }

        public int getSex() {
            return sex;
        }
    }
}
