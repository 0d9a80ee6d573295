/*
 * Stand-in backend: tea stores (see ApiServer). Finding stores by province/city, a store's details and reviews,
 * joining a store as member, applying for (opening) a store and editing the application, a store owner's members
 * and their orders.
 * Data: `stores` {storeId, businessId, owner (the owner's mobile; a store's QR code carries the owner's idCode), status
 * 110001..110004, name, img, imgs, address, cityDistrict, mobile, storeDesc, businessTea, fromTime, toTime,
 * latitude, longitude, provinceId, cityId, districtId}; `storeEvaluates` {storeId, mobile, userName, icon, point,
 * comment, createDate}; `storeMembers` {id, storeId, mobile, nickName, icon, sex, role, createTime};
 * `memberOrders` (bill-line shape: {mobile, typeCd 120001, date, content, moneys, tea}) plus the members' own
 * `records` lines of type 120001.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class StoreApi {
    static final String NONE = "110001";
    static final String PENDING = "110002";
    static final String APPROVED = "110003";

    static void register(final ApiServer s) {
        s.on("rest/queryTeaStoreList", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                // 已认证的门店，按省、市筛选（"0" = 不限）；有定位时按距离由近到远
                final double lat = r.doubleParam("localLatitude");
                final double lon = r.doubleParam("localLongtitude");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject store : ApiServer.objects(s.list("stores"))) {
                    if (APPROVED.equals(store.get("status").getAsString())
                            && matches(store, "provinceId", r.param("provinceId"))
                            && matches(store, "cityId", r.param("cityId"))) {
                        found.add(store);
                    }
                }
                if (lat != 0 && lon != 0) {
                    Collections.sort(found, new Comparator<JsonObject>() {
                        @Override
                        public int compare(JsonObject a, JsonObject b) {
                            return Double.compare(distance(a, lat, lon), distance(b, lat, lon));
                        }
                    });
                }
                JsonArray list = new JsonArray();
                for (JsonObject store : found) {
                    JsonObject bean = new JsonObject();
                    for (String key : new String[]{"storeId", "businessId", "name", "img", "address", "businessTea"}) {
                        bean.add(key, store.get(key));
                    }
                    bean.addProperty("distance", lat == 0 && lon == 0 ? ""
                            : String.format(" %.1fkm", distance(store, lat, lon)));
                    list.add(bean);
                }
                JsonObject data = new JsonObject();
                data.add("storeList", ApiServer.page(list, r));
                return data;
            }
        });
        s.on("rest/queryTeaStoreDetail", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                return detail(s, store(s, "storeId", r.param("id")));
            }
        });
        s.on("rest/queryEvaluateList", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonObject data = new JsonObject();
                data.add("evaluateList", ApiServer.page(evaluates(s, r.param("storeId")), r));
                return data;
            }
        });
        s.on("rest/evaluateStore", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonObject user = r.user();
                JsonObject store = store(s, "storeId", r.param("storeId"));
                int point = r.intParam("servicePoint");
                if (point < 1 || point > 5) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "请为门店评分");
                }
                if (r.param("mark").trim().isEmpty()) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "请填写评价内容");
                }
                JsonObject evaluate = new JsonObject();
                evaluate.add("storeId", store.get("storeId"));
                evaluate.add("mobile", user.get("mobile"));
                evaluate.add("userName", user.get("nickName"));
                evaluate.add("icon", user.get("icon"));
                evaluate.addProperty("point", point);
                evaluate.addProperty("comment", r.param("mark"));
                evaluate.addProperty("createDate", now("yyyy-MM-dd"));
                s.list("storeEvaluates").add(evaluate);
                return null;
            }
        });
        s.on("rest/queryStore", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                // 列表里的 businessId，或扫描门店二维码得到的店主 id_code
                JsonObject store = business(s, r.param("sellerId"));
                JsonObject bean = new JsonObject();
                bean.addProperty("storeId", store.get("storeId").getAsString());
                for (String key : new String[]{"name", "address", "businessTea", "mobile"}) {
                    bean.add(key, store.get(key));
                }
                bean.addProperty("time", store.get("fromTime").getAsString() + "-" + store.get("toTime").getAsString());
                JsonObject data = new JsonObject();
                data.add("store", bean);
                return data;
            }
        });
        s.on("rest/bindMember", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonObject user = r.user();
                JsonObject store = store(s, "storeId", r.param("storeId"));
                if (!"0".equals(r.param("businessId")) && business(s, r.param("businessId")) != store) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "门店信息不符");
                }
                if (ApiServer.find(s.list("storeMembers"), "mobile", user.get("mobile").getAsString()) != null) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "您已绑定过门店");
                }
                if (store.get("owner").getAsString().equals(user.get("mobile").getAsString())) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "不能绑定自己的门店");
                }
                JsonArray members = s.list("storeMembers");
                JsonObject member = new JsonObject();
                member.addProperty("id", ApiServer.nextId(members, "id"));
                member.add("storeId", store.get("storeId"));
                member.add("mobile", user.get("mobile"));
                member.add("nickName", user.get("nickName"));
                member.add("icon", user.get("icon"));
                member.add("sex", user.get("sex"));
                member.add("role", user.get("role"));
                member.addProperty("createTime", now("yyyy-MM-dd HH:mm"));
                members.add(member);
                return null;
            }
        });
        s.on("rest/queryMemberStoreDetail", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonObject member = ApiServer.find(s.list("storeMembers"), "mobile", r.user().get("mobile").getAsString());
                if (member == null) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "您还未绑定门店");
                }
                return detail(s, store(s, "storeId", member.get("storeId").getAsString()));
            }
        });
        s.on("rest/queryStoreDetail", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                // 自己的开店申请；没有申请时状态为未审核
                JsonObject store = ApiServer.find(s.list("stores"), "owner", r.user().get("mobile").getAsString());
                JsonObject bean = new JsonObject();
                if (store == null) {
                    bean.addProperty("status", NONE);
                } else {
                    for (String key : new String[]{"storeId", "latitude", "longitude", "name", "mobile", "address",
                            "cityDistrict", "imgs", "status", "fromTime", "toTime"}) {
                        bean.add(key, store.get(key));
                    }
                    bean.add("mark", store.get("storeDesc"));
                    bean.add("tea", store.get("businessTea"));
                }
                JsonObject data = new JsonObject();
                data.add("data", bean);
                return data;
            }
        });
        s.on("rest/bindStore", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                String mobile = r.user().get("mobile").getAsString();
                if (ApiServer.find(s.list("stores"), "owner", mobile) != null) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "您已提交过开店申请");
                }
                check(r);
                if (r.uploads.isEmpty()) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "请上传店铺图片");
                }
                JsonArray stores = s.list("stores");
                JsonObject store = new JsonObject();
                store.addProperty("storeId", ApiServer.nextId(stores, "storeId"));
                store.addProperty("businessId", ApiServer.nextId(stores, "businessId"));
                store.addProperty("owner", mobile);
                store.add("imgs", new JsonArray());
                save(s, store, r);
                stores.add(store);
                return null;
            }
        });
        s.on("rest/updateBindStore", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                JsonObject store = ApiServer.find(s.list("stores"), "storeId", r.param("storeId"));
                if (store == null || !store.get("owner").getAsString().equals(r.user().get("mobile").getAsString())) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "门店不存在");
                }
                if (PENDING.equals(store.get("status").getAsString())) {
                    throw new ApiServer.ApiError(ApiServer.FAILURE, "门店正在审核中，不能修改");
                }
                check(r);
                save(s, store, r);
                return null;
            }
        });
        s.on("rest/queryStoreMemberList", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                // 会员资料以其账号为准；typeCd 为用户角色（"" = 全部）
                JsonArray list = new JsonArray();
                for (JsonObject member : members(s, ownStore(s, r))) {
                    JsonObject bean = new JsonObject();
                    JsonObject user = s.user(member.get("mobile").getAsString());
                    for (String key : new String[]{"id", "mobile", "createTime", "nickName", "icon", "sex", "role"}) {
                        bean.add(key, user != null && user.has(key) ? user.get(key) : member.get(key));
                    }
                    if (r.param("typeCd").isEmpty() || r.param("typeCd").equals(bean.get("role").getAsString())) {
                        bean.addProperty("role", "350002".equals(bean.get("role").getAsString()) ? "经销商" : "普通用户");
                        list.add(bean);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("memberList", ApiServer.page(list, r));
                return data;
            }
        });
        s.on("rest/queryMemberOrderList", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                // flg=1：某一会员（memberId）的订单；否则门店全部会员的订单；date 为 yyyy-MM
                List<JsonObject> members = new ArrayList<>();
                for (JsonObject member : members(s, ownStore(s, r))) {
                    if (r.intParam("flg") != 1 || member.get("id").getAsInt() == r.intParam("memberId")) {
                        members.add(member);
                    }
                }
                List<JsonObject> lines = ApiServer.objects(s.list("memberOrders"));
                lines.addAll(ApiServer.objects(s.list("records")));
                List<JsonObject> orders = new ArrayList<>();
                for (JsonObject line : lines) {
                    JsonObject member = find(members, line.get("mobile").getAsString());
                    if (member != null && "120001".equals(line.get("typeCd").getAsString())
                            && line.get("date").getAsString().startsWith(r.param("date"))) {
                        JsonObject order = new JsonObject();
                        order.add("teaName", line.get("tea"));
                        order.add("content", line.get("content"));
                        order.add("createTime", line.get("date"));
                        JsonObject user = s.user(member.get("mobile").getAsString());
                        order.add("buyUserName", (user != null ? user : member).get("nickName"));
                        order.addProperty("amount", line.get("moneys").getAsString().replace("-", ""));
                        orders.add(order);
                    }
                }
                Collections.sort(orders, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString());
                    }
                });
                JsonArray list = new JsonArray();
                for (JsonObject order : orders) {
                    list.add(order);
                }
                JsonObject data = new JsonObject();
                data.add("orders", ApiServer.page(list, r));
                return data;
            }
        });
    }

    // ---- helpers ----

    private static boolean matches(JsonObject store, String field, String id) {
        return id.isEmpty() || "0".equals(id) || id.equals(store.get(field).getAsString());
    }

    /** 已认证的门店 */
    private static JsonObject store(ApiServer s, String field, String value) {
        JsonObject store = ApiServer.find(s.list("stores"), field, value);
        if (store == null || !APPROVED.equals(store.get("status").getAsString())) {
            throw new ApiServer.ApiError(ApiServer.FAILURE, "未找到该门店");
        }
        return store;
    }

    /** 按 businessId 或店主的 id_code（门店二维码里的）找已认证的门店 */
    private static JsonObject business(ApiServer s, String id) {
        for (JsonObject store : ApiServer.objects(s.list("stores"))) {
            JsonObject owner = s.user(store.get("owner").getAsString());
            if (store.get("businessId").getAsString().equals(id)
                    || owner != null && owner.get("idCode").getAsString().equals(id)) {
                return store(s, "storeId", store.get("storeId").getAsString());
            }
        }
        throw new ApiServer.ApiError(ApiServer.FAILURE, "未找到该门店");
    }

    /** 当前用户名下已认证的门店 */
    private static JsonObject ownStore(ApiServer s, ApiServer.Request r) {
        JsonObject store = ApiServer.find(s.list("stores"), "owner", r.user().get("mobile").getAsString());
        if (store == null || !APPROVED.equals(store.get("status").getAsString())) {
            throw new ApiServer.ApiError(ApiServer.FAILURE, "您还没有通过认证的门店");
        }
        return store;
    }

    /** 门店的会员，最近加入的在前 */
    private static List<JsonObject> members(ApiServer s, JsonObject store) {
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject member : ApiServer.objects(s.list("storeMembers"))) {
            if (member.get("storeId").getAsInt() == store.get("storeId").getAsInt()) {
                members.add(0, member);
            }
        }
        return members;
    }

    private static JsonObject find(List<JsonObject> members, String mobile) {
        for (JsonObject member : members) {
            if (member.get("mobile").getAsString().equals(mobile)) {
                return member;
            }
        }
        return null;
    }

    /** 门店的评价，最新的在前 */
    private static JsonArray evaluates(ApiServer s, String storeId) {
        JsonArray list = new JsonArray();
        JsonArray all = s.list("storeEvaluates");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject evaluate = all.get(i).getAsJsonObject();
            if (evaluate.get("storeId").getAsString().equals(storeId)) {
                JsonObject bean = new JsonObject();
                for (String key : new String[]{"userName", "createDate", "comment", "point", "icon"}) {
                    bean.add(key, evaluate.get(key));
                }
                list.add(bean);
            }
        }
        return list;
    }

    /** TeaStoreDetEntity：门店与最新的 3 条评价 */
    private static JsonObject detail(ApiServer s, JsonObject store) {
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"storeId", "mobile", "name", "address", "storeDesc", "latitude", "longitude", "imgs"}) {
            bean.add(key, store.get(key));
        }
        bean.add("businessFromTime", store.get("fromTime"));
        bean.add("businessToTime", store.get("toTime"));
        JsonArray latest = new JsonArray();
        for (JsonElement e : evaluates(s, store.get("storeId").getAsString())) {
            if (latest.size() < 3) {
                latest.add(e);
            }
        }
        JsonObject data = new JsonObject();
        data.add("store", bean);
        data.add("evaluateList", latest);
        return data;
    }

    /** 开店申请的必填项 */
    private static void check(ApiServer.Request r) {
        if (r.param("name").trim().isEmpty()) {
            throw new ApiServer.ApiError(ApiServer.FAILURE, "请输入店铺名称");
        }
        if (r.param("mobile").trim().isEmpty()) {
            throw new ApiServer.ApiError(ApiServer.FAILURE, "请输入电话号码");
        }
        if (r.param("address").trim().isEmpty()) {
            throw new ApiServer.ApiError(ApiServer.FAILURE, "请填写具体地址");
        }
        if (r.doubleParam("latitude") == 0 || r.doubleParam("longitude") == 0) {
            throw new ApiServer.ApiError(ApiServer.FAILURE, "请标注店铺位置");
        }
        if (r.param("tea").trim().isEmpty()) {
            throw new ApiServer.ApiError(ApiServer.FAILURE, "请输入主营茶品");
        }
        if (r.param("fromTime").isEmpty() || r.param("toTime").isEmpty()) {
            throw new ApiServer.ApiError(ApiServer.FAILURE, "请选择营业时间");
        }
    }

    /** 写入申请内容（img1..img6 替换对应位置的图片），状态变为待审核 */
    private static void save(ApiServer s, JsonObject store, ApiServer.Request r) {
        for (String key : new String[]{"provinceId", "cityId", "districtId", "address", "name", "mobile", "fromTime",
                "toTime", "cityDistrict"}) {
            store.addProperty(key, r.param(key));
        }
        store.addProperty("latitude", r.doubleParam("latitude"));
        store.addProperty("longitude", r.doubleParam("longitude"));
        store.addProperty("businessTea", r.param("tea"));
        store.addProperty("storeDesc", r.param("mark"));
        JsonArray imgs = store.getAsJsonArray("imgs");
        for (int i = 1; i <= 6; i++) {
            ApiServer.Request.Upload upload = r.uploads.get("img" + i);
            if (upload != null) {
                while (imgs.size() < i) {
                    imgs.add("");
                }
                imgs.set(i - 1, new JsonPrimitive(s.saveFile(upload)));
            }
        }
        store.add("img", imgs.size() > 0 ? imgs.get(0) : new JsonPrimitive(""));
        store.addProperty("status", PENDING);
    }

    private static double distance(JsonObject store, double lat, double lon) {
        double la1 = Math.toRadians(lat);
        double la2 = Math.toRadians(store.get("latitude").getAsDouble());
        double dLon = Math.toRadians(store.get("longitude").getAsDouble() - lon);
        return 6371 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dLon)));
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
