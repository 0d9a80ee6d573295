/*
 * Stand-in for the app's backend (HttpMethods.BASE_URL), which is not to be had: a plain HTTP server on loopback
 * (the JDK's com.sun.net.httpserver) answering the envelope HttpResult reads: {"code", "msg", "data"}.
 * Its state is in memory, seeded from seed.json beside it; what one request changes, the next request shows.
 * A user is known by the session cookie that rest/loginWeb and rest/register hand out (CommonInterceptor sends it).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {
    public static final String SUCCESS = "5600";
    public static final String FAILURE = "5700";
    public static final String NEED_LOGIN = "5701";
    public static final String NO_BALANCE = "5702";
    public static final String PAY_PASS_ERROR = "5703";

    /** 一个接口：返回 data，或抛出 ApiError */
    public interface Api {
        Object handle(Request r);
    }

    public static class ApiError extends RuntimeException {
        final String code;

        public ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final Gson gson = new Gson();
    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** 发出的短信（替代短信网关）：手机号 → 最近一条验证码 */
    final Map<String, String> sms = new ConcurrentHashMap<>();
    private HttpServer server;
    public JsonObject db;

    public ApiServer() {
        reset();
        AccountApi.register(this);
        ProfileApi.register(this);
        WalletApi.register(this);
        TeaApi.register(this);
        HomeApi.register(this);
        HoldingApi.register(this);
        StoreApi.register(this);
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = new ApiServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stand-in server: " + s.baseUrl());
    }

    /** 从 seed.json 重新载入全部数据 */
    public synchronized void reset() {
        InputStream in = ApiServer.class.getResourceAsStream("seed.json");
        db = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        sessions.clear();
        sms.clear();
    }

    public void on(String path, Api api) {
        apis.put(path, api);
    }

    public ApiServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/zznj/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/zznj/";
    }

    /** 测试读取：发给该手机号的最近一条验证码 */
    public String lastCode(String mobile) {
        return sms.get(mobile);
    }

    public void sendSms(String mobile, String code) {
        sms.put(mobile, code);
        System.out.println("[stand-in SMS] " + mobile + " 验证码 " + code);
    }

    // ---- data helpers ----

    public JsonArray list(String key) {
        if (!db.has(key)) {
            db.add(key, new JsonArray());
        }
        return db.getAsJsonArray(key);
    }

    public static JsonArray list(JsonObject owner, String key) {
        if (!owner.has(key)) {
            owner.add(key, new JsonArray());
        }
        return owner.getAsJsonArray(key);
    }

    public static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** 下一个 id：数组里 field 的最大值 + 1 */
    public static int nextId(JsonArray array, String field) {
        int max = 0;
        for (JsonElement e : array) {
            max = Math.max(max, e.getAsJsonObject().get(field).getAsInt());
        }
        return max + 1;
    }

    /** 按 pageNum（从 1 起）与 pageSize 分页 */
    public static JsonArray page(JsonArray all, Request r) {
        int size = r.intParam("pageSize");
        int from = (r.intParam("pageNum") - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < all.size() && i < from + size; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    public JsonObject user(String mobile) {
        return find(list("users"), "mobile", mobile);
    }

    /** 保存上传的文件，返回能取回它的地址 */
    public String saveFile(Request.Upload upload) {
        String name = UUID.randomUUID() + "-" + upload.fileName;
        files.put(name, upload.data);
        return baseUrl() + "files/" + name;
    }

    // ---- one request ----

    public class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, Upload> uploads = new HashMap<>();
        String session;
        String setCookie;

        Request(String path) {
            this.path = path;
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int intParam(String name) {
            String v = param(name);
            return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        }

        public double doubleParam(String name) {
            String v = param(name);
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        }

        /** 当前登录用户；未登录时返回 5701 */
        public JsonObject user() {
            String mobile = session == null ? null : sessions.get(session);
            JsonObject user = mobile == null ? null : ApiServer.this.user(mobile);
            if (user == null) {
                throw new ApiError(NEED_LOGIN, "请先登录");
            }
            return user;
        }

        public void login(String mobile) {
            session = UUID.randomUUID().toString();
            sessions.put(session, mobile);
            setCookie = "JSESSIONID=" + session + "; Path=/zznj";
        }

        public void logout() {
            if (session != null) {
                sessions.remove(session);
            }
        }

        public class Upload {
            public String fileName;
            public byte[] data;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/zznj/".length());
        if (path.startsWith("files/")) {
            byte[] data = files.get(path.substring("files/".length()));
            ex.sendResponseHeaders(data == null ? 404 : 200, data == null ? -1 : data.length);
            if (data != null) {
                ex.getResponseBody().write(data);
            }
            ex.close();
            return;
        }
        Request r = new Request(path);
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null && cookie.contains("JSESSIONID=")) {
            r.session = cookie.substring(cookie.indexOf("JSESSIONID=") + 11).split(";")[0].trim();
        }
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), r);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }

        JsonObject result = new JsonObject();
        Api api = apis.get(path);
        try {
            if (api == null) {
                throw new ApiError(FAILURE, "接口不存在: " + path);
            }
            Object data;
            synchronized (this) {
                data = api.handle(r);
            }
            result.addProperty("code", SUCCESS);
            result.addProperty("msg", "成功");
            result.add("data", data == null ? new JsonObject() : gson.toJsonTree(data));
        } catch (ApiError e) {
            result.addProperty("code", e.code);
            result.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            result.addProperty("code", FAILURE);
            result.addProperty("msg", "参数错误");
        }
        byte[] out = result.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        if (r.setCookie != null) {
            ex.getResponseHeaders().set("Set-Cookie", r.setCookie);
        }
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request r) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, part.length() - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName == null) {
                r.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                Request.Upload upload = r.new Upload();
                upload.fileName = fileName;
                upload.data = content.getBytes(StandardCharsets.ISO_8859_1);
                r.uploads.put(name, upload);
            }
        }
    }

    private static String attribute(String headers, String key) {
        String marker = " " + key + "=\"";
        int i = headers.indexOf(marker);
        return i < 0 ? null : headers.substring(i + marker.length(), headers.indexOf('"', i + marker.length()));
    }

    /** list 里的对象本身（不是拷贝） */
    public static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : array) {
            result.add(e.getAsJsonObject());
        }
        return result;
    }
}
