/*
 * Robolectric tests of the account screens, run against a local stub backend. They cover home and
 * mine tab navigation, profile editing, settings, password change, account cancellation, and the
 * about and web pages. Helpers make throwaway users with fresh mobile numbers and send forms
 * straight to the backend over HTTP to check its state. They click views and then drain the main
 * looper, so posted work has run before the asserts. TestSupport supplies login, waiting and the
 * backend instance.
 */
package com.welrolin.huituo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.welrolin.huituo.activity.*;
import com.welrolin.huituo.utils.SpUtils;
import com.welrolin.huituo.web.NewWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.backend.User;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The Robolectric application, used for stored values, the cache dir, assets and strings.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The clock seed makes numbers differ between runs. The static counter goes up on every call,
     * so each number is unique within a run.
     */
    private static int next = (int) (System.nanoTime() % 1000000);

    /** A mobile number no user has (and the backend started, the app pointed at it). */
    static String newMobile() {
        TestSupport.backend();
        // 1390 plus seven digits gives 11 digits. next is below 1000000 and so fits in seven
        // digits. For example, 42 becomes 13900000042.
        return String.format("1390%07d", next++);
    }

    /** A new backend user (not a seed one, so tests may change it); returns its mobile. */
    static String newUser(String nickname) {
        User u = new User();
        u.mobile = newMobile();
        // The new uid is one above the largest uid present, so it cannot collide with seed users
        // or earlier test users. Every uid must parse as an integer.
        int max = 0;
        for (User other : TestSupport.backend().users) {
            max = Math.max(max, Integer.parseInt(other.uid));
        }
        u.uid = String.valueOf(max + 1);
        // Every user made here shares this password; the password tests log in with it.
        u.pass = "abc123456";
        u.nickname = nickname;
        TestSupport.backend().users.add(u);
        return u.mobile;
    }

    /** GET (form null) or POST a form to the backend; the reply body. */
    static String http(String path, String form) throws Exception {
        // Calls the backend's port directly, not through the app, to read or change server state.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + TestSupport.backend().port() + path).openConnection();
        if (form != null) {
            // Turning on output makes the request a POST with the form as its body. Without a form
            // it stays a GET.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws for an HTTP error status, so a failing call ends the test.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    static int login(String mobile, String pass) throws Exception {
        // The form is sent without URL encoding. The tests expect code 1 when the credentials are
        // accepted and 0 when they are refused.
        return JsonParser.parseString(http("/appapi/users/login", "user_login=" + mobile + "&user_pass=" + pass))
                .getAsJsonObject().get("code").getAsInt();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // idle runs every task queued on the main looper, so whatever the click posted has
        // happened before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static Intent started(Activity a, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each click's intent is checked
        // once. If nothing was started, the getComponent call fails.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeTabOpensItsScreens() {
        TestSupport.login("13800000001");
        MainNewNewActivity main = Robolectric.buildActivity(MainNewNewActivity.class).setup().get();
        // The three arrays line up by index: ids[i] opens screens[groups[i]] with type types[i].
        // For example, i = 3 is home_article, which opens IndustryNewNewActivity with type "1".
        int[] ids = {R.id.home_quantu, R.id.home_fenlei, R.id.home_fanwei, R.id.home_article, R.id.home_video,
                R.id.home_poster, R.id.home_ext_article, R.id.home_ext_video};
        Class<?>[] screens = {MapsNewNewActivity.class, IndustryNewNewActivity.class, ExtensionNewNewActivity.class};
        int[] groups = {0, 0, 0, 1, 1, 1, 2, 2};
        String[] types = {"1", "2", "3", "1", "2", "3", "1", "2"};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            assertEquals(types[i], started(main, screens[groups[i]]).getStringExtra("type"));
        }
        // This entry passes no type, so only the screen it opens is checked.
        click(main, R.id.home_speechcraft);
        started(main, SpeechcraftNewNewActivity.class);
    }

    @Test
    public void editedNicknameShowsInMineTabWithItsEntries() {
        // A fresh user, so the rename leaves the seed accounts untouched for other tests.
        String mobile = newUser("旧昵称");
        // The member type "2" and the far expiry date give the membership line checked in the mine
        // tab.
        TestSupport.backend().makeMember(TestSupport.login(mobile), "2", "2999-01-01 00:00");
        MyinfoNewNewActivity info = Robolectric.buildActivity(MyinfoNewNewActivity.class).setup().get();
        // Waits until the profile shows the old name, so the edit is made after loading has
        // finished.
        TestSupport.await(() -> text(info, R.id.nickname).equals("旧昵称"));
        type(info, R.id.nickname, "新昵称");
        click(info, R.id.save);
        // The screen finishing is the sign that the save went through.
        TestSupport.await(info::isFinishing);

        MainNewNewActivity main = Robolectric.buildActivity(MainNewNewActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.main_vp)).setCurrentItem(2);
        TestSupport.await(() -> main.findViewById(R.id.mine_nickname) != null && text(main, R.id.mine_nickname).equals("新昵称"));
        // The phone is masked to its first three and last two digits; 13900000042 shows as
        // 139******42.
        assertEquals(mobile.substring(0, 3) + "******" + mobile.substring(9), text(main, R.id.mine_phone));
        assertEquals("企业会员，到期时间 2999-01-01 00:00", text(main, R.id.mine_member));
        int[] ids = {R.id.mine_collection, R.id.mine_like, R.id.mine_export, R.id.mine_setting, R.id.mine_about};
        Class<?>[] screens = {CollectionNewNewActivity.class, LikeNewNewActivity.class, ExportNewNewActivity.class,
                SettingNewNewActivity.class, AboutNewNewActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            started(main, screens[i]);
        }
    }

    @Test
    public void settingClearsCacheLinksAndSignsOut() throws Exception {
        File junk = new File(app.getCacheDir(), "junk.bin");
        // 4096 bytes are 4.0KB, so the cache line cannot read 0K before clearing.
        Files.write(junk.toPath(), new byte[4096]);
        TestSupport.login("13800000001");
        // firstcom is set so the sign-out check can confirm it is kept while uid is removed.
        SpUtils.saveString(app, "firstcom", "1");
        SettingNewNewActivity setting = Robolectric.buildActivity(SettingNewNewActivity.class).setup().get();
        assertNotEquals("缓存：0K", text(setting, R.id.cache));
        click(setting, R.id.clear);
        assertEquals("缓存：0K", text(setting, R.id.cache));
        assertFalse(junk.exists());

        // The quan row shows def_yes when clicked.
        click(setting, R.id.quan);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.def_yes).getVisibility());
        click(setting, R.id.edit);
        started(setting, MyinfoNewNewActivity.class);
        click(setting, R.id.repass);
        started(setting, ChangepwdNewNewActivity.class);
        click(setting, R.id.about);
        // The user agreement opens as a bundled asset, passed to NewWebActivity in its url extra.
        assertEquals("file:///android_asset/user_agger.html", started(setting, NewWebActivity.class).getStringExtra("url"));
        click(setting, R.id.yinsi);
        started(setting, AccountNewNewActivity.class);

        click(setting, R.id.signOut);
        // Sign out asks for confirmation in a popup. Its sure button is clicked directly on the
        // popup's content.
        PopupWindow popup = shadowOf((Application) app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.sure).performClick();
        assertNull(SpUtils.getString(app, "uid"));
        // uid is gone but firstcom survives, so sign out removes login values rather than clearing
        // the whole store.
        assertEquals("1", SpUtils.getString(app, "firstcom"));
        // CLEAR_TASK means back cannot return from the new main screen to settings.
        assertTrue((started(setting, MainNewNewActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void changePasswordRefusesAWrongOldOne() throws Exception {
        String mobile = newUser("改密");
        TestSupport.login(mobile);
        ChangepwdNewNewActivity pwd = Robolectric.buildActivity(ChangepwdNewNewActivity.class).setup().get();
        // The old password is wrong on purpose; the new one passes the format rule, so only the
        // old-password check can refuse it.
        type(pwd, R.id.userpwd, "wrong1234");
        type(pwd, R.id.newpwd, "new123456");
        click(pwd, R.id.sure);
        TestSupport.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the screen stays open so the user can try again.
        assertFalse(pwd.isFinishing());

        // Only the old password is corrected; the new one typed earlier stays in its field.
        type(pwd, R.id.userpwd, "abc123456");
        click(pwd, R.id.sure);
        TestSupport.await(pwd::isFinishing);
        // After the change, the old password is refused (0) and the new one is accepted (1).
        assertEquals(0, login(mobile, "abc123456"));
        assertEquals(1, login(mobile, "new123456"));
    }

    @Test
    public void cancelledAccountCanNoLongerLogIn() throws Exception {
        String mobile = newUser("注销");
        String uid = TestSupport.login(mobile);
        // The account screen reads the phone from stored values to show it masked.
        SpUtils.saveString(app, "phone", mobile);
        AccountNewNewActivity account = Robolectric.buildActivity(AccountNewNewActivity.class).setup().get();
        assertEquals(mobile.substring(0, 3) + "******" + mobile.substring(9), text(account, R.id.text_phone));
        click(account, R.id.logout);
        // Confirms the cancellation in the popup it opens.
        shadowOf((Application) app).getLatestPopupWindow().getContentView().findViewById(R.id.sure).performClick();
        TestSupport.await(account::isFinishing);
        started(account, MainNewNewActivity.class);
        assertNull(SpUtils.getString(app, "uid"));
        // The backend no longer has the user, and the user's old password no longer logs in.
        assertNull(TestSupport.backend().user(uid));
        assertEquals(0, login(mobile, "abc123456"));
    }

    @Test
    public void aboutDialsAndWebPagesShowTheAssets() throws Exception {
        // No login is needed to open the about screen.
        AboutNewNewActivity about = Robolectric.buildActivity(AboutNewNewActivity.class).setup().get();
        click(about, R.id.call);
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Dialling only fills in the service_phone number from resources; the call is not placed.
        assertEquals("tel:" + app.getString(R.string.service_phone), dial.getData().toString());

        String[] pages = {"user_agger.html", "privacy.html"};
        // Type "1" loads the user agreement and type "2" the privacy page. Each asset's text is
        // checked for its heading.
        for (int i = 0; i < 2; i++) {
            Activity web = Robolectric.buildActivity(WebNewActivity.class,
                    new Intent(app, WebNewActivity.class).putExtra("type", "" + (i + 1))).setup().get();
            assertEquals("file:///android_asset/" + pages[i], shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
            assertTrue(new String(app.getAssets().open(pages[i]).readAllBytes(), StandardCharsets.UTF_8).contains(i == 0 ? "用户协议" : "隐私政策"));
        }
        // NewWebActivity loads whatever url it is given, here the same agreement asset.
        Activity page = Robolectric.buildActivity(NewWebActivity.class,
                new Intent(app, NewWebActivity.class).putExtra("url", "file:///android_asset/user_agger.html")).setup().get();
        assertEquals("file:///android_asset/user_agger.html", shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
    }
}
