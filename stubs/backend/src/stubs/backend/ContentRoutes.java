// Stand-in for the backend's content part: industries (and which of them each user follows, per content
// type), articles, videos and posters seeded from stubs/data/seed/content.json, the user list and
// following a user (favorites/add type "3", delegated here by LikeRoutes).
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContentRoutes implements Part {

    static final int PAGE_SIZE = 5;

    private final Backend b;
    /** kind ("industry", "article", "video", "poster") -> seeded items. */
    private final Map<String, List<JsonObject>> items = new HashMap<>();
    /** user id + "/" + type -> followed industry ids, in tab order. */
    private final Map<String, List<Integer>> industryFollows = new HashMap<>();
    /** acting user id -> ids of the users they follow. */
    private final Map<String, Set<String>> userFollows = new HashMap<>();

    public ContentRoutes(Backend b) {
        this.b = b;
        for (JsonElement e : Backend.seed("content")) {
            JsonObject o = e.getAsJsonObject();
            items.computeIfAbsent(o.get("kind").getAsString(), k -> new ArrayList<>()).add(o);
        }
        b.route("/appapi/information/list_industry_follow", this::followedIndustries);
        b.route("/appapi/information/industry_list", this::otherIndustries);
        b.route("/appapi/information/add_industry_follow", this::addIndustry);
        b.route("/appapi/information/del_industry_follow", this::delIndustry);
        b.route("/appapi/information/modify_industry_follow", this::moveIndustry);
        b.route("/appapi/information/article_list", p -> list("article", p));
        b.route("/appapi/video/video_list", p -> list("video", p));
        b.route("/appapi/poster/poster_list", p -> list("poster", p));
        b.route("/appapi/information/article_detail", p -> detail("article", p.get("article_id")));
        b.route("/appapi/video/video_detail", p -> detail("video", p.get("video_id")));
        b.route("/appapi/poster/poster_detail", p -> detail("poster", p.get("poster_id")));
        b.route("/appapi/users/my_user_list", this::users);
    }

    /** Title and cover of article (type "1") or video ("2") ID, or null if there is none. */
    public Map<String, Object> item(String type, String id) {
        JsonObject o = find("1".equals(type) ? "article" : "2".equals(type) ? "video" : "", id);
        if (o == null) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", o.get("title").getAsString());
        m.put("coverImg", o.get("coverImg").getAsString());
        return m;
    }

    /** favorites/add type "3": user "id" follows user "uid". */
    public Object follow(Map<String, String> p) {
        String followed = p.get("uid"), actor = p.get("id");
        if (b.user(actor) == null || b.user(followed) == null) {
            return Backend.fail("用户不存在");
        }
        if (actor.equals(followed)) {
            return Backend.fail("不能关注自己");
        }
        if (!userFollows.computeIfAbsent(actor, k -> new HashSet<>()).add(followed)) {
            return Backend.fail("已关注");
        }
        return Backend.ok("关注成功", null);
    }

    @Override
    public void removeUser(String uid) {
        userFollows.remove(uid);
        userFollows.values().forEach(s -> s.remove(uid));
        industryFollows.keySet().removeIf(k -> k.startsWith(uid + "/"));
    }

    private JsonObject find(String kind, String id) {
        for (JsonObject o : items.getOrDefault(kind, List.of())) {
            if (o.get(kind.equals("industry") ? "catId" : "id").getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** The followed industry ids of the request's user_id and type, or null if either is invalid. */
    private List<Integer> follows(Map<String, String> p) {
        String uid = p.get("user_id"), type = p.get("type");
        if (b.user(uid) == null || !List.of("1", "2", "3").contains(type)) {
            return null;
        }
        return industryFollows.computeIfAbsent(uid + "/" + type, k -> new ArrayList<>());
    }

    private Object followedIndustries(Map<String, String> p) {
        List<Integer> ids = follows(p);
        if (ids == null) {
            return Backend.fail("参数错误");
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (int id : ids) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("industry_id", id);
            m.put("industry_name", find("industry", "" + id).get("catName").getAsString());
            data.add(m);
        }
        return Backend.ok("获取成功", data);
    }

    private Object otherIndustries(Map<String, String> p) {
        List<Integer> ids = follows(p);
        if (ids == null) {
            return Backend.fail("参数错误");
        }
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject o : items.get("industry")) {
            if (!ids.contains(o.get("catId").getAsInt())) {
                JsonObject c = o.deepCopy();
                c.remove("kind");
                data.add(c);
            }
        }
        return Backend.ok("获取成功", data);
    }

    /** The industry_id param as a seeded industry id, or null. */
    private Integer industry(Map<String, String> p) {
        return find("industry", p.get("industry_id")) == null ? null : Integer.valueOf(p.get("industry_id"));
    }

    private Object addIndustry(Map<String, String> p) {
        List<Integer> ids = follows(p);
        Integer id = industry(p);
        if (ids == null || id == null) {
            return Backend.fail("参数错误");
        }
        if (ids.contains(id)) {
            return Backend.fail("已添加");
        }
        ids.add(id);
        return Backend.ok("添加成功", null);
    }

    private Object delIndustry(Map<String, String> p) {
        List<Integer> ids = follows(p);
        Integer id = industry(p);
        if (ids == null || id == null || !ids.remove(id)) {
            return Backend.fail("参数错误");
        }
        return Backend.ok("删除成功", null);
    }

    /** Moves the industry to position "sort" (0-based) of the followed list. */
    private Object moveIndustry(Map<String, String> p) {
        List<Integer> ids = follows(p);
        Integer id = industry(p);
        int sort;
        try {
            sort = Integer.parseInt(p.get("sort"));
        } catch (NumberFormatException e) {
            sort = -1;
        }
        if (ids == null || id == null || sort < 0 || !ids.remove(id)) {
            return Backend.fail("参数错误");
        }
        ids.add(Math.min(sort, ids.size()), id);
        return Backend.ok("修改成功", null);
    }

    /** A page of KIND items, filtered by industry_id (unless absent or "0") and keyword in the title. */
    private Object list(String kind, Map<String, String> p) {
        String industry = p.getOrDefault("industry_id", "0"), keyword = p.get("keyword");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : items.get(kind)) {
            if ((industry.equals("0") || o.get("industry_id").getAsString().equals(industry))
                    && (keyword == null || o.get("title").getAsString().contains(keyword))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "title", "coverImg", "industry_id"}) {
                    row.add(key, o.get(key));
                }
                all.add(row);
            }
        }
        List<JsonObject> page = Backend.page(all, p.get("page"), PAGE_SIZE);
        return page.isEmpty() ? Backend.fail("暂无更多数据") : Backend.ok("获取成功", page);
    }

    private Object detail(String kind, String id) {
        JsonObject o = find(kind, id);
        if (o == null) {
            return Backend.fail("内容不存在");
        }
        JsonObject c = o.deepCopy();
        c.remove("kind");
        return Backend.ok("获取成功", c);
    }

    /** A page of the other users, filtered by keyword in nickname or mobile, with is_follow 0/1. */
    private Object users(Map<String, String> p) {
        String uid = p.get("uid"), keyword = p.get("keyword");
        if (b.user(uid) == null) {
            return Backend.fail("用户不存在");
        }
        Set<String> followed = userFollows.getOrDefault(uid, Set.of());
        List<Map<String, Object>> all = new ArrayList<>();
        for (User u : b.users) {
            if (!u.uid.equals(uid) && (keyword == null || u.nickname.contains(keyword) || u.mobile.contains(keyword))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userId", u.uid);
                m.put("nickname", u.nickname);
                m.put("is_follow", followed.contains(u.uid) ? 1 : 0);
                all.add(m);
            }
        }
        List<Map<String, Object>> page = Backend.page(all, p.get("page"), PAGE_SIZE);
        return page.isEmpty() ? Backend.fail("暂无更多数据") : Backend.ok("获取成功", page);
    }
}
