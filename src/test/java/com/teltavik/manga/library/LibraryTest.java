/*
 * Exercises the Library tab inside MainActivity: the shelf and its reading progress, edit mode and
 * removal, the recommendation lists and the daily check-in dialog. Every test enters through
 * openLibrary, which logs in either the demo account, whose shelf holds books, or a guest with an
 * empty shelf. openLibrary leaves the check-in dialog open, so most tests close it first. Results
 * are read from the screen dump, the toasts and the backend shelf or account.
 */
package com.teltavik.manga.library;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.device.Phone;
import com.teltavik.manga.page.main.MainActivity;
import com.teltavik.manga.page.novel.ReadBookActivity;
import com.teltavik.manga.page.preferences.RdPreferenceActivity;
import com.teltavik.manga.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Library tab's shelf, editing, recommendations and daily check-in. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private Backend backend;
    private Phone phone;

    @Before
    public void setUp() {
        backend = Phone.backend();
        backend.reset();
        phone = new Phone();
        // Clearing also drops keys such as daily_check_show_ left by an earlier test, which would
        // otherwise keep the check-in dialog from showing.
        SPUtils.getInstance().clear(); // blankj keeps its preferences object from the test before
    }

    @After
    public void tearDown() {
        phone.close();
    }

    /** Logs in (demo account or a new guest), opens Main and its Library tab; the check-in dialog is left open. */
    private void openLibrary(boolean demo) {
        // Demo credentials or nulls, where nulls log in a new guest.
        phone.login(demo ? "demo@app.example" : null, demo ? "demo1234" : null);
        SPUtils.getInstance().put("is_first_login", false);
        phone.launch(MainActivity.class);
        // Only the demo path taps reward_receive, to clear the reward dialog it meets on Main; the
        // guest path skips this tap.
        if (demo) {
            phone.tap("reward_receive");
        }
        phone.tap("frame_touch"); // the first touch on Main closes the continue-reading layer
        phone.tap("Library");
    }

    @Test
    public void shelfShowsBooksWithProgressAndOpensTheReaderAtIt() {
        openLibrary(true);
        phone.tap("close");
        String screen = phone.screen();
        // The tv_book line and the tv_read line come from one shelf item, so this ties the "Read
        // 2/4" progress to that title; "Not read yet" is the state of a book with no progress.
        assertTrue(screen, screen.contains("tv_book AppCompatTextView \"The Alpha's Promise\"\ntv_read AppCompatTextView \"Read 2/4\""));
        assertTrue(screen, screen.contains("tv_book AppCompatTextView \"Crown of Embers\"\ntv_read AppCompatTextView \"Not read yet\""));
        assertTrue(screen, screen.contains("rl_banner"));

        // Goes through the shelf's visible children and taps the first whose tv_book reads "The
        // Alpha's Promise".
        android.view.ViewGroup shelf = (android.view.ViewGroup) phone.find("rv_list");
        for (int i = 0; i < shelf.getChildCount(); i++) {
            android.widget.TextView name = shelf.getChildAt(i).findViewById(com.teltavik.manga.R.id.tv_book);
            if (name != null && "The Alpha's Promise".contentEquals(name.getText())) {
                phone.tap(name); // the item's middle is its reading progress bar
                break;
            }
        }
        assertEquals(ReadBookActivity.class, phone.activity().getClass());
        // The reader opens at book 1, chapter 2, the chapter the "Read 2/4" progress shows.
        assertEquals(1, phone.activity().getIntent().getExtras().getInt("book_id"));
        assertEquals(2, phone.activity().getIntent().getExtras().getInt("book_chapter"));
    }

    @Test
    public void emptyShelfSaysSoAndCannotBeEdited() {
        openLibrary(false);
        phone.tap("close");
        // A guest's empty shelf shows this message in place of books.
        assertTrue(phone.screen(), phone.screen().contains("Your library is empty. Go add some stories!"));

        // Edit is reached through the iv_lib_history menu; on an empty shelf it only toasts, and
        // the edit bar cl_shelf_edit never appears.
        phone.tap("iv_lib_history");
        phone.tap("ll_dialog_edit");
        assertTrue(Phone.shownToasts().toString(), Phone.shownToasts().contains("Your library is empty"));
        assertFalse(phone.screen(), phone.screen().contains("cl_shelf_edit"));

        // Calls the app's own API to add book 3, and blockingFirst waits for the response, so the
        // book is on the server before the refresh.
        JsonObject book = new JsonObject(); // added on another device, then pulled to refresh
        book.addProperty("bookId", 3);
        NetworkManager.getInstance().getApiInterface().addToShelf(book).blockingFirst();
        ((SmartRefreshLayout) phone.find("refreshLayout")).autoRefresh();
        phone.settle();
        assertTrue(phone.screen(), phone.screen().contains("tv_book AppCompatTextView \"The Quiet Ledger\""));
    }

    @Test
    public void longPressEditsAndRemovesThePressedBook() {
        openLibrary(true);
        phone.tap("close");
        // A long press enters edit mode with the pressed book already chosen: the edit bar
        // replaces the top bar, and the tab bar tl_main_tap is hidden.
        phone.hold("Crown of Embers");
        String editing = phone.screen();
        assertTrue(editing, editing.contains("cl_shelf_edit") && !editing.contains("cl_shelf_top"));
        assertFalse(editing, editing.contains("tl_main_tap"));

        // Remove asks for confirmation first; Delete confirms it.
        phone.tap("tv_remove");
        assertTrue(phone.screen(), phone.screen().contains("Remove this novel from your library?"));
        phone.tap("Delete");

        // With one book removed the toast uses the singular "1 novel removed".
        assertTrue(Phone.shownToasts().toString(), Phone.shownToasts().contains("1 novel removed"));
        // Only book 1 stays on the backend shelf of the logged-in token.
        assertEquals(List.of(1), backend.shelf(Phone.token()));
        String after = phone.screen();
        assertFalse(after, after.contains("Crown of Embers"));
        // After removal the page leaves edit mode, and the tab bar and top bar return.
        assertTrue(after, after.contains("tl_main_tap") && after.contains("cl_shelf_top"));
    }

    @Test
    public void removeWaitsForASelectionAndBackLeavesEditMode() {
        openLibrary(true);
        phone.tap("close");
        phone.tap("iv_lib_history");
        phone.tap("ll_dialog_edit");
        // The dump marks Remove as disabled while no book is chosen.
        assertTrue(phone.screen(), phone.screen().contains("tv_remove AppCompatTextView \"Remove\" disabled"));
        // In edit mode, back only leaves editing and stays on Main with its bars restored.
        phone.back();
        String left = phone.screen();
        assertTrue(left, left.contains("cl_shelf_top") && left.contains("tl_main_tap") && !left.contains("cl_shelf_edit"));

        phone.tap("iv_lib_history");
        phone.tap("ll_dialog_edit");
        // Select all followed by Remove empties the shelf, with the plural toast "Novels removed".
        phone.tap("tv_select_all");
        phone.tap("tv_remove");
        phone.tap("Delete");
        assertTrue(Phone.shownToasts().toString(), Phone.shownToasts().contains("Novels removed"));
        assertTrue(backend.shelf(Phone.token()).isEmpty());
    }

    @Test
    public void recommendationsLoadAndFollowAPreferenceChange() {
        openLibrary(true);
        phone.tap("close");
        androidx.recyclerview.widget.RecyclerView list =
                (androidx.recyclerview.widget.RecyclerView) phone.find("rv_list");
        // Scrolls the shelf list down 2000 px to reach the recommendations, and settling lets them
        // load.
        list.scrollBy(0, 2000);
        phone.settle();
        String mayLike = phone.screen();
        // The default list must show "Contract with the CEO" and not "Crown of Embers".
        assertTrue(mayLike, mayLike.contains("tv_book_name AppCompatTextView \"Contract with the CEO\""));
        assertFalse(mayLike, mayLike.contains("\"Crown of Embers\""));

        // Switching to the Manga Best list shows "Crown of Embers".
        phone.tap("Manga Best");
        assertTrue(phone.screen(), phone.screen().contains("tv_book_name AppCompatTextView \"Crown of Embers\""));

        // Picks three genres in the preference screen; tv_completed has to return to Main.
        phone.launch(RdPreferenceActivity.class);
        phone.tap("Werewolf");
        phone.tap("Magic");
        phone.tap("Detective");
        phone.tap("tv_completed");
        assertEquals(MainActivity.class, phone.activity().getClass());
        phone.tap("May you like");
        String changed = phone.screen();
        // indexOf gives the positions in the dump, so "The Quiet Ledger" must now come before
        // "Contract with the CEO" in the refreshed list.
        assertTrue(changed, changed.indexOf("\"The Quiet Ledger\"") < changed.indexOf("\"Contract with the CEO\""));
    }

    @Test
    public void dailyCheckInMarksTheDayAndTheDialogDoesNotComeBack() {
        openLibrary(true);
        // Before the tap the dialog offers an enabled "Check in" button.
        assertTrue(phone.screen(), phone.screen().contains("check_in AppCompatTextView \"Check in\""));
        assertTrue(phone.find("check_in").isEnabled());

        // Checking in toasts success, starts a streak of 1 on the backend account and disables the
        // button.
        phone.tap("check_in");
        assertTrue(Phone.shownToasts().toString(), Phone.shownToasts().contains("Check in success"));
        assertEquals(1, Phone.account().signStreak);
        assertFalse(phone.find("check_in").isEnabled());

        // Moving to Discover and back to Library must not bring the dialog (daily_list) back the
        // same day.
        phone.tap("close");
        phone.tap("Discover");
        phone.tap("Library");
        assertNull(phone.screen(), phone.find("daily_list"));
    }

    @Test
    public void closedCheckInDialogStaysClosedTheSameDay() {
        openLibrary(false);
        phone.tap("close");
        // Closing the dialog without checking in stores the time it was shown under
        // daily_check_show_ plus the user id.
        long shown = SPUtils.getInstance().getLong("daily_check_show_" + SpUtils.getInt("user_id", -1), 0);
        assertTrue(TimeUtils.isToday(shown));
        // The account stays unsigned: lastSignDate is still empty.
        assertEquals("", Phone.account().lastSignDate);

        // Because the dialog was shown today, re-entering Library does not show it again.
        phone.tap("Discover");
        phone.tap("Library");
        assertNull(phone.screen(), phone.find("daily_list"));
    }
}
