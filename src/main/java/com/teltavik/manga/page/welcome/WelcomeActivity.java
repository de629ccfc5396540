/*
 * Entry screen that either runs a splash countdown or opens the login panel directly, depending on
 * the start type in its intent. When the splash ends or is skipped, a logged-in user goes straight
 * to Main. A user who has not pressed Get Started sees the guide pager, and anyone else sees the
 * login panel. The panel offers guest, separate-screen, Google and Facebook login. The presenter
 * performs the login and reports back through onLoginSuccess, which tracks the social source and
 * opens Main. The countdown disposable is released when the splash ends and again in onDestroy.
 */
package com.teltavik.manga.page.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.teltavik.manga.R;
import com.teltavik.manga.base.account.LoginResultBean;
import com.teltavik.manga.base.constant.HttpCons;
import com.teltavik.manga.base.constant.IntentConstant;
import com.teltavik.manga.base.constant.SpCons;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.tracker.TrackEvent;
import com.teltavik.manga.base.tracker.TrackerManager;
import com.teltavik.manga.base.utils.CacheActivity;
import com.teltavik.manga.base.utils.ImageLoaderUtils;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.page.login.LoginActivity;
import com.teltavik.manga.page.main.MainActivity;
import com.teltavik.manga.page.welcome.adapter.GuidePagerAdapter;
import com.teltavik.manga.page.welcome.mvp.WelcomeContract;
import com.teltavik.manga.page.welcome.mvp.WelcomePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * 启动页: 闪屏 -> 首次引导页 -> 登录方式选择(游客/邮箱/Google/Facebook)
 */
public class WelcomeActivity extends BaseMvpActivity<WelcomeContract.Presenter> implements WelcomeContract.View {
    /**
     * Length of the splash countdown in seconds. It is also the first number shown and the number
     * of ticks emitted.
     */
    private static final int SPLASH_SECONDS = 3;
    /**
     * Request code that marks a Google sign-in result in onActivityResult; any other result goes
     * to the Facebook callback manager, if one exists.
     */
    private static final int REQUEST_GOOGLE_LOGIN = 1001;
    /**
     * Source codes passed to the presenter with each login and handed back to onLoginSuccess to
     * choose a tracking event. A visitor login matches neither tracking branch.
     */
    public static final int LOGIN_SOURCE_VISITOR = 0;
    public static final int LOGIN_SOURCE_GOOGLE = 1;
    public static final int LOGIN_SOURCE_FACEBOOK = 2;

    View clLoginWelcome;
    ImageView ivBack;
    TextView tvVisitorEnter;
    ConstraintLayout clSplash;
    ImageView ivSplashImage;
    ImageView ivSplashImageAd;
    ViewPager mViewPager;
    LinearLayout llIndicator;
    FrameLayout flSkip;
    LinearLayout llSkip;
    TextView tvCountTime;

    /**
     * Start type read from the intent. It decides splash versus login panel and, in
     * showLoginPanel, whether the back button or the guest entry is shown.
     */
    private int mLoginStartType;
    private Disposable mCountDownDisposable;
    /**
     * Created on the first Facebook attempt and reused afterwards, so the callback is registered
     * once per activity instance.
     */
    private CallbackManager mCallbackManager;

    /**
     * Puts the start type into the bundle that initWork reads. A launch without this extra falls
     * back to TYPE_START_APP.
     */
    public static void start(Context context, int loginStartType) {
        Bundle bundle = new Bundle();
        bundle.putInt(IntentConstant.LOGIN_START_TYPE, loginStartType);
        JumpUtils.goActivity(context, WelcomeActivity.class, bundle);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_welcome);
    }

    @Override
    protected WelcomeContract.Presenter initPresenter() {
        return new WelcomePresenter(this);
    }

    @Override
    protected void initWork() {
        super.initWork();
        // A normal app start loads config and shows the splash; any other start type goes straight
        // to the login panel.
        mLoginStartType = getIntent().getIntExtra(IntentConstant.LOGIN_START_TYPE, IntentConstant.TYPE_START_APP);
        if (mLoginStartType == IntentConstant.TYPE_START_APP) {
            mPresenter.initConfig();
            showSplash();
        } else {
            showLoginPanel();
        }
    }

    private void showSplash() {
        clSplash.setVisibility(View.VISIBLE);
        clLoginWelcome.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        llIndicator.setVisibility(View.GONE);
        // The stored splash image is optional. Without it, the ad view stays hidden and only the
        // base splash shows.
        String splashImage = SpUtils.getString(SpCons.SPLASH_IMAGE, "");
        if (TextUtils.isEmpty(splashImage)) {
            ivSplashImageAd.setVisibility(View.GONE);
        } else {
            ivSplashImageAd.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImageSplash(this, ivSplashImageAd, splashImage);
        }
        flSkip.setVisibility(View.VISIBLE);
        // Shows 3 before the first tick arrives, because the countdown's initial delay is one
        // second.
        tvCountTime.setText(String.valueOf(SPLASH_SECONDS));
        // intervalRange(1, 3, 1, 1, SECONDS) emits 1, 2 and 3 one second apart, so the label reads
        // 3, 2, 1, 0. Completion follows the last tick and calls onSplashFinish.
        mCountDownDisposable = Observable.intervalRange(1, SPLASH_SECONDS, 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> tvCountTime.setText(String.valueOf(SPLASH_SECONDS - tick)),
                        Throwable::printStackTrace, this::onSplashFinish);
    }

    private void onSplashFinish() {
        // The countdown is handed to disPose here because this method is also reached from the
        // skip and ad taps while the countdown is still running, and the countdown's own
        // completion also calls it.
        mPresenter.disPose(mCountDownDisposable);
        clSplash.setVisibility(View.GONE);
        // Order matters: a stored login wins, then the guide shows until Get Started sets its
        // flag, and otherwise the login panel shows.
        if (SpUtils.getBoolean(SpCons.IS_LOGIN, false)) {
            // A stored login opens Main with the register flag false and a bonus of 0.
            goMain(false, 0);
        } else if (!SpUtils.getBoolean(SpCons.IS_GET_STARTED, false)) {
            showGuide();
        } else {
            showLoginPanel();
        }
    }

    private void showGuide() {
        GuidePagerAdapter adapter = new GuidePagerAdapter();
        adapter.setOnPagerClickListener(new GuidePagerAdapter.OnPagerClickListener() {
            @Override
            public void onClickLeft(View view, int position) {
                // Left and right taps move one page at a time, stopping at the first and last
                // pages.
                if (position > 0) {
                    mViewPager.setCurrentItem(position - 1);
                }
            }

            @Override
            public void onClickRight(View view, int position) {
                if (position < adapter.getCount() - 1) {
                    mViewPager.setCurrentItem(position + 1);
                }
            }

            @Override
            public void onGetStarted() {
                // The flag is stored before the panel opens, so later launches route to the login
                // panel instead of the guide.
                SpUtils.put(SpCons.IS_GET_STARTED, true);
                showLoginPanel();
            }
        });
        mViewPager.setAdapter(adapter);
        // One dot is built per adapter page; removeAllViews stops a second call from doubling the
        // dots.
        llIndicator.removeAllViews();
        // A 3dp margin on each side gives 6dp between neighbouring dots.
        int margin = ConvertUtils.dp2px(3);
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView dot = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            llIndicator.addView(dot, params);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
        // The page-change listener only fires on later changes, so page 0's dot is marked here.
        selectIndicator(0);
        mViewPager.setVisibility(View.VISIBLE);
        llIndicator.setVisibility(View.VISIBLE);
    }

    private void selectIndicator(int position) {
        // The cast holds because showGuide clears the indicator and then adds only ImageViews.
        for (int i = 0; i < llIndicator.getChildCount(); i++) {
            ((ImageView) llIndicator.getChildAt(i)).setImageResource(i == position
                    ? R.drawable.ic_bannner_indicator_seleted : R.drawable.ic_bannner_indicator_normal);
        }
    }

    private void showLoginPanel() {
        clSplash.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        llIndicator.setVisibility(View.GONE);
        clLoginWelcome.setVisibility(View.VISIBLE);
        // 游客想登录时可返回, 且不再提供游客入口
        boolean isVisitor = mLoginStartType == IntentConstant.TYPE_VISITOR_ENTER;
        ivBack.setVisibility(isVisitor ? View.VISIBLE : View.GONE);
        tvVisitorEnter.setVisibility(isVisitor ? View.GONE : View.VISIBLE);
    }

    public void onViewClicked(View view) {
        // When antiShakeUtils.check returns true, the tap ends here with no action.
        if (antiShakeUtils.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_visitor_enter:
                mPresenter.visitorLogin(LOGIN_SOURCE_VISITOR);
                break;
            case R.id.splash_image_ad:
                // Tapping the ad passes the stored splash id to the presenter, then leaves the
                // splash the same way the skip button does.
                mPresenter.getSplashWindow(SpUtils.getString("splash_id", ""));
                onSplashFinish();
                break;
            case R.id.ll_skip:
                onSplashFinish();
                break;
            case R.id.tv_login:
                JumpUtils.goActivity(this, LoginActivity.class);
                break;
            case R.id.iv_google_login:
                googleLogin();
                break;
            case R.id.iv_fb_login:
                facebookLogin();
                break;
            case R.id.tv_agreement:
                // The terms and privacy pages are routes under the web host, opened through
                // goH5Activity.
                JumpUtils.goH5Activity(this, HttpCons.WEB_HOST + "#/termsOfService");
                break;
            case R.id.tv_privacy_policy:
                JumpUtils.goH5Activity(this, HttpCons.WEB_HOST + "#/privacyPolicy");
                break;
            default:
        }
    }

    private void googleLogin() {
        // Asks for an ID token for the configured web client plus the email; socialLogin later
        // receives that token.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        startActivityForResult(GoogleSignIn.getClient(this, options).getSignInIntent(), REQUEST_GOOGLE_LOGIN);
    }

    private void facebookLogin() {
        if (mCallbackManager == null) {
            mCallbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult result) {
                    // Facebook hands its access token string, not an ID token, to the same
                    // socialLogin that Google uses.
                    mPresenter.socialLogin(result.getAccessToken().getToken(), LOGIN_SOURCE_FACEBOOK);
                }

                // Cancelling does nothing, so the panel stays as it was.
                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException error) {
                    showMessage(error.getMessage());
                }
            });
        }
        // Runs on every tap and reuses the callback registered above.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Google results are matched by request code. Every other result goes to the Facebook
        // manager, and is skipped if Facebook was never tried.
        if (requestCode == REQUEST_GOOGLE_LOGIN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // A failed or cancelled sign-in is ignored silently; getResult is read only after a
            // success.
            if (task.isSuccessful()) {
                mPresenter.socialLogin(task.getResult().getIdToken(), LOGIN_SOURCE_GOOGLE);
            }
        } else if (mCallbackManager != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onLoginSuccess(LoginResultBean data, int source) {
        if (source == LOGIN_SOURCE_GOOGLE) {
            TrackerManager.track(TrackEvent.LOGGING, TrackEvent.GOOGLE_LOGGING);
        } else if (source == LOGIN_SOURCE_FACEBOOK) {
            TrackerManager.track(TrackEvent.LOGGING, TrackEvent.FACEBOOK_LOGGING);
        }
        // isRegister and awardBonus are passed to Main unchanged.
        goMain(data.isRegister(), data.getAwardBonus());
    }

    private void goMain(boolean isRegister, int awardBonus) {
        // CacheActivity.finishActivity runs before Main starts, and the intent's data URI is
        // passed on to MainActivity.start.
        CacheActivity.finishActivity();
        MainActivity.start(this, isRegister, awardBonus, getIntent().getData());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers leaving during the splash, when the countdown was never handed to disPose.
        if (mCountDownDisposable != null && !mCountDownDisposable.isDisposed()) {
            mCountDownDisposable.dispose();
        }
    }
}
