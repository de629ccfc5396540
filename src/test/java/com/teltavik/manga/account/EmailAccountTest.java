/*
 * Drives the e-mail account screens end to end on a Robolectric-simulated device: log in,
 * register, reset the password by a mailed code, and the reward Main shows after login. Each test
 * starts from a freshly reset Backend and a new Phone. The test goes through the Phone to tap,
 * type and read the screen as a flat text dump. It then checks the outcome against both the
 * backend's stored accounts and the SpUtils preferences the app writes. Several steps tap the same
 * button twice, so they pause first to get past the app's 500 ms tap guard.
 */
package com.teltavik.manga.account;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.teltavik.manga.base.constant.IntentConstant;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.device.Phone;
import com.teltavik.manga.page.login.LoginActivity;
import com.teltavik.manga.page.login.RegisterActivity;
import com.teltavik.manga.page.login.ResetPasswordCheckMailActivity;
import com.teltavik.manga.page.login.ResetPasswordLoginActivity;
import com.teltavik.manga.page.login.ResetPasswordSendMailActivity;
import com.teltavik.manga.page.main.MainActivity;
import com.teltavik.manga.page.welcome.WelcomeActivity;
import com.teltavik.manga.server.Account;
import com.teltavik.manga.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** E-mail accounts: log in, register, reset the password, and the greetings Main shows after them. */
@RunWith(RobolectricTestRunner.class)
public class EmailAccountTest {
    private static final String DEMO = "demo@app.example";
    private Backend backend;
    private Phone phone;

    @Before
    public void setUp() {
        // The backend is reset before the Phone is created, so every test sees the same seeded
        // accounts, including DEMO with the password demo1234.
        backend = Phone.backend();
        backend.reset();
        phone = new Phone();
        // the first-login reading picker on Main belongs to another job
        SPUtils.getInstance().put("is_first_login", false);
    }

    @After
    public void tearDown() {
        // The flag is removed again so a later test class does not start with the picker already
        // suppressed.
        SPUtils.getInstance().remove("is_first_login");
        // Closing the Phone ends the launched activities before the next test builds a new one.
        phone.close();
    }

    private void openLogin() {
        // The log-out start type makes Welcome show its login buttons, so the test can tap
        // tv_login right away.
        phone.launch(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .putExtra(IntentConstant.LOGIN_START_TYPE, IntentConstant.TYPE_LOG_OUT));
        phone.tap("tv_login");
        // Fails fast if Welcome did not hand over to the login screen, rather than letting later
        // taps hit the wrong views.
        assertEquals(LoginActivity.class, phone.activity().getClass());
    }

    private void fill(String email, String password) {
        phone.type("et_user_name", email);
        phone.type("et_password", password);
    }

    /** The app ignores a second tap on the same view within 500 ms. */
    private void tapAgain(String id) {
        // Waiting exactly 500 ms puts the second tap at the edge of the guard window, so the
        // repeat is accepted.
        phone.waitFor(500);
        phone.tap(id);
    }

    @Test
    public void emailLoginOpensMainAsThatUser() {
        openLogin();
        fill(DEMO, "demo1234");
        phone.tap("tv_login");
        assertEquals(MainActivity.class, phone.activity().getClass());
        // The default of -1 makes the check fail if no user id was stored at all, not just if a
        // wrong one was.
        assertEquals(backend.accountByEmail(DEMO).userId, SpUtils.getInt("user_id", -1));
        // A default of true means only an explicit false written by the login passes, marking this
        // as a real account rather than a guest one.
        assertFalse(SpUtils.getBoolean("is_visitor_login", true));
    }

    @Test
    public void loginMistakesAreShownUnderTheirField() {
        phone.launch(LoginActivity.class);
        // Checks the two field rules separately: an empty e-mail with a valid password, then a
        // valid e-mail with the five-character password demo1. Either alone must keep Log in
        // disabled.
        fill("", "demo1234");
        assertTrue(phone.screen().contains("tv_login AppCompatTextView \"Log in\" disabled"));
        fill(DEMO, "demo1");
        assertTrue(phone.screen().contains("\"Log in\" disabled"));

        // The button is enabled here, so the tap reaches the app's own format check, which puts
        // its message under the e-mail field.
        fill("demo@app", "demo1234");
        phone.tap("tv_login");
        assertTrue(phone.screen().contains("tv_email_error_tip AppCompatTextView \"The email format is incorrect\""));

        fill(DEMO, "wrong-password");
        tapAgain("tv_login");
        assertTrue(phone.screen().contains("tv_password_error_tip AppCompatTextView \"The password is incorrect\""));
        // A wrong password keeps the user on the login screen instead of opening Main.
        assertEquals(LoginActivity.class, phone.activity().getClass());
    }

    @Test
    public void registerStoresTheAccountAndMainShowsTheBonus() {
        openLogin();
        // The first tap on tv_register moves from the login screen to registration, and the second
        // one, after filling the fields, submits.
        phone.tap("tv_register");
        fill("new@app.example", "secret99");
        phone.tap("tv_register");
        Account account = backend.accountByEmail("new@app.example");
        // The backend keeps the password exactly as typed, and the stored user id must match the
        // new account's id.
        assertEquals("secret99", account.password);
        assertEquals(account.userId, SpUtils.getInt("user_id", -1));
        assertEquals(MainActivity.class, phone.activity().getClass());
        // After registering, Main shows the 50-bonus title, not the welcome-back reward.
        assertTrue(phone.screen().contains("tv_title AppCompatTextView \"Congratulations on getting 50 Bonus!\""));
    }

    @Test
    public void registerWithATakenEmailShowsTheBackendsMessage() {
        // DEMO is already seeded, so registering it again must fail with the backend's own message
        // while staying on the registration screen.
        phone.launch(RegisterActivity.class);
        fill(DEMO, "secret99");
        phone.tap("tv_register");
        assertTrue(phone.screen().contains("\"This email has already been registered\""));
        assertEquals(RegisterActivity.class, phone.activity().getClass());
    }

    @Test
    public void resetPasswordByMailThenLogInWithTheNewOne() {
        openLogin();
        // The e-mail typed on the login screen is expected to carry over to the send-mail screen,
        // since nothing is typed there before tapping Send.
        phone.type("et_user_name", DEMO);
        phone.tap("tv_forget_password");
        assertEquals(ResetPasswordSendMailActivity.class, phone.activity().getClass());
        phone.tap("tv_login");
        assertEquals(ResetPasswordCheckMailActivity.class, phone.activity().getClass());
        // The backend records the last code it issued for an address, so the test can type the
        // real one without reading any mail.
        phone.type("et_code", backend.lastVerifyCode(DEMO));
        phone.tap("tv_login");
        assertEquals(ResetPasswordLoginActivity.class, phone.activity().getClass());
        phone.type("et_password", "newpass1");
        phone.type("et_password2", "newpass1");
        phone.tap("tv_login");
        assertEquals(MainActivity.class, phone.activity().getClass());
        // Logging in again with newpass1 and getting DEMO's user id back proves the new password
        // was stored.
        assertEquals(backend.accountByEmail(DEMO).userId, phone.login(DEMO, "newpass1").getUserId());
    }

    @Test
    public void resetPasswordMistakes() {
        phone.launch(ResetPasswordSendMailActivity.class);
        // With no address entered, Send must be disabled; the screen dump is the failure message.
        assertTrue(phone.screen(), phone.screen().contains("tv_login AppCompatTextView \"Send\" disabled"));
        phone.type("et_user_name", DEMO);
        phone.tap("tv_login");
        // Picks a code that can never match. If the last issued code is 000000 it types 111111,
        // and otherwise 000000. Either way the wrong code only shows up at the final step.
        phone.type("et_code", "000000".equals(backend.lastVerifyCode(DEMO)) ? "111111" : "000000");
        phone.tap("tv_login");
        // short has five characters, one below the six-character minimum, so the length rule fires
        // first.
        phone.type("et_password", "short");
        phone.type("et_password2", "short");
        phone.tap("tv_login");
        assertTrue(phone.screen().contains("tv_password_error_tip AppCompatTextView \"Password must be 6-20 characters\""));
        // Two valid but different passwords trigger the second field's mismatch message rather
        // than the length one.
        phone.type("et_password", "newpass1");
        phone.type("et_password2", "newpass2");
        tapAgain("tv_login");
        assertTrue(phone.screen().contains("tv_password_error_tip2 AppCompatTextView \"The two passwords do not match\""));
        phone.type("et_password2", "newpass1");
        // With valid, matching passwords, only the wrong code is left to fail. It shows as a
        // toast, the screen falls back to the check-mail step, and DEMO's password stays demo1234.
        tapAgain("tv_login");
        assertTrue(Phone.shownToasts().contains("The verification code is incorrect"));
        assertEquals(ResetPasswordCheckMailActivity.class, phone.activity().getClass());
        assertEquals("demo1234", backend.accountByEmail(DEMO).password);
    }

    @Test
    public void mainWelcomesBackAUserAwayForAWeek() {
        // Logs in before launching Main, so Main opens as DEMO without going through Welcome.
        phone.login(DEMO, "demo1234");
        phone.launch(MainActivity.class);
        // Expects the reward popup to read 30 for the seeded DEMO account; the screen dump is
        // printed on failure.
        assertTrue(phone.screen(), phone.screen().contains("reward AppCompatTextView \"30\""));
    }
}
