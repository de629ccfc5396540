/*
 * Robolectric test that takes a fresh guest from launch to Main and then checks each of the four
 * tabs. It uses a Phone helper and a Backend taken from it, and resets the backend before each
 * run. Steps tap views by id or visible text, and checks read the screen dump as plain strings.
 * The assertions therefore depend on the exact view ids, view types and labels in that dump.
 */
package com.teltavik.manga;

import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.device.Phone;
import com.teltavik.manga.page.main.MainActivity;
import com.teltavik.manga.page.welcome.WelcomeActivity;
import com.teltavik.manga.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start: launcher -> splash -> guide -> guest -> Main with its four tabs, each loading from the backend. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Backend backend;
    private Phone phone;

    @Before
    public void setUp() {
        // The backend is reset before the Phone is created.
        backend = Phone.backend();
        backend.reset();
        phone = new Phone();
    }

    @After
    public void tearDown() {
        // @After runs even when the test fails, so the phone is always closed.
        phone.close();
    }

    @Test
    public void newGuestReachesMainAndEachTabLoads() {
        phone.launch(WelcomeActivity.class);
        // The skip control may be absent, so it is tapped only if found; otherwise the flow goes
        // on after the splash.
        if (phone.find("ll_skip") != null) {
            phone.tap("ll_skip");
        }
        // Two right taps and then tv_start move through the guide to the login panel.
        phone.tap("v_right");
        phone.tap("v_right");
        phone.tap("tv_start");
        // The guest entry must leave an account and the stored visitor flag before Main is
        // checked.
        phone.tap("tv_visitor_enter");
        assertNotNull(Phone.account());
        assertTrue(SpUtils.getBoolean("is_visitor_login", false));
        phone.tap("tv_skip");
        phone.tap("tv_skip");

        assertEquals(MainActivity.class, phone.activity().getClass());
        // Each assertion passes the whole screen text as its message, so a failure prints what was
        // on screen.
        String discover = phone.screen();
        assertTrue(discover, discover.contains("tv_tab AppCompatTextView \"Discover\" selected"));
        assertTrue(discover, discover.contains("\"For You\""));
        for (String tab : new String[]{"Library", "Genres", "Me"}) {
            assertTrue(discover, discover.contains("\"" + tab + "\""));
        }

        phone.tap("frame_touch"); // the first touch on Main closes the continue-reading layer
        phone.tap("Library");
        String library = phone.screen();
        assertTrue(library, library.contains("tv_tab AppCompatTextView \"Library\" selected"));
        assertTrue(library, library.contains("Your library is empty"));
        phone.tap("close");
        phone.tap("Genres");
        String genres = phone.screen();
        assertTrue(genres, genres.contains("tv_tab AppCompatTextView \"Genres\" selected"));
        assertTrue(genres, genres.contains("tv_name AppCompatTextView \"Romance\""));
        assertTrue(genres, genres.contains("\"Contract with the CEO\""));
        phone.tap("Me");
        String me = phone.screen();
        assertTrue(me, me.contains("tv_tab AppCompatTextView \"Me\" selected"));
        assertTrue(me, me.contains("tv_account AppCompatTextView \"Guest"));
        // A fresh guest is expected to show a coin count of 0.
        assertTrue(me, me.contains("tv_coins_count AppCompatTextView \"0\""));
    }
}
