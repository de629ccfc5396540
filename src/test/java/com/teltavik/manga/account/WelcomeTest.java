/*
 * Drives the Welcome screen on a Robolectric-simulated device: the splash countdown and
 * first-start guide, guest entry, Google and Facebook sign-in, and the return to Welcome once a
 * session stops being accepted. Sign-in outcomes are steered by static test tokens on GoogleSignIn
 * and LoginManager. The splash timer is steered by replacing the RxJava computation scheduler with
 * a TestScheduler. tearDown clears all three after every test so that none leaks into the next
 * one. Results are checked in SpUtils preferences, the backend's accounts and the current
 * activity.
 */
package com.teltavik.manga.account;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.teltavik.manga.base.constant.IntentConstant;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.device.Phone;
import com.teltavik.manga.page.main.MainActivity;
import com.teltavik.manga.page.welcome.WelcomeActivity;
import com.teltavik.manga.server.Account;
import com.teltavik.manga.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Welcome: app start, guest, Google/Facebook sign-in, and the forced return after a session expires. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    private Backend backend;
    private Phone phone;

    @Before
    public void setUp() {
        // The backend is reset before the Phone is created, so each test starts from the same
        // seeded data.
        backend = Phone.backend();
        backend.reset();
        phone = new Phone();
        // the first-login reading picker on Main belongs to another job
        SPUtils.getInstance().put("is_first_login", false);
    }

    @After
    public void tearDown() {
        SPUtils.getInstance().remove("is_first_login");
        // The sign-in tokens are static, so they are cleared here; a token left behind would make
        // the next test's sign-in succeed.
        GoogleSignIn.testOnlyIdToken = null;
        LoginManager.testOnlyAccessToken = null;
        // Passing null restores RxJava's default computation scheduler after the test clock was
        // installed.
        RxJavaPlugins.setComputationSchedulerHandler(null);
        phone.close();
    }

    private void openLoggedOut() {
        // The log-out start type makes Welcome show its login buttons, as after a user logs out.
        phone.launch(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .putExtra(IntentConstant.LOGIN_START_TYPE, IntentConstant.TYPE_LOG_OUT));
    }

    @Test
    public void firstStartShowsSplashGuideAndButtonsAndStoresConfigLaterStartsSkipTheGuide() {
        // the splash counts down on the computation scheduler: a test clock makes its 3 seconds pass on demand
        TestScheduler clock = new TestScheduler();
        // The handler returns the same test clock for every computation scheduler request, so no
        // real time passes until the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        phone.launch(WelcomeActivity.class);
        // Before the clock moves, the countdown still shows its starting 3, and the startup config
        // has already been saved to preferences.
        assertTrue(phone.screen().contains("tv_count_time AppCompatTextView \"3\""));
        assertEquals("support@app.example", SpUtils.getString("service_email", ""));
        assertEquals("2.0.0", SpUtils.getString("config_version", ""));
        assertEquals(200, SpUtils.getInt("adGapSeconds", 0));
        assertEquals(5, SpUtils.getInt("interAdGap", 0));
        assertEquals(0, SpUtils.getLong("config_time", 0)); // the update prompt's last showing
        // Moving the clock the full 3 seconds ends the countdown, and settle lets the queued UI
        // work run so the splash is gone and the guide shows.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        phone.settle();
        assertFalse(phone.screen().contains("cl_splash"));
        assertTrue(phone.screen().contains("vp_guide"));
        // Two taps on the right arrow, then tv_start, get through the guide pages to the four
        // entry buttons.
        phone.tap("v_right");
        phone.tap("v_right");
        phone.tap("tv_start");
        String buttons = phone.screen();
        for (String id : new String[]{"tv_visitor_enter", "tv_login", "iv_google_login", "iv_fb_login"}) {
            assertTrue(buttons, buttons.contains(id));
        }
        // Closing and building a new Phone simulates a later app start with the preferences
        // written above still in place.
        phone.close();

        phone = new Phone();
        phone.launch(WelcomeActivity.class);
        phone.tap("splash_image_ad");
        // Tapping the splash ad must hit the click URL exactly once, and this start skips the
        // guide.
        assertEquals(1, backend.clicks("nc-novel-service/click/splashWindow?id=1"));
        String second = phone.screen();
        assertFalse(second, second.contains("vp_guide"));
        assertTrue(second, second.contains("tv_visitor_enter"));
    }

    @Test
    public void guestIsSavedAsAGuestAccount() {
        openLoggedOut();
        phone.tap("tv_visitor_enter");
        // Phone.account() gives the account the backend now holds for the signed-in user. The
        // guest flag and is_visitor_login must both mark it as a guest.
        Account guest = Phone.account();
        assertTrue(guest.guest);
        assertEquals(guest.userId, SpUtils.getInt("user_id", -1));
        assertTrue(SpUtils.getBoolean("is_login", false));
        assertTrue(SpUtils.getBoolean("is_visitor_login", false));
        assertEquals(MainActivity.class, phone.activity().getClass());
    }

    @Test
    public void googleAndFacebookSignInSaveTheAccountAndOpenMain() {
        openLoggedOut();
        // With no Facebook test token set, the tap must leave the user on Welcome and not logged
        // in.
        phone.tap("iv_fb_login");
        assertEquals(WelcomeActivity.class, phone.activity().getClass());
        assertFalse(SpUtils.getBoolean("is_login", false));

        GoogleSignIn.testOnlyIdToken = "google-id-1";
        phone.tap("iv_google_login");
        assertEquals(MainActivity.class, phone.activity().getClass());
        Account google = Phone.account();
        assertEquals(google.userId, SpUtils.getInt("user_id", -1));
        assertFalse(SpUtils.getBoolean("is_visitor_login", true));
        phone.close();

        phone = new Phone();
        openLoggedOut();
        LoginManager.testOnlyAccessToken = "fb-token-1";
        phone.tap("iv_fb_login");
        assertEquals(MainActivity.class, phone.activity().getClass());
        Account facebook = Phone.account();
        // Google and Facebook sign-ins must produce two different accounts.
        assertNotEquals(google.userId, facebook.userId);
        assertTrue(SpUtils.getBoolean("is_login", false));
    }

    @Test
    public void expiredSessionClearsLoginAndReturnsToWelcome() {
        // Logs in with no credentials, then taps past Main's first layer before the session is
        // broken.
        phone.login(null, null);
        phone.launch(MainActivity.class);
        phone.tap("frame_touch"); // the first touch on Main closes the continue-reading layer
        // Resetting the backend after login makes it reject the stored session on the next
        // request, which the Library tab then triggers.
        backend.reset();
        phone.tap("Library");
        phone.waitFor(600); // the Library starts its animation 500 ms after it resumes
        assertEquals(WelcomeActivity.class, phone.activity().getClass());
        assertTrue(phone.screen().contains("tv_visitor_enter"));
        // Defaults of true and x mean only values the app has explicitly cleared can pass, not
        // merely missing ones.
        assertFalse(SpUtils.getBoolean("is_login", true));
        assertEquals("", SpUtils.getString("user_token", "x"));
        assertTrue(Phone.shownToasts().contains("Login expired, please log in again"));
    }
}
