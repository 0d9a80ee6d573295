/*
 * Stand-in backend: a user's tea holdings per warehouse, taking delivery, selling (listing on the market) and
 * revoking a sale; news and the user's messages (see ApiServer).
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
import java.util.Locale;

class HoldingApi {
    /** 卖茶手续费率 */
    static final String SERVICE_FEE = "0.02";

    static void register(final ApiServer s) {
        s.on("rest/queryTeaProperty", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                // 持仓按茶叶汇总：库存 = 可取 + 出售中
                String mobile = r.user().get("mobile").getAsString();
                JsonArray teas = new JsonArray();
                for (JsonElement e : s.list("teas")) {
                    JsonObject tea = e.getAsJsonObject();
                    int total = 0;
                    for (JsonObject h : holdings(s, mobile, tea.get("id").getAsString())) {
                        total += h.get("stock").getAsInt() + h.get("saleQuality").getAsInt();
                    }
                    if (total > 0) {
                        JsonObject bean = new JsonObject();
                        bean.add("name", tea.get("name"));
                        bean.add("size", tea.get("size"));
                        bean.addProperty("stock", String.valueOf(total));
                        bean.addProperty("teaId", tea.get("id").getAsString());
                        bean.add("type", tea.get("type"));
                        teas.add(bean);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("tea", ApiServer.page(teas, r));
                return data;
            }
        });
        s.on("rest/queryWareHouseDetail", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                String mobile = r.user().get("mobile").getAsString();
                JsonObject tea = tea(s, r.param("teaId"));
                JsonArray warehouse = new JsonArray();
                int total = 0;
                for (JsonObject h : holdings(s, mobile, r.param("teaId"))) {
                    int stock = h.get("stock").getAsInt();
                    int sale = h.get("saleQuality").getAsInt();
                    if (stock + sale > 0) {
                        JsonObject row = new JsonObject();
                        row.add("wareHouseTeaId", h.get("id"));
                        row.addProperty("wareHouse", wareHouse(s, h));
                        row.addProperty("saleQuality", String.valueOf(sale));
                        row.addProperty("canGetQuality", String.valueOf(stock));
                        warehouse.add(row);
                        total += stock + sale;
                    }
                }
                JsonObject bean = new JsonObject();
                bean.add("name", tea.get("name"));
                bean.add("type", tea.get("type"));
                bean.addProperty("stock", String.valueOf(total));
                bean.add("size", tea.get("size"));
                JsonObject data = new JsonObject();
                data.add("tea", bean);
                data.add("warehouse", warehouse);
                return data;
            }
        });
        s.on("rest/takeTeaInit", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                // teaId 为仓库持仓 id（wareHouseTeaId）；收货地址取默认地址，没有时地址为空
                JsonObject user = r.user();
                JsonObject holding = holding(s, user, r.param("teaId"));
                JsonObject address = new JsonObject();
                address.addProperty("addressId", 0);
                address.addProperty("receiverMan", "");
                address.addProperty("mobile", "");
                address.addProperty("address", "");
                for (JsonElement e : s.list("addresses")) {
                    JsonObject a = e.getAsJsonObject();
                    if (a.get("mobile").getAsString().equals(user.get("mobile").getAsString())
                            && a.get("defaultFlg").getAsInt() == 1) {
                        address.add("addressId", a.get("addressId"));
                        address.add("receiverMan", a.get("linkMan"));
                        address.add("mobile", a.get("linkTel"));
                        address.add("address", a.get("address"));
                        break;
                    }
                }
                JsonObject data = new JsonObject();
                data.add("stock", holding.get("stock"));
                data.add("address", address);
                return data;
            }
        });
        s.on("rest/takeTea", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonObject user = r.user();
                String mobile = user.get("mobile").getAsString();
                JsonObject holding = holding(s, user, r.param("teaId"));
                int quality = r.intParam("quality");
                if (quality < 1) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "请输入提货数量");
                }
                if (quality > holding.get("stock").getAsInt()) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "可取数量不足");
                }
                JsonObject address = ApiServer.find(s.list("addresses"), "addressId", r.param("addressId"));
                if (address == null || !address.get("mobile").getAsString().equals(mobile)) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "请选择收货地址");
                }
                holding.addProperty("stock", holding.get("stock").getAsInt() - quality);
                JsonObject tea = tea(s, holding.get("teaId").getAsString());
                record(s, mobile, "120004", "提货 " + tea.get("name").getAsString(), "0.00", "提货", tea,
                        wareHouse(s, holding), quality, "片");
                message(s, mobile, "提货通知", "您的提货申请已受理：" + tea.get("name").getAsString() + " " + quality + "片",
                        "", "", quality + "片");
                // 取茶后可开发票：金额按该茶最近一笔成交（deals）的每片价格计
                double price = 0;
                for (JsonObject d : ApiServer.objects(s.list("deals"))) {
                    if (d.get("teaId").getAsString().equals(tea.get("id").getAsString())) {
                        price = d.get("price").getAsDouble();
                    }
                }
                JsonArray invoices = s.list("invoices");
                JsonObject invoice = new JsonObject();
                invoice.addProperty("mobile", mobile);
                invoice.addProperty("id", ApiServer.nextId(invoices, "id"));
                invoice.add("teaName", tea.get("name"));
                invoice.addProperty("content", "取茶" + quality + "片 " + wareHouse(s, holding));
                invoice.addProperty("createTime", now());
                invoice.addProperty("moneys", Math.round(price * quality * 100) / 100.0);
                invoice.addProperty("invoiceContent", "茶叶");
                invoice.addProperty("statusName", "未开票");
                invoice.addProperty("flg", 0);
                invoices.add(invoice);
                return null;
            }
        });
        s.on("rest/queryIWantSaleTeaList", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                // 可出售的茶：按茶叶汇总可取库存；teaId 给出该茶一个有库存的仓库持仓 id（rest/saleTea 读它）
                String mobile = r.user().get("mobile").getAsString();
                JsonArray list = new JsonArray();
                for (JsonElement e : s.list("teas")) {
                    JsonObject tea = e.getAsJsonObject();
                    int stock = 0;
                    JsonElement holdingId = null;
                    for (JsonObject h : holdings(s, mobile, tea.get("id").getAsString())) {
                        stock += h.get("stock").getAsInt();
                        if (holdingId == null && h.get("stock").getAsInt() > 0) {
                            holdingId = h.get("id");
                        }
                    }
                    if (stock > 0) {
                        JsonObject bean = new JsonObject();
                        bean.add("img", tea.get("img"));
                        bean.add("name", tea.get("name"));
                        bean.addProperty("quality", String.valueOf(stock));
                        bean.add("size", tea.get("size"));
                        bean.add("teaId", holdingId);
                        list.add(bean);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("list", ApiServer.page(list, r));
                return data;
            }
        });
        s.on("rest/saleTea", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                // teaId 为仓库持仓 id（wareHouseTeaId）：该仓库在前，其后是该茶的其他仓库
                String mobile = r.user().get("mobile").getAsString();
                JsonObject first = holding(s, r.user(), r.param("teaId"));
                JsonObject tea = tea(s, first.get("teaId").getAsString());
                int size = itemSize(s, tea);
                JsonArray stocks = new JsonArray();
                List<JsonObject> mine = holdings(s, mobile, tea.get("id").getAsString());
                mine.remove(first);
                mine.add(0, first);
                for (JsonObject h : mine) {
                    int stock = h.get("stock").getAsInt();
                    if (stock > 0) {
                        JsonObject row = new JsonObject();
                        row.addProperty("itemFlg", size > 0 && stock >= size ? 1 : 0);
                        row.addProperty("maxItem", size > 0 ? stock / size : 0);
                        row.addProperty("maxPiece", stock);
                        row.add("name", tea.get("name"));
                        row.addProperty("pieceFlg", 1);
                        row.addProperty("size", size);
                        row.addProperty("stock", stock);
                        row.addProperty("wareHouse", wareHouse(s, h));
                        row.add("warehouseTeaId", h.get("id"));
                        stocks.add(row);
                    }
                }
                if (stocks.size() == 0) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "该茶叶没有可出售的库存");
                }
                JsonObject data = new JsonObject();
                data.add("pieceReferencePrice", referencePrice(s, tea, "150001"));
                data.add("itemReferencePrice", referencePrice(s, tea, "150002"));
                data.addProperty("serviceFee", SERVICE_FEE);
                data.addProperty("serviceFeeStr", "手续费：成交金额的" + Math.round(Double.parseDouble(SERVICE_FEE) * 100) + "%");
                data.add("warehouseTeaStock", stocks);
                return data;
            }
        });
        s.on("rest/confirmSaleTea", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                // wareHouseId 为仓库持仓 id；出售的片数从可取库存转入出售中，并挂到市场上
                JsonObject user = r.user();
                String mobile = user.get("mobile").getAsString();
                JsonObject holding = holding(s, user, r.param("wareHouseId"));
                double price;
                try {
                    price = Double.parseDouble(r.param("price"));
                } catch (NumberFormatException e) {
                    price = 0;
                }
                if (price <= 0) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "请输入正确的出售价格");
                }
                int quality = r.intParam("quality");
                if (quality < 1) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "请输入出售数量");
                }
                String typeCd = r.param("typeCd");
                if (!typeCd.equals("150001") && !typeCd.equals("150002")) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "请选择出售单位");
                }
                JsonObject tea = tea(s, holding.get("teaId").getAsString());
                int sizeNum = itemSize(s, tea);
                int pieces = typeCd.equals("150002") ? quality * sizeNum : quality;
                if (pieces == 0 || pieces > holding.get("stock").getAsInt()) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "出售数量超过库存数量");
                }
                holding.addProperty("stock", holding.get("stock").getAsInt() - pieces);
                holding.addProperty("saleQuality", holding.get("saleQuality").getAsInt() + pieces);

                JsonArray listings = s.list("listings");
                int id = ApiServer.nextId(listings, "id");
                JsonObject listing = new JsonObject();
                listing.addProperty("id", id);
                listing.add("teaId", holding.get("teaId"));
                listing.add("wareHouseId", holding.get("wareHouseId"));
                listing.addProperty("price", price);
                listing.addProperty("stock", quality);
                listing.addProperty("size", typeCd);
                listing.addProperty("sizeNum", sizeNum);
                listing.addProperty("mobile", mobile);
                listing.addProperty("orderNo", "S" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
                        + String.format(Locale.CHINA, "%04d", id));
                listing.addProperty("issue", false);
                listings.add(listing);

                String unit = unit(typeCd);
                String amount = money(price * quality);
                message(s, mobile, "挂单通知", "您的" + tea.get("name").getAsString() + "已挂单出售",
                        "¥" + money(price) + "/" + unit, "¥" + amount, quality + unit);
                return null;
            }
        });
        s.on("rest/querySaleOrderList", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                // 出售中的挂单，新的在前
                String mobile = r.user().get("mobile").getAsString();
                JsonArray orders = new JsonArray();
                List<JsonObject> listings = ApiServer.objects(s.list("listings"));
                Collections.reverse(listings);
                for (JsonObject l : listings) {
                    if (l.get("mobile").getAsString().equals(mobile) && l.get("stock").getAsInt() > 0) {
                        JsonObject tea = tea(s, l.get("teaId").getAsString());
                        double price = l.get("price").getAsDouble();
                        JsonObject order = new JsonObject();
                        order.add("img", tea.get("img"));
                        order.add("name", tea.get("name"));
                        order.addProperty("price", money(price));
                        order.addProperty("quality", l.get("stock").getAsString());
                        order.addProperty("size", unit(l.get("size").getAsString()));
                        order.addProperty("amount", money(price * l.get("stock").getAsInt()));
                        order.add("orderNo", l.get("orderNo"));
                        orders.add(order);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("data", ApiServer.page(orders, r));
                return data;
            }
        });
        s.on("rest/resetOrder", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                // 撤单：挂单下架，未卖出的片数回到可取库存
                String mobile = r.user().get("mobile").getAsString();
                JsonArray listings = s.list("listings");
                JsonObject listing = ApiServer.find(listings, "orderNo", r.param("orderNo"));
                if (listing == null || !listing.get("mobile").getAsString().equals(mobile)
                        || listing.get("stock").getAsInt() == 0) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "订单不存在或已成交");
                }
                listings.remove(listing);
                int pieces = listing.get("stock").getAsInt();
                if (listing.get("size").getAsString().equals("150002")) {
                    pieces *= listing.get("sizeNum").getAsInt();
                }
                for (JsonObject h : holdings(s, mobile, listing.get("teaId").getAsString())) {
                    if (h.get("wareHouseId").getAsInt() == listing.get("wareHouseId").getAsInt()) {
                        h.addProperty("saleQuality", Math.max(0, h.get("saleQuality").getAsInt() - pieces));
                        h.addProperty("stock", h.get("stock").getAsInt() + pieces);
                    }
                }
                return null;
            }
        });
        s.on("rest/queryNewsList", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonArray news = new JsonArray();
                for (JsonElement e : ApiServer.page(s.list("news"), r)) {
                    JsonObject n = e.getAsJsonObject();
                    JsonObject bean = new JsonObject();
                    for (String key : new String[]{"title", "type", "date", "img", "shareUrl", "shareLogo"}) {
                        bean.add(key, n.get(key));
                    }
                    news.add(bean);
                }
                JsonObject data = new JsonObject();
                data.add("news", news);
                return data;
            }
        });
        s.on("rest/queryMessageList", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                String mobile = r.user().get("mobile").getAsString();
                List<JsonObject> mine = ApiServer.objects(s.list("messages"));
                Collections.sort(mine, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return b.get("id").getAsInt() - a.get("id").getAsInt();
                    }
                });
                JsonArray messages = new JsonArray();
                for (JsonObject m : mine) {
                    if (m.get("mobile").getAsString().equals(mobile)) {
                        JsonObject bean = new JsonObject();
                        bean.addProperty("id", m.get("id").getAsString());
                        bean.add("type", m.get("type"));
                        bean.add("date", m.get("date"));
                        bean.add("title", m.get("title"));
                        messages.add(bean);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("messages", ApiServer.page(messages, r));
                return data;
            }
        });
        s.on("rest/queryMessageListDetail", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                // 查询详情并标记为已读
                String mobile = r.user().get("mobile").getAsString();
                JsonObject m = ApiServer.find(s.list("messages"), "id", r.param("messageId"));
                if (m == null || !m.get("mobile").getAsString().equals(mobile)) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "消息不存在");
                }
                m.addProperty("read", true);
                JsonObject detail = new JsonObject();
                for (String key : new String[]{"title", "price", "bargainAmount", "quality", "payAmount", "payTime", "createTime"}) {
                    detail.add(key, m.get(key));
                }
                JsonObject data = new JsonObject();
                data.add("messageDetail", detail);
                return data;
            }
        });
    }

    private static JsonObject tea(ApiServer s, String teaId) {
        JsonObject tea = ApiServer.find(s.list("teas"), "id", teaId);
        if (tea == null) {
            throw new ApiServer.ApiError(ApiServer.FAILURE, "该茶叶不存在");
        }
        return tea;
    }

    private static List<JsonObject> holdings(ApiServer s, String mobile, String teaId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject h : ApiServer.objects(s.list("holdings"))) {
            if (h.get("mobile").getAsString().equals(mobile) && h.get("teaId").getAsString().equals(teaId)) {
                result.add(h);
            }
        }
        return result;
    }

    /** 当前用户在某仓库的持仓（id 即 wareHouseTeaId） */
    private static JsonObject holding(ApiServer s, JsonObject user, String id) {
        for (JsonObject h : ApiServer.objects(s.list("holdings"))) {
            if (h.get("id").getAsString().equals(id) && h.get("mobile").getAsString().equals(user.get("mobile").getAsString())) {
                return h;
            }
        }
        throw new ApiServer.ApiError(ApiServer.FAILURE, "该仓库没有您的茶叶");
    }

    /** 一件的片数：该茶挂单上的 sizeNum；没有时为 0（不能按件出售） */
    private static int itemSize(ApiServer s, JsonObject tea) {
        for (JsonObject l : ApiServer.objects(s.list("listings"))) {
            if (l.get("teaId").getAsString().equals(tea.get("id").getAsString())) {
                return l.get("sizeNum").getAsInt();
            }
        }
        return 0;
    }

    private static String wareHouse(ApiServer s, JsonObject holding) {
        return ApiServer.find(s.list("warehouses"), "id", holding.get("wareHouseId").getAsString()).get("name").getAsString();
    }

    private static String unit(String typeCd) {
        return typeCd.equals("150002") ? "件" : "片";
    }

    private static String money(double value) {
        return String.format(Locale.CHINA, "%.2f", value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /** 参考价：市场上该茶该单位的最低挂单价 */
    private static JsonObject referencePrice(ApiServer s, JsonObject tea, String typeCd) {
        double min = 0;
        for (JsonObject l : ApiServer.objects(s.list("listings"))) {
            if (l.get("teaId").getAsString().equals(tea.get("id").getAsString()) && l.get("size").getAsString().equals(typeCd)
                    && l.get("stock").getAsInt() > 0 && (min == 0 || l.get("price").getAsDouble() < min)) {
                min = l.get("price").getAsDouble();
            }
        }
        JsonObject price = new JsonObject();
        price.addProperty("priceStr", min == 0 ? "暂无参考价" : "参考价：¥" + money(min) + "/" + unit(typeCd));
        price.addProperty("sizeTypeCd", typeCd);
        return price;
    }

    static void record(ApiServer s, String mobile, String typeCd, String content, String moneys, String type,
                       JsonObject tea, String wareHouse, int quality, String unit) {
        JsonObject record = new JsonObject();
        record.addProperty("mobile", mobile);
        record.addProperty("typeCd", typeCd);
        record.addProperty("date", now());
        record.addProperty("content", content);
        record.addProperty("moneys", moneys);
        record.addProperty("type", type);
        record.add("img", tea.get("img"));
        record.add("tea", tea.get("name"));
        record.add("teaType", tea.get("type"));
        record.addProperty("wareHouse", wareHouse);
        record.addProperty("quality", String.valueOf(quality));
        record.addProperty("unit", unit);
        s.list("records").add(record);
    }

    static JsonObject message(ApiServer s, String mobile, String type, String title, String price, String bargainAmount,
                              String quality) {
        JsonArray messages = s.list("messages");
        JsonObject m = new JsonObject();
        m.addProperty("mobile", mobile);
        m.addProperty("id", ApiServer.nextId(messages, "id"));
        m.addProperty("type", type);
        m.addProperty("date", now());
        m.addProperty("title", title);
        m.addProperty("price", price);
        m.addProperty("bargainAmount", bargainAmount);
        m.addProperty("quality", quality);
        m.addProperty("payAmount", "");
        m.addProperty("payTime", "");
        m.addProperty("createTime", now());
        m.addProperty("read", false);
        messages.add(m);
        return m;
    }
}
