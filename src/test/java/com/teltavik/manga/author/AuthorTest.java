/*
 * Robolectric tests of the author features, driven through a Phone test helper that launches
 * screens, taps and types by view id or visible text, and reads the screen back as text. Before
 * each test the shared Backend is reset and the demo account logged in, so account state does not
 * carry over between tests. Most tests build their starting state through the app's own API
 * (registerAuthor, addBook) and then exercise one screen. They assert both what the screen shows
 * and what the backend account records.
 */
package com.teltavik.manga.author;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teltavik.manga.base.db.MessageRepository;
import com.teltavik.manga.device.Phone;
import com.teltavik.manga.page.author.view.activity.AuthorInboxActivity;
import com.teltavik.manga.page.author.view.activity.AuthorInformationActivity;
import com.teltavik.manga.page.author.view.activity.AuthorWritingActivity;
import com.teltavik.manga.page.author.view.activity.BecomeAnAuthorActivity;
import com.teltavik.manga.page.author.view.activity.BookCenterActivity;
import com.teltavik.manga.page.author.view.activity.CreateBookActivity;
import com.teltavik.manga.page.main.MainActivity;
import com.teltavik.manga.server.Account;
import com.teltavik.manga.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The author jobs: become an author, the hub, books, chapters, the author inbox, write on computer. */
@RunWith(RobolectricTestRunner.class)
public class AuthorTest {
    /**
     * The login used by every test, which is also the key the backend account is looked up by.
     */
    private static final String DEMO = "demo@app.example";
    private Backend backend;
    private Phone phone;

    @Before
    public void setUp() {
        // The backend is reset before the Phone is created and logs in, so the login acts on a
        // fresh account.
        backend = Phone.backend();
        backend.reset();
        phone = new Phone();
        phone.login(DEMO, "demo1234");
    }

    @After
    public void tearDown() {
        // Each test's Phone is closed, so the next test starts with a new one.
        phone.close();
    }

    // ---- become an author / the hub

    @Test
    public void meEntryOpensBecomeAnAuthorForAReaderAndTheHubForAnAuthor() {
        // Starting from Main, the test reaches the Me tab's entry row as a reader. It then
        // registers and checks that the same row becomes the way into the hub.
        phone.launch(MainActivity.class);
        clearPopups();
        phone.tap("frame_touch"); // the first touch on Main closes the continue-reading layer
        phone.tap("Me");
        phone.swipe("up");
        assertTrue(phone.screen(), phone.screen().contains("tvBecomeAnAuthor AppCompatTextView \"Become an Author\""));
        // As a reader, the entry row leads to registration.
        phone.tap("ll_become_an_author");
        assertEquals(BecomeAnAuthorActivity.class, phone.activity().getClass());

        // Registration goes through the API here, so going back returns to the Me tab, which must
        // now show the author wording after the swipe.
        registerAuthor();
        phone.back();
        phone.swipe("up");
        assertTrue(phone.screen(), phone.screen().contains("\"Start Writing\""));
        phone.tap("ll_become_an_author");
        assertEquals(AuthorWritingActivity.class, phone.activity().getClass());
        assertTrue(phone.screen(), phone.screen().contains("tv_author_name AppCompatTextView \"Pen Man\""));
    }

    @Test
    public void hubShowsProfileBooksIncomeRulesUnreadMessagesAndVerifiesEmail() {
        // Uses an API-made author with one book, then checks the profile name and book list, the
        // income rules dialog and the e-mail verification toast.
        registerAuthor();
        addBook("First Tale");
        openHub();
        String hub = phone.screen();
        assertTrue(hub, hub.contains("tv_author_name AppCompatTextView \"Pen Man\""));
        assertTrue(hub, hub.contains("\"First Tale\""));

        phone.tap("iv_income_tip");
        // The income tip dialog is expected to show a 30% share, and tvGot closes it before the
        // next tap.
        assertTrue(phone.screen(), phone.screen().contains("tvProportion AppCompatTextView \"30%\""));
        phone.tap("tvGot");
        phone.tap("tv_verify_email");
        assertTrue(Phone.shownToasts().toString(), Phone.shownToasts().contains("Send verify email success"));

        // the author messages fetched by the hub are counted unread when it shows again
        phone.tap("tv_write_on_computer");
        // Going back makes the hub show again, which is when the fetched messages are expected to
        // count as unread.
        phone.back();
        assertTrue(phone.screen(), phone.screen().contains("v_inbox_red_dot View"));
    }

    // ---- registration and profile

    @Test
    public void registeringStoresTheAuthorShowsTheSubmitDialogThenTheHub() {
        // Registers through the screens rather than the API.
        phone.launch(BecomeAnAuthorActivity.class);
        phone.tap("tv_become_author");
        phone.type("etNickName", "Pen Man");
        phone.type("etEmail", "pen@app.example");
        phone.type("etSelfIntro", "I write at night.");
        phone.tap("tvSubmit");
        assertTrue(phone.screen(), phone.screen().contains("\"Submitted\""));

        // The account is checked while the Submitted dialog is still open, so the author fields
        // must be stored on submit, not when the dialog closes.
        Account a = backend.accountByEmail(DEMO);
        assertTrue(a.author);
        assertEquals("Pen Man", a.authorName);
        assertEquals("pen@app.example", a.authorEmail);
        assertEquals("I write at night.", a.authorDesc);
        // Closing the dialog leads on to the hub, which shows the new name.
        phone.tap("tvOk");
        assertEquals(AuthorWritingActivity.class, phone.activity().getClass());
        assertTrue(phone.screen(), phone.screen().contains("tv_author_name AppCompatTextView \"Pen Man\""));
    }

    @Test
    public void editingTheProfileChangesTheEmailAndIntroduction() {
        registerAuthor();
        openHub();
        // Tapping the author card opens the profile form filled with the registered values.
        phone.tap("cl_author_info");
        assertTrue(phone.screen(), phone.screen().contains("etNickName AppCompatEditText \"Pen Man\""));
        phone.tap("etEmail");
        phone.type("etEmail", "new@app.example");  // the e-mail dialog's field, on top
        phone.tap("tvSubmit");                      // the dialog's submit
        // Once the dialog closes, the intro is typed into the form, and the form's own submit
        // saves it.
        phone.type("etSelfIntro", "Now by day.");
        phone.tap("tvSubmit");

        assertEquals(AuthorWritingActivity.class, phone.activity().getClass());
        Account a = backend.accountByEmail(DEMO);
        assertEquals("new@app.example", a.authorEmail);
        // One change through the e-mail dialog counts once, since the API registration leaves the
        // count at zero.
        assertEquals(1, a.emailUpdateTimes);
        assertEquals("Now by day.", a.authorDesc);
    }

    @Test
    public void registrationNeedsNameAndAWellFormedEmail() {
        openRegistration();
        // Submit starts disabled and stays so with only a name; a name and an e-mail are both
        // needed.
        assertTrue(phone.screen(), phone.screen().contains("\"Submit\" disabled"));
        phone.type("etNickName", "Pen Man");
        assertTrue(phone.screen(), phone.screen().contains("\"Submit\" disabled"));
        phone.type("etEmail", "pen-at-example");
        // With a name and a malformed address, submit can be tapped but is refused with a toast,
        // and the account stays a reader.
        phone.tap("tvSubmit");
        assertTrue(Phone.shownToasts().toString(), Phone.shownToasts().contains("The email format is incorrect"));
        assertFalse(backend.accountByEmail(DEMO).author);
    }

    @Test
    public void aFourthEmailChangeIsRefused() {
        registerAuthor();
        // Three API updates, each with a different address, use up the allowed changes. Each body
        // carries the account's authorId so it updates the existing author.
        for (int i = 1; i <= 3; i++) {
            JsonObject body = authorBody("pen" + i + "@app.example");
            body.addProperty("authorId", backend.accountByEmail(DEMO).authorId);
            Phone.api().authorUpdate(body).blockingFirst();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorInformationActivity.class);
        phone.launch(intent.putExtra("is_become_author", true));
        // With no changes left, tapping the e-mail field only shows a toast. No dialog may be
        // open, and the third address stays.
        phone.tap("etEmail");
        assertTrue(Phone.shownToasts().toString(), Phone.shownToasts().contains("You can only change your email 3 times a year"));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()));
        assertEquals("pen3@app.example", backend.accountByEmail(DEMO).authorEmail);
    }

    // ---- create / edit a book

    @Test
    public void creatingABookWithGenreAndTagsStoresAndListsIt() throws Exception {
        registerAuthor();
        openHub();
        phone.tap("tv_create_book");
        // A 300 by 400 JPEG is written to the cache so there is a real file to hand back as the
        // picked image.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        phone.tap("iv_book_avatar");
        phone.tap("Choose from album"); // the system picker hands back the picked file
        // receiveResult answers the get-content intent, matched by action and image type, with the
        // file's Uri as the picker result.
        shadowOf(phone.activity()).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Waits up to 50 steps of 100 ms, five seconds in all, for the cover upload to reach the
        // backend before the form is filled.
        for (int i = 0; i < 50 && backend.uploads().isEmpty(); i++) {
            phone.waitFor(100);
        }
        phone.type("et_book_name_input", "My Tale");
        phone.tap("book_genres");
        View wheel = phone.find("wv_content");
        long t = SystemClock.uptimeMillis();
        // A drag from y 300 to y -100000 moves the genre wheel far past its end, so it settles on
        // the last genre, expected below as typeId 4.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, -100000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, -100000, 0));
        phone.tap("tv_done");
        phone.tap("tv_book_tags_title");
        phone.tap("Werewolf");
        phone.tap("Magic");
        phone.tap("Revenge");
        phone.tap("Done");
        // Three tags are picked and the last is deleted, leaving the first two, expected as tag
        // ids 101 and 103.
        phone.tap("iv_delete"); // the last tag's
        assertFalse(phone.screen(), phone.screen().contains("\"Revenge\""));
        phone.type("et_book_summary_input", "A tale of two wolves.");
        phone.tap("tv_submit");
        assertTrue(phone.screen(), phone.screen().contains("tv_book_name AppCompatTextView \"My Tale\""));

        Account.Work w = backend.accountByEmail(DEMO).works.get(0);
        assertEquals("My Tale", w.bookName);
        assertEquals(4, w.typeId); // the last genre
        assertEquals(List.of(101, 103), w.tagIds);
        assertEquals("A tale of two wolves.", w.summary);
        // The cover must be the backend's image URL for the single uploaded file: the base URL,
        // then img/, then the upload's key.
        assertEquals(backend.baseUrl() + "img/" + backend.uploads().keySet().iterator().next(), w.cover);
        // Back from the book page returns to the hub, which must now list the new book.
        phone.back();
        assertEquals(AuthorWritingActivity.class, phone.activity().getClass());
        assertTrue(phone.screen(), phone.screen().contains("\"My Tale\""));
    }

    @Test
    public void editingABookUpdatesIt() {
        registerAuthor();
        int bookId = addBook("My Tale");
        // The work's state is set on the backend directly, so the test can check that the edit
        // form sends it back unchanged.
        backend.accountByEmail(DEMO).works.get(0).state = 0; // Completed
        openBookCenter(bookId);
        phone.tap("iv_menu");
        phone.tap("tv_edit");
        assertEquals(CreateBookActivity.class, phone.activity().getClass());
        phone.type("et_book_name_input", "My Tale Retold");
        phone.tap("tv_submit");

        assertTrue(Phone.shownToasts().toString(), Phone.shownToasts().contains("Book update success"));
        assertTrue(phone.screen(), phone.screen().contains("tv_book_name AppCompatTextView \"My Tale Retold\""));
        assertEquals("My Tale Retold", backend.accountByEmail(DEMO).works.get(0).bookName);
        assertEquals(0, backend.accountByEmail(DEMO).works.get(0).state); // the state selector was not touched
    }

    @Test
    public void aBookNeedsNameAndGenreAndTakesAtMostTenTags() {
        registerAuthor();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateBookActivity.class);
        phone.launch(intent.putExtra(CreateBookActivity.MODE, CreateBookActivity.MODE_CREATE));
        // Submit needs both a name and a genre. It stays disabled with only the name, and again
        // with the name cleared and a genre confirmed.
        assertTrue(phone.screen(), phone.screen().contains("tv_submit AppCompatTextView \"Submit\" disabled"));
        phone.type("et_book_name_input", "My Tale");
        assertTrue(phone.screen(), phone.screen().contains("tv_submit AppCompatTextView \"Submit\" disabled"));
        phone.type("et_book_name_input", "");
        phone.tap("book_genres");
        // tv_done without scrolling confirms the wheel's current genre.
        phone.tap("tv_done");
        assertTrue(phone.screen(), phone.screen().contains("tv_submit AppCompatTextView \"Submit\" disabled"));

        phone.tap("tv_book_tags_title");
        // Eleven tags, one more than allowed. The eleventh tap must be refused with a toast and
        // leave that tag unselected.
        String[] tags = {"Werewolf", "Billionaire", "Magic", "Revenge", "Detective", "Second Chance", "Dragon", "Office",
                "Vampire", "Campus", "Royal"};
        for (String tag : tags) {
            phone.tap(tag);
        }
        assertTrue(Phone.shownToasts().toString(), Phone.shownToasts().contains("You can choose up to 10 Tags"));
        assertFalse(phone.screen(), phone.screen().contains("\"Royal\" selected"));
        // Nothing was submitted, so no work may be stored.
        assertTrue(backend.accountByEmail(DEMO).works.isEmpty());
    }

    // ---- chapters and deleting a book

    @Test
    public void chaptersGoFromDraftToListAndThroughTheRecycleBin() {
        registerAuthor();
        int bookId = addBook("My Tale");
        openBookCenter(bookId);
        // A chapter saved as a draft appears under Draft(1). Once submitted and confirmed, it
        // appears under List(1) with the number 1.
        phone.tap("tv_add_new_chapter");
        phone.type("et_chapter_name_input", "Dawn");
        phone.type("et_chapter_content_input", "It was early.");
        phone.tap("tv_save_draft");
        assertTrue(Phone.shownToasts().toString(), Phone.shownToasts().contains("Save success"));
        phone.tap("Draft(1)");
        phone.tap("Dawn");
        phone.tap("Submit");
        assertTrue(phone.screen(), phone.screen().contains("\"Please make sure to submit in order\""));
        phone.tap("Sure");
        phone.tap("List(1)");
        assertTrue(phone.screen(), phone.screen().contains("\"1 Dawn\""));
        // With a chapter listed, the book counts as online, and deleting it is refused.
        phone.tap("iv_menu");
        phone.tap("tv_delete");  // the book is online now
        assertEquals("Book is online", Phone.latestToast());

        // A second chapter is kept as a draft by leaving the editor and confirming the save
        // prompt. It is then deleted once into the recycle bin and once more from there.
        phone.tap("tv_add_new_chapter");
        phone.type("et_chapter_name_input", "Dusk");
        phone.back();
        phone.tap("Sure");  // "Save it to draft ?"
        phone.tap("Draft(1)");
        phone.tap("Dusk");
        phone.tap("tv_delete");
        phone.tap("Recycle(1)");
        phone.tap("Dusk");
        phone.tap("tv_delete");
        assertTrue(Phone.shownToasts().toString(), Phone.shownToasts().contains("Delete success"));
        assertTrue(phone.screen(), phone.screen().contains("\"Recycle(0)\""));

        // Only the submitted chapter remains on the backend, with state 1.
        List<Account.Draft> chapters = backend.accountByEmail(DEMO).works.get(0).chapters;
        assertEquals(1, chapters.size());
        assertEquals("Dawn", chapters.get(0).title);
        assertEquals(1, chapters.get(0).state);
    }

    @Test
    public void deletingABookRemovesIt() {
        registerAuthor();
        // The hub is opened before the book center, and after the deletion the test expects to be
        // back on it.
        openHub();
        int bookId = addBook("My Tale");
        openBookCenter(bookId);
        phone.tap("iv_menu");
        phone.tap("tv_delete");
        assertTrue(Phone.shownToasts().toString(), Phone.shownToasts().contains("Book delete success"));
        assertEquals(AuthorWritingActivity.class, phone.activity().getClass());
        assertTrue(backend.accountByEmail(DEMO).works.isEmpty());
    }

    @Test
    public void aBookWithChaptersOutStaysAndAChapterUnderReviewDoesNotOpen() {
        registerAuthor();
        int bookId = addBook("My Tale");
        // The chapter is stored through the API with state 1, the state the submitted chapter ends
        // with in the chapters test, so the book has a chapter out.
        JsonObject chapter = new JsonObject();
        chapter.addProperty("id", -1);
        chapter.addProperty("bookId", bookId);
        chapter.addProperty("state", 1);
        chapter.addProperty("title", "Dawn");
        chapter.addProperty("content", "It was early.");
        Phone.api().updateChapter(chapter).blockingFirst();
        openBookCenter(bookId);

        // A chapter in this state must not open. The toast appears and the book center stays on
        // top.
        phone.tap("1 Dawn");
        assertTrue(Phone.shownToasts().toString(), Phone.shownToasts().contains("Chapter is under review"));
        assertEquals(BookCenterActivity.class, phone.activity().getClass());
        phone.tap("iv_menu");
        phone.tap("tv_delete");
        // Delete is refused with the online toast, and the work remains.
        assertTrue(Phone.shownToasts().toString(), Phone.shownToasts().contains("Book is online"));
        assertEquals(1, backend.accountByEmail(DEMO).works.size());
    }

    // ---- author inbox

    @Test
    public void inboxListsAuthorMessagesMarksThemReadAndDeletesSelected() {
        registerAuthor();
        openHub();
        // A new author's inbox is expected to hold a welcome message.
        phone.tap("ll_author_inbox");
        String inbox = phone.screen();
        assertTrue(inbox, inbox.contains("\"Welcome, Pen Man\""));

        phone.tap("llRight");
        // The menu option marks everything read. settle lets that finish before the repository is
        // asked for unread messages of type 2.
        phone.tap("ll_dialog_edit");  // mark all read
        phone.settle();
        assertEquals(0, MessageRepository.getInstance().getMessageCountByHasRead(Collections.singletonList(2), false));

        phone.tap("llRight");
        phone.tap("ll_dialog_history");  // select to delete
        // In select mode, Delete starts disabled. The (?s) flag lets .* run across lines, and \w+
        // matches the view class name.
        assertTrue(phone.screen(), phone.screen().matches("(?s).*tvDelete \\w+ \"Delete\" disabled\n.*"));
        // Select all, delete and confirm. Afterwards the repository's author message list is empty
        // and the welcome line is gone.
        phone.tap("tvSelectAll");
        phone.tap("tvDelete");
        phone.tap("tv_understand");
        assertTrue(MessageRepository.getInstance().getMessageList(2, 20, 0).isEmpty());
        assertFalse(phone.screen(), phone.screen().contains("\"Welcome, Pen Man\""));
    }

    @Test
    public void selectingInAnEmptyInboxSaysThereIsNothingToManage() {
        registerAuthor();
        MessageRepository.getInstance().deleteByMessageType(2);  // Room outlives a test in this JVM
        phone.launch(AuthorInboxActivity.class);
        phone.tap("llRight");
        phone.tap("ll_dialog_history");
        assertTrue(Phone.shownToasts().toString(), Phone.shownToasts().contains("No notifications to manage"));
    }

    // ---- write on computer

    @Test
    public void writeOnComputerCopiesTheLink() {
        registerAuthor();
        openHub();
        phone.tap("tv_write_on_computer");
        // The link text is read before copying, so the clipboard can be compared with what the
        // screen shows.
        String link = ((TextView) phone.find("tvLink")).getText().toString();
        phone.tap("tvCopyTheLink");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must equal the shown link exactly and be an https link.
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(link.startsWith("https://"));
        assertTrue(Phone.shownToasts().toString(), Phone.shownToasts().contains("Copy Success"));
    }

    // ---- helpers

    private static JsonObject authorBody(String email) {
        // Request body shared by registration and the updates above; only the e-mail differs
        // between calls.
        JsonObject body = new JsonObject();
        body.addProperty("avatar", "");
        body.addProperty("authorName", "Pen Man");
        body.addProperty("gender", 1);
        body.addProperty("email", email);
        body.addProperty("desc", "I write.");
        return body;
    }

    /** Registers the logged-in user as the author "Pen Man" through the app's own API, as AuthorInformation does. */
    private void registerAuthor() {
        // blockingFirst waits for the reply, so the account is an author before the test's next
        // step.
        Phone.api().authorRegister(authorBody("pen@app.example")).blockingFirst();
    }

    /** Adds a Romance book through the app's own API, as CreateBook does; returns its id. */
    private int addBook(String name) {
        JsonObject body = new JsonObject();
        body.addProperty("state", 1);
        body.addProperty("typeId", 1);
        body.addProperty("bookName", name);
        body.add("tagIds", new JsonArray());
        // The new book's id is taken from the submit response, again waiting on it with
        // blockingFirst.
        return Phone.api().submitBook(body).blockingFirst().getData().bookId;
    }

    /** The hub as the Me tab opens it for an author. */
    private void openHub() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorWritingActivity.class);
        phone.launch(intent.putExtra("become_author", false));
    }

    private void openRegistration() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorInformationActivity.class);
        phone.launch(intent.putExtra("is_become_author", false));
    }

    private void openBookCenter(int bookId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookCenterActivity.class);
        phone.launch(intent.putExtra(BookCenterActivity.BOOK_ID, bookId));
    }

    /** Closes what Main shows over itself at start (recommendations, welcome-back reward, preferences). */
    private void clearPopups() {
        // Stops after ten taps, and keeps going while Main is not on top or any dialog is showing.
        for (int i = 0; i < 10 && (!(phone.activity() instanceof MainActivity)
                || ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing())); i++) {
            // Each popup is closed by its skip button when one is found, otherwise by taking the
            // reward.
            phone.tap(phone.find("tv_skip") != null ? "tv_skip" : "reward_receive");
        }
    }
}
