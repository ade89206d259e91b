/*
 * Drives the registration, login and password-reset screens under Robolectric against the test
 * backend, with the typing, clicking and login helpers imported from AccountTest. SMS codes are
 * read from the backend's account.smsCode, which gives null for a number that was sent none, and
 * the image captcha by fetching the page the reset screen's WebView was given. Errors appear as
 * toasts or in the reset screen's tishi text, and since replies arrive asynchronously each test
 * polls for them.
 */
package com.welrolin.huituo;

import static com.welrolin.huituo.AccountTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;


import com.welrolin.huituo.activity.ForgetNewNewActivity;
import com.welrolin.huituo.activity.LoginNewNewActivity;
import com.welrolin.huituo.activity.MainNewNewActivity;
import com.welrolin.huituo.activity.RegistNewNewActivity;
import com.welrolin.huituo.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Polls until the latest toast has exactly this text; an identical toast shown earlier
     * satisfies it at once, so a test expecting the same message twice resets ShadowToast in
     * between.
     */
    private static void awaitToast(String text) {
        TestSupport.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Does the WebView's part: loads the captcha page it was given and reads the code it shows. */
    private static String captcha(ForgetNewNewActivity forget) throws Exception {
        // The shadow only records the URL; no page is rendered.
        String url = shadowOf((WebView) forget.findViewById(R.id.code_image)).getLastLoadedUrl();
        // The URL is cut to its path from /appapi on and fetched with http; the code is the four
        // capitals or digits right before a closing div.
        Matcher m = Pattern.compile(">([A-Z0-9]{4})</div>").matcher(http(url.substring(url.indexOf("/appapi")), null));
        // If nothing matches, m.group throws IllegalStateException and the test errors.
        m.find();
        return m.group(1);
    }

    /**
     * Builds a fresh registration screen, fills phone, code and the password reg123456 that the
     * first test later logs in with, and ticks the agreement box.
     */
    private RegistNewNewActivity fill(String mobile, String code) {
        RegistNewNewActivity reg = Robolectric.buildActivity(RegistNewNewActivity.class).setup().get();
        type(reg, R.id.phone, mobile);
        type(reg, R.id.code, code);
        type(reg, R.id.pass, "reg123456");
        ((CheckBox) reg.findViewById(R.id.agree)).setChecked(true);
        return reg;
    }

    @Test
    public void registeredUserLogsIn() {
        // A fresh number, so the backend has no account for it yet.
        String mobile = newMobile();
        RegistNewNewActivity reg = fill(mobile, "");
        click(reg, R.id.getcode);
        awaitToast("验证码已发送");
        type(reg, R.id.code, TestSupport.backend().account.smsCode(mobile));
        click(reg, R.id.regist);
        TestSupport.await(reg::isFinishing);

        SpUtils.saveString(RuntimeEnvironment.getApplication(), "firstcom", "1");
        LoginNewNewActivity login = Robolectric.buildActivity(LoginNewNewActivity.class).setup().get();
        type(login, R.id.phone, mobile);
        type(login, R.id.pass, "reg123456");
        ((CheckBox) login.findViewById(R.id.agree)).setChecked(true);
        click(login, R.id.login);
        TestSupport.await(login::isFinishing);
        started(login, MainNewNewActivity.class);
    }

    @Test
    public void registrationRefusesBadCodesAndKnownNumbers() {
        String mobile = newMobile();
        RegistNewNewActivity reg = fill(mobile, "");
        // With the code still empty, registering stops at the input check.
        click(reg, R.id.regist);
        awaitToast("请输入验证码");
        click(reg, R.id.getcode);
        awaitToast("验证码已发送");
        String code = TestSupport.backend().account.smsCode(mobile);
        // Any code other than the one sent: 111111 when that happens to be 000000.
        type(reg, R.id.code, code.equals("000000") ? "111111" : "000000");
        click(reg, R.id.regist);
        awaitToast("短信验证码错误");
        assertFalse(reg.isFinishing());

        // This number is expected to be registered in the backend already; the refusal must come
        // both when asking for a code and when registering.
        RegistNewNewActivity known = fill("13800000001", "123456");
        click(known, R.id.getcode);
        awaitToast("该手机号已注册");
        ShadowToast.reset();
        click(known, R.id.regist);
        awaitToast("该手机号已注册");
        assertFalse(known.isFinishing());
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        String mobile = newUser("重置");
        ForgetNewNewActivity forget = Robolectric.buildActivity(ForgetNewNewActivity.class).setup().get();
        type(forget, R.id.phone, mobile);
        type(forget, R.id.edit_image, captcha(forget));
        click(forget, R.id.getcode);
        awaitToast("验证码已发送");
        type(forget, R.id.code, TestSupport.backend().account.smsCode(mobile));
        click(forget, R.id.next_type);
        TestSupport.await(() -> forget.findViewById(R.id.new_pass).getVisibility() == View.VISIBLE);
        type(forget, R.id.new_pass, "reset123");
        click(forget, R.id.next_type);
        TestSupport.await(forget::isFinishing);
        // login gives 0 with the original password and 1 with the new one.
        assertEquals(0, login(mobile, "abc123456"));
        assertEquals(1, login(mobile, "reset123"));
    }

    @Test
    public void resetRefusesAWrongCaptchaOrSmsCode() throws Exception {
        String mobile = newUser("错码");
        ForgetNewNewActivity forget = Robolectric.buildActivity(ForgetNewNewActivity.class).setup().get();
        // Read before typing, to pick a guess that differs from it.
        String first = captcha(forget);
        type(forget, R.id.phone, mobile);
        type(forget, R.id.edit_image, first.equals("AAAA") ? "BBBB" : "AAAA");
        click(forget, R.id.getcode);
        // This error shows in tishi, not as a toast, and no SMS code is recorded for the number.
        TestSupport.await(() -> text(forget, R.id.tishi).equals("图形验证码错误"));
        assertEquals(null, TestSupport.backend().account.smsCode(mobile));

        // Reads the captcha again from the URL the WebView has now.
        type(forget, R.id.edit_image, captcha(forget));
        click(forget, R.id.getcode);
        awaitToast("验证码已发送");
        String code = TestSupport.backend().account.smsCode(mobile);
        type(forget, R.id.code, code.equals("000000") ? "111111" : "000000");
        click(forget, R.id.next_type);
        TestSupport.await(() -> text(forget, R.id.tishi).equals("短信验证码错误"));
        assertNotEquals(View.VISIBLE, forget.findViewById(R.id.new_pass).getVisibility());
        // The original password still logs in, so the failed reset changed nothing.
        assertEquals(1, login(mobile, "abc123456"));
    }
}
