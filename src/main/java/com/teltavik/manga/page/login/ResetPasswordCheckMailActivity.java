/*
 * Second reset-password screen: shows the email passed from the send-mail screen and enables the
 * next button only while the code box holds non-blank text. Next forwards the email and the
 * trimmed code to the screen that sets the new password. Resend asks the server for another code
 * for the same email, keeps at most one request in flight and cancels it when the screen is
 * destroyed. No presenter is used; network calls go straight through the shared API interface.
 */
package com.teltavik.manga.page.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.utils.UIUtil;

import io.reactivex.disposables.Disposable;

/**
 * 重置密码-2-提示去邮箱查收验证码并输入
 */
public class ResetPasswordCheckMailActivity extends BaseMvpActivity<BasePresenter> {

    /**
     * Extra key under which the entered code is passed on; the new-password screen reads it with
     * this same constant.
     */
    public static final String EMAIL_CODE = "email_code";

    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    private String mEmail;
    private Disposable mDisposable;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_reset_password_check_mail);
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initWork() {
        super.initWork();
        mEmail = getIntent().getStringExtra(ResetPasswordSendMailActivity.EMAIL);
        tvEmail.setText(mEmail);
        // Starts disabled because the code box is empty; the watcher then tracks the box and
        // treats text made only of spaces as empty.
        tvLogin.setEnabled(false);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvLogin.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_login, R.id.tv_resend})
    public void onViewClicked(View view) {
        if (antiShakeUtils.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login:// 下一步: 设置新密码
                Bundle bundle = new Bundle();
                bundle.putString(ResetPasswordSendMailActivity.EMAIL, mEmail);
                bundle.putString(EMAIL_CODE, etCode.getText().toString().trim());
                JumpUtils.goActivity(this, ResetPasswordLoginActivity.class, bundle);
                break;
            case R.id.tv_resend:
                resendVerifyCode();
                break;
        }
    }

    private void resendVerifyCode() {
        // A resend still running is cancelled first, so only the latest request can show a toast.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = NetworkManager.getInstance().getApiInterface()
                .getVerifyCode(mEmail)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> UIUtil.showShortToast(response.getMsg()), throwable -> {
                    LogUtils.e(throwable.getMessage());
                    if (!NetworkUtils.isConnected()) {
                        UIUtil.showShortToast(R.string.app_please_check_network);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a late response from acting on the destroyed screen.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
