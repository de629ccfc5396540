package com.teltavik.manga.discover;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.device.Phone;
import com.teltavik.manga.page.discover.RecommendActivity;
import com.teltavik.manga.page.main.MainActivity;
import com.teltavik.manga.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Discover: first-launch recommendations with the preference picker, and the Discover tab. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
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
        assertTrue(screen, screen.contains("tv_completed AppCompatTextView \"Completed\" disabled"));

        for (String tag : TAGS) {
            phone.tap(tag);
        }
        assertEquals("You can choose up to 8", Phone.latestToast());
        assertTrue(phone.screen().contains("\"Vampire\" unchecked"));
        phone.tap("tv_completed");
        assertEquals(8, backend.accountByToken(token()).tagIds.size());

        phone.tap("tv_add_library");
        assertEquals(1, backend.shelf(token()).size());

        RecyclerView list = (RecyclerView) phone.find("recycler_view");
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

        // "More to Read" loads its next page at the end of the list
        RecyclerView list = (RecyclerView) phone.find("recycler_view");
        int rows = list.getAdapter().getItemCount();
        ((SmartRefreshLayout) phone.find("srl_refresh")).autoLoadMore();
        phone.settle();
        assertEquals(rows + 2, list.getAdapter().getItemCount());
    }

    @Test
    public void failedDiscoverLoadShowsRetryViewAndRetryLoads() throws Exception {
        SPUtils.getInstance().put("is_first_login", false);
        Field field = Backend.class.getDeclaredField("server");
        field.setAccessible(true);
        MockWebServer server = (MockWebServer) field.get(backend);
        Field api = Backend.class.getDeclaredField("api");
        api.setAccessible(true);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(500);
            }
        });
        try {
            phone.launch(MainActivity.class);
        } finally {
            server.setDispatcher((Dispatcher) api.get(backend));
        }
        String screen = phone.screen();
        assertTrue(screen, screen.contains("btn_action"));
        phone.tap("btn_action");
        screen = phone.screen();
        assertTrue(screen, screen.contains("\"Romance\""));
        assertTrue(screen, screen.contains("\"Hot Picks\""));
    }

    /** The latest toast's text; utilcodex's ToastUtils shows it in a view of its own. */

    private static String token() {
        return SpUtils.getString("user_token", "");
    }
}
