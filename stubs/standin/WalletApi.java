/*
 * Stand-in backend: the wallet (recharge orders, withdrawal), the bill lines and the bank card (see ApiServer).
 * A recharge order is only made here: the payment itself is Alipay's, and nothing here raises a balance.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class WalletApi {
    static final String PENDING = "240001";

    static void register(final ApiServer s) {
        s.on("pay/generateAliPayInfo", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonObject user = r.user();
                BigDecimal money = amount(r.param("money"), "充值金额");
                String orderNo = "CZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                        + (1000 + s.list("rechargeOrders").size());
                JsonObject order = new JsonObject();
                order.addProperty("mobile", user.get("mobile").getAsString());
                order.addProperty("orderNo", orderNo);
                order.addProperty("money", money.doubleValue());
                order.addProperty("status", "未支付");
                s.list("rechargeOrders").add(order);
                JsonObject pay = new JsonObject();
                pay.addProperty("orderNo", orderNo);
                // This order string holds only out_trade_no, total_amount and subject, with no
                // app_id, method or sign. The Alipay app SDK expects a signed order string that
                // carries all of these, so Alipay itself would refuse this one. The order recorded
                // above therefore stays 未支付.
                pay.addProperty("orderInfo", "out_trade_no=" + orderNo + "&total_amount=" + money.setScale(2)
                        + "&subject=掌上茶宝账户充值");
                return pay;
            }
        });
        s.on("rest/withDrawInit", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonObject user = r.user();
                JsonObject init = new JsonObject();
                init.add("money", user.get("money"));
                JsonObject card = card(s, user);
                if (card != null) {
                    JsonObject bankCard = new JsonObject();
                    bankCard.add("cardImg", card.get("bankImg"));
                    bankCard.add("bankName", card.get("openBankName"));
                    bankCard.add("bankNo", card.get("bankCardNo"));
                    init.add("bankCard", bankCard);
                }
                return init;
            }
        });
        s.on("rest/withDraw", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonObject user = r.user();
                JsonObject card = card(s, user);
                if (card == null) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "请先绑定银行卡");
                }
                String payPwd = user.get("payPwd").getAsString();
                if (payPwd.isEmpty()) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "请先设置支付密码");
                }
                if (!payPwd.equals(r.param("payPwd"))) {
                    throw new ApiServer.ApiError(ApiServer.PAY_PASS_ERROR, "支付密码错误");
                }
                BigDecimal money = amount(r.param("money"), "提现金额");
                BigDecimal balance = user.get("money").getAsBigDecimal();
                if (money.compareTo(balance) > 0) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "提现金额不能大于账户余额");
                }
                user.addProperty("money", balance.subtract(money).doubleValue());
                String cardNo = card.get("bankCardNo").getAsString();
                JsonObject record = new JsonObject();
                record.add("mobile", user.get("mobile"));
                record.addProperty("typeCd", "120006");
                record.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                record.addProperty("content", "提现到" + card.get("openBankName").getAsString()
                        + "(尾号" + cardNo.substring(cardNo.length() - 4) + ")");
                record.addProperty("moneys", "-" + money.setScale(2));
                record.addProperty("type", "提现");
                s.list("records").add(record);
                return null;
            }
        });
        s.on("rest/queryRecord", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                // typeCd 为空查全部类型，date（yyyy-MM）为空查全部月份；新的在前
                String mobile = r.user().get("mobile").getAsString();
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject o : ApiServer.objects(s.list("records"))) {
                    if (o.get("mobile").getAsString().equals(mobile)
                            && (r.param("typeCd").isEmpty() || o.get("typeCd").getAsString().equals(r.param("typeCd")))
                            && o.get("date").getAsString().startsWith(r.param("date"))) {
                        found.add(o);
                    }
                }
                Collections.sort(found, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return b.get("date").getAsString().compareTo(a.get("date").getAsString());
                    }
                });
                JsonArray all = new JsonArray();
                for (JsonObject o : found) {
                    all.add(o);
                }
                JsonObject bill = new JsonObject();
                bill.add("logs", ApiServer.page(all, r));
                return bill;
            }
        });
        s.on("rest/queryCodeMst", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonObject codes = s.db.getAsJsonObject("codeMst");
                return codes.has(r.param("code")) ? codes.get(r.param("code")) : new JsonArray();
            }
        });
        s.on("rest/queryBankCard", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonObject saved = card(s, r.user());
                JsonObject entity = new JsonObject();
                if (saved != null) {
                    String cardNo = saved.get("bankCardNo").getAsString();
                    JsonObject card = new JsonObject();
                    card.add("cardImg", saved.get("bankImg"));
                    card.add("bankName", saved.get("openBankName"));
                    card.addProperty("cardNo", "**** **** **** " + cardNo.substring(cardNo.length() - 4));
                    card.add("status", saved.get("status"));
                    card.addProperty("statusName", PENDING.equals(saved.get("status").getAsString()) ? "审核中" : "已绑定");
                    entity.add("card", card);
                    JsonObject bankCard = new JsonObject();
                    for (String key : new String[]{"openBankCd", "bankCardNo", "openBankName", "openBrunchBank",
                            "bankImg", "idCardImg", "userName", "idCardNo"}) {
                        bankCard.add(key, saved.get(key));
                    }
                    bankCard.add("mobile", saved.get("bankMobile"));
                    entity.add("bankCard", bankCard);
                }
                return entity;
            }
        });
        s.on("rest/bindBankCard", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonObject user = r.user();
                JsonObject card = card(s, user);
                if (card != null && PENDING.equals(card.get("status").getAsString())) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "银行卡正在审核中，请勿重复提交");
                }
                if (!r.param("cardNo").matches("\\d{16,19}")) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "银行卡号格式不正确");
                }
                JsonObject bank = null;
                for (JsonElement e : s.db.getAsJsonObject("codeMst").getAsJsonArray("180000")) {
                    if (e.getAsJsonObject().get("code").getAsString().equals(r.param("cardTypeCd"))) {
                        bank = e.getAsJsonObject();
                    }
                }
                if (bank == null) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "请选择开户银行");
                }
                if (!r.param("mobile").matches("1\\d{10}")) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "预留手机号码格式不正确");
                }
                if (!ProfileApi.validIdCard(r.param("idCardNo").toUpperCase())) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "身份证号码格式不正确");
                }
                if (card == null && (!r.uploads.containsKey("cardImg") || !r.uploads.containsKey("icCardImg"))) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "请上传银行卡正面照和身份证正面照");
                }
                if (card == null) {
                    card = new JsonObject();
                    card.add("mobile", user.get("mobile"));
                    s.list("bankCards").add(card);
                }
                card.addProperty("bankCardNo", r.param("cardNo"));
                card.add("openBankCd", bank.get("code"));
                card.add("openBankName", bank.get("name"));
                card.addProperty("openBrunchBank", r.param("openBankName"));
                card.addProperty("bankMobile", r.param("mobile"));
                card.addProperty("userName", r.param("name"));
                card.addProperty("idCardNo", r.param("idCardNo"));
                if (r.uploads.containsKey("cardImg")) {
                    card.addProperty("bankImg", s.saveFile(r.uploads.get("cardImg")));
                }
                if (r.uploads.containsKey("icCardImg")) {
                    card.addProperty("idCardImg", s.saveFile(r.uploads.get("icCardImg")));
                }
                card.addProperty("status", PENDING);
                return null;
            }
        });
    }

    static JsonObject card(ApiServer s, JsonObject user) {
        return ApiServer.find(s.list("bankCards"), "mobile", user.get("mobile").getAsString());
    }

    /** 金额须为大于 0 的数字 */
    static BigDecimal amount(String value, String name) {
        BigDecimal money;
        try {
            money = new BigDecimal(value);
        } catch (NumberFormatException e) {
            throw new ApiServer.ApiError(ApiServer.FAILURE, name + "格式不正确");
        }
        if (money.stripTrailingZeros().scale() > 2) {
            throw new ApiServer.ApiError(ApiServer.FAILURE, name + "最多两位小数");
        }
        if (money.signum() <= 0) {
            throw new ApiServer.ApiError(ApiServer.FAILURE, name + "必须大于0");
        }
        return money;
    }
}
