package com.welrolin.huituo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.welrolin.huituo.base.Presenter.PressenterImpl;
import com.welrolin.huituo.utils.SpUtils;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.backend.Backend;
import stubs.backend.User;

/** The backend stand-in shared by the tests, and waiting for its replies. */
public final class TestSupport {

    private static Backend backend;

    private TestSupport() {
    }

    /**
     * The backend (started on first use), with the app pointed at it. Also re-enables ButterKnife's
     * clicks: a test that ends before its posted re-enable runs would leave them off for the next.
     */
    public static synchronized Backend backend() {
        // Started once and kept for every later test in this JVM.
        if (backend == null) {
            backend = Backend.start(0);
        }
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // A static field, hence the null receiver.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Set on every call, which is how failedRefresh points the app back.
        PressenterImpl.baseUrl = "http://127.0.0.1:" + backend.port();
        return backend;
    }

    /** Runs the main looper until the condition holds; fails after about 10 s. */
    public static void await(BooleanSupplier condition) {
        // 500 rounds of idle plus a 20 ms sleep: about 10 s.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not met in time");
    }

    /** Runs a refresh with the backend out of reach, waits for the app's network-error toast, then points the app back. */
    public static void failedRefresh(Runnable refresh) {
        // A port the backend is not on, so the refresh fails.
        PressenterImpl.baseUrl = "http://127.0.0.1:1";
        refresh.run();
        await(() -> "网络错误，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        backend();
    }

    /** Stores the uid of the user with this mobile as the app's login, and returns it. */
    public static String login(String mobile) {
        // The first user with this mobile wins; an unknown mobile throws.
        for (User u : backend().users) {
            if (u.mobile.equals(mobile)) {
                SpUtils.saveString(RuntimeEnvironment.getApplication(), "uid", u.uid);
                return u.uid;
            }
        }
        throw new IllegalArgumentException(mobile);
    }

    /** Clicks and lets the main looper run what the click posted (ButterKnife's re-enable among it). */
    public static void click(View v) {
        v.performClick();
        // Moves the clock on by 50 ms, so whatever the click posted with a short delay runs too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Posts a form straight to the backend and returns its JSON reply. */
    public static JsonObject post(String path, String... kv) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                // Keys go in as given and only values are URL-encoded; an odd number of arguments
                // throws.
                form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend().port() + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // An HTTP error status makes getInputStream throw, which is reported as
            // IllegalStateException.
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
