/*
 * Last reset-password screen: sets a new password and signs the user in. initWork takes the code
 * and email from the previous screen, and a shared watcher keeps the submit button enabled only
 * while all three boxes are non-blank. goResetPassword checks the email format, the password
 * length and whether the two passwords match before modifyPassword sends the email, code and
 * password to the server. On success the account is saved, cached activities are finished and the
 * main screen opens; error codes map to inline errors, toasts or a return to the code screen.
 */
package com.teltavik.manga.page.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonObject;
import com.teltavik.manga.R;
import com.teltavik.manga.base.account.IAccountState;
import com.teltavik.manga.base.constant.HttpCons;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.utils.CacheActivity;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.utils.StringUtil;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.page.main.MainActivity;

import io.reactivex.disposables.Disposable;

/**
 * 重置密码-3-设置新密码, 成功后直接登录
 */
public class ResetPasswordLoginActivity extends BaseMvpActivity<BasePresenter> implements IAccountState {

    /**
     * Inclusive length range for the trimmed password: 6 and 20 pass, while 5 and 21 fail.
     */
    private static final int PASSWORD_LENGTH_MIN = 6;
    private static final int PASSWORD_LENGTH_MAX = 20;

    View statusBarView;
    ImageView ivBack;
    TextView clearAll;
    ConstraintLayout clTitle;
    TextView tvEmailTip;
    EditText etUserName;
    View vLineOne;
    ConstraintLayout clEmail;
    TextView tvPasswordTip;
    EditText etPassword;
    View vLineTwo;
    ConstraintLayout clPassword;
    TextView tvLogin;
    TextView tvForgetPassword;
    EditText etPassword2;
    TextView tvEmailErrorTip;
    TextView tvPasswordErrorTip;
    TextView tvPasswordTip2;
    View vLineThree;
    ConstraintLayout clPassword2;
    TextView tvPasswordErrorTip2;

    /**
     * Code entered on the previous screen; it is sent unchanged with the request and cannot be
     * edited here.
     */
    private String mEmailCode;
    private Disposable mDisposable;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_reset_password_login);
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initWork() {
        super.initWork();
        mEmailCode = getIntent().getStringExtra(ResetPasswordCheckMailActivity.EMAIL_CODE);
        etUserName.setText(getIntent().getStringExtra(ResetPasswordSendMailActivity.EMAIL));
        etUserName.addTextChangedListener(mInputWatcher);
        etPassword.addTextChangedListener(mInputWatcher);
        etPassword2.addTextChangedListener(mInputWatcher);
        tvLogin.setEnabled(false);
    }

    /**
     * One watcher serves all three boxes: any edit hides every error tip and resets all three
     * underlines to the neutral colour before recomputing the button state.
     */
    private final TextWatcher mInputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            tvEmailErrorTip.setVisibility(View.GONE);
            tvPasswordErrorTip.setVisibility(View.GONE);
            tvPasswordErrorTip2.setVisibility(View.GONE);
            vLineOne.setBackgroundColor(Color.parseColor("#EDEDED"));
            vLineTwo.setBackgroundColor(Color.parseColor("#EDEDED"));
            vLineThree.setBackgroundColor(Color.parseColor("#EDEDED"));
            // Text is trimmed first, so a box holding only spaces counts as empty and keeps the
            // button disabled.
            tvLogin.setEnabled(!TextUtils.isEmpty(etUserName.getText().toString().trim())
                    && !TextUtils.isEmpty(etPassword.getText().toString().trim())
                    && !TextUtils.isEmpty(etPassword2.getText().toString().trim()));
        }
    };

    /**
     * Dispatches taps by view id: back closes this screen, submit validates and sends, the
     * forgot-password link reopens the send-mail screen with the current email, and the two legal
     * links open pages under HttpCons.WEB_HOST.
     */
    public void onViewClicked(View view) {
        if (antiShakeUtils.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login:
                goResetPassword();
                break;
            case R.id.tv_forget_password:
                Bundle bundle = new Bundle();
                bundle.putString("Email", etUserName.getText().toString().trim());
                JumpUtils.goActivity(this, ResetPasswordSendMailActivity.class, bundle);
                break;
            case R.id.tv_agreement:
                JumpUtils.goH5Activity(this, HttpCons.WEB_HOST + "#/termsOfService");
                break;
            case R.id.tv_privacy_policy:
                JumpUtils.goH5Activity(this, HttpCons.WEB_HOST + "#/privacyPolicy");
                break;
        }
    }

    private void goResetPassword() {
        String email = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String password2 = etPassword2.getText().toString().trim();
        // Checks run in order and stop at the first failure, so at most one error tip shows per
        // attempt; for example, a bad email hides any password problem until the email is
        // corrected.
        if (!StringUtil.isEmail(email)) {
            showError(tvEmailErrorTip, vLineOne, getString(R.string.app_email_is_incorrect));
            return;
        }
        // Length is measured after trimming, so leading and trailing spaces are neither counted
        // nor sent.
        if (password.length() < PASSWORD_LENGTH_MIN || password.length() > PASSWORD_LENGTH_MAX) {
            showError(tvPasswordErrorTip, vLineTwo, getString(R.string.app_password_is_not_compliant));
            return;
        }
        if (!password.equals(password2)) {
            showError(tvPasswordErrorTip2, vLineThree, "The two passwords do not match");
            return;
        }
        modifyPassword(email, password);
    }

    /**
     * Shows the message under a field and colours that field's underline with color_second_main;
     * the input watcher undoes both on the next edit.
     */
    private void showError(TextView tipView, View lineView, String message) {
        tipView.setVisibility(View.VISIBLE);
        tipView.setText(message);
        lineView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_second_main));
    }

    private void modifyPassword(String email, String password) {
        // A request still in flight is cancelled first, so only the latest submit can act on a
        // response.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("email", email);
        jsonObject.addProperty("emailCode", mEmailCode);
        jsonObject.addProperty("password", password);
        mDisposable = NetworkManager.getInstance().getApiInterface()
                .modifyPassWord(jsonObject)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    int resCode = response.getCode();
                    if (resCode == HttpCons.SUCCESS) {
                        // Success goes straight to the main screen with no separate sign-in step,
                        // using the account data carried in the response.
                        saveAccountInfo(response.getData(), false);
                        CacheActivity.finishActivity();
                        JumpUtils.goActivity(this, MainActivity.class, null);
                    } else if (resCode == HttpCons.WRONG_VERIFY_CODE) {
                        // 验证码错误, 返回上一页重新输入
                        UIUtil.showShortToast(response.getMsg());
                        finish();
                    } else if (resCode == HttpCons.WRONG_EMAIL_FORMAT) {
                        // Format and password errors from the server reuse the inline tips of the
                        // local checks, so they also clear on the next edit.
                        showError(tvEmailErrorTip, vLineOne, response.getMsg());
                    } else if (resCode == HttpCons.WRONG_PASSWORD || resCode == HttpCons.WRONG_PASSWORD1) {
                        showError(tvPasswordErrorTip, vLineTwo, response.getMsg());
                    } else {
                        UIUtil.showShortToast(response.getMsg());
                    }
                }, throwable -> {
                    // Failures are logged, and the user sees a toast only when the device is
                    // offline.
                    LogUtils.e(throwable.getMessage());
                    if (!NetworkUtils.isConnected()) {
                        UIUtil.showShortToast(R.string.app_please_check_network);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The watcher is detached from all three boxes only when etUserName is set; the pending
        // request is then cancelled so a late response cannot reach the destroyed screen.
        if (etUserName != null) {
            etUserName.removeTextChangedListener(mInputWatcher);
            etPassword.removeTextChangedListener(mInputWatcher);
            etPassword2.removeTextChangedListener(mInputWatcher);
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
