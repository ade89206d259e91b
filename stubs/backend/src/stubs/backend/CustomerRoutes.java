package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * /appapi/customercollect/*: the industries list of the map screen, the customers a user collects
 * from map searches, the marks the manage screen sets on them (exported, imported into contacts,
 * messaged), and the user's export records.
 */
public class CustomerRoutes implements Part {

    /** A collected customer. marks: the modify_status types done on it ("1" export, "2" contacts, "3" call, "4" SMS). */
    public static class Customer {
        public final int customer_id;
        public final String uid, customer_type, company_name, tel, province, city, area, address, search_key, distance;
        public final Set<String> marks = new HashSet<>();

        Customer(int id, String uid, Map<String, String> p, JsonObject row) {
            customer_id = id;
            this.uid = uid;
            customer_type = p.get("customer_type");
            company_name = text(row, "title");
            tel = text(row, "tel").trim();
            province = p.getOrDefault("province", "");
            city = p.getOrDefault("city", "");
            area = p.getOrDefault("area", "");
            address = text(row, "snippet");
            search_key = p.getOrDefault("search_key", p.getOrDefault("industry", ""));
            distance = p.getOrDefault("distance", "");
        }

        Map<String, Object> row() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("customer_id", customer_id);
            m.put("company_name", company_name);
            m.put("tel", tel);
            m.put("province", province);
            m.put("city", city);
            m.put("area", area);
            m.put("address", address);
            return m;
        }
    }

    /** An export: when, by whom, and the customers as they were then (company_name, tel, address). */
    public static class Export {
        public final int export_id;
        public final String uid, export_time;
        public final List<Map<String, Object>> customers = new ArrayList<>();

        Export(int id, String uid) {
            export_id = id;
            this.uid = uid;
            export_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        }
    }

    private static final Map<String, String> FLAGS = Map.of("no_export_table", "1", "no_export_mail", "2", "no_phone", "3", "no_sms", "4");
    private final List<Map<String, Object>> trades = new ArrayList<>();
    private final List<Customer> customers = new ArrayList<>();
    private final List<Export> exports = new ArrayList<>();
    private int nextCustomer = 1;
    private int nextExport = 1;

    public CustomerRoutes(Backend b) {
        for (JsonElement e : Backend.seed("trades")) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("tradeName", e.getAsJsonObject().get("tradeName").getAsString());
            t.put("param_check", "0");
            trades.add(t);
        }
        String base = "/appapi/customercollect/";
        b.route(base + "trades_list", p -> Backend.ok("获取成功", trades));
        b.route(base + "add", this::add);
        b.route(base + "search_count", this::searchCount);
        b.route(base + "customer_list", this::list);
        b.route(base + "del", this::del);
        b.route(base + "clear_all", this::clearAll);
        b.route(base + "modify_status", this::modifyStatus);
        b.route(base + "export_log", this::exportLog);
        b.route(base + "export_log_customer", this::exportLogCustomer);
    }

    /** The customers of this user, oldest first (for tests). */
    public synchronized List<Customer> customersOf(String uid) {
        List<Customer> list = new ArrayList<>();
        for (Customer c : customers) {
            if (c.uid.equals(uid)) {
                list.add(c);
            }
        }
        return list;
    }

    /** The export records of this user, oldest first (for tests). */
    public synchronized List<Export> exportsOf(String uid) {
        List<Export> list = new ArrayList<>();
        for (Export e : exports) {
            if (e.uid.equals(uid)) {
                list.add(e);
            }
        }
        return list;
    }

    @Override
    public synchronized void removeUser(String uid) {
        customers.removeIf(c -> c.uid.equals(uid));
        exports.removeIf(e -> e.uid.equals(uid));
    }

    /**
     * Stores the rows of collect_data (a JSON array of {snippet, tel, title, source}) as customers of
     * uid. Rows without a number, and numbers the user already has for that name and type, are skipped.
     */
    public synchronized Object add(Map<String, String> p) {
        String uid = p.get("uid");
        if (uid == null || uid.isEmpty() || p.get("customer_type") == null) {
            return Backend.fail("参数错误");
        }
        JsonArray rows;
        try {
            rows = JsonParser.parseString(String.valueOf(p.get("collect_data"))).getAsJsonArray();
        } catch (RuntimeException e) {
            return Backend.fail("collect_data 格式错误");
        }
        int added = 0;
        for (JsonElement e : rows) {
            Customer c = new Customer(nextCustomer, uid, p, e.getAsJsonObject());
            if (c.tel.isEmpty() || has(c)) {
                continue;
            }
            customers.add(c);
            nextCustomer++;
            added++;
        }
        return Backend.ok("添加成功", added);
    }

    private boolean has(Customer n) {
        for (Customer c : customers) {
            if (c.uid.equals(n.uid) && c.customer_type.equals(n.customer_type) && c.tel.equals(n.tel) && c.company_name.equals(n.company_name)) {
                return true;
            }
        }
        return false;
    }

    private synchronized Object searchCount(Map<String, String> p) {
        Set<String> keys = new LinkedHashSet<>();
        for (Customer c : customersOf(p.get("uid"))) {
            if (c.customer_type.equals(p.get("customer_type")) && !c.search_key.isEmpty()) {
                keys.add(c.search_key);
            }
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (String k : keys) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("search_key", k);
            m.put("param_check", "0");
            data.add(m);
        }
        return Backend.ok("获取成功", data);
    }

    /** Customers of user_id and type, matching checkKay (when given) and not yet marked for a "no_*" flag set to "1". */
    private synchronized Object list(Map<String, String> p) {
        String key = p.getOrDefault("checkKay", "");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Customer c : customersOf(p.get("user_id"))) {
            boolean ok = c.customer_type.equals(p.get("type")) && (key.isEmpty() || c.search_key.equals(key));
            for (Map.Entry<String, String> f : FLAGS.entrySet()) {
                ok &= !"1".equals(p.get(f.getKey())) || !c.marks.contains(f.getValue());
            }
            if (ok) {
                rows.add(c.row());
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", rows.size());
        data.put("list_data", Backend.page(rows, p.get("page"), 20));
        return Backend.ok("获取成功", data);
    }

    private synchronized Object del(Map<String, String> p) {
        boolean removed = customers.removeIf(c -> c.uid.equals(p.get("uid")) && String.valueOf(c.customer_id).equals(p.get("customer_id")));
        return removed ? Backend.ok("删除成功", null) : Backend.fail("客户不存在");
    }

    private synchronized Object clearAll(Map<String, String> p) {
        customers.removeIf(c -> c.uid.equals(p.get("uid")));
        return Backend.ok("清空成功", null);
    }

    /** Marks the customers of customer_id (comma-joined) for action type; type "1" also records an export of them. */
    public synchronized Object modifyStatus(Map<String, String> p) {
        String type = p.get("type");
        if (!FLAGS.containsValue(type)) {
            return Backend.fail("类型错误");
        }
        List<String> ids = Arrays.asList(String.valueOf(p.get("customer_id")).split(","));
        List<Customer> marked = new ArrayList<>();
        for (Customer c : customersOf(p.get("uid"))) {
            if (ids.contains(String.valueOf(c.customer_id))) {
                c.marks.add(type);
                marked.add(c);
            }
        }
        if (marked.isEmpty()) {
            return Backend.fail("客户不存在");
        }
        if (type.equals("1")) {
            Export e = new Export(nextExport++, p.get("uid"));
            for (Customer c : marked) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("company_name", c.company_name);
                m.put("tel", c.tel);
                m.put("address", c.province + c.city + c.area + c.address);
                e.customers.add(m);
            }
            exports.add(e);
        }
        return Backend.ok("修改成功", null);
    }

    /** The user's export records, newest first, 20 a page. */
    private synchronized Object exportLog(Map<String, String> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Export e : exportsOf(p.get("uid"))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("export_id", e.export_id);
            m.put("export_time", e.export_time);
            m.put("customer_count", e.customers.size());
            rows.add(0, m);
        }
        return Backend.ok("获取成功", Backend.page(rows, p.get("page"), 20));
    }

    private synchronized Object exportLogCustomer(Map<String, String> p) {
        for (Export e : exportsOf(p.get("uid"))) {
            if (String.valueOf(e.export_id).equals(p.get("export_id"))) {
                return Backend.ok("获取成功", e.customers);
            }
        }
        return Backend.fail("导出记录不存在");
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
