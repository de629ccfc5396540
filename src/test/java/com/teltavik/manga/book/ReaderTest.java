/*
 * Robolectric tests of unlocking a chapter with coins, the reader's text size setting, the catalog
 * drawer, batch unlock and the end-of-book page, run through a simulated Phone against a backend
 * reset before each test. Tests that spend coins log in with Reader.loginDemo, which also stores
 * the fetched profile so the app knows the balance. A login with null credentials leaves too few
 * coins for chapter 3, as shortBalanceOffersThePurchaseInstead checks. Outcomes are checked on the
 * screen dump, in BookConfig and SpUtils, and on the account the backend keeps.
 */
package com.teltavik.manga.book;

import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.device.Phone;
import com.teltavik.manga.page.novel.config.BookConfig;
import com.teltavik.manga.page.novel.widget.BookPageView;
import com.teltavik.manga.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The reader's unlock, settings and menus, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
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
    public void lockedChapterUnlocksWithCoins() {
        Reader.loginDemo(phone);
        Reader.open(phone, 1, 3);
        // The lock state reaches the reader asynchronously, so the test waits for the unlock
        // button, whose label carries the price.
        phone.waitUntilShown("Unlock with 30 Coins");
        phone.tap("Unlock with 30 Coins");
        // Paying 30 leaves 70, so the demo account starts with 100 coins.
        assertEquals(70, Phone.account().coin);
        String screen = phone.screen();
        // The unlock button is gone and chapter 3's title shows, so the chapter text has replaced
        // the lock page.
        assertTrue(screen, !screen.contains("btn_account_unlock"));
        assertTrue(screen, screen.contains("tv_title AppCompatTextView \"Chapter 3 The Promise\""));
    }

    @Test
    public void shortBalanceOffersThePurchaseInstead() {
        phone.login(null, null);
        Reader.open(phone, 1, 3);
        String screen = phone.screen();
        assertTrue(screen, screen.contains("btn_account_unlock AppCompatTextView \"Purchase coins to read\""));
        // The pass card option appears in the dump marked disabled.
        assertTrue(screen, screen.contains("tv_use_pass_card AppCompatTextView \"Use a pass card\" disabled"));
    }

    @Test
    public void textSizeIsKeptInBookConfigWithinItsLimits() {
        phone.login(null, null);
        Reader.open(phone, 1, 1);
        Reader.showMenu(phone);
        phone.tap("iv_setting");
        // The size is read first because the starting value is whatever BookConfig holds.
        // Math.min(20, size + 1) allows for a start already at the limit of 20.
        int size = BookConfig.get().getTextSize();
        phone.tap("tv_text_size_add");
        assertEquals(Math.min(20, size + 1), BookConfig.get().getTextSize());
        // The same value must also be stored under book_text_size.
        assertEquals(Math.min(20, size + 1), SpUtils.getInt("book_text_size", 0));
        // Nine taps in all go past any starting size of 11 or more; from 14, for example, they
        // would reach 23 without the cap, and the assertion expects 20.
        for (int i = 0; i < 8; i++) {
            phone.tap("tv_text_size_add");
        }
        assertEquals(20, BookConfig.get().getTextSize());
    }

    @Test
    public void catalogDrawerOpensAChapter() {
        phone.login(null, null);
        Reader.open(phone, 1, 1);
        Reader.showMenu(phone);
        phone.tap("iv_category");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("\"Chapter 4 The Moon\""));
        // ivListOrder reverses the list, so chapter 4 must be followed directly by chapter 3 in
        // the dump.
        phone.tap("ivListOrder");
        screen = phone.screen();
        assertTrue(screen, screen.contains("\"Chapter 4 The Moon\"\ntv_category AppCompatTextView \"Chapter 3 The Promise\""));
        phone.tap("Chapter 2 The Stranger");
        screen = phone.screen();
        assertTrue(screen, screen.contains("tv_title AppCompatTextView \"Chapter 2 The Stranger\""));
    }

    @Test
    public void batchUnlockUnlocksTheRangeOnTheBackend() {
        Reader.loginDemo(phone);
        Reader.open(phone, 1, 3);
        Reader.showMenu(phone);
        phone.tap("fl_download_container");
        String screen = phone.screen();
        // The dump starts with the current activity's simple name, which is how the test knows
        // batch unlock opened.
        assertTrue(screen, screen.startsWith("activity BatchUnlockActivity"));
        phone.tap("tv_submit");
        // Unlocks are held as book-chapter strings, so "1-3" is book 1, chapter 3.
        assertTrue(Phone.account().unlocked.toString(), Phone.account().unlocked.contains("1-3"));
    }

    @Test
    public void endOfBookPageAddsTheBookToTheLibrary() {
        phone.login(null, null);
        Reader.open(phone, 5, 3);
        BookPageView pages = (BookPageView) phone.find("page_view");
        // The last adapter position is the book's final page. Reporting onPageCannotScroll there
        // stands in for the swipe, and settle lets ReadLastActivity open.
        int last = pages.getAdapter().getItemCount() - 1;
        pages.scrollToPosition(last);
        pages.getOnPageEventListener().onPageCannotScroll(last, true); // a swipe past the book's last page
        phone.settle();
        String screen = phone.screen();
        assertTrue(screen, screen.startsWith("activity ReadLastActivity"));
        assertTrue(screen, screen.contains("tv_book_name AppCompatTextView \"Lantern Street\""));
        phone.tap("tv_add_library");
        // The book from the end page is expected at the head of the shelf.
        assertEquals(5, (int) Phone.account().shelf.get(0));
    }
}
