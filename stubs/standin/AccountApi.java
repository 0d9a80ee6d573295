/*
 * Stand-in backend: register, log in and out, login and pay passwords, feedback, help documents, the balance,
 * app version (see ApiServer).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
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
                if (!mobile.matches("1\\d{10}")) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "手机号格式错误");
                }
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
                user.addProperty("idCode", nextIdCode(s));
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
        s.on("rest/getForgetCheckCode", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                // 找回登录密码：手机号明文发来
                String mobile = r.param("mobile");
                registered(s, mobile);
                s.sendSms(mobile, String.format("%06d", random.nextInt(1000000)));
                return null;
            }
        });
        s.on("rest/saveForgetPwd", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                String mobile = r.param("mobile");
                JsonObject user = registered(s, mobile);
                checkCode(s, mobile, r.param("code"));
                user.addProperty("userPwd", r.param("userPwd"));
                return null;
            }
        });
        s.on("rest/modifyPwd", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonObject user = r.user();
                if (!user.get("userPwd").getAsString().equals(r.param("oldPwd"))) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "原密码错误");
                }
                user.addProperty("userPwd", r.param("newPwd"));
                return null;
            }
        });
        s.on("rest/savePayPwd", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonObject user = r.user();
                if (!user.get("payPwd").getAsString().isEmpty()) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "支付密码已设置");
                }
                user.addProperty("payPwd", r.param("payPwd"));
                return null;
            }
        });
        s.on("rest/modifyPayPwd", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonObject user = r.user();
                if (!user.get("payPwd").getAsString().equals(r.param("oldPwd"))) {
                    throw new ApiServer.ApiError(ApiServer.PAY_PASS_ERROR, "原支付密码错误");
                }
                user.addProperty("payPwd", r.param("payPwd"));
                return null;
            }
        });
        s.on("rest/getForgetPayCode", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                // 找回支付密码：验证码只发给当前登录账号的手机号
                String mobile = ownMobile(r);
                s.sendSms(mobile, String.format("%06d", random.nextInt(1000000)));
                return null;
            }
        });
        s.on("rest/saveForgetPayPwd", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                String mobile = ownMobile(r);
                checkCode(s, mobile, r.param("code"));
                r.user().addProperty("payPwd", r.param("payPwd"));
                return null;
            }
        });
        s.on("rest/saveFeedBack", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonObject user = r.user();
                if (r.param("feedBack").trim().isEmpty()) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "反馈内容不能为空");
                }
                JsonObject feedBack = new JsonObject();
                feedBack.add("mobile", user.get("mobile"));
                feedBack.addProperty("content", r.param("feedBack"));
                feedBack.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                s.list("feedbacks").add(feedBack);
                return null;
            }
        });
        s.on("rest/getDocumentList", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                // DocumentEntity：按类别取文档的标题与地址
                JsonArray documents = new JsonArray();
                for (JsonObject d : ApiServer.objects(s.list("documents"))) {
                    if (d.get("typeCd").getAsString().equals(r.param("typeCd"))) {
                        JsonObject document = new JsonObject();
                        document.add("title", d.get("title"));
                        document.add("documentUrl", d.get("documentUrl"));
                        documents.add(document);
                    }
                }
                JsonObject entity = new JsonObject();
                entity.add("documents", documents);
                return entity;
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

    /** 新用户的编号：已有编号中最大的加 1 */
    static String nextIdCode(ApiServer s) {
        int max = 10000;
        for (JsonObject user : ApiServer.objects(s.list("users"))) {
            max = Math.max(max, Integer.parseInt(user.get("idCode").getAsString().substring(2)));
        }
        return "TJ" + (max + 1);
    }

    /** 只有发给该手机号的验证码有效，用过即失效 */
    static void checkCode(ApiServer s, String mobile, String code) {
        if (code.isEmpty() || !code.equals(s.sms.get(mobile))) {
            throw new ApiServer.ApiError(ApiServer.FAILURE, "验证码错误");
        }
        s.sms.remove(mobile);
    }

    /** 找回密码的手机号须已注册 */
    static JsonObject registered(ApiServer s, String mobile) {
        JsonObject user = s.user(mobile);
        if (user == null) {
            throw new ApiServer.ApiError(ApiServer.FAILURE, "该手机号未注册");
        }
        return user;
    }

    /** 发来的手机号须是当前登录账号的 */
    static String ownMobile(ApiServer.Request r) {
        String mobile = r.user().get("mobile").getAsString();
        if (!mobile.equals(r.param("mobile"))) {
            throw new ApiServer.ApiError(ApiServer.FAILURE, "请输入当前账号绑定的手机号");
        }
        return mobile;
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
