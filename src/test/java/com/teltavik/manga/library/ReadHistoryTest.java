/*
 * Covers the reading-history screen reached from Me: the order of entries, opening the reader from
 * one, deleting one by swipe and clearing all. openHistory logs in the demo account and walks
 * Main, Me and ll_reading_history, then asserts that ReadHistoryActivity is on top. The results
 * are read from the screen dump, the toasts and the history list of Phone.account().
 */
package com.teltavik.manga.library;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.teltavik.manga.device.Phone;
import com.teltavik.manga.page.main.MainActivity;
import com.teltavik.manga.page.mine.ReadHistoryActivity;
import com.teltavik.manga.page.novel.ReadBookActivity;
import com.teltavik.manga.server.Backend;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Me -> reading history: list, open, swipe-delete, clear all. */
@RunWith(RobolectricTestRunner.class)
public class ReadHistoryTest {
    private Backend backend;
    private Phone phone;

    @Before
    public void setUp() {
        backend = Phone.backend();
        backend.reset();
        phone = new Phone();
        // Clears preferences left behind by an earlier test before it logs in.
        SPUtils.getInstance().clear(); // blankj keeps its preferences object from the test before
    }

    @After
    public void tearDown() {
        phone.close();
    }

    /** The demo account (history: book 1 at chapter 2) opens Me -> reading history. */
    private void openHistory() {
        phone.login("demo@app.example", "demo1234");
        SPUtils.getInstance().put("is_first_login", false);
        phone.launch(MainActivity.class);
        // The demo account's reward dialog and the continue-reading layer both have to be
        // dismissed before Me can be reached.
        phone.tap("reward_receive");
        phone.tap("frame_touch"); // the first touch on Main closes the continue-reading layer
        phone.tap("Me");
        phone.tap("ll_reading_history");
        // Confirms the history screen is on top before the tests tap rows on it.
        assertEquals(ReadHistoryActivity.class, phone.activity().getClass());
    }

    @Test
    public void historyListsBooksReadNewestFirstAndOpensTheReader() {
        openHistory();
        // Leaves history and reads "Crown of Embers" from the Library shelf, so it becomes the
        // newest entry, then comes back.
        phone.back();
        phone.tap("Library");
        phone.tap("close");
        phone.tap("Crown of Embers");
        assertEquals(ReadBookActivity.class, phone.activity().getClass());
        phone.back();
        phone.tap("Me");
        phone.tap("ll_reading_history");

        String screen = phone.screen();
        int crown = screen.indexOf("\"Crown of Embers\"");
        int alpha = screen.indexOf("\"The Alpha's Promise\"");
        // crown >= 0 proves Crown is listed, and alpha > crown proves Alpha is listed after it:
        // the newest entry comes first.
        assertTrue(screen, crown >= 0 && alpha > crown);
        // Alpha keeps its progress at chapter 2 of 4.
        assertTrue(screen, screen.contains("tv_progress AppCompatTextView \"2/4\""));

        // Tapping the entry opens the reader at book 1, chapter 2, its saved progress.
        phone.tap("The Alpha's Promise");
        assertEquals(ReadBookActivity.class, phone.activity().getClass());
        assertEquals(1, phone.activity().getIntent().getExtras().getInt("book_id"));
        assertEquals(2, phone.activity().getIntent().getExtras().getInt("book_chapter"));
    }

    @Test
    public void swipeDeletesAnEntryAfterConfirming() {
        openHistory();
        View row = phone.find("The Alpha's Promise");
        // Walks up from the title's view to the SwipeMenuLayout row that holds it.
        while (!(row instanceof SwipeMenuLayout)) {
            row = (View) row.getParent();
        }
        ((SwipeMenuLayout) row).smoothOpenRightMenu(0);
        phone.settle();
        phone.tap("Delete");
        assertTrue(phone.screen(), phone.screen().contains("Delete this story from your reading history?"));
        // tv_understand confirms the delete.
        phone.tap("tv_understand");

        // Alpha was the only entry, so the account's history is now empty and the screen shows the
        // empty message.
        assertTrue(Phone.account().history.isEmpty());
        assertFalse(phone.screen(), phone.screen().contains("The Alpha's Promise"));
        assertTrue(phone.screen(), phone.screen().contains("No reading history yet"));
    }

    @Test
    public void clearAllEmptiesTheHistoryAndThenSaysThereIsNone() {
        openHistory();
        // Clear All asks for confirmation first, and tv_understand confirms it.
        phone.tap("Clear All");
        assertTrue(phone.screen(), phone.screen().contains("Delete all stories from your reading history?"));
        phone.tap("tv_understand");
        assertTrue(Phone.account().history.isEmpty());
        assertTrue(phone.screen(), phone.screen().contains("No reading history yet"));

        // With nothing left, Clear All only toasts and opens no dialog.
        phone.tap("Clear All");
        assertTrue(Phone.shownToasts().toString(), Phone.shownToasts().contains("No reading history yet"));
        assertFalse(phone.screen(), phone.screen().contains("Delete all stories"));
    }
}
