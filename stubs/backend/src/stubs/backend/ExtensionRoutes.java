package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app server's promotion (/appapi/extension/...) and sales script
 * (/appapi/speechcraft/...) endpoints. Each seed user starts with one promoted article and video;
 * script categories and the shared scripts (deletable by nobody) come from seed/speechcraft.json.
 */
public class ExtensionRoutes implements Part {
    static final int PAGE_SIZE = 10;

    static class Ext {
        int extension_id, type;
        String uid, title, content, video_url, coverImg, add_time;
    }

    static class Script {
        int speechcraft_id, cat_id;
        String uid, content;
    }

    static class Cat {
        int cat_id;
        String cat_name;
    }

    private final Backend b;
    private final List<Ext> exts = new ArrayList<>();
    private final List<Script> scripts = new ArrayList<>();
    private final List<Cat> cats = new ArrayList<>();
    private int nextExt = 1, nextScript = 1;

    public ExtensionRoutes(Backend b) {
        this.b = b;
        for (JsonElement e : Backend.seed("speechcraft")) {
            JsonObject o = e.getAsJsonObject();
            Cat c = new Cat();
            c.cat_id = o.get("cat_id").getAsInt();
            c.cat_name = o.get("cat_name").getAsString();
            cats.add(c);
            for (JsonElement s : o.getAsJsonArray("scripts")) addScript("", c.cat_id, s.getAsString());
        }
        // One article and one video of each seed user, so that the lists are not empty at first.
        for (String uid : new String[]{"1", "2"}) {
            newExt(uid, 1, "新店开业，到店即送精美礼品", "本周末到店消费满100元立减20元，欢迎新老顾客光临。");
            newExt(uid, 2, "三分钟了解我们的服务", "https://example.com/video/intro.mp4");
        }
        b.route("/appapi/extension/extensionlist", this::list);
        b.route("/appapi/extension/add_extension", this::add);
        b.route("/appapi/extension/extension_detail", this::detail);
        b.route("/appapi/extension/del_extension", this::del);
        b.route("/appapi/speechcraft/cat_list", p -> Backend.ok("获取成功", cats));
        b.route("/appapi/speechcraft/speechcraft_list", this::scriptList);
        b.route("/appapi/speechcraft/add", this::scriptAdd);
        b.route("/appapi/speechcraft/del", this::scriptDel);
    }

    private static String s(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    private static int num(String v) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private Ext find(String id) {
        int n = num(id);
        for (Ext e : exts) if (e.extension_id == n) return e;
        return null;
    }

    /** For LikeRoutes: the promotion's "title" and "coverImg", or null if there is none. */
    public synchronized Map<String, Object> item(String id) {
        Ext e = find(id);
        if (e == null) return null;
        Map<String, Object> m = new HashMap<>();
        m.put("title", e.title);
        m.put("coverImg", e.coverImg);
        return m;
    }

    /** For LikeRoutes: uid of the promotion's publisher, or null. */
    public synchronized String author(String id) {
        Ext e = find(id);
        return e == null ? null : e.uid;
    }

    @Override
    public synchronized void removeUser(String uid) {
        exts.removeIf(e -> e.uid.equals(uid));
        scripts.removeIf(s -> s.uid.equals(uid));
    }

    private synchronized Object list(Map<String, String> p) {
        String uid = s(p, "uid"), type = s(p, "type");
        if (b.user(uid) == null) return Backend.fail("请先登录");
        List<Ext> mine = new ArrayList<>();
        for (int i = exts.size() - 1; i >= 0; i--) {
            Ext e = exts.get(i);
            if (e.uid.equals(uid) && String.valueOf(e.type).equals(type)) mine.add(e);
        }
        return Backend.ok("获取成功", Backend.page(mine, s(p, "page"), PAGE_SIZE));
    }

    /** Adds a promotion (TEXT is an article's text or a video's address). */
    private Ext newExt(String uid, int type, String title, String text) {
        Ext e = new Ext();
        e.extension_id = nextExt++;
        e.uid = uid;
        e.type = type;
        e.title = title;
        e.content = type == 1 ? text : "";
        e.video_url = type == 2 ? text : "";
        e.coverImg = "";
        e.add_time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        exts.add(e);
        return e;
    }

    private synchronized Object add(Map<String, String> p) {
        String uid = s(p, "uid"), type = s(p, "type"), title = s(p, "title");
        String content = s(p, "content"), url = s(p, "video_url");
        if (b.user(uid) == null) return Backend.fail("请先登录");
        if (!type.equals("1") && !type.equals("2")) return Backend.fail("推广类型错误");
        if (title.isEmpty()) return Backend.fail("请输入标题");
        if (type.equals("1") && content.isEmpty()) return Backend.fail("请输入内容");
        if (type.equals("2") && !url.matches("(?i)https?://\\S+")) return Backend.fail("请输入正确的视频地址");
        Ext e = newExt(uid, num(type), title, type.equals("1") ? content : url);
        e.coverImg = s(p, "coverImg");
        Map<String, Object> data = new HashMap<>();
        data.put("extension_id", e.extension_id);
        return Backend.ok("发布成功", data);
    }

    private synchronized Object detail(Map<String, String> p) {
        Ext e = find(s(p, "extension_id"));
        return e == null ? Backend.fail("推广不存在") : Backend.ok("获取成功", e);
    }

    private synchronized Object del(Map<String, String> p) {
        Ext e = find(s(p, "extension_id"));
        if (e == null || !e.uid.equals(s(p, "uid"))) return Backend.fail("推广不存在");
        exts.remove(e);
        return Backend.ok("删除成功", null);
    }

    private Cat cat(String id) {
        int n = num(id);
        for (Cat c : cats) if (c.cat_id == n) return c;
        return null;
    }

    private void addScript(String uid, int cat, String content) {
        Script s = new Script();
        s.speechcraft_id = nextScript++;
        s.cat_id = cat;
        s.uid = uid;
        s.content = content;
        scripts.add(s);
    }

    /** The user's own scripts of the category, newest first, then the shared ones. */
    private synchronized Object scriptList(Map<String, String> p) {
        String uid = s(p, "uid");
        if (b.user(uid) == null) return Backend.fail("请先登录");
        Cat c = cat(s(p, "cat_id"));
        if (c == null) return Backend.fail("分类不存在");
        List<Script> own = new ArrayList<>(), shared = new ArrayList<>();
        for (int i = scripts.size() - 1; i >= 0; i--) {
            Script s = scripts.get(i);
            if (s.cat_id == c.cat_id && s.uid.equals(uid)) own.add(s);
        }
        for (Script s : scripts) if (s.cat_id == c.cat_id && s.uid.isEmpty()) shared.add(s);
        own.addAll(shared);
        return Backend.ok("获取成功", Backend.page(own, s(p, "page"), PAGE_SIZE));
    }

    private synchronized Object scriptAdd(Map<String, String> p) {
        String uid = s(p, "uid"), content = s(p, "content");
        if (b.user(uid) == null) return Backend.fail("请先登录");
        Cat c = cat(s(p, "cat_id"));
        if (c == null) return Backend.fail("分类不存在");
        if (content.isEmpty()) return Backend.fail("请输入话术内容");
        addScript(uid, c.cat_id, content);
        return Backend.ok("添加成功", null);
    }

    private synchronized Object scriptDel(Map<String, String> p) {
        int n = num(s(p, "speechcraft_id"));
        for (Script s : scripts) {
            if (s.speechcraft_id != n) continue;
            if (!s.uid.equals(s(p, "uid"))) return Backend.fail("只能删除自己添加的话术");
            scripts.remove(s);
            return Backend.ok("删除成功", null);
        }
        return Backend.fail("话术不存在");
    }
}
