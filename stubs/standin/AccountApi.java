/*
 * Stand-in backend: register, log in and out, the balance, app version (see ApiServer).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Random;

class AccountApi {
    private static final Random random = new Random();

    static void register(final ApiServer s) {
        s.on("rest/getCheckCodePlus", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                // 注册验证码：手机号经 MobileUtil.encryptPhone 加密后发来
                String mobile = new String(Base64.getDecoder().decode(r.param("mobile")), StandardCharsets.UTF_8);
                if (s.user(mobile) != null) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "该手机号已注册");
                }
                s.sendSms(mobile, String.format("%06d", random.nextInt(1000000)));
                return null;
            }
        });
        s.on("rest/register", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                String mobile = r.param("mobile");
                if (s.user(mobile) != null) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "该手机号已注册");
                }
                checkCode(s, mobile, r.param("code"));
                JsonObject user = new JsonObject();
                user.addProperty("mobile", mobile);
                user.addProperty("userPwd", r.param("userPwd"));
                user.addProperty("payPwd", "");
                user.addProperty("nickName", "");
                user.addProperty("icon", "");
                user.addProperty("sex", 1);
                user.addProperty("idCode", "TJ" + (10000 + s.list("users").size()));
                user.addProperty("money", 0);
                user.addProperty("role", "350001");
                s.list("users").add(user);
                r.login(mobile);
                return member(user);
            }
        });
        s.on("rest/loginWeb", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonObject user = s.user(r.param("mobile"));
                if (user == null) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "该用户不存在");
                }
                if (!user.get("userPwd").getAsString().equals(r.param("userPwd"))) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "密码错误");
                }
                r.login(user.get("mobile").getAsString());
                return member(user);
            }
        });
        s.on("rest/logout", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                r.logout();
                return null;
            }
        });
        s.on("rest/queryMemberMoney", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonObject money = new JsonObject();
                money.add("money", r.user().get("money"));
                return money;
            }
        });
        s.on("rest/queryAppVersion", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                // 客户端版本低于最新版本时给出下载地址
                JsonObject latest = s.db.getAsJsonObject("appVersion");
                JsonObject version = new JsonObject();
                for (Map.Entry<String, JsonElement> e : latest.entrySet()) {
                    version.add(e.getKey(), e.getValue());
                }
                if (r.intParam("version") >= latest.get("versionCode").getAsInt()) {
                    version.addProperty("url", "");
                }
                return version;
            }
        });
    }

    /** 只有发给该手机号的验证码有效，用过即失效 */
    static void checkCode(ApiServer s, String mobile, String code) {
        if (code.isEmpty() || !code.equals(s.sms.get(mobile))) {
            throw new ApiServer.ApiError(ApiServer.FAILURE, "验证码错误");
        }
        s.sms.remove(mobile);
    }

    /** UserInfoEntity：member 的字段名与 UserInfoUtil 读取的一致 */
    static JsonObject member(JsonObject user) {
        JsonObject member = new JsonObject();
        member.addProperty("mobile", user.get("mobile").getAsString());
        member.addProperty("nick_name", user.get("nickName").getAsString());
        member.addProperty("id_code", user.get("idCode").getAsString());
        member.addProperty("icon", user.get("icon").getAsString());
        JsonObject entity = new JsonObject();
        entity.add("member", member);
        return entity;
    }
}
