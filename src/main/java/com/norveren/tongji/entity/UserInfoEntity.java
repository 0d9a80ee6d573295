/*
 * Read-only holder that wraps a member record; only its mobile and nick_name values are exposed
 * through getters.
 */
package com.norveren.tongji.entity;

public class UserInfoEntity {
    private MemberBean member;

    public MemberBean getMember() {
        return member;
    }

    public static class MemberBean {
        private String mobile;
        private String nick_name;
        private String id_code;
        private String icon;

        public String getMobile() {
            return mobile;
        }

        public String getNick_name() {
            return nick_name;
        }
    }
}
