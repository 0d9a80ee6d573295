/*
 * Stand-in backend: the profile (nickname, sex, WeChat, QQ, avatar, real name), the address book and invoices
 * (see ApiServer).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class ProfileApi {

    static void register(final ApiServer s) {
        s.on("rest/queryPersonData", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonObject user = r.user();
                String mobile = user.get("mobile").getAsString();
                JsonObject member = new JsonObject();
                member.addProperty("mobile", mobile);
                member.add("nickName", user.get("nickName"));
                member.add("icon", user.get("icon"));
                member.add("sex", user.get("sex"));
                member.add("wxNo", user.get("wxNo"));
                member.add("qqNo", user.get("qqNo"));
                JsonObject store = ApiServer.find(s.list("stores"), "owner", mobile);
                member.addProperty("storeFlg", store != null && store.get("status").getAsString().equals("110003") ? 1 : 0);
                JsonObject data = new JsonObject();
                data.add("member", member);
                return data;
            }
        });
        s.on("rest/updateNickName", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                String nick = r.param("nickName").trim();
                if (nick.length() < 2 || nick.length() > 10) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "昵称只能2～10位");
                }
                r.user().addProperty("nickName", nick);
                return null;
            }
        });
        s.on("rest/modifySex", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                String sex = r.param("sex");
                if (!sex.equals("0") && !sex.equals("1")) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "性别参数错误");
                }
                r.user().addProperty("sex", Integer.parseInt(sex));
                return null;
            }
        });
        s.on("rest/updateWX", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                String wx = r.param("wx").trim();
                if (!wx.matches("[a-zA-Z][-_a-zA-Z0-9]{5,19}|1\\d{10}")) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "微信号格式不正确");
                }
                r.user().addProperty("wxNo", wx);
                return null;
            }
        });
        s.on("rest/updateQQ", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                String qq = r.param("qq").trim();
                if (!qq.matches("[1-9]\\d{4,10}")) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "QQ号码格式不正确");
                }
                r.user().addProperty("qqNo", qq);
                return null;
            }
        });
        s.on("rest/updateCertificated", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                String name = r.param("userName").trim();
                String cardNo = r.param("cardNo").trim().toUpperCase();
                if (name.isEmpty()) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "请输入真实姓名");
                }
                if (!validIdCard(cardNo)) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "身份证号码格式不正确");
                }
                JsonObject user = r.user();
                user.addProperty("userName", name);
                user.addProperty("cardNo", cardNo);
                return null;
            }
        });
        s.on("rest/uploadIcon", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                ApiServer.Request.Upload icon = r.uploads.get("icon");
                if (icon == null || icon.data.length == 0) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "请选择头像图片");
                }
                r.user().addProperty("icon", s.saveFile(icon));
                return null;
            }
        });

        // ---- 收货地址 ----
        s.on("rest/queryMemberAddressList", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonArray mine = new JsonArray();
                for (JsonObject a : addresses(s, r.user())) {
                    mine.add(a);
                }
                JsonObject data = new JsonObject();
                data.add("address", ApiServer.page(mine, r));
                return data;
            }
        });
        s.on("rest/queryAddressById", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonObject a = address(s, r.user(), r.param("id"));
                JsonObject bean = new JsonObject();
                bean.add("id", a.get("addressId"));
                bean.add("linkMan", a.get("linkMan"));
                bean.add("mobile", a.get("linkTel"));
                bean.add("provinceId", a.get("provinceId"));
                bean.add("cityId", a.get("cityId"));
                bean.add("districtId", a.get("districtId"));
                bean.add("address", a.get("address"));
                bean.add("flg", a.get("defaultFlg"));
                JsonObject data = new JsonObject();
                data.add("address", bean);
                return data;
            }
        });
        s.on("rest/saveAddress", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonObject user = r.user();
                JsonObject a = new JsonObject();
                a.add("mobile", user.get("mobile"));
                a.addProperty("addressId", ApiServer.nextId(s.list("addresses"), "addressId"));
                // 第一个地址即为默认地址
                fillAddress(s, user, a, r, addresses(s, user).isEmpty());
                s.list("addresses").add(a);
                return null;
            }
        });
        s.on("rest/updateAddress", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonObject user = r.user();
                fillAddress(s, user, address(s, user, r.param("id")), r, false);
                return null;
            }
        });
        s.on("rest/deleteAddress", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                s.list("addresses").remove(address(s, r.user(), r.param("id")));
                return null;
            }
        });

        // ---- 发票 ----
        s.on("rest/queryOpenInvoiceList", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonArray models = new JsonArray();
                for (JsonObject i : invoices(s, r.user(), r.intParam("flg"))) {
                    models.add(i);
                }
                JsonObject data = new JsonObject();
                data.add("models", ApiServer.page(models, r));
                for (JsonObject a : addresses(s, r.user())) {
                    if (a.get("defaultFlg").getAsInt() == 1) {
                        JsonObject def = new JsonObject();
                        def.add("addressId", a.get("addressId"));
                        def.add("receiverMan", a.get("linkMan"));
                        def.add("mobile", a.get("linkTel"));
                        def.add("address", a.get("address"));
                        data.add("defaultAddress", def);
                    }
                }
                return data;
            }
        });
        s.on("rest/saveInvoice", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonObject user = r.user();
                List<JsonObject> chosen = new ArrayList<>();
                long limit = 0;
                for (String id : r.param("invoiceIds").split(",")) {
                    if (id.trim().isEmpty()) {
                        continue;
                    }
                    JsonObject invoice = null;
                    for (JsonObject i : invoices(s, user, 0)) {
                        if (i.get("id").getAsString().equals(id.trim())) {
                            invoice = i;
                        }
                    }
                    if (invoice == null) {
                        throw new ApiServer.ApiError(ApiServer.FAILURE, "开票记录不存在或已开票");
                    }
                    chosen.add(invoice);
                    limit += Math.round(invoice.get("moneys").getAsDouble() * 100);
                }
                if (chosen.isEmpty()) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "请选择要开票的数据");
                }
                String typeCd = r.param("typeCd");
                String titleTypeCd = r.param("titleTypeCd");
                if (!typeCd.equals("320001") && !typeCd.equals("320002")
                        || !titleTypeCd.equals("330001") && !titleTypeCd.equals("330002")) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "发票类型错误");
                }
                if (r.param("title").trim().isEmpty()) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "请填写发票抬头");
                }
                // 统一社会信用代码 18 位，旧税号 15 或 20 位
                if (titleTypeCd.equals("330001") && !r.param("taxNo").trim().toUpperCase().matches("[0-9A-Z]{15}|[0-9A-Z]{18}|[0-9A-Z]{20}")) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "纳税人识别号格式不正确");
                }
                long money = Math.round(r.doubleParam("money") * 100);
                if (money <= 0) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "开票金额必须大于0元");
                }
                if (money > limit) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "开票金额不能超过可开额度");
                }
                if (typeCd.equals("320001")) {
                    if (!r.param("mail").trim().matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                        throw new ApiServer.ApiError(ApiServer.FAILURE, "电子邮箱格式不正确");
                    }
                } else {
                    address(s, user, r.param("addressId"));
                }
                // 电子发票发往邮箱，纸质发票寄往收货地址
                String sendTo = typeCd.equals("320001") ? "mail" : "addressId";
                // 开票金额按所选记录依次分摊（每条不超过其金额），开票历史显示各条所开的金额
                long rest = money;
                for (JsonObject invoice : chosen) {
                    long part = Math.min(rest, Math.round(invoice.get("moneys").getAsDouble() * 100));
                    rest -= part;
                    invoice.addProperty("moneys", part / 100.0);
                    invoice.addProperty("taxNo", r.param("taxNo").trim());
                    invoice.addProperty("invoiceContent", r.param("content"));
                    invoice.addProperty("mark", r.param("mark"));
                    invoice.addProperty("flg", 1);
                    invoice.addProperty("statusName", "开票中");
                    invoice.addProperty("title", r.param("title").trim());
                    invoice.addProperty("typeCd", typeCd);
                    invoice.addProperty(sendTo, r.param(sendTo));
                }
                return null;
            }
        });
    }

    /** 18 位身份证号：出生日期与末位校验码 */
    static boolean validIdCard(String no) {
        if (!no.matches("\\d{6}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dX]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (no.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == no.charAt(17);
    }

    static List<JsonObject> addresses(ApiServer s, JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : s.list("addresses")) {
            if (e.getAsJsonObject().get("mobile").equals(user.get("mobile"))) {
                mine.add(e.getAsJsonObject());
            }
        }
        return mine;
    }

    static JsonObject address(ApiServer s, JsonObject user, String id) {
        for (JsonObject a : addresses(s, user)) {
            if (a.get("addressId").getAsString().equals(id)) {
                return a;
            }
        }
        throw new ApiServer.ApiError(ApiServer.FAILURE, "收货地址不存在");
    }

    private static List<JsonObject> invoices(ApiServer s, JsonObject user, int flg) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : s.list("invoices")) {
            JsonObject i = e.getAsJsonObject();
            if (i.get("mobile").equals(user.get("mobile")) && i.get("flg").getAsInt() == flg) {
                mine.add(i);
            }
        }
        return mine;
    }

    /** 检查并写入地址字段；设为默认时取消该用户其他地址的默认 */
    private static void fillAddress(ApiServer s, JsonObject user, JsonObject a, ApiServer.Request r, boolean first) {
        String linkMan = r.param("linkMan").trim();
        String tel = r.param("mobile").trim();
        String address = r.param("address").trim();
        if (linkMan.isEmpty()) {
            throw new ApiServer.ApiError(ApiServer.FAILURE, "请填写收货人姓名");
        }
        if (!tel.matches("1\\d{10}")) {
            throw new ApiServer.ApiError(ApiServer.FAILURE, "手机号码格式不正确");
        }
        if (address.isEmpty()) {
            throw new ApiServer.ApiError(ApiServer.FAILURE, "请填写详细地址");
        }
        int flg = first ? 1 : r.intParam("flg");
        if (flg == 1) {
            for (JsonObject other : addresses(s, user)) {
                other.addProperty("defaultFlg", 0);
            }
        }
        a.addProperty("linkMan", linkMan);
        a.addProperty("linkTel", tel);
        a.addProperty("provinceId", r.param("provinceId"));
        a.addProperty("cityId", r.param("cityId"));
        a.addProperty("districtId", r.param("districtId"));
        a.addProperty("address", address);
        a.addProperty("defaultFlg", flg);
    }
}
