/*
 * Tests more of Me: the back-press sequence on Main that ends in System.exit, inbox editing and
 * mark-read, the birthday wheel picker and avatar upload on Profile, and the feedback form shown
 * when a purchase on TopUp is left unpaid. exitAsked catches System.exit by swapping in a
 * SecurityManager for the length of one action. The birthday wheels are found in the latest dialog
 * and dragged with made-up touch events. An album pick is faked by handing EasyPhotos a result
 * intent that points at a real file.
 */
package com.teltavik.manga.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.teltavik.manga.R;
import com.teltavik.manga.base.db.MessageRepository;
import com.teltavik.manga.base.wheelview.view.WheelView;
import com.teltavik.manga.device.Phone;
import com.teltavik.manga.page.main.MainActivity;
import com.teltavik.manga.page.mine.InboxActivity;
import com.teltavik.manga.page.mine.ProfileActivity;
import com.teltavik.manga.page.mine.TopUpActivity;
import com.teltavik.manga.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Me, continued: leaving the app, inbox editing, birthday and avatar, and the pay-cancel feedback. */
@RunWith(RobolectricTestRunner.class)
public class MineMoreTest {
    /**
     * Demo email, used both to log in and to read the account back from the backend.
     */
    private static final String DEMO = "demo@app.example";
    /**
     * English month names indexed by Calendar.MONTH (0 is January), to build the "day, Month,
     * year" text the profile shows.
     */
    private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};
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

    // ---- leaving the app

    private static final class ExitAsked extends SecurityException {
        /**
         * The status passed to System.exit. The class extends SecurityException, so checkExit can
         * throw it unchecked and it rises out of System.exit to exitAsked.
         */
        final int status;

        ExitAsked(int status) {
            this.status = status;
        }
    }

    /** Runs the action; the status System.exit was asked with meanwhile, or null when the app stays. */
    private static Integer exitAsked(Runnable action) {
        // Kept so the finally block can put it back, even when the action throws something else.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Both checkPermission overrides allow everything, so the only check this manager
            // changes is exit.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            // System.exit calls checkExit before halting; throwing here stops the halt and carries
            // the status out.
            @Override
            public void checkExit(int status) {
                throw new ExitAsked(status);
            }
        });
        // If the action returns normally, the app did not exit and the result is null; any other
        // exception propagates after the manager is restored.
        try {
            action.run();
            return null;
        } catch (ExitAsked exit) {
            return exit.status;
        } finally {
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void backLeavesLibraryEditingThenAsksAgainWithinTwoSecondsThenExits() {
        phone.login(DEMO, "demo1234");
        SPUtils.getInstance().put("is_first_login", false);
        phone.launch(MainActivity.class);
        phone.tap("reward_receive");
        phone.tap("frame_touch"); // the first touch on Main closes the continue-reading layer
        phone.tap("Library");
        phone.tap("close");
        phone.tap("iv_lib_history");
        phone.tap("ll_dialog_edit");
        // Toast count before the back presses, so the toasts they add can be counted exactly.
        int toasts = ShadowToast.shownToastCount();
        // The first back only leaves shelf edit mode: no exit and no toast.
        assertNull(exitAsked(phone::back));
        assertTrue(phone.screen(), phone.screen().contains("cl_shelf_top") && !phone.screen().contains("cl_shelf_edit"));
        assertEquals(toasts, ShadowToast.shownToastCount());

        // The second back shows the "click again to exit" toast.
        assertNull(exitAsked(phone::back));
        assertEquals(Phone.string(R.string.click_again_to_exit_app), Phone.latestToast());
        // Waiting 2100 ms, past the two-second window, makes the third back toast again instead of
        // exiting, for two toasts since the count was taken.
        phone.waitFor(2100);
        assertNull(exitAsked(phone::back));
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        // A fourth back inside the new window calls System.exit(0).
        assertEquals(Integer.valueOf(0), exitAsked(phone::back));
        exitAsked(phone::close); // MainActivity asks again as it is destroyed; the process is gone by then
    }

    // ---- inbox editing

    /** Ticks the check box of the inbox row with this title, as in delete mode. */
    private void check(String title) {
        // Climbs from the title's view until an ancestor holds the iv_check box, which is the row,
        // and taps that box.
        View row = phone.find(title);
        while (row.findViewById(R.id.iv_check) == null) {
            row = (View) row.getParent();
        }
        phone.tap(row.findViewById(R.id.iv_check));
    }

    @Test
    public void inboxDeletesTheSelectedNotificationOnlyOnceOneIsPicked() {
        phone.login(DEMO, "demo1234");
        phone.launch(InboxActivity.class);
        // The Notification tab, then llRight's menu and Delete, which enters delete mode; (?s)
        // lets .* span lines, and \w+ matches any class name in the dump.
        phone.tap("Notification");
        phone.tap("llRight");
        phone.tap("Delete");
        assertTrue(phone.screen(), phone.screen().matches("(?s).*tvDelete \\w+ \"Delete\" disabled\n.*"));
        // Ticking one row enables Delete.
        check("Service notice");
        assertFalse(phone.screen(), phone.screen().contains("\"Delete\" disabled"));
        phone.tap("tvDelete");
        phone.tap("tv_understand");
        assertEquals(Phone.string(R.string.del_success), Phone.latestToast());
        // The list read with arguments (0, 20, 0) is empty afterwards, so the notification is gone
        // from the repository as well as the screen.
        assertTrue(MessageRepository.getInstance().getMessageList(0, 20, 0).isEmpty());
        assertFalse(phone.screen(), phone.screen().contains("Service notice"));

        // Asking to delete again with no notifications left only toasts txt_notifications_not.
        phone.tap("llRight");
        phone.tap("Delete");
        assertEquals(Phone.string(R.string.txt_notifications_not), Phone.latestToast());
    }

    @Test
    public void inboxMarksAllMessagesReadAndSaysWhenNoneAreLeftToManage() {
        phone.login(DEMO, "demo1234");
        phone.launch(InboxActivity.class);
        List<Integer> messages = Collections.singletonList(1);
        // At the start the repository reports some unread messages for the list [1], and the tip
        // icon shows.
        assertTrue(MessageRepository.getInstance().getMessageCountByHasRead(messages, false) > 0);
        assertTrue(phone.screen(), phone.screen().contains("iv_message_tip"));
        phone.tap("llRight");
        // Mark all as read brings that unread count to 0 and hides the tip.
        phone.tap("Mark all as read");
        assertEquals(0, MessageRepository.getInstance().getMessageCountByHasRead(messages, false));
        assertFalse(phone.screen(), phone.screen().contains("iv_message_tip"));

        phone.tap("llRight");
        phone.tap("Delete");
        // Select all and a confirmed delete empty the list read with (1, 20, 0); asking to delete
        // again then toasts txt_messages_not.
        phone.tap("tvSelectAll");
        phone.tap("tvDelete");
        phone.tap("tv_understand");
        assertTrue(MessageRepository.getInstance().getMessageList(1, 20, 0).isEmpty());
        phone.tap("llRight");
        phone.tap("Delete");
        assertEquals(Phone.string(R.string.txt_messages_not), Phone.latestToast());
    }

    // ---- birthday and avatar

    /** The picker's wheels, in the order the user sees them. */
    private List<WheelView> wheels() {
        List<WheelView> wheels = new ArrayList<>();
        // Collects from the latest dialog's decor view in child order, depth-first, which is the
        // left-to-right order the user sees.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        return wheels;
    }

    private static void collect(View view, List<WheelView> wheels) {
        // Only shown wheels are kept, and a wheel's own children are not searched; hidden wheels
        // are skipped so indexes 0 to 2 are the visible three.
        if (view instanceof WheelView && view.isShown()) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /** Drags each wheel in turn as far as it goes: down shows earlier values, up later ones. */
    private void dragAll(float dy) {
        // Drags the first three wheels in turn, gathering the list again for each one.
        for (int i = 0; i < 3; i++) {
            WheelView wheel = wheels().get(i);
            long t = SystemClock.uptimeMillis();
            // DOWN at y 300, a MOVE by dy one second later, then UP at the same place; settling
            // after each drag lets that wheel stop before the next one.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 300 + dy, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
            phone.settle();
        }
    }

    @Test
    public void birthdayPickerRunsFrom1900ToTodayAndIsSaved() {
        phone.login(DEMO, "demo1234");
        phone.launch(ProfileActivity.class);
        phone.tap("tvBirthday");
        // A drag of 100000 px is longer than any wheel, so every wheel stops at its earliest
        // value: 1 January 1900.
        dragAll(100000);
        phone.tap("Done");
        assertTrue(phone.screen(), phone.screen().contains("tvBirthday AppCompatTextView \"1, January, 1900\""));

        phone.tap("tvBirthday");
        // Dragging the other way stops every wheel at its latest value, today; e.g. day 5 of month
        // index 2 gives "5, March, " followed by the year.
        dragAll(-100000);
        phone.tap("Done");
        Calendar today = Calendar.getInstance();
        String latest = today.get(Calendar.DATE) + ", " + MONTHS[today.get(Calendar.MONTH)] + ", " + today.get(Calendar.YEAR);
        assertTrue(phone.screen(), phone.screen().contains("tvBirthday AppCompatTextView \"" + latest + "\""));
        // Saving stores the same text as the account's birthday on the backend.
        phone.tap("tvSave");
        assertEquals(Phone.string(R.string.save_successfully), Phone.latestToast());
        assertEquals(latest, backend.accountByEmail(DEMO).birthday);
    }

    /** Picks an image through the album: the system picker hands back this file. */
    private void pickFromAlbum(File picked) {
        // clHead opens the avatar choices; the album choice starts EasyPhotosActivity.
        phone.tap("clHead");
        phone.tap("Choose from album");
        assertEquals(EasyPhotosActivity.class, phone.activity().getClass());
        shadowOf(phone.activity()).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        phone.settle();
    }

    @Test
    public void avatarIsCompressedUploadedAndSaved() throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        // Random noise in a 2400x1800 JPEG at quality 90 gives a large file, so a smaller upload
        // shows the app compressed it.
        Bitmap bitmap = Bitmap.createBitmap(2400, 1800, Bitmap.Config.ARGB_8888);
        int[] noise = new int[2400 * 1800];
        // Seed 7 makes the image the same on every run.
        Random random = new Random(7);
        for (int i = 0; i < noise.length; i++) {
            // 0xff000000 makes each pixel opaque, and nextInt(0xffffff) supplies a random RGB
            // value.
            noise[i] = 0xff000000 | random.nextInt(0xffffff);
        }
        bitmap.setPixels(noise, 0, 2400, 0, 0, 2400, 1800);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        phone.login(DEMO, "demo1234");
        phone.launch(ProfileActivity.class);
        pickFromAlbum(picked);
        // Polls at most 50 times 100 ms, about 5 s, until the backend has received an upload.
        for (int i = 0; i < 50 && backend.uploads().isEmpty(); i++) {
            phone.waitFor(100);
        }
        phone.settle();
        Map<String, byte[]> uploads = backend.uploads();

        // Exactly one upload, smaller than the picked file.
        assertEquals(1, uploads.size());
        assertTrue(uploads.values().iterator().next().length < picked.length());
        phone.tap("tvSave");
        assertEquals(Phone.string(R.string.save_successfully), Phone.latestToast());
        // Saving sets the avatar to the backend's base URL + "img/" + the upload's key.
        assertEquals(backend.baseUrl() + "img/" + uploads.keySet().iterator().next(), backend.accountByEmail(DEMO).avatar);
    }

    @Test
    public void avatarUploadRefusedSaysSo() throws Exception {
        // A zero-byte file, which the upload path has to refuse.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.jpg");
        picked.createNewFile();
        phone.login(DEMO, "demo1234");
        phone.launch(ProfileActivity.class);
        // The avatar before the pick, to show later that it did not change.
        String before = backend.accountByEmail(DEMO).avatar;
        pickFromAlbum(picked);
        // Waits at most about 5 s for any toast, which must be the upload error.
        for (int i = 0; i < 50 && Phone.latestToast() == null; i++) {
            phone.waitFor(100);
        }
        assertEquals(Phone.string(R.string.txt_upload_pic_error), Phone.latestToast());
        phone.tap("tvSave");
        assertEquals(before, backend.accountByEmail(DEMO).avatar);
    }

    // ---- pay-cancel feedback

    @Test
    public void closingThePlaySheetUnpaidAsksWhyAndSendsTheReason() {
        phone.login(DEMO, "demo1234");
        phone.launch(TopUpActivity.class);
        // Tapping the $1.99 product does not complete a payment here, and the cancel feedback form
        // must appear.
        phone.tap("$1.99");

        String asked = phone.screen();
        assertTrue(asked, asked.contains("Why didn't you buy?"));
        // Submit stays disabled until a reason is chosen.
        assertTrue(asked, asked.matches("(?s).*tv_submit \\w+ \"Submit\" disabled\n.*"));
        phone.tap("Too expensive");
        // Text typed into hiv_reason_1 is sent along with the chosen reason.
        phone.type("hiv_reason_1", "Half the price");
        phone.tap("tv_submit");
        assertEquals(Phone.string(R.string.feedback_has_been_submitted), Phone.latestToast());
        String sent = backend.feedback().toString();
        // What the backend received must name feedback/cancel, carry "type":1 and contain the
        // typed text.
        assertTrue(sent, sent.contains("feedback/cancel") && sent.contains("\"type\":1") && sent.contains("Half the price"));
        // The demo account's coin balance must read 100 after the unpaid sheet is closed.
        assertEquals(100, backend.accountByEmail(DEMO).coin);
    }
}
