/*
 * Runs the screen where a user either registers as an author or edits an existing author profile,
 * chosen by a boolean intent extra read once in initAuthor. In registration mode the nickname and
 * email fields are editable, and text watchers enable submit only when both are valid. In author
 * mode those fields are not focusable, and taps open tip or email dialogs instead. The presenter
 * fetches the profile, which is applied in setAuthorProfile. Avatar picks go from the photo picker
 * through compression to the presenter for upload, and the returned path is kept in mHeadPath. The
 * presenter reports each outcome back through the setXxx view callbacks.
 */
package com.teltavik.manga.page.author.view.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.utils.ImageLoaderUtils;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.utils.SoftHideKeyBoardUtil;
import com.teltavik.manga.base.utils.StringUtil;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.base.widgets.DialogAuthorEmailView;
import com.teltavik.manga.base.widgets.DialogAuthorPenNameTipView;
import com.teltavik.manga.base.widgets.DialogAuthorSubmitView;
import com.teltavik.manga.base.widgets.DialogGenderView;
import com.teltavik.manga.base.widgets.DialogHeadView;
import com.teltavik.manga.base.widgets.DialogTopUpView;
import com.teltavik.manga.page.author.contract.AuthorInformationContract;
import com.teltavik.manga.page.author.model.bean.AuthorProfile;
import com.teltavik.manga.page.author.presenter.AuthorInformationPresenter;
import com.teltavik.manga.page.h5.utils.GlideEngine;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AuthorInformationActivity extends BaseMvpActivity<AuthorInformationContract.Presenter> implements AuthorInformationContract.View {
    @BindView(R.id.scScrollView)
    ScrollView scScrollView;
    @BindView(R.id.ivHead)
    AppCompatImageView ivHead;
    @BindView(R.id.etNickName)
    AppCompatEditText etNickName;
    @BindView(R.id.tvHintNickName)
    AppCompatTextView tvHintNickName;
    @BindView(R.id.tvPenNameTip)
    AppCompatTextView tvPenNameTip;
    @BindView(R.id.tvGender)
    AppCompatTextView tvGender;
    @BindView(R.id.etEmail)
    AppCompatEditText etEmail;
    @BindView(R.id.tvHintEmail)
    AppCompatTextView tvHintEmail;
    @BindView(R.id.etSelfIntro)
    AppCompatEditText etSelfIntro;
    @BindView(R.id.tvNum)
    AppCompatTextView tvNum;
    @BindView(R.id.tvHintSelfIntro)
    AppCompatTextView tvHintSelfIntro;
    @BindView(R.id.tvSubmit)
    AppCompatTextView tvSubmit;//提交

    /**
     * Set only from the "is_become_author" extra in initAuthor. It decides which listeners are
     * attached, and whether submit registers a new author or updates the existing one.
     */
    private boolean mIsAuthor;
    /**
     * In registration mode, submit is enabled only while this flag and mIsEmailEnabled are both
     * true; each text watcher recomputes them.
     */
    private boolean mIsNameEnabled;
    private boolean mIsEmailEnabled;
    private DialogHeadView mDialogHeadView;
    private DialogGenderView mDialogGenderView;
    private DialogAuthorSubmitView mDialogAuthorSubmitView;
    private DialogAuthorPenNameTipView mDialogAuthorPenNameTipView;
    private DialogAuthorEmailView mDialogAuthorEmailView;
    /**
     * Stays null until the presenter delivers a profile. The email click handler returns early
     * while it is null, and submit in author mode reads its author id.
     */
    private AuthorProfile mAuthorProfile;
    /**
     * Starts empty, so a registration without a chosen avatar sends an empty path. It is replaced
     * by the uploaded image path or by the profile's avatar.
     */
    private String mHeadPath = "";
    /**
     * Holds 0 until the user picks a gender or a profile loads; 1 means male and 2 means female,
     * as set in the gender dialog.
     */
    private int mGender;

    /**
     * Camera and album both start with this one request code, so onActivityResult handles either
     * source the same way.
     */
    private static final int TAKE_PHOTO_CODE = 0x0065;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_author_information);
    }

    @Override
    protected AuthorInformationContract.Presenter initPresenter() {
        return new AuthorInformationPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoftHideKeyBoardUtil.assistActivity(this);
    }

    @Override
    protected void initWork() {
        super.initWork();
        //界面实例化
        initView();
        //信息注册
        initAuthor();
    }

    private void initView() {
        scScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mDialogHeadView = new DialogHeadView(this);
        mDialogGenderView = new DialogGenderView(this);
        mDialogAuthorSubmitView = new DialogAuthorSubmitView(this);
        mDialogAuthorPenNameTipView = new DialogAuthorPenNameTipView(this);
        mDialogAuthorEmailView = new DialogAuthorEmailView(this);
        // The self-intro watcher is attached in both modes, unlike the nickname and email
        // watchers, which initAuthor attaches only for registration.
        etSelfIntro.addTextChangedListener(selfIntroListener);
    }

    private void initAuthor() {
        // The launching intent must carry extras; if getExtras returns null, the getBoolean call
        // below throws.
        Bundle bundle = getIntent().getExtras();
        mIsAuthor = bundle.getBoolean("is_become_author", false);
        // Registration mode: fields are editable, hints are shown and watchers gate the submit
        // button.
        if (!mIsAuthor) {
            tvHintNickName.setVisibility(View.VISIBLE);
            etNickName.setFocusable(true);
            etNickName.addTextChangedListener(nickNameListener);
            tvPenNameTip.setVisibility(View.VISIBLE);
            etEmail.setFocusable(true);
            etEmail.addTextChangedListener(emailListener);
            tvHintEmail.setVisibility(View.VISIBLE);
        } else {
            // Author mode: fields become non-focusable and use click listeners instead. The data
            // arrives later through setAuthorProfile.
            tvHintNickName.setVisibility(View.GONE);
            etNickName.setFocusable(false);
            etNickName.setOnClickListener(nickNameOnClickListener);
            tvPenNameTip.setVisibility(View.GONE);
            mPresenter.getAuthorProfile();
            etEmail.setFocusable(false);
            etEmail.setOnClickListener(emailOnClickListener);
            tvHintEmail.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.clHead)
    public void onHeadClick(View v) {
        //头像设置对话框
        mDialogHeadView.setCallBack(new DialogHeadView.HeadInterface() {
            @Override
            public void clickPhotograph() {//拍照
                EasyPhotos.createCamera(AuthorInformationActivity.this)
                        .setFileProviderAuthority(getPackageName() + ".fileprovider")
                        .start(TAKE_PHOTO_CODE);
            }

            @Override
            public void clickPhotoAlbum() {//相册
                EasyPhotos.createAlbum(AuthorInformationActivity.this, false, GlideEngine.getInstance())
                        .setPuzzleMenu(false)
                        .setCleanMenu(false)
                        .start(TAKE_PHOTO_CODE);
            }

            @Override
            public void clickCancel() {
            }
        }).show();
    }
    @OnClick(R.id.tvGender)
    public void onGenderClick(View v) {
        // 性别选择对话框
        mDialogGenderView.setCallBack(new DialogGenderView.GenderInterface() {
            @Override
            public void clickMale() {//男
                mGender = 1;
                tvGender.setText("Male");
            }

            @Override
            public void clickFemale() {//女
                mGender = 2;
                tvGender.setText("Female");
            }

            @Override
            public void clickCancel() {

            }
        }).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //获取上一界面的数据
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (requestCode == TAKE_PHOTO_CODE) {
                // Reads the picker's result list. The loop keeps only the last photo's path, so
                // with several results the last one wins.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                String path = null;
                for (int i = 0; i < resultPhotos.size(); i++) {
                    path = resultPhotos.get(i).path;
                }
                // The loading dialog is hidden again either in the compression onError or in
                // setModifyImage after the upload returns.
                DialogTopUpView.getInstance().showLoadingDialog("Uploading");
                compress(path);
            }
        }
    }

    private void compress(String path) {
        // A one-element array lets the anonymous listener store the compressed file, because a
        // plain local would have to be effectively final.
        final File[] zipFile = new File[1];
        // 压缩
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .filter(filePath -> !(TextUtils.isEmpty(filePath) || filePath.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        zipFile[0] = file;
                        // 只读取图片尺寸
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(zipFile[0].getAbsolutePath(), options);
                        // 调用接口更新图片
                        mPresenter.getModifyImage(zipFile[0]);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogTopUpView.getInstance().hideLoadingDialog();
                    }
                }).launch();
    }

    @Override
    public void setModifyImage(String headPath) {
        DialogTopUpView.getInstance().hideLoadingDialog();
        // Overwrites any earlier avatar path, so submit sends the latest upload.
        mHeadPath = headPath;
        ImageLoaderUtils.loadHeadRound(this, ivHead, mHeadPath);
    }

    private final TextWatcher nickNameListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The hint is visible only while the field is empty.
            tvHintNickName.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The name is checked after trimming. For example, "   " trims to empty and disables
            // submit, and a 101-character name disables it too.
            String name = etNickName.getText().toString().trim();
            if (!mIsAuthor) {
                if (!TextUtils.isEmpty(name) && name.length() <= 100) {
                    mIsNameEnabled = true;
                } else {
                    mIsNameEnabled = false;
                }
                if (mIsNameEnabled && mIsEmailEnabled) {
                    tvSubmit.setEnabled(true);
                } else {
                    tvSubmit.setEnabled(false);
                }
            }
        }
    };

    private final View.OnClickListener nickNameOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only reached in author mode, where the field is not focusable, so a tap shows the
            // pen-name tip dialog instead of editing.
            if (mIsAuthor) {
                mDialogAuthorPenNameTipView.setData(getString(R.string.pen_name_title), getString(R.string.pen_name_message), getString(R.string.pen_name_ok));
                mDialogAuthorPenNameTipView.show();
            }
        }
    };

    private final TextWatcher emailListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tvHintEmail.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(etEmail.getText().toString().trim())) {
                mIsEmailEnabled = true;
            } else {
                mIsEmailEnabled = false;
            }
            if (mIsNameEnabled && mIsEmailEnabled) {
                tvSubmit.setEnabled(true);
            } else {
                tvSubmit.setEnabled(false);
            }
        }
    };

    private final View.OnClickListener emailOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mAuthorProfile == null) {
                return;
            }
            // After 3 recorded email updates, the user gets a toast and no dialog.
            if (mAuthorProfile.getEmailUpdateTimes() >= 3) {
                UIUtil.showShortToast(R.string.author_email_count);
                return;
            }
            if (mIsAuthor) {
                mDialogAuthorEmailView.setData("Now you have " + mAuthorProfile.getEmailUpdateTimes() + " opportunities to modify your email (3 times / year), please modify it carefully.", getString(R.string.pen_email_cancel), getString(R.string.pen_email_ok));
                mDialogAuthorEmailView.setCallBack(new DialogAuthorEmailView.AuthorEmailInterface() {
                    @Override
                    public void clickCancel() {

                    }

                    @Override
                    public void clickOk(AppCompatEditText etInput) {
                        // The dialog's trimmed input replaces the email text. In author mode no
                        // email watcher is attached, so this does not change the submit button
                        // state.
                        etEmail.setText(etInput.getText().toString().trim());
                    }
                });
                mDialogAuthorEmailView.show();
            }
        }
    };

    @OnClick(R.id.tvSubmit)
    public void onSubmitClick(View v) {
        submit();
    }

    /**
     * Written in onTextChanged and read in afterTextChanged to get the current length.
     */
    private CharSequence temp;//当前输入的文本
    private int selectionStart;
    private int selectionEnd;
    /**
     * The limit is counted in weighted units. Characters in 0x4E00–0x9FBB count as two, everything
     * else as one.
     */
    private static final int ALL_COUNT = 2000;

    private final TextWatcher selfIntroListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
            tvHintSelfIntro.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = etSelfIntro.getSelectionStart();
            selectionEnd = etSelfIntro.getSelectionEnd();
            int length = temp.length();
            // The counter shows the raw, untrimmed character count, while the cutoff below uses
            // the weighted count of the trimmed text.
            tvNum.setText(length + "/" + ALL_COUNT);
            if (!TextUtils.isEmpty(etSelfIntro.getText())) {
                String str = etSelfIntro.getText().toString().trim();
                char[] chars = str.toCharArray();
                int bytes = 0;
                int i = 0;
                // The loop stops at the first index where the weighted total passes the limit. For
                // example, 1999 single-unit characters followed by one double-unit character reach
                // 2001 at i = 1999.
                for (; i < chars.length; i++) {
                    bytes++;
                    if (chars[i] >= 0x4E00 && chars[i] <= 0x9FBB) {
                        bytes++;
                    }
                    if (bytes > ALL_COUNT) {
                        break;
                    }
                }
                if (bytes > ALL_COUNT) {
                    // Removes everything from the overflow index onward; in the example above,
                    // that is index 1999 to 2000. Editing the Editable here fires this watcher
                    // again, and that second pass finds the text within the limit.
                    s.delete(i, str.length());
                }
            }
        }
    };

    private void submit() {
        String nickName = etNickName.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String selfIntro = etSelfIntro.getText().toString().trim();
        // Submit is rejected with a toast when the trimmed nickname is empty. The email must also
        // pass StringUtil.isEmail; the self-intro may be empty.
        if (TextUtils.isEmpty(nickName)) {
            UIUtil.showShortToast(getString(R.string.write_your_email_name));
            return;
        }
        if (!StringUtil.isEmail(email)) {
            UIUtil.showShortToast(getString(R.string.app_email_is_incorrect));
            return;
        }
        if (!mIsAuthor) {//不是作者
            mPresenter.getAuthorRegister(mHeadPath, nickName, mGender, email, selfIntro);
        } else {//是作者
            // The update path needs mAuthorProfile to be loaded, because it reads its author id.
            mPresenter.getAuthorUpdate(mAuthorProfile.getAuthorId(), mHeadPath, nickName, mGender, email, selfIntro);
        }
    }

    /**
     * Returns a weighted length: any char at or above 0x80 counts 2 and others count 1. The first
     * two ranges lie within that test, so for example "ab中" gives 4.
     */
    private int calculateLength(String name) {
        char[] arr = name.toCharArray();
        int enCnt = 0;
        for (int i = 0; i < arr.length; i++) {
            if ((arr[i] >= 0x2e80 && arr[i] <= 0xFE4F) || (arr[i] >= 0xA13F && arr[i] <= 0xAA40) || arr[i] >= 0x0080) {
                enCnt += 2; // 中文
            } else {
                enCnt += 1; // 英文
            }
        }
        Log.d("TextChanged", "varlength = " + enCnt);
        return enCnt;
    }

    @Override
    public void setAuthorRegister() {
        // After a successful registration, confirming the dialog opens AuthorWritingActivity with
        // the "become_author" flag set.
        mDialogAuthorSubmitView.setCallBack(() -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("become_author", true);
            JumpUtils.goActivity(this, AuthorWritingActivity.class, bundle);
        }).show();
    }

    @Override
    public void setAuthorProfile(AuthorProfile mAuthorProfile) {
        // A null profile is ignored, and the fields keep their current contents.
        if (mAuthorProfile != null) {
            this.mAuthorProfile = mAuthorProfile;
            ImageLoaderUtils.loadHeadRound(this, ivHead, mAuthorProfile.getAvatar());
            etNickName.setText(TextUtils.isEmpty(mAuthorProfile.getAuthorRealName()) ? "" : mAuthorProfile.getAuthorRealName());
            // Gender values other than 1 or 2 leave the gender text as it was.
            if (mAuthorProfile.getGender() == 1) {
                tvGender.setText("Male");
            } else if (mAuthorProfile.getGender() == 2) {
                tvGender.setText("Female");
            }
            // Submit stays enabled unless the email update count is above 3.
            tvSubmit.setEnabled(this.mAuthorProfile.getEmailUpdateTimes() > 3 ? false : true);
            etEmail.setText(TextUtils.isEmpty(mAuthorProfile.getEmail()) ? "" : mAuthorProfile.getEmail());
            etSelfIntro.setText(TextUtils.isEmpty(mAuthorProfile.getDesc()) ? "" : mAuthorProfile.getDesc());
            // The avatar path and gender are seeded from the profile, so submitting without
            // changes sends the stored values back.
            mHeadPath = mAuthorProfile.getAvatar();
            mGender = mAuthorProfile.getGender();
        }

    }

    @Override
    public void setAuthorUpdate() {
        // A successful update closes the screen.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog is dismissed only if it is still showing, and its reference is cleared only
        // in that case. This avoids leaving a dialog window attached to the destroyed activity.
        if (mDialogHeadView != null) {
            if (mDialogHeadView.isShowing()) {
                mDialogHeadView.dismiss();
                mDialogHeadView = null;
            }
        }
        if (mDialogGenderView != null) {
            if (mDialogGenderView.isShowing()) {
                mDialogGenderView.dismiss();
                mDialogGenderView = null;
            }
        }
        if (mDialogAuthorSubmitView != null) {
            if (mDialogAuthorSubmitView.isShowing()) {
                mDialogAuthorSubmitView.dismiss();
                mDialogAuthorSubmitView = null;
            }
        }
        if (mDialogAuthorPenNameTipView != null) {
            if (mDialogAuthorPenNameTipView.isShowing()) {
                mDialogAuthorPenNameTipView.dismiss();
                mDialogAuthorPenNameTipView = null;
            }
        }
        if (mDialogAuthorEmailView != null) {
            if (mDialogAuthorEmailView.isShowing()) {
                mDialogAuthorEmailView.dismiss();
                mDialogAuthorEmailView = null;
            }
        }
    }
}
