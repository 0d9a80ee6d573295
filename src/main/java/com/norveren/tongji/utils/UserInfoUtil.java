/*
 * Keeps the logged-in member as one JSON string in preferences under the key "member" and reads it
 * back with Gson. parseUserInfo writes it, getUserValue and getUserInfo read it,
 * saveStringUserInfo patches one field, and loginOut clears it. Each read parses the stored string
 * again, so nothing is cached in memory. A non-empty stored string is what counts as logged in.
 */
package com.norveren.tongji.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.library.util.PageSwitchUtil;
import com.norveren.tongji.base.BaseAppcation;
import com.norveren.tongji.entity.UserInfoEntity;
import com.norveren.tongji.module.user.login_register.LoginActivity;

/**
 * 本地登录用户信息
 */
public class UserInfoUtil {
    private static final String MEMBER = "member";
    private static final Gson gson = new Gson();

    private static JsonObject getMember() {
        String json = PreferencesUtils.getString(BaseAppcation.getInstance(), MEMBER);
        // Returns null when nothing is stored, and each caller in this class checks for that
        // before touching fields.
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, JsonObject.class);
    }

    public static void parseUserInfo(UserInfoEntity entity) {
        PreferencesUtils.putString(BaseAppcation.getInstance(), MEMBER, gson.toJson(entity.getMember()));
    }

    public static String getUserValue(String key) {
        JsonObject member = getMember();
        // A missing member, a missing key and a JSON null all give "", so callers never get null;
        // for example, with no login, getUserValue("id_code") returns "".
        return member == null || !member.has(key) || member.get(key).isJsonNull() ? "" : member.get(key).getAsString();
    }

    public static void saveStringUserInfo(String key, String value) {
        JsonObject member = getMember();
        // With no stored member the update is dropped instead of creating a partial record.
        if (member != null) {
            member.addProperty(key, value);
            PreferencesUtils.putString(BaseAppcation.getInstance(), MEMBER, member.toString());
        }
    }

    public static UserInfoEntity.MemberBean getUserInfo() {
        JsonObject member = getMember();
        return member == null ? null : gson.fromJson(member, UserInfoEntity.MemberBean.class);
    }

    public static boolean checkNativeUserOnline(Context context) {
        return !TextUtils.isEmpty(PreferencesUtils.getString(context, MEMBER));
    }

    /** 已登录返回 true；未登录时打开登录界面并返回 false */
    public static boolean checkAndLogin(Activity activity) {
        if (checkNativeUserOnline(activity)) {
            return true;
        }
        PageSwitchUtil.start(activity, LoginActivity.class);
        return false;
    }

    public static void loginOut() {
        PreferencesUtils.putString(BaseAppcation.getInstance(), MEMBER, null);
        PreferencesUtils.putString(BaseAppcation.getInstance(), "cookie", null);
    }
}
