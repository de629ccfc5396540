/*
 * Robolectric tests of the Discover side of the app: search, the see-more list, the Genres tab,
 * tag lists from a book's detail, the preferences picker, the wish dialog, and the popups Main
 * shows at start. setUp logs in right after the backend reset, so every test begins signed in to a
 * fresh account. Each test that opens MainActivity first sets is_first_login to false in blankj
 * SPUtils, so Main shows its tabs rather than the first-launch recommendations. Several then tap
 * frame_touch once, because the first touch on Main closes the continue-reading layer.
 */
package com.teltavik.manga.discover;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltavik.manga.page.discover.ClassifyDetailActivity;
import com.teltavik.manga.page.novel.event.GuessRefreshEvent;
import com.teltavik.manga.page.preferences.RdPreferenceActivity;
import com.teltavik.manga.device.Phone;
import com.teltavik.manga.page.discover.DiscoverListActivity;
import com.teltavik.manga.page.main.MainActivity;
import com.teltavik.manga.page.novel.BookDetailActivity;
import com.teltavik.manga.page.search.SearchActivity;
import com.teltavik.manga.page.novel.ReadBookActivity;
import com.teltavik.manga.server.Account;
import com.teltavik.manga.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Discover: search, "see more", genres, category tags, preferences, wish, popups. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverMoreTest {
    private Backend backend;
    private Phone phone;

    @Before
    public void setUp() {
        backend = Phone.backend();
        backend.reset();
        phone = new Phone();
        phone.login(null, null);
    }

    @After
    public void tearDown() {
        phone.close();
    }

    @Test
    public void searchShowsHotWordsResultsAndReportsAMissingBook() {
        phone.launch(SearchActivity.class);
        String screen = phone.screen();
        assertTrue(screen, screen.contains("\"Werewolf\""));
        assertTrue(screen, screen.contains("tv_title AppCompatTextView \"Recommended for you\""));

        search("Crown");
        screen = phone.screen();
        // The dump is cut at rv_result, so titles among the hot words and recommendations above it
        // cannot match; only results count.
        screen = screen.substring(screen.indexOf("rv_result"));
        assertTrue(screen, screen.contains("\"Crown of Embers\""));
        assertFalse(screen, screen.contains("\"The Quiet Ledger\""));

        // A search with no match offers the report row, which goes through the same feedback
        // dialog and toast as the reader's.
        search("Nothing like this");
        phone.tap("ll_report");
        phone.type("hiv_reason_1", "Please add Nothing like this");
        phone.tap("tv_submit");
        assertEquals("Thank you for your feedback", Phone.latestToast());
    }

    @Test
    public void seeMoreListsTheSectionAndABookOpensItsDetail() {
        SPUtils.getInstance().put("is_first_login", false);
        phone.launch(MainActivity.class);
        phone.tap("frame_touch"); // the first touch on Main closes the continue-reading layer
        phone.tap("Hot Picks");
        // The see-more list is its own activity; tapping a book there must lead to its detail.
        assertEquals(DiscoverListActivity.class, phone.activity().getClass());
        String screen = phone.screen();
        assertTrue(screen, screen.contains("\"Contract with the CEO\""));
        phone.tap("Crown of Embers");
        assertEquals(BookDetailActivity.class, phone.activity().getClass());
    }

    @Test
    public void genresTabListsEachGenresBooksAndAnEmptyWishIsRefused() {
        SPUtils.getInstance().put("is_first_login", false);
        phone.launch(MainActivity.class);
        phone.tap("frame_touch"); // the first touch on Main closes the continue-reading layer
        phone.tap("Genres");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("\"Fantasy\""));
        assertTrue(screen, screen.contains("\"The Alpha's Promise\""));
        phone.tap("Fantasy");
        screen = phone.screen();
        assertTrue(screen, screen.contains("\"Crown of Embers\""));
        // After tapping Fantasy, only that genre's books are listed, so the werewolf book drops
        // out.
        assertFalse(screen, screen.contains("\"The Alpha's Promise\""));

        phone.tap("tv_wish");
        phone.tap("tv_submit");
        // The wish dialog refuses to submit while its text is empty.
        assertEquals("Content can not be empty", Phone.latestToast());
    }

    @Test
    public void aTagOfABookListsTheBooksOfThatTag() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("book_id", 2);
        phone.launch(intent);
        phone.tap("Magic");
        assertEquals(ClassifyDetailActivity.class, phone.activity().getClass());
        String screen = phone.screen();
        assertTrue(screen, screen.contains("\"Crown of Embers\""));
        assertFalse(screen, screen.contains("\"The Quiet Ledger\""));
    }

    @Test
    public void preferencesComePreselectedAndAChangedChoiceIsSaved() {
        // Tag 101 is given to the account before the picker opens, so Werewolf should come
        // pre-checked. Clearing sticky EventBus events lets the last check see only the event this
        // save posts.
        Phone.account().tagIds.add(101);
        EventBus.getDefault().removeAllStickyEvents();
        phone.launch(RdPreferenceActivity.class);
        String screen = phone.screen();
        assertTrue(screen, screen.contains("\"Werewolf\" checked"));
        assertTrue(screen, screen.contains("\"Magic\" unchecked"));
        phone.tap("Werewolf");
        phone.tap("Magic");
        phone.tap("tv_completed");
        // Unchecking Werewolf and checking Magic leaves only 103 in the account's tags.
        assertEquals(Arrays.asList(103), Phone.account().tagIds);
        assertTrue(EventBus.getDefault().getStickyEvent(GuessRefreshEvent.class) != null);
    }

    @Test
    public void continueReadingPopupShowsTheRecentBookAndReadNowOpensTheReader() {
        SPUtils.getInstance().put("is_first_login", false);
        Account.Read read = new Account.Read();
        read.chapter = 3;
        // A history entry for book 2 at chapter 3 makes it the recent book the popup offers.
        Phone.account().history.put(2, read);
        phone.launch(MainActivity.class);
        String screen = phone.screen();
        assertTrue(screen, screen.contains("tv_book_name AppCompatTextView \"Crown of Embers\""));
        phone.tap("tv_read_now");
        assertEquals(ReadBookActivity.class, phone.activity().getClass());
        // Read now passes the history's book and chapter to the reader through the same extras the
        // reader tests use.
        assertEquals(2, phone.activity().getIntent().getIntExtra("book_id", 0));
        assertEquals(3, phone.activity().getIntent().getIntExtra("book_chapter", 0));
    }

    @Test
    public void aTouchBesideTheContinueReadingPopupClosesItForGood() {
        SPUtils.getInstance().put("is_first_login", false);
        // A default history entry is enough for the popup to appear.
        Phone.account().history.put(2, new Account.Read());
        phone.launch(MainActivity.class);
        assertTrue(phone.screen(), phone.screen().contains("tv_book_name"));
        phone.tap("frame_touch");
        assertFalse(phone.screen(), phone.screen().contains("tv_book_name"));
        ((SmartRefreshLayout) phone.find("srl_refresh")).autoRefresh();
        phone.settle();
        assertFalse(phone.screen(), phone.screen().contains("tv_book_name"));
    }

    @Test
    public void homePopupFloatsItsIconAndATapFollowsItsLink() {
        SPUtils.getInstance().put("is_first_login", false);
        phone.launch(MainActivity.class);
        // Gives the floating icon 400 ms to appear before it is checked.
        phone.waitFor(400);
        assertTrue(phone.screen().contains("ivSuspensionCover"));
        phone.tap("frame_touch"); // the first touch on Main closes the continue-reading layer
        phone.tap("ivSuspensionCover");
        // The activity is compared by its simple name, without referring to the class.
        assertEquals("TopUpActivity", phone.activity().getClass().getSimpleName());
    }

    /**
     * Types the keyword into the search field, then taps the search icon.
     */
    private void search(String keyword) {
        phone.type("search_input", keyword);
        phone.tap("Search"); // the search icon, known by its content description
    }
}
