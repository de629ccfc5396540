/*
 * Drives the email sign-in screen. One text watcher re-checks the fields on every edit and enables
 * the login button only while the email is non-blank and the trimmed password is 6 to 20
 * characters. A click on the button runs stricter checks: the first failure shows an inline tip
 * and tints the matching underline, and otherwise the credentials go to the presenter built in
 * initPresenter. The presenter answers through onLoginSuccess or onLoginFailed, and the other
 * links open registration, password reset or web pages.
 */
package com.teltavik.manga.page.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.teltavik.manga.R;
import com.teltavik.manga.base.constant.HttpCons;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.tracker.TrackerManager;
import com.teltavik.manga.base.utils.CacheActivity;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.utils.StringUtil;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.page.login.mvp.LoginContract;
import com.teltavik.manga.page.login.mvp.LoginPresenter;
import com.teltavik.manga.page.main.MainActivity;

/**
 * desc ${登录页面}
 */
public class LoginActivity extends BaseMvpActivity<LoginContract.Presenter> implements LoginContract.View {

    /**
     * Inclusive bounds on the trimmed password length, shared by the live button check and the
     * click-time check, so "abcde" (5) is rejected and "abcdef" (6) is accepted.
     */
    private static final int PASSWORD_LENGTH_MIN = 6;
    private static final int PASSWORD_LENGTH_MAX = 20;

    /**
     * The fields below are filled by LoginActivity_ViewBinding and are set back to null by its
     * unbind.
     */
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.v_line_one)
    View vLineOne;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.v_line_two)
    View vLineTwo;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_email_error_tip)
    TextView tvEmailErrorTip;
    @BindView(R.id.tv_password_error_tip)
    TextView tvPasswordErrorTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields share one watcher, so an edit to either re-evaluates the whole form.
        etUserName.addTextChangedListener(mInputWatcher);
        etPassword.addTextChangedListener(mInputWatcher);
        // Makes the status bar transparent and then calls hideBar with FLAG_SHOW_BAR, applying
        // each change with init().
        immersiveHelper.mImmersionBar.transparentStatusBar().init();
        immersiveHelper.mImmersionBar.hideBar(BarHide.FLAG_SHOW_BAR).init();
    }

    /**
     * A single instance is added in onCreate and removed in onDestroy; holding it in a final field
     * ensures the removal targets the same object.
     */
    private final TextWatcher mInputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reapplies password masking on every change in either field, so the password stays
            // hidden whatever else may have altered its transformation.
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        @Override
        public void afterTextChanged(Editable s) {
            upLoginBtnStyle();
        }
    };

    private void upLoginBtnStyle() {
        String userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        vLineOne.setBackgroundColor(Color.parseColor("#EDEDED"));
        vLineTwo.setBackgroundColor(Color.parseColor("#EDEDED"));
        if (!TextUtils.isEmpty(userName) && password.length() >= PASSWORD_LENGTH_MIN && password.length() <= PASSWORD_LENGTH_MAX) {
            tvLogin.setEnabled(true);
            tvPasswordErrorTip.setVisibility(View.GONE);
            tvEmailErrorTip.setVisibility(View.GONE);
        } else {
            tvLogin.setEnabled(false);
        }
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected LoginContract.Presenter initPresenter() {
        return new LoginPresenter(this);
    }

    @OnClick({R.id.tv_register, R.id.tv_forget_password, R.id.tv_login, R.id.tv_agreement, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        // Ignores the click when antiShakeUtils.check flags it, before any navigation or login
        // runs.
        if (antiShakeUtils.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_login:
                goLogin();
                break;
            case R.id.tv_register:
                JumpUtils.goActivity(this, RegisterActivity.class, null);
                break;
            case R.id.tv_forget_password:
                // A non-blank email is passed on under the "Email" key so the reset screen
                // receives it; otherwise no bundle is sent.
                if (!TextUtils.isEmpty(etUserName.getText().toString().trim())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Email", etUserName.getText().toString().trim());
                    JumpUtils.goActivity(this, ResetPasswordSendMailActivity.class, bundle);
                } else {
                    JumpUtils.goActivity(this, ResetPasswordSendMailActivity.class, null);
                }
                break;
            case R.id.tv_agreement:
                JumpUtils.goH5Activity(LoginActivity.this, HttpCons.WEB_HOST + "#/termsOfService");
                break;
            case R.id.tv_privacy_policy:
                JumpUtils.goH5Activity(LoginActivity.this, HttpCons.WEB_HOST + "#/privacyPolicy");
                break;
            default:
        }
    }

    /**
     * Checks the email format first and the length second, stopping at the first failure so only
     * one tip shows per attempt. The live check in upLoginBtnStyle only tests that the email is
     * non-empty, so a malformed address such as "x" can reach this point and is rejected here.
     */
    private void goLogin() {
        String userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();

        if (!StringUtil.isEmail(userName)) {
            tvEmailErrorTip.setText(getString(R.string.app_email_is_incorrect));
            tvEmailErrorTip.setVisibility(View.VISIBLE);
            vLineOne.setBackgroundColor(ContextCompat.getColor(this, R.color.color_second_main));
            return;
        }
        if (password.length() < PASSWORD_LENGTH_MIN || password.length() > PASSWORD_LENGTH_MAX) {
            tvPasswordErrorTip.setText(getString(R.string.app_password_is_not_compliant));
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
            vLineTwo.setBackgroundColor(ContextCompat.getColor(this, R.color.color_second_main));
            return;
        }
        mPresenter.login(userName, "", password);
    }


    @Override
    public void onLoginSuccess() {
        TrackerManager.track("logging", "email_logging");
        CacheActivity.finishActivity();
        JumpUtils.goActivity(this, MainActivity.class, null);
    }

    @Override
    public void onLoginFailed(int cod, String message) {
        // Code 1002004 puts the server message under the email field. Codes 1001001 and 1001003
        // put it under the password field. Any other code shows the message as a short toast
        // instead of inline.
        if (cod == 1002004) {
            tvEmailErrorTip.setVisibility(View.VISIBLE);
            tvEmailErrorTip.setText(message);
            vLineOne.setBackgroundColor(ContextCompat.getColor(this, R.color.color_second_main));
        } else if (cod == 1001001) {
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
            tvPasswordErrorTip.setText(message);
            vLineTwo.setBackgroundColor(ContextCompat.getColor(this, R.color.color_second_main));
        } else if (cod == 1001003) {
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
            tvPasswordErrorTip.setText(message);
            vLineTwo.setBackgroundColor(ContextCompat.getColor(this, R.color.color_second_main));
        } else {
            UIUtil.showShortToast(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks allow for view fields that the binding's unbind has already set to null.
        if (etUserName != null) {
            etUserName.removeTextChangedListener(mInputWatcher);
        }
        if (etPassword != null) {
            etPassword.removeTextChangedListener(mInputWatcher);
        }
    }


    @Override
    public boolean isSupportEventBus() {
        return true;
    }
}
