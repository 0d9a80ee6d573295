/*
 * Stand-in backend: the home feed (banner `carousel`, the latest `news`, the user's flags and the app's `service`
 * settings) and the cart's list and delete (see ApiServer; the cart's lines are written by TeaApi).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

class HomeApi {
    static void register(final ApiServer s) {
        s.on("rest/index", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                // 未登录时 mobile 为空：只有轮播图与资讯
                JsonObject data = new JsonObject();
                data.add("carousel", s.list("carousel"));
                JsonArray news = new JsonArray();
                for (int i = 0; i < s.list("news").size() && i < 5; i++) {
                    news.add(s.list("news").get(i));
                }
                data.add("news", news);
                JsonObject service = s.db.getAsJsonObject("service");
                for (String key : new String[]{"phone", "descUrl", "tradeContractUrl", "appLogo", "shareAppUrl"}) {
                    data.add(key, service.get(key));
                }
                JsonObject user = s.user(r.param("mobile"));
                if (user != null) {
                    String mobile = user.get("mobile").getAsString();
                    data.addProperty("bindStoreFlg", ApiServer.find(s.list("stores"), "mobile", mobile) == null ? 0 : 1);
                    data.addProperty("bindCardFlg", ApiServer.find(s.list("bankCards"), "mobile", mobile) == null ? 0 : 1);
                    data.addProperty("setPaypwdFlg", user.get("payPwd").getAsString().isEmpty() ? 0 : 1);
                    data.add("role", user.get("role"));
                    JsonObject member = new JsonObject();
                    JsonObject joined = ApiServer.find(s.list("members"), "mobile", mobile);
                    member.addProperty("store_id", joined == null ? 0 : joined.get("storeId").getAsInt());
                    data.add("member", member);
                }
                return data;
            }
        });
        s.on("rest/queryBuyCartList", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                String mobile = r.user().get("mobile").getAsString();
                JsonArray lines = new JsonArray();
                for (JsonObject c : ApiServer.objects(s.list("carts"))) {
                    JsonObject l = ApiServer.find(s.list("listings"), "id", c.get("listingId").getAsString());
                    if (c.get("mobile").getAsString().equals(mobile) && l != null) {
                        JsonObject tea = TeaApi.tea(s, l);
                        JsonObject line = new JsonObject();
                        line.add("cartId", c.get("cartId"));
                        line.add("quality", c.get("quality"));
                        line.add("name", tea.get("name"));
                        line.add("img", tea.get("img"));
                        line.add("type", tea.get("type"));
                        line.add("price", l.get("price"));
                        line.addProperty("size", TeaApi.unit(l));
                        line.addProperty("totalPrice", l.get("price").getAsDouble() * c.get("quality").getAsInt());
                        line.addProperty("warehouse", TeaApi.wareHouse(s, l));
                        lines.add(line);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("data", ApiServer.page(lines, r));
                return data;
            }
        });
        s.on("rest/deleteBuyCart", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Request r) {
                String mobile = r.user().get("mobile").getAsString();
                List<String> ids = Arrays.asList(r.param("buyCartIds").split(","));
                for (JsonObject c : ApiServer.objects(s.list("carts"))) {
                    if (c.get("mobile").getAsString().equals(mobile) && ids.contains(c.get("cartId").getAsString())) {
                        s.list("carts").remove(c);
                    }
                }
                return null;
            }
        });
    }
}
