// Device stand-in: a phone under Robolectric that shows the app and takes touches. It starts the backend stand-in,
// points the app at it, runs the activity stack the system would run, and prints what is on the screen.
package com.teltavik.manga.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.teltavik.manga.base.account.IAccountState;
import com.teltavik.manga.base.account.LoginResultBean;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.teltavik.manga.base.constant.HttpCons;
import com.teltavik.manga.base.network.CoreInterface;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.HttpResponse;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.server.Account;
import com.teltavik.manga.server.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;

import static org.robolectric.Shadows.shadowOf;

public class Phone {
    private static Backend backend;
    private static final AtomicInteger busy = new AtomicInteger();

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<String> outside = new ArrayList<>();
    private final Map<Activity, Object[]> callers = new HashMap<>();
    private long clock = System.currentTimeMillis();
    private Bitmap frame;
    private int toastsSeen;

    /** A phone with the app freshly installed: caches that outlive one Robolectric run are emptied. */
    public Phone() {
        clear("com.blankj.utilcode.util.SPUtils", "SP_UTILS_MAP");
        clear("com.teltavik.manga.base.db.NovelsEDatabase", "INSTANCE");
        clear("com.teltavik.manga.base.db.NovelChapterDatabase", "sInstance");
        clear("com.teltavik.manga.base.billing.BillingClientHelper", "instance");
        clear("com.liulishuo.okdownload.OkDownload", "singleton");
        // the system starts the manifest's content providers and has free storage
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.teltavik.manga.com.liulishuo.okdownload");
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getCacheDir(), 100000, 100000, 100000);
        if (RuntimeEnvironment.getApplication().getExternalCacheDir() != null) {
            ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalCacheDir(), 100000, 100000, 100000);
        }
    }

    private static void clear(String type, String name) {
        try {
            java.lang.reflect.Field field = Class.forName(type).getDeclaredField(name);
            field.setAccessible(true);
            if (java.util.Map.class.isAssignableFrom(field.getType())) {
                ((java.util.Map<?, ?>) field.get(null)).clear();
            } else {
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the backend stand-in once and points the app's settings at it; call before the app's first request. */
    public static synchronized Backend backend() {
        if (backend == null) {
            backend = Backend.start();
            HttpCons.BASE_URL = backend.baseUrl();
            HttpCons.WEB_HOST = backend.webHost();
            RxJavaPlugins.setScheduleHandler(run -> () -> {
                busy.incrementAndGet();
                try {
                    run.run();
                } finally {
                    busy.decrementAndGet();
                }
            });
        }
        return backend;
    }

    /** The backend's account of the user the app is logged in as. */
    public static Account account() {
        return backend().accountByToken(token());
    }

    /** The token the app keeps for its logged-in user. */
    public static String token() {
        return SpUtils.getString("user_token", "");
    }

    /** The app's own client of the backend. */
    public static CoreInterface api() {
        return NetworkManager.getInstance().getApiInterface();
    }

    /** A text of the app's resources. */
    public static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** Logs in through the app's own account code, as its login screens do: a new guest when email is null. */
    public LoginResultBean login(String email, String password) {
        Observable<HttpResponse<LoginResultBean>> call;
        if (email == null) {
            call = api().visitorLogin();
        } else {
            JsonObject body = new JsonObject();
            body.addProperty("emailCode", "");
            body.addProperty("email", email);
            body.addProperty("password", password);
            call = api().login(body);
        }
        LoginResultBean data = call.blockingFirst().getData();
        new IAccountState() {
        }.saveAccountInfo(data, email == null);
        return data;
    }

    public <T extends Activity> T launch(Class<T> type) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public <T extends Activity> T launch(Intent intent) {
        T activity = open(intent);
        settle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            if (!stack.isEmpty()) {
                top().pause();
            }
            stack.add(controller);
            controller.setup();
            if (stack.size() > 1) {
                stack.get(stack.size() - 2).stop();
            }
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Turns the device: the top screen is made again from its saved state, as after a configuration change. */
    public void rotate() {
        top().recreate();
        settle();
    }

    public Activity activity() {
        return stack.isEmpty() ? null : top().get();
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    /** Lets the app settle: runs the main looper with the clock following real time, until background work,
     *  network and the main thread have been quiet for a moment. */
    public void settle() {
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 8 && System.currentTimeMillis() < end) {
            runLooper();
            boolean idle = busy.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
            quiet = idle ? quiet + 1 : 0;
            if (!followIntents()) {
                sleep(20);
            } else {
                quiet = 0;
            }
        }
    }

    /** Waits, five seconds at most, until the screen shows the text: for work on threads settle does not see. */
    public void waitUntilShown(String text) {
        for (int i = 0; i < 50 && !screen().contains(text); i++) {
            waitFor(100);
        }
    }

    /** Lets the given time pass on the phone. */
    public void waitFor(long millis) {
        sleep(millis);
        settle();
    }

    private void runLooper() {
        long now = System.currentTimeMillis();
        ShadowLooper.idleMainLooper(Math.max(0, now - clock), TimeUnit.MILLISECONDS);
        clock = now;
        ShadowLooper.idleMainLooper();
        draw();
    }

    /** Draws a frame of each window, as the display would: scrolls and animations that run on drawing go on. */
    private void draw() {
        for (View root : windows()) {
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
                    frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                }
                root.draw(new Canvas(frame));
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Saves a picture of the screen as a PNG file: each window drawn at its place, lowest first. */
    public void shot(String file) {
        View base = activity().getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        for (View root : windows()) {
            View window = root.getRootView();
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Math.round(params.dimAmount * 255) << 24);
            }
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts what the app asked the system to start and drops finished activities; true when something changed. */
    private boolean followIntents() {
        boolean changed = false;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            changed = true;
            start(intent);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing() || controller.get().isDestroyed()) {
                changed = true;
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                if (!controller.get().isDestroyed()) {
                    if (wasTop) {
                        controller.pause();
                    }
                    controller.stop().destroy();
                }
                if (wasTop && !stack.isEmpty()) {
                    top().restart().resume().visible();
                }
                Object[] caller = callers.remove(controller.get());
                if (caller != null && !((Activity) caller[0]).isFinishing()) {
                    try {
                        shadowOf((Activity) caller[0]).receiveResult((Intent) caller[1],
                                shadowOf(controller.get()).getResultCode(), shadowOf(controller.get()).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // started without a request code: no result goes back
                    }
                }
            }
        }
        return changed;
    }

    private void start(Intent intent) {
        Intent target = new Intent(intent);
        if (target.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(target, 0);
            if (info == null || !info.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
                outside.add(String.valueOf(intent));
                return;
            }
            target.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
        boolean clearTask = (target.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        String name = target.getComponent().getClassName();
        int existing = -1;
        for (int i = 0; i < stack.size(); i++) {
            if (stack.get(i).get().getClass().getName().equals(name) && !stack.get(i).get().isFinishing()) {
                existing = i;
            }
        }
        boolean singleTop = (target.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)) != 0
                || launchMode(target.getComponent()) != android.content.pm.ActivityInfo.LAUNCH_MULTIPLE;
        if (!clearTask && existing >= 0 && singleTop) {
            ActivityController<? extends Activity> controller = stack.get(existing);
            for (int i = stack.size() - 1; i > existing; i--) {
                stack.get(i).get().finish();
            }
            followIntents();
            controller.newIntent(target);
            return;
        }
        List<ActivityController<? extends Activity>> old = new ArrayList<>(stack);
        Activity caller = activity();
        Activity started = open(target);
        if (caller != null) {
            callers.put(started, new Object[]{caller, intent});
        }
        if (clearTask) {
            for (ActivityController<? extends Activity> controller : old) {
                controller.get().finish();
            }
        }
    }

    private int launchMode(ComponentName component) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(component, 0).launchMode;
        } catch (Exception e) {
            return android.content.pm.ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    /** The windows on top of each other, lowest first: the activity, then dialogs and popups. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        if (activity() != null) {
            roots.add(activity().getWindow().getDecorView());
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (onTop(dialog)) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            roots.add(popup.getContentView());
        }
        return roots;
    }

    /** A showing dialog of the resumed activity (or of no activity): a paused activity's dialogs are hidden with it. */
    private boolean onTop(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return dialog.isShowing() && (!(context instanceof Activity) || context == activity());
    }

    public String screen() {
        StringBuilder out = new StringBuilder();
        out.append("activity ").append(activity() == null ? "none" : activity().getClass().getSimpleName()).append('\n');
        for (String s : outside) {
            out.append("opened outside the app: ").append(s).append('\n');
        }
        outside.clear();
        List<String> toasts = shownToasts();
        for (String toast : toasts.subList(Math.min(toastsSeen, toasts.size()), toasts.size())) {
            out.append("toast \"").append(toast).append("\"\n");
        }
        toastsSeen = toasts.size();
        List<View> roots = windows();
        for (int i = 0; i < roots.size(); i++) {
            if (i > 0) {
                out.append("window ").append(roots.get(i).getClass().getSimpleName()).append('\n');
            }
            describe(roots.get(i), out);
        }
        return out.toString();
    }

    private void describe(View view, StringBuilder out) {
        if (!visible(view)) {
            return;
        }
        String id = idName(view);
        String text = null;
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            text = "\"" + edit.getText() + "\"" + (edit.getHint() == null ? "" : " hint \"" + edit.getHint() + "\"");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text = "\"" + ((TextView) view).getText() + "\"";
        } else if (view.getContentDescription() != null && view.getContentDescription().length() > 0) {
            text = "described \"" + view.getContentDescription() + "\"";
        }
        if (view instanceof Checkable) {
            text = (text == null ? "" : text + " ") + (((Checkable) view).isChecked() ? "checked" : "unchecked");
        } else if (view.isSelected()) {
            text = (text == null ? "" : text + " ") + "selected";
        }
        if (id != null || text != null) {
            out.append(id == null ? "-" : id).append(" ").append(view.getClass().getSimpleName());
            if (text != null) {
                out.append(' ').append(text.replace('\n', ' '));
            }
            if (!view.isEnabled()) {
                out.append(" disabled");
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }

    private static boolean visible(View view) {
        return view.isShown() && (view.getWidth() == 0 || view.getGlobalVisibleRect(new Rect()));
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }

    /** The top-most visible view whose id name, text or content description is the target. */
    public View find(String target) {
        return find(target, true);
    }

    private View find(String target, boolean inSight) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), target, inSight);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private View find(View view, String target, boolean inSight) {
        if (inSight ? !visible(view) : !view.isShown()) {
            return null;
        }
        if (target.equals(idName(view)) || view instanceof TextView && target.contentEquals(((TextView) view).getText())
                || view.getContentDescription() != null && target.contentEquals(view.getContentDescription())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), target, inSight);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Texts of all toasts shown so far; the app's toasts carry their text in a custom view. */
    public static List<String> shownToasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() == null) {
                texts.add(ReflectionHelpers.getField(shadowOf(toast), "text"));
            }
            collect(toast.getView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        View text = toast.getView() instanceof TextView ? toast.getView() : toast.getView().findViewById(android.R.id.message);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** A finger's tap: down and up at the centre of the target's visible part, through the window on top there. */
    public void tap(String target) {
        tap(require(target));
    }

    /** A finger's tap on this view of the screen. */
    public void tap(View view) {
        Rect rect = touchable(view);
        tapAt(rect.centerX(), rect.centerY());
    }

    /** A finger's long press: held down at the centre of the target's visible part for longer than a tap. */
    public void hold(String target) {
        Rect rect = touchable(require(target));
        drag(rect.centerX(), rect.centerY(), 0, 0, ViewConfiguration.getLongPressTimeout() + 200);
    }

    private static Rect touchable(View view) {
        Rect rect = onScreen(view);
        if (rect.isEmpty()) {
            throw new IllegalArgumentException("no size on the screen: " + view);
        }
        return rect;
    }

    /** The visible part of the view, in screen coordinates (empty when none shows). */
    private static Rect onScreen(View view) {
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            rect.setEmpty();
        }
        int[] origin = new int[2];
        view.getRootView().getLocationOnScreen(origin);
        rect.offset(origin[0], origin[1]);
        return rect;
    }

    /** A finger's tap at this point of the screen. */
    public void tapAt(int x, int y) {
        drag(x, y, 0, 0, 0);
    }

    /** A finger's swipe across the middle of the screen in the direction given: up, down, left or right. */
    public void swipe(String direction) {
        swipe(direction, activity().getWindow().getDecorView());
    }

    /** A finger's swipe across the middle of this view (a carousel, say) in the direction given. */
    public void swipe(String direction, View view) {
        int dx = direction.equals("left") ? -1 : direction.equals("right") ? 1 : 0;
        int dy = direction.equals("up") ? -1 : direction.equals("down") ? 1 : 0;
        if (dx == 0 && dy == 0) {
            throw new IllegalArgumentException("swipe up|down|left|right: " + direction);
        }
        Rect rect = onScreen(view);
        drag(rect.centerX() - dx * rect.width() / 3, rect.centerY() - dy * rect.height() / 3,
                dx * rect.width() * 2 / 3, dy * rect.height() * 2 / 3, 0);
    }

    /** Puts a finger down at (x, y) on the screen, keeps it there for the milliseconds held, moves it by (dx, dy) in a
     *  tenth of a second and lifts it. */
    private void drag(int x, int y, int dx, int dy, long held) {
        long down = SystemClock.uptimeMillis();
        int steps = dx == 0 && dy == 0 ? 0 : 10;
        View window = windowAt(x, y);
        touch(window, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (held > 0) {
            waitFor(held);
        }
        long moved = down + held;
        for (int i = 1; i <= steps; i++) {
            touch(window, MotionEvent.obtain(down, moved + i * 10, MotionEvent.ACTION_MOVE,
                    x + dx * i / steps, y + dy * i / steps, 0));
        }
        touch(window, MotionEvent.obtain(down, moved + steps * 10 + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        settle();
    }

    /** The window a finger at (x, y) touches: the top-most one there, or a modal one above it. A window that watches
     *  touches outside itself is told of the finger passing it by. */
    private View windowAt(int x, int y) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i > 0; i--) {
            View root = roots.get(i).getRootView();
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            int flags = ((WindowManager.LayoutParams) root.getLayoutParams()).flags;
            boolean modal = (flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0;
            if (modal || new Rect(at[0], at[1], at[0] + root.getWidth(), at[1] + root.getHeight()).contains(x, y)) {
                return root;
            }
            if ((flags & WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH) != 0) {
                root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
            }
        }
        return roots.get(0).getRootView();
    }

    private static void touch(View window, MotionEvent event) {
        int[] at = new int[2];
        window.getLocationOnScreen(at);
        event.offsetLocation(-at[0], -at[1]);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    public void type(String target, String text) {
        View view = require(target);
        EditText edit = view instanceof EditText ? (EditText) view : firstEdit(view);
        if (edit == null) {
            throw new IllegalArgumentException("no text field: " + target);
        }
        edit.requestFocus();
        edit.setText(text);
        settle();
    }

    private static EditText firstEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void back() {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (onTop(dialog)) {
                dialog.onBackPressed();
                settle();
                return;
            }
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        } else if (activity() != null) {
            activity().onBackPressed();
        }
        settle();
    }

    /** The target on the screen; one that is in the layout but out of sight is scrolled into view first. */
    public View require(String target) {
        View view = find(target);
        if (view == null) {
            view = find(target, false);
            if (view != null) {
                view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                settle();
            }
        }
        if (view == null || !visible(view)) {
            throw new IllegalArgumentException("not on the screen: " + target);
        }
        return view;
    }

    /** Ends every activity, as the system does when the app is closed. */
    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (!controller.get().isDestroyed()) {
                if (i == stack.size() - 1) {
                    controller.pause();
                }
                controller.stop().destroy();
            }
        }
        stack.clear();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
