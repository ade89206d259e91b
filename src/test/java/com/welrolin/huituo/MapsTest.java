/*
 * Drives the map-collecting screen under Robolectric against the shared test backend. open stores
 * a uid and builds the activity with a type extra. pickRegion, pickTrade and the distance popup
 * fill the search conditions, and search starts collecting and waits for the count text. Each test
 * then compares the map markers, and through assertStored the customer records the backend
 * received, with POIs filtered from the /poi.json resource. Every test uses its own uid so those
 * records do not mix, and the act field read by all helpers must be set by open or a direct build
 * first.
 */
package com.welrolin.huituo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps2d.model.Marker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrolin.huituo.activity.MapsNewNewActivity;
import com.welrolin.huituo.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import stubs.backend.CustomerRoutes;

/** The map collecting screen on its three providers, with the pickers, and its input checks. */
@RunWith(RobolectricTestRunner.class)
public class MapsTest {

    /**
     * The activity under test; every view and reflection helper reads it.
     */
    private MapsNewNewActivity act;

    /**
     * Clears the static test location after each test: a fix set by one test would otherwise reach
     * every later client, and the last test relies on there being none.
     */
    @After
    public void tearDown() {
        AMapLocationClient.clearTestLocation();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void amapKeywordSearchInPickedDistrict() {
        open("maps-amap", "1");
        click(R.id.gaode);
        // The first entry at each level of the picker; the filter below selects that district by
        // its code 110105.
        pickRegion(0, 0, 0);
        assertEquals("北京市北京市朝阳区", text(R.id.chengshi));
        ((EditText) act.findViewById(R.id.edit_quantu)).setText("酒店");
        List<JsonObject> kept = kept(p -> str(p, "code").equals("110105") && str(p, "name").contains("酒店"));
        search(kept.size());
        // the markers the screen's AMap overlay put on the map
        Set<String> shown = new HashSet<>();
        // Reads the overlay kept in poiOverlay and its private mPoiMarks list by reflection;
        // comparing titles as a set means two kept POIs with one name count once.
        for (Marker m : (List<Marker>) field(field("poiOverlay"), "mPoiMarks")) {
            shown.add(m.getTitle());
        }
        assertEquals(names(kept), shown);
        // Keyword mode stores the keyword and no distance, which assertStored checks as an empty
        // string.
        assertStored("maps-amap", kept, "1", "北京市", "北京市", "朝阳区", "酒店", null);
    }

    @Test
    public void baiduCategorySearchWithRegionAndTradePickers() {
        // No provider is clicked here; markers are counted on the Baidu map view.
        open("maps-baidu", "2");
        pickRegion(2, 1, 1);
        assertEquals("广东省深圳市福田区", text(R.id.chengshi));
        pickTrade("餐饮");
        assertEquals("餐饮", text(R.id.text_fhang));
        // two 餐饮 POIs in the district, one of them without a phone: only the other gets a marker
        List<JsonObject> kept = kept(p -> str(p, "district").equals("福田区")
                && (str(p, "name").contains("餐饮") || str(p, "category").contains("餐饮")));
        search(kept.size());
        assertEquals(kept.size(), ((com.baidu.mapapi.map.MapView) act.findViewById(R.id.bmapView)).getMap().getMarkers().size());
        assertStored("maps-baidu", kept, "2", "广东省", "深圳市", "福田区", "餐饮", null);
    }

    @Test
    public void tencentRangeSearchAroundMyLocationPagesThrough() {
        // Sets the fix every AMap client now reports, at the same point the distance filter below
        // measures from.
        AMapLocationClient.setTestLocation(39.99, 116.47, "北京市", "北京市", "朝阳区", "110105");
        open("maps-tencent", "3");   // the home tab's 范围 entry opens range mode
        assertEquals("范围客源", text(R.id.title));
        // In range mode the region picker is not clickable; the region comes from the fix through
        // mylocation.
        assertTrue(((RadioButton) act.findViewById(R.id.fanwei)).isChecked() && !act.findViewById(R.id.addr).isClickable());
        click(R.id.tengxun);
        click(R.id.mylocation);
        assertEquals("北京市北京市朝阳区", text(R.id.chengshi));
        click(R.id.lin_fjuli);
        View juli = ((PopupWindow) field("popWindow")).getContentView();
        ((RadioGroup) juli.findViewById(R.id.group)).check(R.id.ten);
        juli.findViewById(R.id.sure).performClick();
        assertEquals("10km", text(R.id.text_fjuli));
        // more than one page (20) of POIs within 10 km; those without a phone are dropped
        List<JsonObject> kept = kept(p -> metres(p, 39.99, 116.47) <= 10000);
        assertTrue(kept.size() > 20);
        search(kept.size());
        assertEquals(kept.size(), tencentMarkers());
        // Range mode stores an empty keyword and the radius in metres, 10 km as "10000".
        assertStored("maps-tencent", kept, "3", "北京市", "北京市", "朝阳区", "", "10000");
    }

    @Test
    public void checksStopTheSearchAndCancelStopsPaging() {
        open("maps-checks", "1");
        // The checks fail in turn: no city, then no keyword, then no trade in category mode for
        // each provider, then no distance in range mode.
        click(R.id.start);
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        pickRegion(0, 0, 0);
        click(R.id.start);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        click(R.id.fenlei);
        // The loop ends on tengxun, so the later search runs on Tencent, which is why its markers
        // are counted at the end.
        for (int provider : new int[]{R.id.gaode, R.id.baidu, R.id.tengxun}) {
            click(provider);
            click(R.id.start);
            assertEquals("请选择行业", ShadowToast.getTextOfLatestToast());
        }
        click(R.id.fanwei);
        click(R.id.start);
        assertEquals("请选择范围", ShadowToast.getTextOfLatestToast());
        // cancelling the progress dialog ends the paging after the page on its way (all 32 match)
        click(R.id.quantu);
        ((EditText) act.findViewById(R.id.edit_quantu)).setText("店");
        // performClick without idling, so the dialog is cancelled before the queued first-page
        // answer has run.
        act.findViewById(R.id.start).performClick();
        ShadowDialog.getLatestDialog().cancel();
        List<JsonObject> district = pois(p -> str(p, "code").equals("110105"));
        // Expected records are the POIs with a phone among the first 20 district POIs in file
        // order, the one page already requested.
        List<JsonObject> firstPage = withTel(district.subList(0, 20));
        // With 20 or fewer, cancelling would have no later page to stop.
        assertTrue(district.size() > 20);
        assertStored("maps-checks", firstPage, "1", "北京市", "北京市", "朝阳区", "店", null);
        assertEquals("本次共获客" + firstPage.size() + "条", text(R.id.get_num));
        assertEquals(firstPage.size(), tencentMarkers());
    }

    @Test
    public void buttonsBeforeTheFixAndAfterAFailedTradeListDoNotCrash() {
        // the trade list fails while the screen opens
        TestSupport.failedRefresh(() -> act = Robolectric.buildActivity(MapsNewNewActivity.class, new Intent().putExtra("type", "2")).setup().get());
        // tearDown cleared any test location, so no fix arrives.
        click(R.id.mylocation);   // no AMap fix yet
        assertEquals("", text(R.id.chengshi));
        // The test passes if these picker clicks throw nothing although the trade list never
        // loaded.
        click(R.id.lin_fenlei);
        click(R.id.lin_fhang);
        click(R.id.lin_fjuli);
    }

    /**
     * Calls TestSupport.backend() before building the screen so the app talks to the test backend,
     * then polls until the activity's popupWindows field is set, so pickTrade finds the trade
     * popup.
     */
    private void open(String uid, String type) {
        TestSupport.backend();
        SpUtils.saveString(RuntimeEnvironment.getApplication(), "uid", uid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapsNewNewActivity.class);
        act = Robolectric.buildActivity(MapsNewNewActivity.class, intent.putExtra("type", type)).setup().get();
        TestSupport.await(() -> field("popupWindows") != null);
    }

    /** Starts the search and waits until the count shows n and the uploads have arrived. */
    private void search(int n) {
        click(R.id.start);
        // The count alone could match while the progress dialog still shows; requiring both means
        // the search has ended.
        TestSupport.await(() -> text(R.id.get_num).equals("本次共获客" + n + "条") && !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Picks by position in the lists tagged options1 to options3 of the latest dialog, province,
     * then city, then district, submits, and idles so the chosen region reaches the chengshi text.
     */
    private void pickRegion(int province, int city, int district) {
        click(R.id.addr);
        Dialog picker = ShadowDialog.getLatestDialog();
        int[] picks = {province, city, district};
        for (int i = 0; i < 3; i++) {
            ListView list = picker.getWindow().getDecorView().findViewWithTag("options" + (i + 1));
            // Position and id are both the index; no row view is passed.
            list.performItemClick(null, picks[i], picks[i]);
        }
        picker.getWindow().getDecorView().findViewWithTag("submit").performClick();
        idle();
    }

    /**
     * Goes through both the hot and the full list, binding each adapter position into a freshly
     * created holder of view type 0 and clicking every row whose name text equals the argument, so
     * a name in both lists is clicked twice; sure then confirms.
     */
    private void pickTrade(String name) {
        click(R.id.lin_fenlei);
        View popup = ((PopupWindow) field("popupWindows")).getContentView();
        for (int id : new int[]{R.id.recy_hot, R.id.recy_all}) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> a = ((RecyclerView) popup.findViewById(id)).getAdapter();
            for (int i = 0; i < a.getItemCount(); i++) {
                RecyclerView.ViewHolder h = a.createViewHolder(popup.findViewById(id), 0);
                a.bindViewHolder(h, i);
                TextView trade = h.itemView.findViewById(R.id.name);
                if (trade.getText().toString().equals(name)) {
                    h.itemView.performClick();
                }
            }
        }
        popup.findViewById(R.id.sure).performClick();
        idle();
    }

    /**
     * One record is expected per phone number: a tel of "a;b" counts 2, so kept POIs with one, two
     * and one numbers mean 4 records. It waits until the backend holds exactly that many for the
     * uid, then checks each record's type, joined region, keyword, distance ("" when null) and a
     * single non-empty number.
     */
    private void assertStored(String uid, List<JsonObject> kept, String type, String province, String city,
                              String area, String key, String distance) {
        int records = 0;
        for (JsonObject p : kept) {
            records += str(p, "tel").split(";").length;
        }
        // A final copy of records for the lambda.
        int n = records;
        CustomerRoutes customers = TestSupport.backend().customers;
        TestSupport.await(() -> customers.customersOf(uid).size() == n);
        for (CustomerRoutes.Customer c : customers.customersOf(uid)) {
            assertEquals(type, c.customer_type);
            assertEquals(province + city + area, c.province + c.city + c.area);
            assertEquals(key, c.search_key);
            assertEquals(distance == null ? "" : distance, c.distance);
            assertTrue(c.tel.length() > 0 && !c.tel.contains(";"));
        }
    }

    /** The POIs of the data file that match, in file order. */
    private List<JsonObject> pois(Predicate<JsonObject> match) {
        List<JsonObject> out = new ArrayList<>();
        // The file is parsed afresh on every call, and each array element must be a JSON object.
        for (JsonElement e : JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/poi.json"), StandardCharsets.UTF_8)).getAsJsonArray()) {
            if (match.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /**
     * Keeps POIs with a non-empty tel in their order, which the first-page sublist relies on.
     */
    private static List<JsonObject> withTel(List<JsonObject> pois) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : pois) {
            if (!str(p, "tel").isEmpty()) {
                out.add(p);
            }
        }
        return out;
    }

    /** The POIs that match and have a phone number: the ones the screen keeps. */
    private List<JsonObject> kept(Predicate<JsonObject> match) {
        return withTel(pois(match));
    }

    /**
     * Flat-earth approximation: longitude difference in radians scaled by the cosine of the mean
     * latitude, latitude difference in radians, hypotenuse times the earth radius 6371000 m. A POI
     * 0.09° north of the centre gives 0.0015708 × 6371000 ≈ 10008 m, just outside 10 km.
     */
    private static double metres(JsonObject p, double lat, double lng) {
        double plat = p.get("lat").getAsDouble();
        double x = Math.toRadians(p.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians((plat + lat) / 2));
        return 6371000 * Math.hypot(x, Math.toRadians(plat - lat));
    }

    private static Set<String> names(List<JsonObject> pois) {
        Set<String> names = new HashSet<>();
        for (JsonObject p : pois) {
            names.add(str(p, "name"));
        }
        return names;
    }

    private int tencentMarkers() {
        return ((com.tencent.tencentmap.mapsdk.maps.MapView) act.findViewById(R.id.tencentmap)).getMap().getMarkers().size();
    }

    /**
     * A missing key makes JsonObject.get return null and getAsString throw NullPointerException,
     * so every POI tested needs each key used.
     */
    private static String str(JsonObject p, String key) {
        return p.get(key).getAsString();
    }

    private String text(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /**
     * Idles the main looper after the click so posted work, such as toasts, dialogs and text
     * updates, has run before the next check.
     */
    private void click(int id) {
        act.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Object field(String name) {
        return field(act, name);
    }

    /**
     * getDeclaredField looks only at the object's runtime class, so a field declared in a
     * superclass is not found; any reflection failure becomes an AssertionError that fails the
     * test.
     */
    private static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
