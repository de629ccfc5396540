/*
 * Checks two ways into the app from outside: a push message handled by MyMessageReceiver, and an
 * app-scheme link given as intent data to WelcomeActivity. setUp resets the shared backend, logs
 * in with null credentials and stores is_first_login as false before any screen starts. The tests
 * then look at the activity on top, its book_id extra and the red dots in the screen dump.
 */
package com.teltavik.manga.h5;

import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.SPUtils;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.device.Phone;
import com.teltavik.manga.page.main.MainActivity;
import com.teltavik.manga.page.messagereceiver.MyMessageReceiver;
import com.teltavik.manga.page.novel.BookDetailActivity;
import com.teltavik.manga.page.welcome.WelcomeActivity;
import com.teltavik.manga.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Push messages and the deep links that lead into the app from outside. */
@RunWith(RobolectricTestRunner.class)
public class PushDeepLinkTest {
    private Backend backend;
    private Phone phone;

    @Before
    public void setUp() {
        // The backend is shared across tests, so it is reset before each test logs in.
        backend = Phone.backend();
        backend.reset();
        phone = new Phone();
        phone.login(null, null);
        SPUtils.getInstance().put("is_first_login", false);
    }

    @After
    public void tearDown() {
        phone.close();
    }

    @Test
    public void pushedNotificationSetsRedDotsAndOpeningItFollowsItsCmd() {
        phone.launch(MainActivity.class);
        MyMessageReceiver receiver = new MyMessageReceiver();
        // A notification with pushMessageType "1" must store 1 under push_message_type, where -1
        // would mean nothing was stored, and put the inbox red dot on Main.
        receiver.onNotification(RuntimeEnvironment.getApplication(), "New reward", "Come back for bonus",
                Collections.singletonMap("pushMessageType", "1"));
        phone.settle();
        assertEquals(1, SpUtils.getInt(RuntimeEnvironment.getApplication(), "push_message_type", -1));
        assertTrue(phone.screen(), phone.screen().contains("v_inbox_red_dot"));
        phone.tap("frame_touch"); // the first touch on Main closes the continue-reading layer
        phone.tap("Me");
        // After moving to Me and swiping up, the red dot must still be in the dump.
        phone.swipe("up");
        assertTrue(phone.screen(), phone.screen().contains("v_inbox_red_dot"));

        // Opening the notification passes JSON whose cmd is an app-scheme link, and the app must
        // follow it as a page link would: bookInfo opens book 2.
        receiver.onNotificationOpened(RuntimeEnvironment.getApplication(), "New reward", "Come back for bonus",
                "{\"cmd\":\"inovel://app/goToNative?page=bookInfo&bookId=2\"}");
        phone.settle();
        assertEquals(BookDetailActivity.class, phone.activity().getClass());
        assertEquals(2, phone.activity().getIntent().getIntExtra("book_id", 0));
    }

    @Test
    public void deepLinkOpensThroughWelcomeAndMain() {
        // The link arrives as the data of an intent to WelcomeActivity, the way an outside app
        // would start it.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .setData(Uri.parse("inovel://app/goToNative?page=bookInfo&bookId=1"));
        phone.launch(link);
        if (phone.find("ll_skip") != null) { // the 3 s splash may already be over
            phone.tap("ll_skip");
        }

        // The link leads from the splash to BookDetailActivity for book 1.
        assertEquals(BookDetailActivity.class, phone.activity().getClass());
        assertEquals(1, phone.activity().getIntent().getIntExtra("book_id", 0));
        // Back from the book lands on Main, so Main sits under the book in the stack.
        phone.back();
        assertEquals(MainActivity.class, phone.activity().getClass());
    }
}
