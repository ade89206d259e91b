/*
 * Robolectric tests of the main screen. Without a stored uid it hands over to login. With a uid it
 * fetches the profile in the background, caches the phone and user type through SpUtils, shows
 * three tabs over a ViewPager and needs two back presses to exit. The cached user type depends on
 * the membership expiry the backend returns.
 */
package com.welrolin.huituo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.tabs.TabLayout;
import com.welrolin.huituo.activity.LoginNewNewActivity;
import com.welrolin.huituo.activity.MainNewNewActivity;
import com.welrolin.huituo.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void withoutUidGoesToLogin() {
        MainNewNewActivity activity = Robolectric.buildActivity(MainNewNewActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(LoginNewNewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsThreeTabsAndCachesTheProfile() {
        TestSupport.login("13800000002");
        MainNewNewActivity activity = Robolectric.buildActivity(MainNewNewActivity.class).setup().get();
        // The profile request is asynchronous, so the test waits until a phone value lands in
        // preferences.
        TestSupport.await(() -> SpUtils.getString(app, "phone") != null);
        assertEquals("13800000002", SpUtils.getString(app, "phone"));
        // A plain account is cached as user type 0.
        assertEquals("0", SpUtils.getString(app, "userType"));
        TabLayout tabs = activity.findViewById(R.id.main_tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("我的", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tabtv)).getText().toString());
        tabs.getTabAt(2).select();
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.main_vp)).getCurrentItem());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // One back press only arms the exit; a second press 500 ms later on the shadow clock
        // finishes the activity.
        assertFalse(activity.isFinishing());
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storesTheMembershipAndItsExpiry() {
        String uid = TestSupport.login("13800000003");
        TestSupport.backend().makeMember(uid, "2", "2000-01-01 00:00");
        Robolectric.buildActivity(MainNewNewActivity.class).setup();
        TestSupport.await(() -> SpUtils.getString(app, "userType") != null);
        // Type 2 with an expiry in the past is cached as 4.
        assertEquals("4", SpUtils.getString(app, "userType"));

        // Clearing the cached type makes the next wait see the new profile's value, not the one
        // from the first launch.
        SpUtils.saveString(app, "userType", null);
        TestSupport.backend().makeMember(uid, "2", "2999-01-01 00:00");
        Robolectric.buildActivity(MainNewNewActivity.class).setup();
        TestSupport.await(() -> SpUtils.getString(app, "userType") != null);
        assertEquals("2", SpUtils.getString(app, "userType"));
        // Puts the account back to type 0 with no expiry.
        TestSupport.backend().makeMember(uid, "0", "");
    }
}
