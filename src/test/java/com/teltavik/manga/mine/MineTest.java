/*
 * Robolectric tests of the Me tab and the screens it reaches, driven through the Phone helper
 * against a backend reset before each test. Each test chooses its own login: the demo account, or
 * a guest through login(null, null). Some tests set local preferences before launching Main, so
 * first-run and update prompts appear or stay away as the test needs. Purchases go through
 * BillingClient, whose testOnlyStorePays flag decides whether the store pays; it is reset after
 * every test.
 */
package com.teltavik.manga.mine;

import com.android.billingclient.api.BillingClient;
import com.blankj.utilcode.util.SPUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.utils.FileClearUtil;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.device.Phone;
import com.teltavik.manga.kotlin.ui.mine.PassCardHistoryActivity;
import com.teltavik.manga.kotlin.ui.mine.RedeemActivity;
import com.teltavik.manga.page.main.MainActivity;
import com.teltavik.manga.page.mine.InboxActivity;
import com.teltavik.manga.page.mine.MembershipActivity;
import com.teltavik.manga.page.mine.ProfileActivity;
import com.teltavik.manga.page.mine.PurchaseHistoryActivity;
import com.teltavik.manga.page.mine.SettingActivity;
import com.teltavik.manga.page.mine.TopUpActivity;
import com.teltavik.manga.page.welcome.WelcomeActivity;
import com.teltavik.manga.server.Account;
import com.teltavik.manga.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Me tab and the screens it opens: profile, top up, membership, pass cards, redeem, inbox, settings. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private static final String DEMO = "demo@app.example";
    private Backend backend;
    private Phone phone;

    @Before
    public void setUp() {
        backend = Phone.backend();
        // No login here; each test logs in itself.
        backend.reset();
        phone = new Phone();
    }

    @After
    public void tearDown() {
        // Restores the non-paying store so a paying test cannot affect the next one.
        BillingClient.testOnlyStorePays = false;
        phone.close();
    }

    /** Opens Main and its Me tab; the demo account takes its welcome-back reward first. */
    private void openMe() {
        // The preference is set to false before launch so Main treats this as a later visit.
        SPUtils.getInstance().put("is_first_login", false);
        phone.launch(MainActivity.class);
        // The reward is taken only when its popup is shown, so the helper also works for accounts
        // without one.
        if (phone.find("reward_receive") != null) {
            phone.tap("reward_receive");
        }
        phone.tap("frame_touch"); // the first touch on Main closes the continue-reading layer
        phone.tap("Me");
    }

    @Test
    public void meTabShowsAccountAndBalancesAndOpensItsRows() {
        phone.login(DEMO, "demo1234");
        openMe();
        String me = phone.screen();
        assertTrue(me, me.contains("tv_account AppCompatTextView \"Demo Reader\""));
        // The demo account is expected to show 100 coins and one pass card. The bonus is read from
        // the backend rather than fixed.
        assertTrue(me, me.contains("tv_coins_count AppCompatTextView \"100\""));
        assertTrue(me, me.contains("tv_bonus_count AppCompatTextView \"" + backend.accountByEmail(DEMO).bonus + "\""));
        assertTrue(me, me.contains("tv_pass_card_count AppCompatTextView \"1\""));
        assertFalse(me, me.contains("tv_login_hint"));
        phone.tap("tv_pass_card_balance");
        assertTrue(phone.screen(), phone.screen().contains("A pass card unlocks one chapter for free"));
        phone.tap("tv_got_it");

        phone.tap("ll_header");
        assertEquals(ProfileActivity.class, phone.activity().getClass());
        phone.back();
        // Back from the profile must return to Main; the screen dump is the failure message.
        assertEquals(phone.screen(), MainActivity.class, phone.activity().getClass());
        phone.tap("ll_settings");
        assertEquals(SettingActivity.class, phone.activity().getClass());
    }

    @Test
    public void guestSeesLoginHintAndHeaderLeadsToWelcomeAndLoginToANewMain() {
        // Logs in as a guest.
        phone.login(null, null);
        openMe();
        assertTrue(phone.screen(), phone.screen().contains("tv_login_hint AppCompatTextView \"Log in to keep your coins and library\""));
        phone.tap("ll_header");
        assertEquals(WelcomeActivity.class, phone.activity().getClass());
        phone.tap("tv_login");
        phone.type("et_user_name", DEMO);
        phone.type("et_password", "demo1234");
        phone.tap("tv_login"); // the old Main is closed and a new one starts, continuing the account's last book
        // The new Main first offers the welcome-back reward, then its continue-reading layer shows
        // the account's last chapter.
        phone.tap("reward_receive");
        assertEquals(MainActivity.class, phone.activity().getClass());
        assertTrue(phone.screen(), phone.screen().contains("tv_last_read AppCompatTextView \"Last read: Chapters 2\""));
        // Closing that layer must also remove the recommendation view.
        phone.tap("tv_close");
        assertFalse(phone.screen(), phone.screen().contains("recommend_view"));
    }

    @Test
    public void editProfileSavesOnBackend() {
        phone.login(DEMO, "demo1234");
        phone.launch(ProfileActivity.class);
        phone.type("etNickName", "Night Owl");
        phone.tap("tvSave");
        assertEquals(Phone.string(R.string.save_successfully), Phone.latestToast());
        // The new nickname must reach the backend account, not only the screen.
        assertEquals("Night Owl", backend.accountByEmail(DEMO).nickname);
    }

    @Test
    public void editProfileRefusesEmptyNicknameAndMalformedEmail() {
        phone.login(null, null);
        phone.launch(ProfileActivity.class);
        // An empty nickname is refused first. With a name but a malformed address, the e-mail
        // message comes instead.
        phone.type("etNickName", "");
        phone.tap("tvSave");
        assertEquals(Phone.string(R.string.write_your_email_name), Phone.latestToast());
        phone.type("etNickName", "Guest Reader");
        phone.type("etEmail", "not-an-email");
        phone.tap("tvSave");
        assertEquals(Phone.string(R.string.app_email_is_incorrect), Phone.latestToast());
        // Neither attempt may change the guest account's nickname.
        assertFalse("Guest Reader".equals(Phone.account().nickname));
    }

    @Test
    public void topUpListsPacksAndUnpaidBuyAddsNoCoins() {
        phone.login(DEMO, "demo1234");
        phone.launch(TopUpActivity.class);
        String screen = phone.screen();
        assertTrue(screen, screen.contains("tvGivingBonus AppCompatTextView \"+ 200 Bonus\""));
        assertTrue(screen, screen.contains("$9.99"));
        // The store does not pay by default, so the buy fails, the why-not dialog appears and the
        // coins stay at 100.
        phone.tap("$9.99");
        assertTrue(phone.screen(), phone.screen().contains("Why didn't you buy?"));
        assertEquals(100, backend.accountByEmail(DEMO).coin);
        phone.tap("iv_dismiss");
        // Restore finds nothing because no purchase went through.
        phone.tap("tv_retry_buy");
        assertEquals("Nothing to restore!", Phone.latestToast());
        phone.tap("Coin history");
        // Coin history opens a web screen whose url extra ends with the purchase-history route.
        assertTrue(phone.activity().getIntent().getStringExtra("url").endsWith("#/coinsPurchaseHistory?hideNav=1"));
    }

    @Test
    public void topUpPaidInTheStoreAddsCoins() throws Exception {
        BillingClient.testOnlyStorePays = true;
        phone.login(DEMO, "demo1234");
        phone.launch(TopUpActivity.class);
        phone.tap("$1.99");
        assertTrue(phone.screen(), phone.screen().contains("\"Payment successful\"\ntv_content AppCompatTextView \"You have successfully purchased coins"));
        // Paying for the $1.99 pack lifts the coins from 100 to 300.
        assertEquals(300, backend.accountByEmail(DEMO).coin);
    }

    @Test
    public void membershipListsVipProductsAndItsPurchaseHistory() {
        phone.login(DEMO, "demo1234");
        phone.launch(TopUpActivity.class);
        phone.tap("iv_membership_enter");
        assertEquals(MembershipActivity.class, phone.activity().getClass());
        String screen = phone.screen();
        assertTrue(screen, screen.contains("Weekly"));
        assertTrue(screen, screen.contains("tv_need_pay AppCompatTextView \"4.99\""));
        phone.tap("Purchase history");
        assertEquals(PurchaseHistoryActivity.class, phone.activity().getClass());
        // Before subscribing, the history page shows the no-records text.
        assertTrue(phone.screen(), phone.screen().contains(Phone.string(R.string.no_purchase_records)));
        phone.back();

        // The store starts paying only now, so the history visit above stayed empty. After
        // subscribing, the history lists a paid entry.
        BillingClient.testOnlyStorePays = true;
        phone.tap("tv_subscribe");
        assertTrue(phone.screen(), phone.screen().contains(Phone.string(R.string.you_have_successfully_purchased_membership)));
        phone.tap("tv_ok");
        phone.launch(PurchaseHistoryActivity.class);
        assertTrue(phone.screen(), phone.screen().contains("tv_pay_type AppCompatTextView \"Google Pay\""));
    }

    @Test
    public void vipUserGetsDailyCoinsOncePerDay() {
        phone.login(null, null);
        Account vip = Phone.account();
        // Membership ends seven days from now (86400000 ms per day) and grants 30 coins a day.
        vip.vipExpireAt = System.currentTimeMillis() + 86400000L * 7;
        vip.vipDayCoins = 30;
        // The profile is saved locally first, so the app sees a member from an earlier visit.
        SpUtils.saveAccountBean(Phone.api().accountProfile().blockingFirst().getData()); // a member since an earlier visit
        SPUtils.getInstance().put("is_first_login", false);
        phone.launch(MainActivity.class);
        String main = phone.screen();
        assertTrue(main, main.contains("\"VIP daily coins\"\ntv_content AppCompatTextView \"Your membership coins for today:\"\ntv_receive_coins AppCompatTextView \"30\""));
        // The guest's coins equal exactly the 30 granted on launch.
        assertEquals(30, vip.coin);
        phone.tap("tv_ok");
        phone.tap("frame_touch");
        phone.tap("Me");
        assertTrue(phone.screen(), phone.screen().contains("iv_vip"));
        phone.tap("ll_redeem");
        // Returning to Main from the redeem screen must not show the coin dialog again, and the
        // coins stay at 30.
        phone.tap("iv_back");
        assertFalse(phone.screen().contains("tv_receive_coins"));
        assertEquals(30, vip.coin);
    }

    @Test
    public void passCardHistoryShowsUsedCardAndTips() {
        phone.login(DEMO, "demo1234");
        phone.launch(PassCardHistoryActivity.class);
        phone.tap("Used");
        // Before any unlock, the Used tab is empty.
        assertTrue(phone.screen(), phone.screen().contains(Phone.string(R.string.txt_no_content)));
        phone.back();
        // A chapter is unlocked through the API directly, and code 0 is the expected result.
        assertEquals(0, NetworkManager.getInstance().getApiInterface().bookUnlock(1, 3, 4).blockingFirst().getCode());
        phone.launch(PassCardHistoryActivity.class);
        // After that the welcome-gift card is listed, and the Used tab shows the book it was spent
        // on.
        assertTrue(phone.screen(), phone.screen().contains("tv_title AppCompatTextView \"Welcome gift\""));
        phone.tap("Used");
        assertTrue(phone.screen(), phone.screen().contains("tv_title AppCompatTextView \"The Alpha's Promise\""));
        phone.tap("iv_tips");
        assertTrue(phone.screen(), phone.screen().contains("A pass card unlocks one chapter for free"));
    }

    @Test
    public void redeemAddsBonusOnceAndShowsTheAmount() {
        phone.login(DEMO, "demo1234");
        phone.launch(RedeemActivity.class);
        phone.type("et_code", "WELCOME100");
        phone.tap("tv_redeem");
        assertTrue(phone.screen(), phone.screen().contains("tv_bonus_count AppCompatTextView \"100"));
        // The backend bonus reaches 140 after 100 is redeemed, so the demo account started with
        // 40.
        assertEquals(140, backend.accountByEmail(DEMO).bonus);
        // The shown amount must survive a rotation.
        phone.rotate();
        assertTrue(phone.screen(), phone.screen().contains("tv_bonus_count AppCompatTextView \"100"));
        phone.tap("tv_receive");
        phone.type("et_code", "WELCOME100");
        phone.tap("tv_redeem");
        // The same code is refused the second time, and an unknown code gets its own message.
        assertEquals("This code has already been used", Phone.latestToast());
        phone.type("et_code", "NOSUCHCODE");
        phone.tap("tv_redeem");
        assertEquals("The redeem code is invalid", Phone.latestToast());
    }

    @Test
    public void inboxShowsMessagesAndOpensOne() {
        phone.login(DEMO, "demo1234");
        phone.launch(InboxActivity.class);
        assertTrue(phone.screen(), phone.screen().contains("tv_title AppCompatTextView \"New chapter\""));
        // Tapping a new-chapter message opens the book's detail page.
        phone.tap("New chapter");
        assertEquals(com.teltavik.manga.page.novel.BookDetailActivity.class, phone.activity().getClass());
        phone.back();
        phone.tap("Notification");
        assertTrue(phone.screen(), phone.screen().contains("tv_title AppCompatTextView \"Service notice\""));
    }

    @Test
    public void settingsClearCacheAndCheckVersion() throws Exception {
        phone.login(DEMO, "demo1234");
        // 2048 bytes are written under the disk cache so the settings page has a known size to
        // show, 2.00K.
        File cached = new File(FileClearUtil.getInstance().getDiskCacheDir(RuntimeEnvironment.getApplication()), "1/1.txt");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]); // a chapter kept for reading
        phone.launch(SettingActivity.class);
        assertTrue(phone.screen(), phone.screen().contains("- TextView \"Settings\""));
        assertTrue(phone.screen(), phone.screen().contains("tv_cache AppCompatTextView \"2.00K\""));
        phone.tap("tv_clear");
        // Clearing deletes the file, and the size line falls to 0.00M.
        assertFalse(cached.exists());
        assertTrue(phone.screen(), phone.screen().contains("\"0.00M\""));
        phone.tap("ll_version_upgrade");
        // With no newer version configured, the check reports that the app is current.
        assertEquals("Newest Version", Phone.latestToast());
    }

    @Test
    public void contactAndFollowUsLeaveTheApp() {
        phone.login(DEMO, "demo1234");
        openMe();
        phone.tap("ll_contact_us");
        String screen = phone.screen();
        // Contact us must leave the app through a chooser.
        assertTrue(screen, screen.contains("opened outside the app: Intent { act=android.intent.action.CHOOSER"));
        phone.tap("ll_follow_us");
        screen = phone.screen();
        // Follow us sends a view intent for the configured URL; only its first 12 characters are
        // compared.
        assertTrue(screen, screen.contains("act=android.intent.action.VIEW dat=" + Phone.string(R.string.follow_us_url).substring(0, 12)));
    }

    @Test
    public void newerVersionShowsUpdateDialog() {
        phone.login(DEMO, "demo1234");
        // A higher configured version and the update setting are stored before Main starts, so
        // Main is expected to offer the Update dialog.
        SpUtils.put("config_version", "2.1.0");
        SpUtils.put("config_update", 2);
        SPUtils.getInstance().put("is_first_login", false);
        phone.launch(MainActivity.class);
        assertTrue(phone.screen(), phone.screen().contains("tv_submit_dialog AppCompatTextView \"Update\""));
    }
}
