/*
 * Role data; MemberRolePopAdapter shows role, and the constructor takes roleType before roleTitle,
 * unlike the field order.
 */
package com.norveren.tongji.widget.pop.member_role_pop;

/**
 * 成员角色数据
 */
public class RoleModel {

    public String role;
    public String roleTitle;
    public String roleType;

    public RoleModel(String role, String roleType, String roleTitle) {
        this.role = role;
        this.roleType = roleType;
        this.roleTitle = roleTitle;
    }

}
