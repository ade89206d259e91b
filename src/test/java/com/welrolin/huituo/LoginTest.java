/*
 * Robolectric tests of the login screen against the test backend. They cover a successful login,
 * the local form checks and server refusals, skipping the screen when a uid is already stored, the
 * first-launch agreement popup and the two agreement links. Most tests go through open() and then
 * submit(). Results are read from SpUtils preferences, from toasts and from the activity's next
 * started intent.
 */
package com.welrolin.huituo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.welrolin.huituo.activity.LoginNewNewActivity;
import com.welrolin.huituo.activity.MainNewNewActivity;
import com.welrolin.huituo.activity.WebNewActivity;
import com.welrolin.huituo.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Prepares the test backend before each test; the login and refusal cases depend on its
        // answers.
        TestSupport.backend();
    }

    private LoginNewNewActivity open() {
        // Stores the first-launch flag that the agreement popup's confirm button writes, so tests
        // that start here don't see that popup; firstLaunchAsksForTheAgreementOnce builds the
        // activity without it.
        SpUtils.saveString(app, "firstcom", "1");
        return Robolectric.buildActivity(LoginNewNewActivity.class).setup().get();
    }

    private void submit(LoginNewNewActivity activity, String phone, String pass, boolean agree) {
        ((EditText) activity.findViewById(R.id.phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.pass)).setText(pass);
        ((CheckBox) activity.findViewById(R.id.agree)).setChecked(agree);
        activity.findViewById(R.id.login).performClick();
        // Runs the work the click posted to the main looper, so local validation toasts exist
        // before the caller asserts on them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logsInAndOpensMain() {
        LoginNewNewActivity activity = open();
        submit(activity, "13800000001", "abc123456", true);
        // The login reply arrives asynchronously; the activity finishing is the sign that it has
        // stored the account and moved on.
        TestSupport.await(activity::isFinishing);
        assertEquals("1", SpUtils.getString(app, "uid"));
        assertEquals("HT0001", SpUtils.getString(app, "myReferralCode"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainNewNewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void checksTheFormBeforeSending() {
        LoginNewNewActivity activity = open();
        submit(activity, "", "abc123456", true);
        // The first four cases fail local checks in turn: an empty phone, a seven-digit phone, a
        // three-character password, then the agreement box left unchecked.
        assertEquals("请检查数据", ShadowToast.getTextOfLatestToast());
        submit(activity, "1380000", "abc123456", true);
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        submit(activity, "13800000001", "123", true);
        assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
        submit(activity, "13800000001", "abc123456", false);
        assertEquals("请阅读并同意客源用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        submit(activity, "13800000001", "wrong12345", true);
        // A wrong password and an unregistered number need the backend's answer, so these wait for
        // the toast instead of reading it at once.
        TestSupport.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        submit(activity, "13900000009", "abc123456", true);
        TestSupport.await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(SpUtils.getString(app, "uid"));
    }

    @Test
    public void storedUidSkipsLogin() {
        // A uid stored before creation makes setup finish the login screen and start the main
        // screen with no input.
        SpUtils.saveString(app, "uid", "1");
        LoginNewNewActivity activity = open();
        assertTrue(activity.isFinishing());
        assertEquals(MainNewNewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstLaunchAsksForTheAgreementOnce() {
        LoginNewNewActivity activity = Robolectric.buildActivity(LoginNewNewActivity.class).setup().get();
        // Sends by hand the window-focus change that shows the popup, since this activity was
        // built without the first-launch flag.
        activity.onWindowFocusChanged(true);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        TextView title = popup.getContentView().findViewById(R.id.title);
        assertTrue(title.getText().toString().contains("《隐私政策》"));
        popup.getContentView().findViewById(R.id.sure).performClick();
        assertEquals("1", SpUtils.getString(app, "firstcom"));
        assertTrue(!popup.isShowing());

        LoginNewNewActivity declined = Robolectric.buildActivity(LoginNewNewActivity.class).setup().get();
        // The confirm click above stored the flag, so it is cleared before the second screen gains
        // focus, to make the popup show again; declining it finishes that screen.
        SpUtils.saveString(app, "firstcom", null);
        declined.onWindowFocusChanged(true);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.cancle).performClick();
        assertTrue(declined.isFinishing());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        LoginNewNewActivity activity = open();
        activity.findViewById(R.id.yinsi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes intents off the queue in order, so the later call sees only
        // the user-agreement intent.
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebNewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("2", privacy.getStringExtra("type"));
        activity.findViewById(R.id.xieyi).performClick();
        assertEquals("file:///android_asset/user_agger.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
