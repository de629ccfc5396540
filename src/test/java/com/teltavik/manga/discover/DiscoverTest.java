/*
 * Robolectric tests of Main's first launch, which opens RecommendActivity with the preference
 * picker, and of the Discover tab's sections, paging, and retry after a failed load. setUp resets
 * the backend and logs in. The Discover-tab tests set is_first_login to false first; without it
 * Main shows the recommendations, as the first test checks.
 */
package com.teltavik.manga.discover;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.teltavik.manga.device.Phone;
import com.teltavik.manga.page.discover.RecommendActivity;
import com.teltavik.manga.page.main.MainActivity;
import com.teltavik.manga.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Discover: first-launch recommendations with the preference picker, and the Discover tab. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    /**
     * Nine tags, one over the picker's limit of eight, so the last tap, on Vampire, is refused and
     * stays unchecked.
     */
    private static final String[] TAGS = {"Werewolf", "Billionaire", "Magic", "Revenge", "Detective", "Second Chance",
            "Dragon", "Office", "Vampire"};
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
    public void firstMainShowsRecommendationsAndPickerStoresUpToEightTags() {
        phone.launch(MainActivity.class);
        assertEquals(RecommendActivity.class, phone.activity().getClass());
        String screen = phone.screen();
        assertTrue(screen, screen.contains("tv_name AppCompatTextView \"Crown of Embers\""));
        // The dump marks Completed disabled while no tag is chosen yet.
        assertTrue(screen, screen.contains("tv_completed AppCompatTextView \"Completed\" disabled"));

        for (String tag : TAGS) {
            phone.tap(tag);
        }
        assertEquals("You can choose up to 8", Phone.latestToast());
        assertTrue(phone.screen().contains("\"Vampire\" unchecked"));
        phone.tap("tv_completed");
        assertEquals(8, Phone.account().tagIds.size());

        phone.tap("tv_add_library");
        // The backend's shelf for the current token gains the one book just added.
        assertEquals(1, backend.shelf(Phone.token()).size());

        RecyclerView list = (RecyclerView) phone.find("recycler_view");
        // Scrolls to the last row so the "Discover more" button is laid out and can be tapped.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        phone.settle();
        phone.tap("Discover more");
        assertEquals(MainActivity.class, phone.activity().getClass());
    }

    @Test
    public void discoverTabShowsSectionsWithTheirBooks() {
        SPUtils.getInstance().put("is_first_login", false);
        phone.launch(MainActivity.class);
        String screen = phone.screen();
        assertTrue(screen, screen.contains("\"Hot Picks\""));
        assertTrue(screen, screen.contains("\"The Alpha's Promise\""));

        // "More to Read" loads its next page when the user pulls up at the end of the list
        RecyclerView list = (RecyclerView) phone.find("recycler_view");
        int rows = list.getAdapter().getItemCount();
        // Swipes up at most ten times and stops as soon as the row count changes, so a slow load
        // gets more chances and one that never loads fails the next assertion.
        for (int i = 0; i < 10 && list.getAdapter().getItemCount() == rows; i++) {
            phone.swipe("up");
        }
        // The next page of "More to Read" adds two rows.
        assertEquals(rows + 2, list.getAdapter().getItemCount());
    }

    @Test
    public void failedDiscoverLoadShowsRetryViewAndRetryLoads() {
        SPUtils.getInstance().put("is_first_login", false);
        // Every request fails during the launch; the finally turns failures off again even if
        // launch throws, so the retry tap can load.
        backend.failEveryRequest(true);
        try {
            phone.launch(MainActivity.class);
        } finally {
            backend.failEveryRequest(false);
        }
        phone.tap("frame_touch"); // the first touch on Main closes the continue-reading layer
        String screen = phone.screen();
        assertTrue(screen, screen.contains("btn_action"));
        // btn_action is the retry view's button; tapping it must load the genres and sections.
        phone.tap("btn_action");
        screen = phone.screen();
        assertTrue(screen, screen.contains("\"Romance\""));
        assertTrue(screen, screen.contains("\"Hot Picks\""));
    }
}
