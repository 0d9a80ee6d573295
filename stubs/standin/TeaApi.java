/*
 * Stand-in backend: buying tea (see ApiServer). New-tea issues and the market are the `listings` of seed.json
 * (`issue` true for a new-tea issue, its id is what the app calls the issue's teaId), over the `teas` catalogue and
 * the `warehouses`; `deals` is the price history the analysis reads. A paid purchase moves money and tea: the
 * buyer's balance drops and the seller's (if the listing has one) rises by the amount less the 2% service fee, with a
 * 120002 record and a 成交通知 message; the listing's stock drops, the buyer's holding grows, a 120001 record and a
 * deal are written. The cart is `carts`.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class TeaApi {
    static final String PIECE = "150001";

    static void register(final ApiServer s) {
        s.on("rest/queryNewTeaSaleList", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonArray models = new JsonArray();
                for (JsonObject l : ApiServer.objects(s.list("listings"))) {
                    if (l.get("issue").getAsBoolean()) {
                        JsonObject tea = tea(s, l);
                        JsonObject m = new JsonObject();
                        m.addProperty("teaId", l.get("id").getAsString());
                        m.addProperty("name", tea.get("name").getAsString());
                        m.addProperty("img", tea.get("img").getAsString());
                        m.addProperty("status", status(l));
                        m.addProperty("statusName", statusName(status(l)));
                        m.add("stock", l.get("stock"));
                        m.addProperty("unit", unit(l));
                        models.add(m);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("models", ApiServer.page(models, r));
                data.add("newTeaSaleMark", s.db.getAsJsonObject("service").get("newTeaSaleMark"));
                return data;
            }
        });
        s.on("rest/queryNewTeaById", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonObject l = ApiServer.find(s.list("listings"), "id", r.param("id"));
                if (l == null || !l.get("issue").getAsBoolean()) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "该发行不存在");
                }
                JsonObject tea = tea(s, l);
                JsonObject t = new JsonObject();
                t.add("id", l.get("id"));
                for (String key : new String[]{"name", "brand", "productPlace", "type", "birthday", "descUrl"}) {
                    t.add(key, tea.get(key));
                }
                t.add("img", tea.get("imgs"));
                t.add("size", tea.get("spec"));
                t.addProperty("size2", tea.get("spec").getAsString());
                t.addProperty("unit", unit(l));
                t.addProperty("status", status(l));
                t.add("price", l.get("price"));
                t.add("stock", l.get("stock"));
                for (String key : new String[]{"amount", "saleTime", "comment", "certificateFlg"}) {
                    t.add(key, l.get(key));
                }
                t.add("customPhone", s.db.getAsJsonObject("service").get("phone"));
                JsonObject data = new JsonObject();
                data.add("tea", t);
                return data;
            }
        });
        s.on("rest/queryBuyTeaList", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                // 在售（市场上有货）的茶，按名称或茶类搜索；价格为最低挂单价
                String key = r.param("name");
                JsonArray data = new JsonArray();
                for (JsonObject tea : ApiServer.objects(s.list("teas"))) {
                    if (!tea.get("name").getAsString().contains(key) && !tea.get("type").getAsString().contains(key)) {
                        continue;
                    }
                    JsonObject cheapest = null;
                    for (JsonObject l : market(s, tea.get("id").getAsString(), "", 0)) {
                        if (cheapest == null || l.get("size").getAsString().compareTo(cheapest.get("size").getAsString()) < 0
                                || l.get("size").equals(cheapest.get("size"))
                                && l.get("price").getAsDouble() < cheapest.get("price").getAsDouble()) {
                            cheapest = l;
                        }
                    }
                    if (cheapest != null) {
                        JsonObject t = new JsonObject();
                        for (String k : new String[]{"id", "name", "type", "img"}) {
                            t.add(k, tea.get(k));
                        }
                        t.add("price", cheapest.get("price"));
                        t.addProperty("size", unit(cheapest));
                        data.add(t);
                    }
                }
                JsonObject result = new JsonObject();
                result.add("data", ApiServer.page(data, r));
                return result;
            }
        });
        s.on("rest/queryTeaList", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                // priceFlg / quality：0 升序，1 降序；wareHouseId 0 为全部
                List<JsonObject> listings = market(s, r.param("teaId"), r.param("size"), r.intParam("wareHouseId"));
                final int priceFlg = r.intParam("priceFlg");
                final int qualityFlg = r.intParam("quality");
                Collections.sort(listings, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        int c = Double.compare(a.get("price").getAsDouble(), b.get("price").getAsDouble());
                        if (c == 0) {
                            c = Integer.compare(a.get("stock").getAsInt(), b.get("stock").getAsInt());
                            return qualityFlg == 1 ? -c : c;
                        }
                        return priceFlg == 1 ? -c : c;
                    }
                });
                JsonArray data = new JsonArray();
                for (JsonObject l : listings) {
                    JsonObject tea = tea(s, l);
                    JsonObject d = new JsonObject();
                    d.add("id", l.get("id"));
                    d.add("name", tea.get("name"));
                    d.add("type", tea.get("type"));
                    d.add("price", l.get("price"));
                    d.addProperty("size", unit(l));
                    d.add("sizeNum", l.get("sizeNum"));
                    d.add("stock", l.get("stock"));
                    d.addProperty("wareHouse", wareHouse(s, l));
                    data.add(d);
                }
                JsonObject result = new JsonObject();
                result.add("data", ApiServer.page(data, r));
                JsonObject tea = ApiServer.find(s.list("teas"), "id", r.param("teaId"));
                result.add("descUrl", tea == null ? null : tea.get("descUrl"));
                return result;
            }
        });
        s.on("rest/queryTeaAnalysis", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                // 按日汇总成交：均价走势、成交量走势、每日成交额与数量
                Map<String, double[]> days = new TreeMap<>();
                for (JsonObject d : ApiServer.objects(s.list("deals"))) {
                    if (d.get("teaId").getAsString().equals(r.param("teaId"))) {
                        double[] day = days.get(d.get("date").getAsString());
                        if (day == null) {
                            days.put(d.get("date").getAsString(), day = new double[2]);
                        }
                        day[0] += d.get("price").getAsDouble() * d.get("quality").getAsInt();
                        day[1] += d.get("quality").getAsInt();
                    }
                }
                JsonArray data = new JsonArray();
                JsonArray priceTrend = new JsonArray();
                JsonArray bargainTrend = new JsonArray();
                double allAmount = 0;
                int allQuality = 0;
                for (Map.Entry<String, double[]> e : days.entrySet()) {
                    double[] day = e.getValue();
                    JsonObject row = new JsonObject();
                    row.addProperty("date", e.getKey());
                    row.addProperty("amount", money(day[0]));
                    row.addProperty("quality", (int) day[1]);
                    data.add(row);
                    priceTrend.add(trend(e.getKey(), Math.round(day[0] / day[1] * 100) / 100.0));
                    bargainTrend.add(trend(e.getKey(), day[1]));
                    allAmount += day[0];
                    allQuality += (int) day[1];
                }
                JsonObject result = new JsonObject();
                result.addProperty("allAmount", allAmount);
                result.addProperty("allQuality", allQuality);
                result.add("data", data);
                result.add("priceTrend", priceTrend);
                result.add("bargainTrend", bargainTrend);
                return result;
            }
        });
        s.on("rest/queryTeaSize", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonObject l = listing(s, r.param("teaId"));
                JsonObject tea = tea(s, l);
                JsonObject t = new JsonObject();
                t.add("id", l.get("id"));
                t.add("name", tea.get("name"));
                t.add("img", tea.get("img"));
                t.add("type", tea.get("type"));
                t.add("price", l.get("price"));
                t.add("stock", l.get("stock"));
                t.addProperty("size", unit(l));
                t.addProperty("wareHouse", wareHouse(s, l));
                JsonObject data = new JsonObject();
                data.add("tea", t);
                return data;
            }
        });
        s.on("rest/addBuyCart", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                String mobile = r.user().get("mobile").getAsString();
                JsonObject l = listing(s, r.param("teaId"));
                int quality = r.intParam("quality");
                JsonObject cart = null;
                for (JsonObject c : ApiServer.objects(s.list("carts"))) {
                    if (c.get("mobile").getAsString().equals(mobile)
                            && c.get("listingId").getAsString().equals(l.get("id").getAsString())) {
                        cart = c;
                        quality += c.get("quality").getAsInt();
                    }
                }
                checkQuality(l, quality);
                if (cart == null) {
                    cart = new JsonObject();
                    cart.addProperty("mobile", mobile);
                    cart.addProperty("cartId", ApiServer.nextId(s.list("carts"), "cartId"));
                    cart.add("listingId", l.get("id"));
                    s.list("carts").add(cart);
                }
                cart.addProperty("quality", quality);
                return null;
            }
        });
        s.on("rest/pay", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonObject user = r.user();
                JsonObject l = listing(s, r.param("teaId"));
                int quality = r.intParam("quality");
                checkQuality(l, quality);
                checkPay(user, r.param("payPwd"), l.get("price").getAsDouble() * quality);
                buy(s, user, l, quality);
                return null;
            }
        });
        s.on("rest/addOrder", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                // 购物车结算：teas 为购物车行 id，逗号分隔；全部成功或全部不成
                JsonObject user = r.user();
                List<JsonObject> lines = new ArrayList<>();
                double total = 0;
                for (String id : r.param("teas").split(",")) {
                    JsonObject cart = ApiServer.find(s.list("carts"), "cartId", id.trim());
                    if (cart == null || !cart.get("mobile").equals(user.get("mobile"))) {
                        throw new ApiServer.ApiError(ApiServer.FAILURE, "购物车中没有该商品");
                    }
                    JsonObject l = listing(s, cart.get("listingId").getAsString());
                    checkQuality(l, cart.get("quality").getAsInt());
                    total += l.get("price").getAsDouble() * cart.get("quality").getAsInt();
                    lines.add(cart);
                }
                checkPay(user, r.param("payPwd"), total);
                for (JsonObject cart : lines) {
                    buy(s, user, listing(s, cart.get("listingId").getAsString()), cart.get("quality").getAsInt());
                    s.list("carts").remove(cart);
                }
                return null;
            }
        });
    }

    /** 市场上在售的挂单（非新茶发行、有库存），可按茶、规格、仓库筛选 */
    static List<JsonObject> market(ApiServer s, String teaId, String size, int wareHouseId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject l : ApiServer.objects(s.list("listings"))) {
            if (!l.get("issue").getAsBoolean() && l.get("stock").getAsInt() > 0
                    && l.get("teaId").getAsString().equals(teaId)
                    && (size.isEmpty() || l.get("size").getAsString().equals(size))
                    && (wareHouseId == 0 || l.get("wareHouseId").getAsInt() == wareHouseId)) {
                result.add(l);
            }
        }
        return result;
    }

    static JsonObject listing(ApiServer s, String id) {
        JsonObject l = ApiServer.find(s.list("listings"), "id", id);
        if (l == null) {
            throw new ApiServer.ApiError(ApiServer.FAILURE, "该茶品已下架");
        }
        return l;
    }

    static JsonObject tea(ApiServer s, JsonObject listing) {
        return ApiServer.find(s.list("teas"), "id", listing.get("teaId").getAsString());
    }

    static String wareHouse(ApiServer s, JsonObject listing) {
        return ApiServer.find(s.list("warehouses"), "id", listing.get("wareHouseId").getAsString()).get("name").getAsString();
    }

    static String unit(JsonObject listing) {
        return PIECE.equals(listing.get("size").getAsString()) ? "片" : "件";
    }

    /** 新茶发行状态：090001 即将发行，090002 发行中，售完为 090003 */
    static String status(JsonObject issue) {
        return issue.get("stock").getAsInt() > 0 ? issue.get("status").getAsString() : "090003";
    }

    static String statusName(String status) {
        return "090001".equals(status) ? "即将发行" : "090002".equals(status) ? "发行中" : "已售罄";
    }

    static void checkQuality(JsonObject listing, int quality) {
        if (quality < 1) {
            throw new ApiServer.ApiError(ApiServer.FAILURE, "购买数量不能为0");
        }
        if (listing.get("issue").getAsBoolean() && !"090002".equals(status(listing))) {
            throw new ApiServer.ApiError(ApiServer.FAILURE, "该茶品不在发行中");
        }
        if (quality > listing.get("stock").getAsInt()) {
            throw new ApiServer.ApiError(ApiServer.FAILURE, "库存不足");
        }
    }

    static void checkPay(JsonObject user, String payPwd, double total) {
        if (user.get("payPwd").getAsString().isEmpty()) {
            throw new ApiServer.ApiError(ApiServer.FAILURE, "请先设置支付密码");
        }
        if (!user.get("payPwd").getAsString().equals(payPwd)) {
            throw new ApiServer.ApiError(ApiServer.PAY_PASS_ERROR, "支付密码错误");
        }
        if (user.get("money").getAsDouble() < total) {
            throw new ApiServer.ApiError(ApiServer.NO_BALANCE, "余额不足,请先充值");
        }
    }

    /** 成交：钱从买家到卖家，茶从挂单到买家的持仓，写买入记录与成交记录 */
    static void buy(ApiServer s, JsonObject user, JsonObject listing, int quality) {
        String mobile = user.get("mobile").getAsString();
        double total = listing.get("price").getAsDouble() * quality;
        int pieces = PIECE.equals(listing.get("size").getAsString()) ? quality : quality * listing.get("sizeNum").getAsInt();
        JsonObject tea = tea(s, listing);
        user.addProperty("money", user.get("money").getAsDouble() - total);
        listing.addProperty("stock", listing.get("stock").getAsInt() - quality);
        JsonObject seller = listing.get("mobile").getAsString().isEmpty() ? null : s.user(listing.get("mobile").getAsString());
        if (seller != null) {
            // 卖家得到成交金额扣除手续费后的金额，记一笔卖出并收到成交通知
            double paid = total * (1 - Double.parseDouble(HoldingApi.SERVICE_FEE));
            seller.addProperty("money", seller.get("money").getAsDouble() + paid);
            HoldingApi.record(s, seller.get("mobile").getAsString(), "120002", "卖出 " + tea.get("name").getAsString(),
                    "+" + money(paid), "卖出", tea, wareHouse(s, listing), quality, unit(listing));
            JsonObject notice = HoldingApi.message(s, seller.get("mobile").getAsString(), "成交通知",
                    "您出售的" + tea.get("name").getAsString() + "已成交", "¥" + money(listing.get("price").getAsDouble())
                            + "/" + unit(listing), "¥" + money(total), quality + unit(listing));
            notice.addProperty("payAmount", "¥" + money(paid));
            notice.addProperty("payTime", notice.get("date").getAsString());
            JsonObject sold = holding(s, seller.get("mobile").getAsString(), listing);
            if (sold != null) {
                sold.addProperty("saleQuality", sold.get("saleQuality").getAsInt() - pieces);
            }
        }
        JsonObject holding = holding(s, mobile, listing);
        if (holding == null) {
            holding = new JsonObject();
            holding.addProperty("mobile", mobile);
            holding.addProperty("id", ApiServer.nextId(s.list("holdings"), "id"));
            holding.add("teaId", listing.get("teaId"));
            holding.add("wareHouseId", listing.get("wareHouseId"));
            holding.addProperty("stock", 0);
            holding.addProperty("saleQuality", 0);
            s.list("holdings").add(holding);
        }
        holding.addProperty("stock", holding.get("stock").getAsInt() + pieces);

        Date now = new Date();
        JsonObject record = new JsonObject();
        record.addProperty("mobile", mobile);
        record.addProperty("typeCd", "120001");
        record.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now));
        record.addProperty("content", "买入" + tea.get("name").getAsString() + " " + quality + unit(listing));
        record.addProperty("moneys", "-" + money(total));
        record.addProperty("type", "买入");
        record.add("img", tea.get("img"));
        record.add("tea", tea.get("name"));
        record.add("teaType", tea.get("type"));
        record.addProperty("wareHouse", wareHouse(s, listing));
        record.addProperty("quality", String.valueOf(quality));
        record.addProperty("unit", unit(listing));
        s.list("records").add(record);

        JsonObject deal = new JsonObject();
        deal.add("teaId", listing.get("teaId"));
        deal.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(now));
        deal.addProperty("price", listing.get("price").getAsDouble() * quality / pieces);
        deal.addProperty("quality", pieces);
        s.list("deals").add(deal);
    }

    static JsonObject holding(ApiServer s, String mobile, JsonObject listing) {
        for (JsonElement e : s.list("holdings")) {
            JsonObject h = e.getAsJsonObject();
            if (h.get("mobile").getAsString().equals(mobile)
                    && h.get("teaId").getAsString().equals(listing.get("teaId").getAsString())
                    && h.get("wareHouseId").getAsString().equals(listing.get("wareHouseId").getAsString())) {
                return h;
            }
        }
        return null;
    }

    static JsonObject trend(String date, double value) {
        JsonObject t = new JsonObject();
        t.addProperty("key", date);
        t.addProperty("value", value);
        return t;
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }
}
