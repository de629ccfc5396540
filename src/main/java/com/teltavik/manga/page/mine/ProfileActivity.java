/*
 * Shows and edits the user's profile. On start it asks the presenter for the account, and
 * setProfile fills the avatar, id, nickname, gender, birthday and email views from the returned
 * AccountBean. The gender and birthday pickers change only mGender and the birthday text. A new
 * avatar is taken from the camera or album, compressed with Luban and uploaded at once, and
 * setModifyImage stores the returned path in mHeadPath. Save checks the nickname, and the email
 * for accounts not opened by email, then hands every value to the presenter; setUpdate closes the
 * screen on success. A shared loading dialog covers the upload and is hidden on upload success, on
 * compression failure or in getErrorView.
 */
package com.teltavik.manga.page.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.pickerview.builder.TimePickerBuilder;
import com.teltavik.manga.base.pickerview.utils.ChinaDate;
import com.teltavik.manga.base.pickerview.view.TimePickerView;
import com.teltavik.manga.base.utils.ImageLoaderUtils;
import com.teltavik.manga.base.utils.SoftHideKeyBoardUtil;
import com.teltavik.manga.base.utils.StringUtil;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.base.utils.ZLogUtils;
import com.teltavik.manga.base.widgets.DialogGenderView;
import com.teltavik.manga.base.widgets.DialogHeadView;
import com.teltavik.manga.base.widgets.DialogTopUpView;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.page.h5.utils.GlideEngine;
import com.teltavik.manga.page.mine.bean.AccountBean;
import com.teltavik.manga.page.mine.mvp.ProfileContract;
import com.teltavik.manga.page.mine.mvp.ProfilePresenter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @Describe  Profile  Activity
 */
public class ProfileActivity extends BaseMvpActivity<ProfileContract.Presenter> implements ProfileContract.View {

    /**
     * The view fields below are assigned by ProfileActivity_ViewBinding and set back to null by
     * its unbind, so they must not be used outside that window.
     */
    @BindView(R.id.scScrollView)
    ScrollView scScrollView;
    @BindView(R.id.ivHead)
    AppCompatImageView ivHead;
    @BindView(R.id.tvId)
    AppCompatTextView tvId;
    @BindView(R.id.tvHintNickName)
    AppCompatTextView tvHintNickName;
    @BindView(R.id.etNickName)
    AppCompatEditText etNickName;
    @BindView(R.id.tvGender)
    AppCompatTextView tvGender;
    @BindView(R.id.tvBirthday)
    AppCompatTextView tvBirthday;
    @BindView(R.id.tvEmailAddress)
    AppCompatTextView tvEmailAddress;
    @BindView(R.id.tvHintEmail)
    AppCompatTextView tvHintEmail;
    @BindView(R.id.etEmail)
    AppCompatEditText etEmail;

    /**
     * the request code
     */
    private static final int TAKE_PHOTO_CODE = 101;
    /**
     * Date dialog
     */
    private TimePickerView pvTime;
    /**
     * Head View  Dialog
     */
    private DialogHeadView mDialogHeadView;
    /**
     * Gender dialog
     */
    private DialogGenderView mDialogGenderView;
    /**
     * the user head
     */
    private String mHeadPath = "";
    /**
     * mSelectTime
     */
    private String mSelectTime;
    /**
     * birthday
     */
    private String mBirthday;
    /**
     *  1 Male
     *  2 Female
     */
    private int mGender ;
    /**
     * whether the account is opened via email
     */
    private boolean mEmailRegister;

    @Override
    protected ProfileContract.Presenter initPresenter() {
        return new ProfilePresenter(this);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_profile);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoftHideKeyBoardUtil.assistActivity(this);
    }

    @Override
    protected void initWork() {
        super.initWork();
        //nick name listener
        etNickName.addTextChangedListener(nickNameListener);
        //email listener
        etEmail.addTextChangedListener(emailListener);

        // Both dialogs are created once here and reused for every click; onClick only swaps in a
        // fresh callback before showing them.
        mDialogHeadView = new DialogHeadView(this);
        mDialogGenderView = new DialogGenderView(this);
        // The birthday picker must exist before tvBirthday can be tapped, because onClick calls
        // pvTime.show() directly.
        initBirthday();
        // Requested after the text watchers are attached, so the text that setProfile writes into
        // the nickname and email fields also updates their hint labels.
        mPresenter.getProfile();
    }

    /**
     * A null bean leaves every view as it was. mHeadPath takes the server avatar, so a save
     * without a new photo sends the current avatar back.
     */
    @Override
    public void setProfile(AccountBean accountBean) {
        if (null != accountBean) {
            mHeadPath = accountBean.getAvatar();
            ImageLoaderUtils.loadHeadRound(this, ivHead, accountBean.getAvatar());
            tvId.setText(String.valueOf(accountBean.getUserId()));
            etNickName.setText(TextUtils.isEmpty(accountBean.getNickname()) ? "" : accountBean.getNickname());
            // Only 1 and 2 have labels; any other value leaves tvGender's text unchanged, while
            // mGender still takes that value and save will send it.
            if (accountBean.getGender() == 1) {
                //Male
                tvGender.setText("Male");
            } else if (accountBean.getGender() == 2) {
                // Female
                tvGender.setText("Female");
            }
            mGender = accountBean.getGender();
            tvBirthday.setText(TextUtils.isEmpty(accountBean.getBirthday()) ? "" : accountBean.getBirthday());
            etEmail.setText(!TextUtils.isEmpty(accountBean.getEmail()) ? accountBean.getEmail() : "");
            // For an account opened by email, the email field is greyed and disabled and save
            // skips the email format check; otherwise the field is editable and must hold a valid
            // address.
            mEmailRegister = accountBean.isEmailRegister();
            if (mEmailRegister) {
                etEmail.setTextColor(ContextCompat.getColor(this, R.color.gray_bg));
                etEmail.setEnabled(false);
            } else {
                etEmail.setTextColor(ContextCompat.getColor(this, R.color.tv_catalog_unck));
                etEmail.setEnabled(true);
            }
        }
    }

    /**
     * user nick name listener
     */
    private final TextWatcher nickNameListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The hint label is visible only while the nickname is empty; deleting the last
            // character shows it again.
            if(TextUtils.isEmpty(charSequence)) {
                tvHintNickName.setVisibility(View.VISIBLE);
            } else {
                tvHintNickName.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * user email listener
     */
    private final TextWatcher emailListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Same rule for the email hint: it shows only while the field is empty, including when
            // setProfile writes an empty string.
            if(TextUtils.isEmpty(charSequence)) {
                tvHintEmail.setVisibility(View.VISIBLE);
            } else {
                tvHintEmail.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    /**
     * init Birthday Dialog
     **/
    private void initBirthday() {
        // The selectable range starts on 1 January 1900; Calendar months are zero-based, so 0 is
        // January.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        //Get current system date
        Calendar endDate = Calendar.getInstance();
        // Setting year, month and day to their current values makes today the upper bound; the
        // time-of-day fields stay as getInstance() set them.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));
        //select position
        Calendar selectedDate = Calendar.getInstance();
        // The wheel opens on 1 January 1995.
        selectedDate.set(1995, 0, 1);

        //pvTime
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            // get the date of the selection
            mSelectTime = new SimpleDateFormat("yyyy-MM-dd").format(date);
            ZLogUtils.d("onTimeSelect::" + mSelectTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so February comes back as 1 and becomes 2 here before
            // ChinaDate.getOneMonth is given it.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);

            // Example: 23 February 2013 gives day 23, month 2 and year 2013, so the text is "23, "
            // + getOneMonth(2) + ", 2013". Save reads this text back from tvBirthday, not from
            // mSelectTime.
            mBirthday = day + ", " + ChinaDate.getOneMonth(month) + ", " + year;
            tvBirthday.setText(mBirthday);
            ZLogUtils.d("onTimeSelect year::" + year + ", month::" + month + ", day::" + day);
            ZLogUtils.d("onTimeSelect birthday::" + mBirthday);
        })
                //type
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("Cancel")
                .setSubmitText("Done")
                .setSubCalSize(18)
                .setContentTextSize(18)
                .setDividerColor(ContextCompat.getColor(this, R.color.dialog_birthday_divider))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.dialog_birthday_select_text_color))
                .setCancelColor(ContextCompat.getColor(this, R.color.dialog_birthday_select_cancel_color))
                .setSubmitColor(ContextCompat.getColor(this, R.color.dialog_birthday_select_submit_color))
                .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
                .setLineSpacingMultiplier((float) 2.3)
                .setRangDate(startDate, endDate)//range
                .setDate(selectedDate)//select position
                .isDialog(true)//dialog mode
                .setLabel("", "", "", "", "", "")
                .build();

        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // The container is stretched to full width with zero side margins and pinned to the
            // bottom, so the picker opens as a bottom sheet.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//animation
                dialogWindow.setGravity(Gravity.BOTTOM);
                // A dim amount of 0.3 lightly darkens the screen behind the picker (0 is no
                // dimming, 1 is fully dark).
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * One handler serves the four views the binding wires to it, and the view id picks the action.
     */
    @OnClick({R.id.tvBirthday, R.id.tvGender, R.id.clHead, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBirthday:// birthday
                pvTime.show();
                break;
            case R.id.tvGender:// gender
                // Each pick sets mGender and the label together, 1 for male and 2 for female;
                // cancel changes nothing.
                mDialogGenderView.setCallBack(new DialogGenderView.GenderInterface() {
                    @Override
                    public void clickMale() {
                        mGender = 1;
                        tvGender.setText("Male");
                    }

                    @Override
                    public void clickFemale() {
                        mGender = 2;
                        tvGender.setText("Female");
                    }

                    @Override
                    public void clickCancel() {
                    }
                }).show();

                break;
            case R.id.clHead:// clHead
                // Camera and album both start with TAKE_PHOTO_CODE, so onActivityResult handles
                // their results the same way.
                mDialogHeadView.setCallBack(new DialogHeadView.HeadInterface() {
                    @Override
                    public void clickPhotograph() {
                        // The authority is the package name plus ".fileprovider"; it must match a
                        // FileProvider declared for the app so the camera can write its output
                        // file.
                        EasyPhotos.createCamera(ProfileActivity.this)
                                .setFileProviderAuthority(getPackageName() + ".fileprovider")
                                .start(TAKE_PHOTO_CODE);
                    }

                    @Override
                    public void clickPhotoAlbum() {
                        // false turns off the camera entry inside the album, and GlideEngine loads
                        // the thumbnails.
                        EasyPhotos.createAlbum(ProfileActivity.this, false, GlideEngine.getInstance())
                                .setPuzzleMenu(false)// puzzle
                                .setCleanMenu(false)// clean
                                .start(TAKE_PHOTO_CODE);
                    }

                    @Override
                    public void clickCancel() {
                    }
                }).show();
                break;
            case R.id.tvSave:// save
                save();
                break;
        }
    }

    /**
     * save
     */
    private void save() {
        // Objects.requireNonNull throws if an edit text has no Editable. All three values are
        // trimmed, so a nickname made only of spaces counts as empty.
        String nickName = Objects.requireNonNull(etNickName.getText()).toString().trim();
        String email = Objects.requireNonNull(etEmail.getText()).toString().trim();
        String birthday = tvBirthday.getText().toString().trim();

        if (TextUtils.isEmpty(nickName)) {
            UIUtil.showShortToast(getString(R.string.write_your_email_name));
            return;
        }

        // The email is checked only when the account was not opened by email, i.e. when the field
        // is editable; otherwise the disabled field's text is sent as it is.
        if (!mEmailRegister && !StringUtil.isEmail(email)) {
            UIUtil.showShortToast(getString(R.string.app_email_is_incorrect));
            return;
        }

        // mHeadPath holds either the loaded avatar or the path from the last upload, and the
        // birthday sent is whatever text tvBirthday shows.
        mPresenter.getUpdate(this, mHeadPath, nickName, mGender, birthday, email);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, so no loading dialog appears for
        // them.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == TAKE_PHOTO_CODE) {
                ArrayList<Photo> resultPhoto = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                String fullPath = null;
                // Only the last photo's path survives the loop: with two results, the second one
                // is uploaded. requireNonNull throws if the result list is absent, and an empty
                // list leaves fullPath null.
                for (int i = 0; i < Objects.requireNonNull(resultPhoto).size(); i++) {
                    fullPath = resultPhoto.get(i).path;
                }
                Log.d("Profile onActivity", "fullPath::" + fullPath);
                //loading
                DialogTopUpView.getInstance().showLoadingDialog("Uploading");
                // Compression reports back through its listener, so the loading dialog opened
                // above stays up until onError or setModifyImage closes it.
                compress(fullPath);
            }
        }
    }

    /**
     * compress
     *
     * @param path path
     */
    private void compress(String path) {
        // A one-slot array lets the anonymous listener store the compressed file, because a local
        // variable captured by it must be effectively final.
        final File[] file = new File[1];
        // ignoreBy(100) leaves images under that size (Luban counts in KB) uncompressed. The
        // filter returns false for empty paths and for GIFs, matched case-insensitively, which
        // keeps them out of compression.
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .filter(path1 -> !(TextUtils.isEmpty(path1) || path1.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file1) {
                        file[0] = file1;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // With inJustDecodeBounds set, decodeFile only fills in the image size in
                        // options and allocates no bitmap.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file[0].getAbsolutePath(), options);
                        Log.d("Profile compress", "path1::" + file[0]);
                        //upload Image
                        mPresenter.getModifyImage(file[0]);
                    }

                    // On failure only the dialog is closed; mHeadPath and the shown avatar keep
                    // their earlier values.
                    @Override
                    public void onError(Throwable e) {
                        //failed
                        DialogTopUpView.getInstance().hideLoadingDialog();
                    }
                }).launch();
    }

    /**
     * After a successful upload, the returned path replaces mHeadPath so the next save sends it,
     * and the avatar view reloads from it.
     */
    @Override
    public void setModifyImage(String headPath) {
        ZLogUtils.d("setModifyImage headPath ::" + headPath);
        //hide loading
        DialogTopUpView.getInstance().hideLoadingDialog();
        mHeadPath = headPath;
        ImageLoaderUtils.loadHeadRound(this, ivHead, headPath);
    }

    /**
     * Runs after the presenter's update succeeds; closing the screen is the only feedback.
     */
    @Override
    public void setUpdate() {
        // success
        finish();
    }

    /**
     * Hides the loading dialog each time it is called and returns null, so no error view is
     * supplied.
     */
    @Override
    public EmptyErrorView getErrorView() {
        //failed
        DialogTopUpView.getInstance().hideLoadingDialog();
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each dialog is dismissed only if it is still showing, so it is not left attached to the
        // destroyed window; its reference is cleared only in that case.
        if (mDialogHeadView != null && mDialogHeadView.isShowing()) {
            mDialogHeadView.dismiss();
            mDialogHeadView = null;
        }

        if (mDialogGenderView != null && mDialogGenderView.isShowing()) {
            mDialogGenderView.dismiss();
            mDialogGenderView = null;
        }
    }


}
