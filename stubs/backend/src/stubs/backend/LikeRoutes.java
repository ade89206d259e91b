// Stand-in for the app server's likes (/appapi/fabulous/*) and favourites (/appapi/favorites/*).
// Kinds: 1 article, 2 video, 4 promoted article, 5 promoted video; favourites kind 3 (follow a user)
// is handed to ContentRoutes. Lists are newest first, 10 rows a page. Backend.serve serialises requests.
package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LikeRoutes implements Part {

    private static final int PAGE_SIZE = 10;

    /** One like or favourite: who, which kind, which content or promotion. */
    private record Mark(int id, String uid, int kind, String target) { }

    private final Backend b;
    private final List<Mark> likes = new ArrayList<>();
    private final List<Mark> favorites = new ArrayList<>();
    private int nextId = 1;

    public LikeRoutes(Backend b) {
        this.b = b;
        b.route("/appapi/fabulous/add", p -> add(likes, p, "点赞成功", "已点赞"));
        b.route("/appapi/favorites/add", p -> "3".equals(p.get("type")) ? b.content.follow(p)
                : add(favorites, p, "收藏成功", "已收藏"));
        b.route("/appapi/fabulous/listArticlesQuery", p -> list(likes, p, "1", "fabulous"));
        b.route("/appapi/fabulous/listVideoQuery", p -> list(likes, p, "2", "fabulous"));
        b.route("/appapi/favorites/listArticlesQuery", p -> list(favorites, p, "1", "favorite"));
        b.route("/appapi/favorites/listVideoQuery", p -> list(favorites, p, "2", "favorite"));
        b.route("/appapi/fabulous/cancel", p -> cancel(likes, p));
        b.route("/appapi/favorites/cancel", p -> cancel(favorites, p));
        b.route("/appapi/fabulous/clear_del", p -> clear(likes, p));
        b.route("/appapi/favorites/clear_del", p -> clear(favorites, p));
        b.route("/appapi/fabulous/my_be_praised_article", p -> markedByOthers(likes, p));
        b.route("/appapi/favorites/my_be_collect_article", p -> markedByOthers(favorites, p));
    }

    /** The article kinds (1, 4) for type "1", the video kinds (2, 5) for type "2", else none. */
    private static boolean inGroup(int kind, String type) {
        return "1".equals(type) ? kind == 1 || kind == 4 : "2".equals(type) && (kind == 2 || kind == 5);
    }

    private Map<String, Object> item(int kind, String id) {
        return kind <= 2 ? b.content.item(String.valueOf(kind), id) : b.extensions.item(id);
    }

    private Object add(List<Mark> marks, Map<String, String> p, String done, String again) {
        String uid = p.get("uid"), id = p.get("id"), type = p.get("type");
        if (uid == null || b.user(uid) == null) return Backend.fail("用户不存在");
        if (!"1".equals(type) && !"2".equals(type) && !"4".equals(type) && !"5".equals(type)) {
            return Backend.fail("类型错误");
        }
        int kind = Integer.parseInt(type);
        if (id == null || item(kind, id) == null) return Backend.fail("内容不存在");
        for (Mark m : marks) {
            if (m.uid.equals(uid) && m.kind == kind && m.target.equals(id)) return Backend.fail(again);
        }
        marks.add(new Mark(nextId++, uid, kind, id));
        return Backend.ok(done, null);
    }

    /** One page of the uid's rows of one group; rows whose content is gone are left out. */
    private Object list(List<Mark> marks, Map<String, String> p, String group, String prefix) {
        String uid = p.get("uid");
        if (uid == null || b.user(uid) == null) return Backend.fail("用户不存在");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = marks.size() - 1; i >= 0; i--) {
            Mark m = marks.get(i);
            if (!m.uid.equals(uid) || !inGroup(m.kind, group)) continue;
            Map<String, Object> item = item(m.kind, m.target);
            if (item == null) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put(prefix + "Id", m.id);
            row.put(prefix + "Type", m.kind);
            row.put("1".equals(group) ? "articleId" : "videoId", m.target);
            row.put("title", item.get("title"));
            row.put("coverImg", item.get("coverImg"));
            rows.add(row);
        }
        return Backend.ok("获取成功", Backend.page(rows, p.get("page"), PAGE_SIZE));
    }

    private Object cancel(List<Mark> marks, Map<String, String> p) {
        for (Mark m : marks) {
            if (m.uid.equals(p.get("uid")) && String.valueOf(m.id).equals(p.get("cid"))) {
                marks.remove(m);
                return Backend.ok("取消成功", null);
            }
        }
        return Backend.fail("记录不存在");
    }

    private Object clear(List<Mark> marks, Map<String, String> p) {
        String uid = p.get("uid"), type = p.get("type");
        if (uid == null || b.user(uid) == null) return Backend.fail("用户不存在");
        if (!"1".equals(type) && !"2".equals(type)) return Backend.fail("类型错误");
        marks.removeIf(m -> m.uid.equals(uid) && inGroup(m.kind, type));
        return Backend.ok("清空成功", null);
    }

    /** The uid's promotions of one kind (type "1" articles, "2" videos) that others marked, latest first. */
    private Object markedByOthers(List<Mark> marks, Map<String, String> p) {
        String uid = p.get("uid"), type = p.get("type");
        if (uid == null || b.user(uid) == null) return Backend.fail("用户不存在");
        if (!"1".equals(type) && !"2".equals(type)) return Backend.fail("类型错误");
        int kind = "1".equals(type) ? 4 : 5;
        Set<String> ids = new LinkedHashSet<>();
        for (int i = marks.size() - 1; i >= 0; i--) {
            Mark m = marks.get(i);
            if (m.kind == kind && !m.uid.equals(uid) && uid.equals(b.extensions.author(m.target))) ids.add(m.target);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> item = b.extensions.item(id);
            if (item == null) continue;
            Map<String, Object> row = new LinkedHashMap<>(item);
            row.put("extension_id", id);
            row.put("type", kind - 3);
            rows.add(row);
        }
        return Backend.ok("获取成功", Backend.page(rows, p.get("page"), PAGE_SIZE));
    }

    @Override
    public void removeUser(String uid) {
        likes.removeIf(m -> m.uid.equals(uid));
        favorites.removeIf(m -> m.uid.equals(uid));
    }
}
