// Stand-in for the app's backend (the /appapi/... HTTP API): a small HTTP server keeping its data in
// memory, seeded from the files in stubs/data/seed. Replies are {"code":1|0,"message":...,"data":...}.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Backend {

    private final HttpServer server;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    public final List<User> users = new CopyOnWriteArrayList<>();
    public final AccountRoutes account;
    public final ContentRoutes content;
    public final CustomerRoutes customers;
    public final LikeRoutes likes;
    public final ExtensionRoutes extensions;

    private Backend(int port) throws IOException {
        for (JsonElement e : seed("users")) {
            users.add(new Gson().fromJson(e, User.class));
        }
        route("/appapi/users/login", this::login);
        route("/appapi/users/get_userinfo", this::userInfo);
        account = new AccountRoutes(this);
        content = new ContentRoutes(this);
        customers = new CustomerRoutes(this);
        likes = new LikeRoutes(this);
        extensions = new ExtensionRoutes(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a backend on the port (0: any free one). */
    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(System.getProperty("port", args.length > 0 ? args[0] : "8080"));
        Backend.start(port);
        System.out.println("stub backend on http://127.0.0.1:" + port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The JSON array of the classpath file /seed/NAME.json. */
    public static JsonArray seed(String name) {
        try (InputStream in = Backend.class.getResourceAsStream("/seed/" + name + ".json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 1);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }

    public static Map<String, Object> fail(String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 0);
        reply.put("message", message);
        return reply;
    }

    /** Page PAGE (1-based, "1" when missing or not a number) of SIZE items. */
    public static <T> List<T> page(List<T> all, String page, int size) {
        int p;
        try {
            p = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            p = 1;
        }
        int from = Math.min(all.size(), (p - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    public User user(String uid) {
        for (User u : users) {
            if (u.uid.equals(uid)) {
                return u;
            }
        }
        return null;
    }

    /** Makes a user a member. Only tests call this: no route, setting or seed entry does. */
    public void makeMember(String uid, String userType, String vipEndTime) {
        User u = user(uid);
        u.userType = userType;
        u.vipEndTime = vipEndTime;
    }

    private Object login(Map<String, String> p) {
        for (User u : users) {
            if (u.mobile.equals(p.get("user_login"))) {
                if (!u.pass.equals(p.get("user_pass"))) {
                    return fail("密码错误");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("uid", u.uid);
                data.put("myReferralCode", u.myReferralCode);
                return ok("登录成功", data);
            }
        }
        return fail("该手机号未注册");
    }

    private Object userInfo(Map<String, String> p) {
        User u = user(String.valueOf(p.get("uid")));
        if (u == null) {
            return fail("用户不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", u.uid);
        data.put("mobile", u.mobile);
        data.put("nickname", u.nickname);
        data.put("user_type", u.userType);
        data.put("vip_end_time", u.vipEndTime);
        return ok("获取成功", data);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new LinkedHashMap<>();
        for (String form : new String[]{query, body}) {
            if (form == null || form.isEmpty()) {
                continue;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        Route route = routes.get(exchange.getRequestURI().getPath());
        int status = 200;
        Object reply;
        if (route == null) {
            status = 404;
            reply = fail("no such path");
        } else {
            synchronized (this) {
                reply = route.handle(params);
            }
        }
        // a String reply is a page (text/html), anything else is sent as JSON
        boolean page = reply instanceof String;
        byte[] bytes = (page ? (String) reply : new Gson().toJson(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (page ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
