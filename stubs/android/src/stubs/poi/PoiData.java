// Stand-in helper shared by the three POI search stand-ins (AMap, Baidu, Tencent): it searches the
// POI data file /poi.json (stubs/data) the way the online services would, and answers on the main looper.
package stubs.poi;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class PoiData {
    /** The largest page any of the three services hands out. */
    public static final int MAX_PAGE_SIZE = 20;

    /** One POI of the data file. tel is "" when it has none, several numbers are joined by ';'. */
    public static final class Poi {
        public String name, category, province, city, district, code, address, tel;
        public double lat, lng;
    }

    private static List<Poi> all;

    private PoiData() {
    }

    private static synchronized List<Poi> all() {
        if (all == null) {
            all = new Gson().fromJson(new InputStreamReader(PoiData.class.getResourceAsStream("/poi.json"),
                    StandardCharsets.UTF_8), new TypeToken<List<Poi>>() { }.getType());
        }
        return all;
    }

    /**
     * One page (1-based) of the POIs whose name or category contains keyword (empty: any), inside
     * region (province+city+district names joined, or a leading part of that; empty: anywhere), whose
     * district code lies under adCode (a province, city or district code; empty: anywhere) and, with
     * radius > 0, within radius metres of (lat, lng), nearest first. Past the end the page is empty.
     */
    public static List<Poi> search(String keyword, String region, String adCode,
                                   double lat, double lng, int radius, int page, int pageSize) {
        String k = keyword == null ? "" : keyword.trim();
        String code = adCode == null ? "" : adCode.replaceAll("(00)+$", "");
        List<Poi> hits = new ArrayList<>();
        for (Poi p : all()) {
            if ((k.isEmpty() || p.name.contains(k) || p.category.contains(k))
                    && (region == null || (p.province + p.city + p.district).startsWith(region))
                    && p.code.startsWith(code)
                    && (radius <= 0 || distance(p, lat, lng) <= radius)) {
                hits.add(p);
            }
        }
        if (radius > 0) {
            hits.sort(Comparator.comparingDouble(p -> distance(p, lat, lng)));
        }
        int size = Math.max(1, Math.min(pageSize, MAX_PAGE_SIZE));
        int from = (Math.max(page, 1) - 1) * size;
        return from >= hits.size() ? new ArrayList<>() : new ArrayList<>(hits.subList(from, Math.min(hits.size(), from + size)));
    }

    /** Metres between a POI and a point (equirectangular, fine at city scale). */
    public static double distance(Poi p, double lat, double lng) {
        double x = Math.toRadians(p.lng - lng) * Math.cos(Math.toRadians((p.lat + lat) / 2));
        double y = Math.toRadians(p.lat - lat);
        return 6371000 * Math.hypot(x, y);
    }

    /** Runs the answer later on the main looper, as the SDKs deliver their callbacks. */
    public static void answer(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
