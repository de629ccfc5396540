/*
 * Robolectric tests that drive the book detail screen and the reader through a simulated phone,
 * then check what the screen shows and what the backend's account recorded. Each test logs in
 * first, opens a screen by intent with a book id, and acts on views found by id or visible text.
 * Results are asserted on the text dump from phone.screen() or on Phone.account(). setUp resets
 * the shared backend before it builds the Phone, so no shelf, history or unlock from an earlier
 * test carries over, and tearDown closes the phone after every test.
 */
package com.teltavik.manga.book;

import android.content.Intent;
import android.widget.TextView;

import com.teltavik.manga.device.Phone;
import com.teltavik.manga.page.novel.BookDetailActivity;
import com.teltavik.manga.page.novel.config.BookConfig;
import com.teltavik.manga.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Book detail and the reader, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BookTest {
    private Backend backend;
    private Phone phone;

    @Before
    public void setUp() {
        backend = Phone.backend();
        // The reset comes before the Phone is built, so the new phone starts from the backend's
        // initial data rather than what a previous test left.
        backend.reset();
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.close();
    }

    /**
     * Uses the same "book_id" extra key that Reader.open uses for the reader; callers must have
     * logged in first.
     */
    private void openDetail(int bookId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class);
        intent.putExtra("book_id", bookId);
        phone.launch(intent);
    }

    @Test
    public void detailShowsInfoAndDecryptedChapterOnePreview() {
        phone.login(null, null);
        openDetail(1);
        String screen = phone.screen();
        // Each check matches a line of the screen dump: the view id, the view class, then the
        // quoted text. The whole dump is the failure message, so a failed check prints what was
        // shown.
        assertTrue(screen, screen.contains("tvBookName AppCompatTextView \"The Alpha's Promise\""));
        assertTrue(screen, screen.contains("\"Ongoing\""));
        assertTrue(screen, screen.contains("\"Werewolf\""));
        assertTrue(screen, screen.contains("\"4 Chapters\""));
        assertTrue(screen, screen.contains("tvContent AppCompatTextView \"The hall went quiet when the Alpha spoke her name."));
        assertTrue(screen, screen.contains("\"Start Reading\""));
        assertTrue(screen, screen.contains("tvSimilarBooks AppCompatTextView \"Similar Books\""));
        phone.swipe("left", phone.find("mViewPage")); // a flick over the covers: the page follows the cover shown
        // After the flick, the shown book is whichever cover the pager landed on, so the test
        // reads the title back instead of assuming one.
        String name = ((TextView) phone.find("tvBookName")).getText().toString();
        // Maps each other book's title to the start of its first chapter. A title missing from the
        // map gives null, which fails the next assertion with the title as its message.
        String opening = Map.of("Crown of Embers", "Nobody in the castle kitchens", "The Quiet Ledger", "The books of Harlow",
                "Contract with the CEO", "The offer arrived", "Lantern Street", "Lantern Street only woke").get(name);
        assertNotNull(name, opening);
        // The preview of a book not opened before arrives asynchronously, so the test waits for it
        // before asserting.
        phone.waitUntilShown("tvContent AppCompatTextView \"" + opening);
        assertTrue(phone.screen(), phone.screen().contains("tvContent AppCompatTextView \"" + opening));
        phone.swipe("right", phone.find("mViewPage")); // back to a book whose first chapter is cached: no download comes
        // clCatalog opens the chapter list; book 1's title and preview showing again prove the
        // swipe right restored the first cover.
        phone.tap("clCatalog");
        screen = phone.screen();
        assertTrue(screen, screen.contains("tvBookName AppCompatTextView \"The Alpha's Promise\""));
        assertTrue(screen, screen.contains("tvContent AppCompatTextView \"The hall went quiet when the Alpha spoke her name."));
        assertTrue(screen, screen.contains("tv_category AppCompatTextView \"Chapter 1 The Rejection\""));
    }

    @Test
    public void addToLibraryFromDetailChangesTheShelf() {
        phone.login(null, null);
        openDetail(3);
        phone.tap("ivLikeAdd");
        // The book added from detail is expected at the head of the account's shelf.
        assertEquals(3, (int) Phone.account().shelf.get(0));
        // Once the book is on the shelf, the add button gives way to the delete one.
        assertTrue(phone.screen(), phone.screen().contains("ivLikeDel"));
    }

    @Test
    public void readerShowsTheDownloadedChapterAndUploadsProgress() {
        phone.login(null, null);
        BookConfig.get().setVBookGuideTips(false); // the guide was seen on an earlier open
        // With the guide already turned off, closeGuide finds nothing and Reader.open leaves the
        // menu closed, which the next assertion relies on.
        Reader.open(phone, 1, 1);
        assertNull(phone.find("page_menu")); // the menu waits for a tap in the page's centre
        String screen = phone.screen();
        assertTrue(screen, screen.contains("tv_title AppCompatTextView \"Chapter 1 The Rejection\""));
        // Only the current page is fixed at 1. The total after the slash depends on layout, so a
        // (?s) regex that matches across lines accepts any count.
        assertTrue(screen, screen.matches("(?s).*tv_progress AppCompatTextView \"1/\\d+\".*"));
        // Leaving the reader is what uploads progress. History is keyed by book id, and book 1's
        // entry must hold chapter 1.
        phone.back();
        assertEquals(1, Phone.account().history.get(1).chapter);
    }
}
