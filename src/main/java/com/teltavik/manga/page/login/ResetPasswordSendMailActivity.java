/*
 * Collects an email address, validates it and asks the server to send a password-reset
 * verification code, then opens ResetPasswordCheckMailActivity with the address. onCreate binds
 * the views, attaches a text watcher that enables the next button only while the trimmed field is
 * non-empty, and prefills the field from the "Email" intent extra. A click on tv_login runs
 * goGetVerifyCode, which shows an inline error for a malformed address and otherwise calls
 * getVerifyCode. That request is held in mDisposable, so a new submit or onDestroy cancels the
 * pending one.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.teltavik.manga.R;
import com.teltavik.manga.base.constant.HttpCons;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.utils.StringUtil;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.base.utils.ZLogUtils;

import io.reactivex.disposables.Disposable;

public class ResetPasswordSendMailActivity extends BaseMvpActivity<BasePresenter> {

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used, and the verify-code request goes directly through NetworkManager
        // in getVerifyCode.
        return null;
    }

    @OnClick({R.id.iv_back, R.id.tv_login, R.id.tv_agreement, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        // Any click for which antiShakeUtils.check returns true is dropped here.
        if (antiShakeUtils.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_agreement:
                // The terms and privacy links are hash routes appended to HttpCons.WEB_HOST and
                // opened through JumpUtils.goH5Activity.
                JumpUtils.goH5Activity(this, HttpCons.WEB_HOST + "#/termsOfService");
                break;
            case R.id.tv_privacy_policy:
                JumpUtils.goH5Activity(this, HttpCons.WEB_HOST + "#/privacyPolicy");
                break;
            case R.id.tv_login:// 下一步
                goGetVerifyCode();
                break;
        }
    }

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.clear_all)
    TextView clearAll;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.tv_email_tip)
    TextView tvEmailTip;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.v_line_one)
    View vLineOne;
    @BindView(R.id.cl_email)
    ConstraintLayout clEmail;
    @BindView(R.id.tv_email_error_tip)
    TextView tvEmailErrorTip;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Bundle key for the validated address passed to ResetPasswordCheckMailActivity; it differs
     * from the "Email" key read in onCreate.
     */
    public static final String EMAIL = "email_address";

    private void goGetVerifyCode() {
        if (!StringUtil.isEmail(etUserName.getText().toString().trim())) {
            // 邮箱非法, 提示错误
            tvEmailErrorTip.setVisibility(View.VISIBLE);
            tvEmailErrorTip.setText(getString(R.string.app_email_is_incorrect));
            // The field's underline takes the error color, and freshPhoneBtn restores it on the
            // next non-blank edit.
            vLineOne.setBackgroundColor(ContextCompat.getColor(this, R.color.color_second_main));
            return;
        }
        getVerifyCode();
    }

    private final TextWatcher userNameWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void afterTextChanged(Editable editable) {
            // Runs on every edit, including the setText prefill in onCreate.
            freshPhoneBtn();

        }
    };

    private void freshPhoneBtn() {
        // An empty or whitespace-only field disables the button but leaves any error tip and
        // underline color as they were. Only non-blank text hides the tip and resets the underline
        // to the fixed hex color.
        if (TextUtils.isEmpty(etUserName.getText().toString().trim())) {
            tvLogin.setEnabled(false);
        } else {
            tvLogin.setEnabled(true);
            tvEmailErrorTip.setVisibility(View.GONE);
            vLineOne.setBackgroundColor(Color.parseColor("#EDEDED"));
        }
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_reset_password_send_email);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The watcher is attached before the prefill, so setText runs freshPhoneBtn and the button
        // starts enabled when an address arrives. ButterKnife.bind must come first, since
        // etUserName is null until bound.
        etUserName.addTextChangedListener(userNameWatcher);
        String email = getIntent().getStringExtra("Email");
        if (!TextUtils.isEmpty(email)){
            etUserName.setText(email);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (etUserName != null) {
            etUserName.removeTextChangedListener(userNameWatcher);
        }
        // Disposing the pending request stops its callbacks from touching views of a destroyed
        // activity.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * The single in-flight verify-code request, null until the first valid submit.
     */
    Disposable mDisposable;

    /**
     * 重置密码-1-获取邮箱验证码
     */
    private void getVerifyCode() {
        // A repeated submit cancels the earlier request, so only the latest response drives
        // navigation or error display.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = NetworkManager.getInstance().getApiInterface()
                .getVerifyCode(etUserName.getText().toString().trim())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    ZLogUtils.printD(new Gson().toJson(response));
                    // A code of 0 counts as success. Any other code shows the server's msg in the
                    // error tip with the error underline.
                    if (response.getCode() == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString(EMAIL, etUserName.getText().toString().trim());
                        JumpUtils.goActivity(ResetPasswordSendMailActivity.this, ResetPasswordCheckMailActivity.class, bundle);
                    } else {
                        tvEmailErrorTip.setVisibility(View.VISIBLE);
                        vLineOne.setBackgroundColor(ContextCompat.getColor(this, R.color.color_second_main));
                        tvEmailErrorTip.setText(response.getMsg());
                    }

                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                    // Failures while connected are only logged, and the user sees a toast only
                    // when there is no network.
                    if (!NetworkUtils.isConnected()) {
                        UIUtil.showShortToast(R.string.app_please_check_network);
                    }
                });
    }

}
