/*
 * Robolectric tests of the collected-customer manage screen and the screens it leads to, run
 * against the test backend. setUp logs in a fresh user, grants permissions, registers a fake
 * contacts provider and seeds four customers. open() sets the membership on the backend, lets the
 * main screen cache it, and opens the manage screen once it shows three rows. Tests then click
 * controls and check the list count, toasts, the backend's customers, marks and export records,
 * the written spreadsheets, the contacts table and the sent SMS.
 */
package com.welrolin.huituo;

import static com.welrolin.huituo.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welrolin.huituo.activity.ExportNewNewActivity;
import com.welrolin.huituo.activity.MainNewNewActivity;
import com.welrolin.huituo.activity.ManagerNewActivity;
import com.welrolin.huituo.activity.MsgNewNewActivity;
import com.welrolin.huituo.base.Presenter.PressenterImpl;
import com.welrolin.huituo.utils.SpUtils;
import com.welrolin.huituo.utils.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;
import stubs.backend.Backend;
import stubs.backend.CustomerRoutes;
import stubs.device.ContactsProvider;

/** Collected customers: list, filters, delete, clear, export, contacts, SMS, export records. */
@RunWith(RobolectricTestRunner.class)
public class ManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;
    private String uid;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        uid = TestSupport.login(AccountTest.newUser("客户经理"));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.SEND_SMS);
        // Sends content-resolver calls on the contacts authority to the fake provider, which the
        // import, the clear and contacts() all use.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        // Seeds two type-1 rows under one search key, one type-1 row under another, and one type-2
        // industry row that the type-1 screen leaves out.
        collect("1", "search_key", "火锅", "老王火锅", "13911110001", "建国路1号", "川味火锅", "010-65550002", "建国路2号");
        collect("1", "search_key", "酒店", "如家酒店", "13911110003", "建国路3号");
        collect("2", "industry", "餐饮", "分类餐馆", "13911110004", "光华路4号");
    }

    /** Stores rows (title, tel, snippet triples) as the map screen's upload does. */
    private void collect(String type, String keyName, String key, String... rows) {
        StringBuilder json = new StringBuilder("[");
        // Rows come in title, tel, snippet triples, so the count must be a multiple of three; six
        // rows give two JSON objects, with a comma before each object after the first.
        for (int i = 0; i < rows.length; i += 3) {
            json.append(i > 0 ? "," : "").append(String.format("{\"title\":\"%s\",\"tel\":\"%s\",\"snippet\":\"%s\",\"source\":\"1\"}", rows[i], rows[i + 1], rows[i + 2]));
        }
        // Map.of is immutable, so it is copied into a HashMap before the search key and the JSON
        // are added.
        Map<String, String> p = new HashMap<>(Map.of("uid", uid, "customer_type", type, "province", "北京市", "city", "北京市", "area", "朝阳区"));
        p.put(keyName, key);
        p.put("collect_data", json.append("]").toString());
        backend.customers.add(p);
    }

    /** Lets the backend make the user a member (or not); the app stores it from the profile (Main); opens the manage screen. */
    private ManagerNewActivity open(String userType, String vipEnd, String stored) {
        backend.makeMember(uid, userType, vipEnd);
        Robolectric.buildActivity(MainNewNewActivity.class).setup();
        // The stored type can differ from the one given: a type-2 member with a past expiry is
        // cached as 4.
        TestSupport.await(() -> stored.equals(SpUtils.getString(app, "userType")));
        ManagerNewActivity m = Robolectric.buildActivity(ManagerNewActivity.class, new Intent().putExtra("type", "1")).setup().get();
        // Three rows are the three type-1 customers; the type-2 row is not listed.
        TestSupport.await(() -> text(m, R.id.allnum).equals("3"));
        return m;
    }

    private static void awaitToast(String text) {
        TestSupport.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }


    private static View row(RecyclerView recy, int i) {
        // Lays the list out at a fixed 1080 by 1920 so view holders exist; without a layout pass,
        // findViewHolderForAdapterPosition returns null.
        recy.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recy.layout(0, 0, 1080, 1920);
        return recy.findViewHolderForAdapterPosition(i).itemView;
    }

    private static int count(Activity a) {
        // Counts what the adapter holds, which drops under local filters such as only-phone.
        return ((RecyclerView) a.findViewById(R.id.recy)).getAdapter().getItemCount();
    }

    private boolean marked(String type) {
        // True when every type-1 customer carries the mark, and also true when there are none.
        for (CustomerRoutes.Customer c : backend.customers.customersOf(uid)) {
            if (c.customer_type.equals("1") && !c.marks.contains(type)) {
                return false;
            }
        }
        return true;
    }

    private static Sheet sheet(String path) throws Exception {
        Sheet s = Workbook.getWorkbook(new File(path)).getSheet(0);
        // Every exported sheet starts with the company-name header in cell A1, so the data begins
        // at row 1.
        assertEquals("公司名称", s.getCell(0, 0).getContents());
        return s;
    }

    private List<String> contacts() {
        List<String> names = new ArrayList<>();
        try (Cursor c = app.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)) {
            while (c.moveToNext()) {
                names.add(c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
            }
        }
        return names;
    }

    @Test
    public void listFiltersByKeywordAndStatus() {
        ManagerNewActivity m = open("0", "", "0");
        click(m.findViewById(R.id.lin_key));
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        // The first hot key covers two of the three rows.
        click(row(popup.findViewById(R.id.recy_hot), 0));   // 火锅
        click(popup.findViewById(R.id.sure));
        TestSupport.await(() -> text(m, R.id.allnum).equals("2"));
        assertEquals("火锅", text(m, R.id.keywordes));
        // Marking one of those two as type 4 on the backend leaves one row under the
        // not-yet-messaged filter.
        backend.customers.modifyStatus(Map.of("uid", uid, "type", "4", "customer_id", "" + backend.customers.customersOf(uid).get(0).customer_id));
        click(m.findViewById(R.id.btn_msg));   // not yet messaged
        TestSupport.await(() -> text(m, R.id.allnum).equals("1") && count(m) == 1);
    }

    @Test
    public void selectOnlyPhoneDeleteAndClear() {
        ManagerNewActivity m = open("0", "", "0");
        RecyclerView recy = m.findViewById(R.id.recy);
        click(row(recy, 0).findViewById(R.id.check));
        assertEquals("1", text(m, R.id.checknum));
        // agree selects all three rows; only_phone then drops the row whose number is a landline,
        // leaving two.
        click(m.findViewById(R.id.agree));
        assertEquals("3", text(m, R.id.checknum));
        click(m.findViewById(R.id.only_phone));   // drops 010-65550002
        assertEquals(2, count(m));
        click(row(recy, 0).findViewById(R.id.delete));
        // The backend held four customers, including the type-2 one, so one delete leaves three;
        // the clear below removes all of them, the type-2 row too.
        TestSupport.await(() -> count(m) == 1 && backend.customers.customersOf(uid).size() == 3);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        click(m.findViewById(R.id.lin_del));
        TestSupport.await(() -> count(m) == 0 && backend.customers.customersOf(uid).isEmpty());
        assertEquals("清空成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exportWritesSheetRecordAndReExports() throws Exception {
        ManagerNewActivity m = open("2", "", "2");
        // Deleting the file first means the sheet read below can only be this export's output.
        new File("/sdcard/quqike/demo.xls").delete();
        click(m.findViewById(R.id.agree));
        click(m.findViewById(R.id.lin_excel));
        Sheet s = sheet("/sdcard/quqike/demo.xls");
        // One header row plus three customers. Cell (1, 2) is the second row's tel; cell (2, 3)
        // joins province, city, area and snippet.
        assertEquals(4, s.getRows());
        assertEquals("010-65550002", s.getCell(1, 2).getContents());
        assertEquals("北京市北京市朝阳区建国路3号", s.getCell(2, 3).getContents());
        // After writing, the screen starts another app's package; the backend then holds one
        // export record, and every type-1 row carries mark 1.
        assertEquals("com.tencent.mm", shadowOf(m).getNextStartedActivity().getComponent().getPackageName());
        awaitToast("修改成功");
        assertTrue(backend.customers.exportsOf(uid).size() == 1 && marked("1"));

        ExportNewNewActivity e = Robolectric.buildActivity(ExportNewNewActivity.class).setup().get();
        // The export-records screen lists that one record; tapping it rewrites the sheet to a
        // second path with the same four rows.
        TestSupport.await(() -> count(e) == 1);
        new File("/sdcard/AndroidExcelDemo/demo.xls").delete();
        click(row(e.findViewById(R.id.recy), 0));
        TestSupport.await(() -> new File("/sdcard/AndroidExcelDemo/demo.xls").exists());
        s = sheet("/sdcard/AndroidExcelDemo/demo.xls");
        assertEquals(4, s.getRows());
        assertEquals("如家酒店", s.getCell(0, 3).getContents());

        XRecyclerView recy = e.findViewById(R.id.recy);   // a failed pull reports and frees the spinner
        TestSupport.failedRefresh(recy::refresh);
        // After a type-1 status change on the backend, a fresh pull lists two records.
        backend.customers.modifyStatus(Map.of("uid", uid, "type", "1", "customer_id", "" + backend.customers.customersOf(uid).get(0).customer_id));
        recy.refresh();
        TestSupport.await(() -> count(e) == 2);

        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);   // API 23 asks for storage first
        // With storage denied and SDK_INT forced to 23, both the re-export and the export request
        // the permission and write no file; finally restores the real level for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        try {
            new File("/sdcard/AndroidExcelDemo/demo.xls").delete();
            click(row(recy, 0));
            TestSupport.await(() -> shadowOf(e).getLastRequestedPermission() != null);
            assertFalse(new File("/sdcard/AndroidExcelDemo/demo.xls").exists());
            new File("/sdcard/quqike/demo.xls").delete();
            click(m.findViewById(R.id.lin_excel));
            assertTrue(shadowOf(m).getLastRequestedPermission() != null && !new File("/sdcard/quqike/demo.xls").exists());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", RuntimeEnvironment.getApiLevel());
        }
    }

    @Test
    public void importsContactsThenClearsOnlyImportedOnes() {
        // A contact that exists before the import and must survive the clear.
        Util.addContact(app, "张三", "13700000000");
        ManagerNewActivity m = open("2", "", "2");
        click(m.findViewById(R.id.agree));
        click(m.findViewById(R.id.lin_num));
        assertTrue(ShadowToast.showedToast("导入成功"));
        // Each selected row adds one contact, named with a prefix, its title and the digit 1,
        // after the existing contact and in list order.
        assertEquals(List.of("张三", "QQK_老王火锅1", "QQK_川味火锅1", "QQK_如家酒店1"), contacts());
        awaitToast("修改成功");
        assertTrue(marked("2"));
        click(m.findViewById(R.id.lin_clear));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("张三"), contacts());
    }

    @Test
    public void groupSmsGoesToEachNumber() {
        // Type 5 with a future expiry is cached unchanged and passes the membership check.
        ManagerNewActivity m = open("5", "2999-01-01 00:00", "5");
        click(m.findViewById(R.id.agree));
        click(m.findViewById(R.id.lin_msg));
        Intent intent = shadowOf(m).getNextStartedActivity();
        // The numbers of the three selected rows, in list order, joined with semicolons.
        assertEquals("13911110001;010-65550002;13911110003", intent.getStringExtra("phone"));
        awaitToast("修改成功");
        assertTrue(marked("4"));
        MsgNewNewActivity msg = Robolectric.buildActivity(MsgNewNewActivity.class, intent).setup().get();
        click(msg.findViewById(R.id.send));
        assertEquals("请输入短信内容", ShadowToast.getTextOfLatestToast());
        ((EditText) msg.findViewById(R.id.content)).setText("新店开业，欢迎光临");
        click(msg.findViewById(R.id.send));
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        // The last message went to the third number; after sending, the screen finishes.
        assertEquals("13911110003", sent.getDestinationAddress());
        assertEquals("新店开业，欢迎光临", sent.getText());
        assertTrue(msg.isFinishing());
    }

    @Test
    public void nonMemberAndExpiredMemberAreRefused() {
        ManagerNewActivity m = open("0", "", "0");
        click(m.findViewById(R.id.agree));
        for (int id : new int[]{R.id.lin_excel, R.id.lin_num, R.id.lin_msg, R.id.lin_clear}) {
            // Resetting before each click keeps an earlier toast from passing the check.
            ShadowToast.reset();
            click(m.findViewById(id));
            assertEquals("暂无权限查看，请升级会员", ShadowToast.getTextOfLatestToast());
        }
        // A past expiry makes the cached type 4, which gets the expiry message instead.
        ManagerNewActivity expired = open("2", "2000-01-01 00:00", "4");
        click(expired.findViewById(R.id.agree));
        for (int id : new int[]{R.id.lin_excel, R.id.lin_num, R.id.lin_msg, R.id.lin_clear}) {
            ShadowToast.reset();
            click(expired.findViewById(id));
            assertEquals("您的会员已过期", ShadowToast.getTextOfLatestToast());
        }
        // The refused actions leave no export record, no contact and no started activity.
        assertTrue(backend.customers.exportsOf(uid).isEmpty());
        assertTrue(contacts().isEmpty());
        assertNull(shadowOf(m).getNextStartedActivity());
    }

    @Test
    public void failedRequestsAreShownAndActionsWithoutAListDoNotCrash() {
        ManagerNewActivity m = open("2", "", "2");
        XRecyclerView recy = m.findViewById(R.id.recy);
        TestSupport.failedRefresh(recy::refresh);
        // Adds a fourth type-1 row on the backend; the next refresh must show it.
        collect("1", "search_key", "茶", "老茶馆", "13911110005", "建国路5号");
        recy.refresh();   // the failed refresh was completed, so a new one runs
        TestSupport.await(() -> text(m, R.id.allnum).equals("4"));

        // Points the presenter at a local port, so the new screen's load fails, shows the network
        // error toast and leaves its list empty.
        PressenterImpl.baseUrl = "http://127.0.0.1:1";
        ShadowToast.reset();
        ManagerNewActivity empty = Robolectric.buildActivity(ManagerNewActivity.class, new Intent().putExtra("type", "1")).setup().get();
        awaitToast("网络错误，请稍后再试");
        click(empty.findViewById(R.id.lin_msg));
        // With no rows loaded, group SMS and export each refuse with their own prompt, and
        // select-all and only-phone run on the empty list.
        assertEquals("请选择群发商家", ShadowToast.getTextOfLatestToast());
        click(empty.findViewById(R.id.lin_excel));
        assertEquals("请选择商家", ShadowToast.getTextOfLatestToast());
        click(empty.findViewById(R.id.agree));
        click(empty.findViewById(R.id.only_phone));
        // Calls TestSupport.backend() again before the clear, which the test then expects to
        // report success.
        TestSupport.backend();
        click(empty.findViewById(R.id.lin_del));
        awaitToast("清空成功");
    }
}
