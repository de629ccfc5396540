/*
 * Robolectric tests of sharing from the book detail, the reader's more menu and settings panel,
 * and turning pages in slide mode, driven through a simulated Phone against a backend reset before
 * each test. Tests move through the reader with the shared Reader steps: open, turnTo, showMenu
 * and closeGuide. Results are checked in three places: the screen dump, the records the backend
 * received, and the reader settings held in BookConfig, PageRender and the preferences. Because
 * BookConfig keeps its values across tests in one JVM, tearDown turns night mode back off before
 * closing the phone.
 */
package com.teltavik.manga.book;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.SPUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.constant.HttpCons;
import com.teltavik.manga.base.utils.ClipboardUtils;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.device.Phone;
import com.teltavik.manga.page.novel.BookDetailActivity;
import com.teltavik.manga.page.novel.adapter.BookPageAdapter;
import com.teltavik.manga.page.novel.config.BookConfig;
import com.teltavik.manga.page.novel.model.PageRender;
import com.teltavik.manga.page.novel.model.PageStyle;
import com.teltavik.manga.page.novel.model.TextFont;
import com.teltavik.manga.page.novel.model.TextPage;
import com.teltavik.manga.page.novel.widget.BookPageView;
import com.teltavik.manga.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Sharing a book, the reader's "more" menu and turning pages in slide mode. */
@RunWith(RobolectricTestRunner.class)
public class ReaderMoreTest {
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
        BookConfig.get().setNightMode(false); // the reader's settings outlive a test in this JVM
        phone.close();
    }

    @Test
    public void moreMenuReportsTheChapterContent() {
        phone.login(null, null);
        Reader.open(phone, 1, 1);
        // Turning to position 1 first puts the reader on a page of chapter text before the menu
        // opens.
        Reader.turnTo(phone, 1);
        Reader.showMenu(phone);
        phone.tap("iv_more");
        phone.tap("tv_feedback");
        // Picking reason 2 means the record the backend receives must carry "type":2 alongside the
        // typed text and the feedback/bookDetail path.
        phone.tap("ll_reason_2");
        phone.type("hiv_reason_1", "A paragraph twice");
        phone.tap("tv_submit");
        assertEquals("Thank you for your feedback", Phone.latestToast());
        // feedback() gathers what the backend received. Its string form is searched rather than
        // parsed, so field order does not matter.
        String sent = backend.feedback().toString();
        assertTrue(sent, sent.contains("feedback/bookDetail") && sent.contains("\"type\":2")
                && sent.contains("A paragraph twice"));
    }

    @Test
    public void shareCopiesTheBookLinkAndNamesTargetsNotInstalled() {
        phone.login(null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class);
        intent.putExtra("book_id", 1);
        phone.launch(intent);
        phone.tap("ivShare");
        // Neither target app is installed on the test device, so each tap only produces a toast
        // naming that app.
        phone.tap("tv_whatsapp");
        assertEquals("WhatsApp is not installed", Phone.latestToast());
        phone.tap("tv_instagram");
        assertEquals("Instagram is not installed", Phone.latestToast());
        phone.tap("tv_copy_link");
        // Copy link puts the share URL on the clipboard, and the test reads it back through the
        // app's own ClipboardUtils.
        String link = ClipboardUtils.paste(phone.activity());
        assertTrue(link, link.startsWith(HttpCons.SHARE_HOST + "admin/fbshare?bookInfo="));
        // The bookInfo query parameter is Base64 text of a query string. Decoded, it must begin
        // with book 1's id and name in that order.
        String info = new String(Base64.decode(Uri.parse(link).getQueryParameter("bookInfo"), Base64.DEFAULT));
        assertTrue(info, info.startsWith("bookId=1&bookName=The Alpha's Promise&"));
    }

    @Test
    public void slideModeTurnsPagesBothWaysAndStopsAtTheFirst() {
        phone.login(null, null);
        Reader.open(phone, 1, 1);
        Reader.showMenu(phone);
        phone.tap("iv_setting");
        // Choosing Slide changes the page mode and can bring up the guide for that mode.
        // closeGuide taps it away if it appears, and the tap on page_menu then closes the menu.
        phone.tap("Slide");
        Reader.closeGuide(phone);
        phone.tap("page_menu");
        // 0 is the page-mode value the reader stores once Slide is chosen.
        assertEquals(0, BookConfig.get().getPageMode());
        // Starting on page 1 of chapter 1's three pages, two left swipes reach page 3.
        phone.swipe("left");
        phone.swipe("left");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("tv_progress AppCompatTextView \"3/3\""));
        // One swipe right goes back a page, from 3/3 to 2/3.
        phone.swipe("right");
        screen = phone.screen();
        assertTrue(screen, screen.contains("tv_progress AppCompatTextView \"2/3\""));
        // The first of these swipes reaches page 1, and the second tries to go before it, which
        // gives the first-page toast instead of a turn.
        phone.swipe("right");
        phone.swipe("right");
        assertEquals("This is already the first page", Phone.latestToast());
    }

    @Test
    public void turningPastAChapterEndShowsTheNextChapterAndBack() {
        phone.login(null, null);
        Reader.open(phone, 1, 1);
        Reader.turnTo(phone, 2); // chapter 1's last page
        // Page-view positions run across chapters, so position 3, just past chapter 1's last page
        // at position 2, belongs to chapter 2.
        Reader.turnTo(phone, 3);
        String screen = phone.screen();
        assertTrue(screen, screen.contains("tv_title AppCompatTextView \"Chapter 2 The Stranger\"")
                && screen.contains("tv_progress AppCompatTextView \"1/")); // its page count depends on the page mode
        // Turning back to position 2 must restore chapter 1's title along with its last-page
        // progress of 3/3.
        Reader.turnTo(phone, 2);
        screen = phone.screen();
        assertTrue(screen, screen.contains("tv_title AppCompatTextView \"Chapter 1 The Rejection\"")
                && screen.contains("tv_progress AppCompatTextView \"3/3\""));
    }

    @Test
    public void readerSettingsStayAppliedAfterReopening() {
        phone.login(null, null);
        Reader.open(phone, 1, 1);
        Reader.turnTo(phone, 1); // past the book's first page, to a page of text
        Reader.showMenu(phone);
        phone.tap("iv_setting");
        // iv_radio_2 picks a page style whose colour is checked on book_root here and whose
        // ordinal, BG_2, is checked in storage at the end.
        phone.tap("iv_radio_2");
        assertEquals(0xFFE3EDDD, pageColor());
        // The rendered line spacing is saved first, so the test can show that the text actually
        // tightened, not only that the ratio changed.
        int spacing = PageRender.get().getTextLineSpacing();
        for (int i = 0; i < 3; i++) { // 0.8 down to its limit 0.6
            phone.tap("iv_spacing_minus");
        }
        // The ratio must end exactly at its lower limit, so the extra taps are held there rather
        // than going below it.
        assertEquals(0.6f, BookConfig.get().getLineSpacingRatio(), 0.001f);
        assertTrue(PageRender.get().getTextLineSpacing() < spacing);
        // The font is tapped by its visible name; its constant TextFont.ADMINA and its typeface
        // are checked after reopening.
        phone.tap("Adamina");
        phone.tap("Slide");
        Reader.closeGuide(phone);
        ((SeekBar) phone.find("seek_bar_brightness")).setProgress(60);
        phone.tap("ll_auto_read"); // auto-read starts: a tap on the page opens its speed setter
        // While auto-read runs, a tap at the horizontal centre, a tenth of the height down, opens
        // the speed setter.
        tapPage(0.5f, 0.1f);
        ((SeekBar) phone.find("seek_bar_read_speed")).setProgress(25);
        // tv_claim confirms the speed. The 25 set on the seek bar is later read back from the
        // scrollSpeed preference.
        phone.tap("tv_claim");
        // A second tap brings the auto-read panel back, this time to leave auto-read with tv_exit.
        tapPage(0.5f, 0.1f);
        phone.tap("tv_exit");
        assertEquals(0, BookConfig.get().getPageMode()); // back to slide from auto-read's scrolling
        // shownPage reads chapter and position from the adapter, so any turn changes the string
        // even where the progress text could look alike.
        String page = shownPage();
        tapPage(0.1f, 0.5f); // the left edge turns a page back, sideways
        assertNotEquals(page, shownPage());
        Reader.showMenu(phone);
        phone.tap("iv_night");
        phone.back();
        // Reopening at chapter 2 builds a new reader, so the checks below see settings loaded
        // back, not values left in the closed screen.
        Reader.open(phone, 1, 2);
        // With night mode on, the page and text colours differ from the chosen style's, yet the
        // style stays stored as BG_2.
        assertEquals(0xFF111111, pageColor());
        assertEquals(0xFFD3D3D3, PageRender.get().getTextPaint().getColor());
        // Each setting is read from its own preference key, which shows it was saved and not only
        // held in memory.
        assertTrue(SpUtils.getBoolean("book_night_mode", false));
        assertEquals(PageStyle.BG_2.ordinal(), SpUtils.getInt("book_page_style", 0));
        assertEquals(0.6f, SpUtils.getFloat(phone.activity(), "book_line_spacing_ratio", 0), 0.001f);
        assertEquals(TextFont.ADMINA, SpUtils.getInt("book_text_font", 0));
        assertEquals(ResourcesCompat.getFont(phone.activity(), R.font.adamina_regular), PageRender.get().getTextPaint().getTypeface());
        // Brightness progress 60 on a 0 to 255 bar becomes a window screenBrightness of 60/255,
        // about 0.235.
        assertEquals(60 / 255f, phone.activity().getWindow().getAttributes().screenBrightness, 0.001f);
        // The speed is read through blankj SPUtils, not the app's SpUtils used for the other
        // settings.
        assertEquals(25, SPUtils.getInstance().getInt("scrollSpeed"));
    }

    /** A tap on the page at this part of its width and height. */
    private void tapPage(float x, float y) {
        // x and y are fractions of the page view's size, added to its on-screen origin and
        // truncated to ints. For example, a view 1080 wide at screen x 0 with x = 0.1 is tapped at
        // 108.
        View pages = phone.find("page_view");
        int[] at = new int[2];
        pages.getLocationOnScreen(at);
        phone.tapAt(at[0] + (int) (pages.getWidth() * x), at[1] + (int) (pages.getHeight() * y));
    }

    /** The chapter and page number the reader shows. */
    private String shownPage() {
        BookPageView pages = (BookPageView) phone.find("page_view");
        // getLastSelectedPosition is the adapter index of the page in view. The result joins that
        // page's chapter and position; chapter 1 position 2, for example, gives "1/2".
        TextPage page = ((BookPageAdapter) pages.getAdapter()).getItem(pages.getLastSelectedPosition());
        return page.getChapter() + "/" + page.getPosition();
    }

    private int pageColor() {
        // The reader paints the page colour as a ColorDrawable background on book_root. The cast
        // fails if any other drawable is set.
        return ((ColorDrawable) phone.find("book_root").getBackground()).getColor();
    }
}
