package com.teltavik.manga.book;

import android.content.Intent;

import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.device.Phone;
import com.teltavik.manga.page.novel.ReadBookActivity;
import com.teltavik.manga.page.novel.widget.BookPageView;

import org.robolectric.RuntimeEnvironment;

/** Steps the book and reader tests share. */
final class Reader {
    /**
     * Only static steps live here, so there is no instance.
     */
    private Reader() {
    }

    /** Opens the reader at this chapter and waits for its page. */
    static void open(Phone phone, int bookId, int chapter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadBookActivity.class);
        intent.putExtra("book_id", bookId);
        intent.putExtra("book_chapter", chapter);
        phone.launch(intent);
        phone.waitUntilShown("tv_title AppCompatTextView \""); // the chapter file comes on okdownload's threads
        if (closeGuide(phone)) { // a first read: after the guide the user taps the menu away too
            phone.tap("page_menu");
        }
    }

    /** The demo account as the app knows it after Main fetched the profile (balances in SpUtils). */
    static void loginDemo(Phone phone) {
        phone.login("demo@app.example", "demo1234");
        // Login alone does not store the profile, and the app reads balances from SpUtils. The
        // profile is fetched with blockingFirst so it is saved before the next step.
        SpUtils.saveAccountBean(NetworkManager.getInstance().getApiInterface().accountProfile().blockingFirst().getData());
    }

    /** The user taps away the guide that the reader shows on the first read in a page mode; true if it showed. */
    static boolean closeGuide(Phone phone) {
        // find gives null when no such view is on screen, which is the usual case outside a first
        // read in a page mode.
        boolean shown = phone.find("book_guide_view") != null;
        if (shown) {
            phone.tap("book_guide_view");
        }
        return shown;
    }

    /** The user taps the page centre: the reader shows its menu. */
    static void showMenu(Phone phone) {
        phone.tap("page_view");
    }

    /** The user turns to this page (a swipe, as the page view reports it). */
    static void turnTo(Phone phone, int position) {
        BookPageView pages = (BookPageView) phone.find("page_view");
        // Read before scrolling, so the forward flag compares the new position with the old one.
        // For example, from 1 to 3 gives true, and from 3 to 2 gives false.
        int from = pages.getLastSelectedPosition();
        pages.scrollToPosition(position);
        // The listener is called by hand with what a swipe would report. Otherwise the reader
        // would not react to the scroll as to a page turn.
        pages.getOnPageEventListener().onPageSelected(position, position > from);
        // Work posted by the page change runs here, before the caller reads the screen.
        phone.settle();
    }
}
