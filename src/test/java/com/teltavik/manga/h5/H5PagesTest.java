/*
 * Drives the app's H5Activity under Robolectric and checks what the app does when a page follows a
 * link of the app's own scheme. Each test logs in through Phone and opens a web page, either from
 * Main's Me tab or by starting H5Activity with a "url" extra. It then hands links to the WebView
 * client through follow and checks the activity on top, the screen dump, cookies, clipboard or
 * backend state. The WebLoads shadow records every loadUrl call in a static list, so lastPage and
 * lastCall can tell which page was shown and which javascript: callback the app ran.
 */
package com.teltavik.manga.h5;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.constant.HttpCons;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.device.Phone;
import com.teltavik.manga.page.h5.H5Activity;
import com.teltavik.manga.page.main.MainActivity;
import com.teltavik.manga.page.mine.TopUpActivity;
import com.teltavik.manga.page.novel.BookDetailActivity;
import com.teltavik.manga.page.topon.TopOnAdManager;
import com.teltavik.manga.page.welcome.WelcomeActivity;
import com.teltavik.manga.server.Backend;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H5 pages and what the app does for the links of its scheme that the pages follow. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebLoads.class)
public class H5PagesTest {
    /**
     * Prefix of every app-scheme link the tests follow; an action and its query are appended, e.g.
     * APP + "goToNative?page=topUp".
     */
    private static final String APP = "inovel://app/";
    private Backend backend;
    private Phone phone;

    @Before
    public void setUp() {
        // The backend comes from a static accessor and outlives each test, so it is reset here to
        // give every test the same starting accounts.
        backend = Phone.backend();
        backend.reset();
        phone = new Phone();
        // LOADED is static; without clearing it, lastPage or lastCall could return a URL that an
        // earlier test loaded.
        WebLoads.LOADED.clear();
    }

    @After
    public void tearDown() {
        // Closing the phone ends its activities so none carry over into the next test.
        phone.close();
    }

    @Test
    public void earnBonusFromMeOpensWelfarePageWithCookiesAndNoTitle() throws Exception {
        // Null credentials log in a guest, as the setting test below relies on when it expects the
        // guest to be sent to WelcomeActivity.
        phone.login(null, null);
        SPUtils.getInstance().put("is_first_login", false);
        phone.launch(MainActivity.class);
        phone.tap("frame_touch"); // the first touch on Main closes the continue-reading layer
        openEarnBonusFromMe();

        assertEquals(H5Activity.class, phone.activity().getClass());
        // The welfare page is loaded with hideNav=1, and the next check ties that flag to the
        // missing title bar.
        assertEquals(HttpCons.WEB_HOST + "#/welfareNew?hideNav=1", WebLoads.lastPage());
        assertFalse(phone.screen().contains("ctv_title"));
        // Login must have put the stored token and user id into WEB_HOST's cookies; with no stored
        // id, the -1 default would be looked for as userId=-1.
        String cookies = CookieManager.getInstance().getCookie(HttpCons.WEB_HOST);
        assertTrue(cookies, cookies.contains("token=" + SpUtils.getString("user_token", "")));
        assertTrue(cookies, cookies.contains("userId=" + SpUtils.getInt(RuntimeEnvironment.getApplication(), "user_id", -1)));
        // Replays the page request with the same Cookie header over OkHttp, so the page served
        // must show "Coins: " when given exactly the cookies the app set.
        Request page = new Request.Builder().url(WebLoads.lastPage()).header("Cookie", cookies).build(); // as the WebView asks
        String shown = new OkHttpClient().newCall(page).execute().body().string();
        assertTrue(shown, shown.contains("Coins: "));
    }

    @Test
    public void pageWithoutHideNavShowsTitleAndOutsideUrlsGetNoCookies() {
        phone.login(null, null);
        // Opened without hideNav, the same kind of page keeps its ctv_title bar.
        open(HttpCons.WEB_HOST + "#/termsOfService");
        assertTrue(phone.screen().contains("ctv_title"));

        // The target URL is Uri.encode'd so its ':' and '/' stay inside the single url query
        // parameter.
        follow(APP + "openWebView?url=" + Uri.encode("https://example.com/page"));
        assertEquals("https://example.com/page", WebLoads.lastPage());
        // A host other than WEB_HOST is loaded but gets no cookie, while WEB_HOST still holds its
        // token.
        assertNull(CookieManager.getInstance().getCookie("https://example.com/page"));
        assertTrue(CookieManager.getInstance().getCookie(HttpCons.WEB_HOST).contains("token="));

        // The ftp link is still taken, because follow asserts that, but nothing new is loaded:
        // lastPage stays at the https page.
        follow(APP + "openWebView?url=" + Uri.encode("ftp://example.com/page"));
        assertEquals("https://example.com/page", WebLoads.lastPage());
    }

    @Test
    public void goToNativeOpensTheNamedScreen() {
        phone.login(null, null);
        open(HttpCons.WEB_HOST + "#/welfareNew?hideNav=1");

        // page=bookInfo opens BookDetailActivity, and bookId becomes the int extra book_id; the 0
        // default would show a missing extra.
        follow(APP + "goToNative?page=bookInfo&bookId=1");
        assertEquals(BookDetailActivity.class, phone.activity().getClass());
        assertEquals(1, phone.activity().getIntent().getIntExtra("book_id", 0));
        // Back returns to the H5 page, because follow finds the WebView in whatever activity is on
        // top.
        phone.back();

        follow(APP + "goToNative?page=topUp");
        assertEquals(TopUpActivity.class, phone.activity().getClass());
        phone.back();

        follow(APP + "goToNative?page=login");
        assertEquals(WelcomeActivity.class, phone.activity().getClass());
        // The login page is WelcomeActivity started with login_start_type 2.
        assertEquals(2, phone.activity().getIntent().getIntExtra("login_start_type", 0));
    }

    @Test
    public void discoverAndLibraryLinksReturnToMainOnTheirTab() {
        phone.login(null, null);
        SPUtils.getInstance().put("is_first_login", false);
        phone.launch(MainActivity.class);
        phone.tap("frame_touch"); // the first touch on Main closes the continue-reading layer
        openEarnBonusFromMe();
        follow(APP + "goToNative?page=discover");
        assertEquals(MainActivity.class, phone.activity().getClass());
        // The screen dump lists a view as id, class, quoted text and state, so this line proves
        // the Discover tab is the selected one.
        assertTrue(phone.screen(), phone.screen().contains("tv_tab AppCompatTextView \"Discover\" selected"));
        // Reopens the welfare page, this time from Discover, so the next follow has a WebView on
        // top.
        phone.tap("iv_welfare");
        follow(APP + "goToNative?page=library");
        assertTrue(phone.screen(), phone.screen().contains("tv_tab AppCompatTextView \"Library\" selected"));
        // Entering Library brings up its daily check-in, which has to be closed before fl_welfare
        // can be tapped.
        phone.tap("close"); // the daily check-in that Library shows
        phone.tap("fl_welfare");
        assertEquals(H5Activity.class, phone.activity().getClass());
    }

    @Test
    public void settingLinkSendsGuestToLoginAndAskedUserToVerifyEmail() {
        phone.login(null, null);
        open(HttpCons.WEB_HOST + "#/welfareNew?hideNav=1");
        follow(APP + "goToNative?page=setting");
        assertEquals(WelcomeActivity.class, phone.activity().getClass());
        // The guest phone is closed before a second Phone logs in the demo account, so the two
        // sessions do not overlap.
        phone.close();

        phone = new Phone();
        phone.login("demo@app.example", "demo1234");
        open(HttpCons.WEB_HOST + "#/welfareNew?hideNav=1");
        follow(APP + "goToNative?page=setting");
        // For a logged-in user the setting link opens a screen with Verify, and tapping it must
        // end in the "Email sent successfully" toast.
        phone.tap("Verify");
        assertTrue(Phone.latestToast(), Phone.latestToast().startsWith("Email sent successfully"));
    }

    @Test
    public void pageSetsTitleOpensAnotherPageAndClosesItself() {
        phone.login(null, null);
        open(HttpCons.WEB_HOST + "#/termsOfService");
        // invokeMethod passes its arguments as JSON in methodParams, encoded so the braces and
        // quotes survive the query.
        follow(APP + "invokeMethod?methodName=setWebTitle&methodParams=" + Uri.encode("{\"title\":\"Our terms\"}"));
        assertTrue(phone.screen(), phone.screen().contains("\"Our terms\""));

        // A reference to the first H5 activity, kept so the test can show that openWebView starts
        // a new instance and dismissWebView returns to this one.
        Activity first = phone.activity();
        follow(APP + "openWebView?url=" + Uri.encode(HttpCons.WEB_HOST + "#/FAQNEW"));
        assertTrue(phone.activity() != first);
        assertEquals(HttpCons.WEB_HOST + "#/FAQNEW", WebLoads.lastPage());

        // dismissWebView closes only the top page, so the earlier instance is on top again.
        follow(APP + "invokeMethod?methodName=dismissWebView");
        assertEquals(first, phone.activity());
    }

    @Test
    public void watchVideoPlaysTheAdAndCallsThePageBackWithTheBonus() {
        phone.login(null, null);
        // The test starts H5Activity directly and Main never runs, so the reward ad has to be
        // loaded by hand.
        TopOnAdManager.get().loadRewardAd(RuntimeEnvironment.getApplication()); // Main preloads it at start
        open(HttpCons.WEB_HOST + "#/welfareNew?hideNav=1");
        // The bonus before the video, read from the backend account that matches the stored token;
        // the check at the end expects exactly 5 more.
        int bonus = backend.accountByToken(SpUtils.getString("user_token", "")).bonus;
        follow(APP + "goToNative?page=watchVideo&type=1&callback=videoDone");
        // Polls at most 30 times 100 ms, about 3 s, until the callback is seen; String.valueOf
        // turns a null lastCall into "null" so startsWith cannot throw.
        for (int i = 0; i < 30 && !String.valueOf(WebLoads.lastCall()).startsWith("javascript:videoDone"); i++) {
            phone.waitFor(100); // the video plays for a second
        }

        // The page's callback is run with the argument '1' as a quoted string.
        assertEquals("javascript:videoDone('1');", WebLoads.lastCall());
        assertEquals(bonus + 5, backend.accountByToken(SpUtils.getString("user_token", "")).bonus);
    }

    @Test
    public void feedbackPhotoUploadsThePickedImageAndCallsBackWithItsPath() throws Exception {
        phone.login(null, null);
        open(HttpCons.WEB_HOST + "#/feedback");
        // feedbackPhoto with type 2 sends the user to the EasyPhotos picker, and its callback name
        // is passed as the callback parameter.
        follow(APP + "invokeMethod?methodName=feedbackPhoto&methodParams=" + Uri.encode("{\"type\":2}") + "&callback=photoDone");
        assertEquals(EasyPhotosActivity.class, phone.activity().getClass());

        // A real 400x300 red JPEG is written to the cache, so the app has a readable image to
        // upload.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(phone.activity()).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Settling lets the picker close, the upload finish and the callback run before the
        // checks.
        phone.settle();

        assertEquals(H5Activity.class, phone.activity().getClass());
        String call = WebLoads.lastCall();
        // The callback's argument must be BASE_URL + "img/upload/" + a number + ".jpg"; the dots
        // and parentheses are escaped for the regex.
        assertTrue(call, call.matches("javascript:photoDone\\('" + HttpCons.BASE_URL + "img/upload/\\d+\\.jpg'\\);"));
    }

    @Test
    public void shareCopyLinkPutsTheLinkOnTheClipboard() {
        phone.login(null, null);
        open(HttpCons.WEB_HOST + "#/welfareNew?hideNav=1");
        // share with type CopyLink sends the url to the clipboard instead of a share sheet.
        follow(APP + "invokeMethod?methodName=share&methodParams="
                + Uri.encode("{\"type\":\"CopyLink\",\"url\":\"https://example.com/invite\"}"));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is read back from item 0 of the primary clip.
        assertEquals("https://example.com/invite", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void checkInReportsToTheBackendButPageTrackerEventsStayWithTheTrackers() {
        phone.login(null, null);
        open(HttpCons.WEB_HOST + "#/welfareNew?hideNav=1");
        // daysCheckSuccess with type=3 must record exactly one EarnBonus_Click statistic on the
        // backend.
        follow(APP + "invokeMethod?methodName=daysCheckSuccess&type=3");
        assertEquals(1, backend.statistics("EarnBonus_Click"));

        // A tracker_event is not counted by the backend, and the page that sent it stays on top.
        follow(APP + "invokeMethod?methodName=tracker_event&eventName=Page_event&action=click");
        assertEquals(0, backend.statistics("Page_event"));
        assertEquals(H5Activity.class, phone.activity().getClass());
    }

    private void open(String url) {
        // Starts H5Activity directly with the URL as its "url" extra, without going through Main.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class).putExtra("url", url);
        phone.launch(intent);
    }

    private void openEarnBonusFromMe() {
        // Me tab, then its earn-bonus row, which opens the welfare page.
        phone.tap("Me");
        phone.tap("ll_earn_bonus");
    }

    private WebView web() {
        // Finds wvView in the activity on top, so the helpers that use it only work while an H5
        // page is showing.
        return phone.activity().findViewById(R.id.wvView);
    }

    /** The page follows a link: the WebView asks the app's client whether it takes it. */
    private void follow(String link) {
        // Builds a request that looks like a user tapping a link in the main frame: a GET with a
        // gesture, not a redirect, and with no headers.
        WebView web = web();
        // Asks the client that the activity set on the WebView; true means the app handles the
        // link itself instead of letting the WebView load it.
        boolean taken = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(link);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        });
        // Every link in these tests must be taken by the app; the link text is the failure
        // message.
        assertTrue(link, taken);
        // Settling runs the activity starts, network calls and javascript: callbacks that the link
        // set off, before the caller looks at the result.
        phone.settle();
    }

}
