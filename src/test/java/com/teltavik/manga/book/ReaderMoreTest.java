package com.teltavik.manga.book;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.teltavik.manga.base.constant.HttpCons;
import com.teltavik.manga.base.utils.ClipboardUtils;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.device.Phone;
import com.teltavik.manga.page.novel.BookDetailActivity;
import com.teltavik.manga.page.novel.config.BookConfig;
import com.teltavik.manga.page.novel.widget.BookPageMenu;
import com.teltavik.manga.page.novel.widget.BookPageView;
import com.teltavik.manga.server.Account;
import com.teltavik.manga.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sharing a book, the reader's "more" menu and turning pages in slide mode (J21, J23, J24, J30). */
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
        phone.close();
    }

    private void showMenu() {
        ((BookPageMenu) phone.find("page_menu")).show(false);
        phone.settle();
    }

    private Account me() {
        return backend.accountByToken(SpUtils.getString("user_token", ""));
    }

    @Test
    public void moreMenuReportsTheChapterContent() {
        phone.login(null, null);
        Reader.open(phone, 1, 1);
        BookPageView pages = (BookPageView) phone.find("page_view");
        pages.scrollToPosition(1);
        pages.getOnPageEventListener().onPageSelected(1, true);
        phone.settle();
        showMenu();
        phone.tap("iv_more");
        phone.tap("tv_feedback");
        phone.tap("ll_reason_2");
        phone.type("hiv_reason_1", "A paragraph twice");
        phone.tap("tv_submit");
        assertEquals("Thank you for your feedback", Phone.latestToast());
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
        phone.tap("tv_whatsapp");
        assertEquals("WhatsApp is not installed", Phone.latestToast());
        phone.tap("tv_instagram");
        assertEquals("Instagram is not installed", Phone.latestToast());
        phone.tap("tv_copy_link");
        String link = ClipboardUtils.paste(phone.activity());
        assertTrue(link, link.startsWith(HttpCons.SHARE_HOST + "admin/fbshare?bookInfo="));
        String info = new String(Base64.decode(Uri.parse(link).getQueryParameter("bookInfo"), Base64.DEFAULT));
        assertTrue(info, info.startsWith("bookId=1&bookName=The Alpha's Promise&"));
    }

    @Test
    public void slideModeTurnsPagesBothWaysAndStopsAtTheFirst() {
        phone.login(null, null);
        Reader.open(phone, 1, 1);
        showMenu();
        phone.tap("iv_setting");
        phone.tap("Slide");
        assertEquals(0, BookConfig.get().getPageMode());
        turnTo(2);
        String screen = phone.screen();
        assertTrue(screen, screen.contains("tv_progress AppCompatTextView \"3/3\""));
        turnTo(1);
        screen = phone.screen();
        assertTrue(screen, screen.contains("tv_progress AppCompatTextView \"2/3\""));
        BookPageView pages = (BookPageView) phone.find("page_view");
        pages.getOnPageEventListener().onPageCannotScroll(0, false);
        assertEquals("This is already the first page", Phone.latestToast());
    }

    private void turnTo(int position) {
        BookPageView pages = (BookPageView) phone.find("page_view");
        int from = pages.getLastSelectedPosition();
        pages.scrollToPosition(position);
        pages.getOnPageEventListener().onPageSelected(position, position > from);
        phone.settle();
    }
}
