/*
 * Robolectric tests of the other ways to open a locked chapter (rewarded video, auto-unlock and
 * the coin purchase sheet), plus the bonus for a reading-time task. Most tests first set up the
 * account through the API client from Phone.api(), calling blockingFirst so the backend state is
 * in place before the reader opens. Most then open book 1 at chapter 3 and check what its lock
 * page offers. Results are read from Phone.account(), the latest toast and the feedback the
 * backend received.
 */
package com.teltavik.manga.book;

import com.google.gson.JsonObject;
import com.teltavik.manga.device.Phone;
import com.teltavik.manga.page.mine.SettingActivity;
import com.teltavik.manga.page.topon.TopOnAdManager;
import com.teltavik.manga.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Unlocking a chapter by video, auto-unlock, quick purchase, and reading-time tasks. */
@RunWith(RobolectricTestRunner.class)
public class ReaderUnlockTest {
    private Backend backend;
    private Phone phone;

    @Before
    public void setUp() {
        backend = Phone.backend();
        backend.reset();
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.close();
    }

    @Test
    public void rewardedVideoUnlocksTheChapter() {
        phone.login(null, null);
        TopOnAdManager.get().loadRewardAd(RuntimeEnvironment.getApplication()); // as Main preloads at start
        Reader.open(phone, 1, 3);
        // The label counts watched videos against the daily two, so (0/2) means none have been
        // spent yet.
        phone.tap("Watch a video to unlock (0/2)");
        phone.waitUntilShown("He offered her shelter"); // the video plays for a second
        // Once the video finishes, the unlock is recorded on the account and the app confirms it
        // with a toast.
        assertTrue(Phone.account().unlocked.toString(), Phone.account().unlocked.contains("1-3"));
        assertEquals("Unlocked successfully", Phone.latestToast());
    }

    @Test
    public void reachedDailyVideoLimitHidesTheButton() {
        phone.login(null, null);
        for (int i = 0; i < 2; i++) { // today's two videos for the book, both spent on chapter 4
            // Each start-then-finish pair counts as one watched video, so two passes use up the
            // day's allowance.
            Phone.api().videoStart(1, 4, 1).blockingFirst();
            Phone.api().videoFinish(1, 4, 1).blockingFirst();
        }
        Reader.open(phone, 1, 3);
        String screen = phone.screen();
        // With the allowance spent, only the coin unlock remains on the lock page.
        assertTrue(screen, screen.contains("btn_account_unlock") && !screen.contains("btn_video_unlock"));
    }

    @Test
    public void autoUnlockChargesTheNextLockedChapterAsItComes() {
        Reader.loginDemo(phone);
        Reader.open(phone, 1, 3);
        // Auto-unlock is switched on before paying, so once chapter 3 is paid, chapter 4 is
        // charged as it loads.
        phone.tap("ll_auto_unlock");
        phone.tap("Unlock with 30 Coins");
        assertTrue(Phone.account().autoUnlock.contains(1));
        assertTrue(Phone.account().unlocked.toString(), Phone.account().unlocked.contains("1-3") && Phone.account().unlocked.contains("1-4"));
        // Two chapters at 30 coins each take the demo balance from 100 to 40.
        assertEquals(40, Phone.account().coin);
    }

    @Test
    public void autoUnlockThatCannotPayShowsTheUnlockPage() {
        phone.login(null, null);
        // Turns auto-unlock on for book 1 before the reader opens; the first argument is the book
        // id, as autoUnlockListTurnsABookOff shows with book 2.
        Phone.api().switchAutoUnlock(1, 1).blockingFirst();
        Reader.open(phone, 1, 3);
        assertTrue(phone.screen(), phone.screen().contains("Purchase coins to read"));
        // Auto-unlock cannot charge a balance that is too low, so nothing is unlocked and the
        // purchase path shows instead.
        assertTrue(Phone.account().unlocked.isEmpty());
    }

    @Test
    public void autoUnlockListTurnsABookOff() {
        phone.login(null, null);
        Phone.api().switchAutoUnlock(2, 1).blockingFirst();
        phone.launch(SettingActivity.class);
        phone.tap("ll_auto_unlock");
        String screen = phone.screen();
        assertTrue(screen, screen.startsWith("activity AutoUnlockListActivity") && screen.contains("\"Crown of Embers\""));
        phone.tap("iv_switcher");
        assertEquals("Auto unlock has been turned off", Phone.latestToast());
        // Switching the book off removes it from the account's auto-unlock set, leaving it empty.
        assertTrue(Phone.account().autoUnlock.isEmpty());
    }

    @Test
    public void quickPurchaseLeftUnpaidKeepsTheChapterLockedAndTakesAReason() {
        phone.login(null, null);
        Reader.open(phone, 1, 3);
        phone.tap("Purchase coins to read");
        assertTrue(phone.screen(), phone.screen().contains("\"450\""));
        phone.tap("ll_purchase"); // the Play sheet closes unpaid
        // Closing the sheet unpaid brings up the reason dialog while the chapter stays locked.
        assertTrue(phone.screen(), phone.screen().contains("Why didn't you buy?"));
        assertTrue(Phone.account().unlocked.isEmpty());
        phone.tap("ll_reason_2");
        phone.type("hiv_reason_2", "Too expensive");
        phone.tap("tv_submit");
        assertEquals("Feedback has been submitted", Phone.latestToast());
        String sent = backend.feedback().toString();
        // The reason goes to the backend on the feedback/cancel path with the text that was typed.
        assertTrue(sent, sent.contains("feedback/cancel") && sent.contains("Too expensive"));
    }

    @Test
    public void readingPastATaskTimeReportsTheTaskDone() {
        phone.login(null, null);
        JsonObject earlier = new JsonObject(); // read today already, one second short of the 5-minute task
        earlier.addProperty("bookId", 2);
        earlier.addProperty("chapter", 1);
        earlier.addProperty("percent", 0);
        // 299 seconds already read today leave one second before the 300-second task.
        earlier.addProperty("readTime", 299);
        Phone.api().uploadReadHistory(earlier).blockingFirst();
        // The bonus is read first, so the check is on the increase alone.
        int bonus = Phone.account().bonus;
        Reader.open(phone, 1, 1);
        Reader.turnTo(phone, 1);
        phone.waitFor(1200); // a second on the page
        // Turning the page is what reports the time read: 299 + 1 reaches 300, so the task's 10
        // bonus is added.
        Reader.turnTo(phone, 2);
        assertEquals(bonus + 10, Phone.account().bonus);
    }
}
