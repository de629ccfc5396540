/*
 * Runs a form screen that either creates a new book or edits an existing one. In edit mode it
 * prefills every field from a book bean and sends the user's choices to the presenter. The mode
 * and the book are read from the launching intent or from saved state, and configMode then fills
 * the form. Genres are loaded from the presenter, tags come back from AddTagActivity, and a cover
 * photo comes back from the camera or album picker. That photo is uploaded, and the returned URL
 * replaces mAvatarUrl. Presenter callbacks cache the genres, store the uploaded URL, or close the
 * screen after a submit succeeds.
 */
package com.teltavik.manga.page.author.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.utils.AntiShake;
import com.teltavik.manga.base.utils.DPUtil;
import com.teltavik.manga.base.utils.SoftHideKeyBoardUtil;
import com.teltavik.manga.base.utils.StringUtil;
import com.teltavik.manga.base.widgets.DialogHeadView;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.page.author.DeleteTagAdapter;
import com.teltavik.manga.page.author.contract.CreateBookContract;
import com.teltavik.manga.page.author.model.bean.AuthorBook;
import com.teltavik.manga.page.author.model.bean.BookGenresBean;
import com.teltavik.manga.page.author.model.bean.BookTagBean;
import com.teltavik.manga.page.author.presenter.CreateBookPresenterImpl;
import com.teltavik.manga.page.author.view.SimpleTextWatcher;
import com.teltavik.manga.page.author.view.view.SimpleRadioSelector;
import com.teltavik.manga.page.author.view.view.SimpleWheelSelector;
import com.teltavik.manga.page.author.view.view.TagView;
import com.teltavik.manga.page.h5.utils.GlideEngine;

import java.util.ArrayList;
import java.util.List;

public class CreateBookActivity extends BaseMvpActivity<CreateBookContract.CreateBookPresenter> implements CreateBookContract.CreateBookView {

    public static final int MODE_CREATE = 0;//添加
    public static final int MODE_EDIT = 1;//修改
    /**
     * Key used both as an intent extra and as a saved-state entry, so one name serves both sources
     * that onCreate reads.
     */
    public static final String BOOK_BEAN = "CreateBookActivity.book";
    public static final String MODE = "CreateBookActivity.mode";

    /**
     * Request codes that onActivityResult uses to tell the tag picker's result from the photo
     * picker's result.
     */
    private static final int REQUEST_CODE_ADD_TAG = 11;//添加标签
    private static final int REQUEST_CODE_AVATAR = 12;

    @BindView(R.id.iv_book_avatar)
    ImageView mAvatar;
    @BindView(R.id.et_book_name_input)
    EditText mBookName;
    @BindView(R.id.book_genres)
    TextView mBookGenres;
    @BindView(R.id.et_book_summary_input)
    EditText mBookSummary;
    @BindView(R.id.tv_book_tags)
    TextView mBookTag;
    @BindView(R.id.tv_submit)
    TextView mSubmit;
    @BindView(R.id.tv_book_state)
    TextView mBookState;
    @BindView(R.id.tv_book_state_title)
    TextView mBookStateTitle;
    @BindView(R.id.tv_book_state_line)
    View mBookStateLine;
    @BindView(R.id.tv_words)
    TextView mBookSummaryWords;
    @BindView(R.id.tv_tags_container)
    TagView mTagView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView mEmptyErrorView;

    /**
     * Cover URL that gets submitted: the book's cover in edit mode, or the URL from
     * uploadAvatarSuccess. The preview changes as soon as a photo is picked, but this field
     * changes only when the upload callback arrives.
     */
    private String mAvatarUrl = "";
    private List<BookGenresBean> mGenresList = new ArrayList<>();
    /**
     * In create mode the state row is hidden, so this default value is what gets submitted.
     */
    private int mState = 1;//完结状态
    /**
     * -1 means no genre has been chosen, and checkSubmitState keeps submit disabled while it stays
     * -1.
     */
    private int mGenres = -1;//分类
    /**
     * Stays -1 in create mode but is still passed to submit, together with the create flag.
     */
    private int mBookId = -1;
    /**
     * If neither the intent nor the saved state has MODE, this keeps its default of 0, which
     * equals MODE_CREATE.
     */
    private int mMode;//模式
    private DeleteTagAdapter mTagAdapter;
    private AuthorBook.ItemsBean mBookBean;
    private DialogHeadView mAvatarDialog;

    @Override
    protected CreateBookContract.CreateBookPresenter initPresenter() {
        return new CreateBookPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoftHideKeyBoardUtil.assistActivity(this);
        // The intent has priority. Saved state is used only when the intent extras lack MODE, for
        // example after onSaveInstanceState stored MODE_EDIT.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(MODE)) {
            mMode = getIntent().getIntExtra(MODE, MODE_CREATE);
            mBookBean = getIntent().getParcelableExtra(BOOK_BEAN);
        } else if (savedInstanceState != null && savedInstanceState.containsKey(MODE)) {
            mMode = savedInstanceState.getInt(MODE, MODE_CREATE);
            mBookBean = savedInstanceState.getParcelable(BOOK_BEAN);
        }
        // configTags uses mTagAdapter, which initWork creates, so the adapter must already exist
        // when this runs.
        configMode();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_create_book);
    }

    @Override
    protected void initWork() {
        // true marks the initial load: getBookGenresSuccess then only caches the list and does not
        // open the selector.
        mPresenter.getBookGenres(true);

        mTagAdapter = new DeleteTagAdapter(this);
        mTagAdapter.attach(mTagView);
        // Callback from the tag adapter that switches the display back from the tag container to
        // the placeholder text.
        mTagAdapter.setListener(() -> {
            mBookTag.setVisibility(View.VISIBLE);
            mTagView.setVisibility(View.GONE);
        });

        mAvatarDialog = new DialogHeadView(this);
        mAvatarDialog.setCallBack(new DialogHeadView.HeadInterface() {
            @Override
            public void clickPhotograph() {
                EasyPhotos.createCamera(CreateBookActivity.this)
                        .setFileProviderAuthority(getPackageName() + ".fileprovider")
                        .start(REQUEST_CODE_AVATAR);
            }

            @Override
            public void clickPhotoAlbum() {
                EasyPhotos.createAlbum(CreateBookActivity.this, false, GlideEngine.getInstance())
                        .setPuzzleMenu(false)
                        .setCleanMenu(false)
                        .start(REQUEST_CODE_AVATAR);
            }

            @Override
            public void clickCancel() {
                mAvatarDialog.dismiss();
            }
        });
        // Only name edits re-check the submit button; summary edits just refresh the word count
        // label.
        mBookName.addTextChangedListener((SimpleTextWatcher) editable -> checkSubmitState());
        mBookSummary.addTextChangedListener((SimpleTextWatcher) editable ->
                mBookSummaryWords.setText(getString(R.string.book_summary_words, StringUtil.wordNum(editable.toString()))));
    }

    private void configMode() {
        // The state title, divider and value are shown only in edit mode.
        mBookStateTitle.setVisibility(mMode == MODE_CREATE ? View.GONE : View.VISIBLE);
        mBookStateLine.setVisibility(mMode == MODE_CREATE ? View.GONE : View.VISIBLE);
        mBookState.setVisibility(mMode == MODE_CREATE ? View.GONE : View.VISIBLE);
        if (mMode == MODE_EDIT && mBookBean != null) {
            mAvatarUrl = mBookBean.getCover();
            // A book with no type falls back to -1, which leaves submit disabled until a genre is
            // picked.
            mGenres = mBookBean.getType() == null ? -1 : mBookBean.getType().categoryId;//分类
            mBookId = mBookBean.getBookId();
            mState = mBookBean.getState();
            // Cover is drawn with 4dp rounded corners, and the default image is shown while
            // loading or on error.
            Glide.with(this).load(mBookBean.getCover())
                    .transform(new RoundedCorners(DPUtil.dip2px(this, 4)))
                    .placeholder(R.drawable.cover_default_img).error(R.drawable.cover_default_img).into(mAvatar);
            mBookName.setText(mBookBean.getBookName());
            mBookState.setText(mBookBean.getStateName());
            mBookGenres.setText(mBookBean.getType() == null ? "" : mBookBean.getType().categoryName);
            mBookSummary.setText(mBookBean.getIntro());
            configTags(mBookBean.getTags());
        }
    }

    @Override
    public EmptyErrorView getErrorView() {
        return mEmptyErrorView;
    }

    /**
     * Loading is shown by making the empty/error view visible in its empty state.
     */
    @Override
    public void showLoadingDialog() {
        mEmptyErrorView.setVisibility(View.VISIBLE);
        mEmptyErrorView.showEmptyView("", "3");
    }

    @OnClick(R.id.tv_book_tags_title)
    public void addTags(View view) {
        Intent intent = new Intent(this, AddTagActivity.class);
        // Copies the current tags into a new list so the picker starts with what is already
        // selected.
        intent.putParcelableArrayListExtra("extra_tags", new ArrayList<>(mTagAdapter.getTags()));
        startActivityForResult(intent, REQUEST_CODE_ADD_TAG);
    }

    @OnClick(R.id.tv_book_state)
    public void bookState(View view) {
        // Choosing a state updates both the label and mState, then re-checks submit.
        new SimpleRadioSelector(this).setActionListener((state, text) -> {
            mBookState.setText(text);
            mState = state;
            checkSubmitState();
        }).show();
    }

    @OnClick(R.id.book_genres)
    public void bookGenres(View view) {
        // If genres have not loaded yet, this fetches them with isInit false, so the success
        // callback opens the selector after loading.
        if (ObjectUtils.isEmpty(mGenresList)) mPresenter.getBookGenres(false);
        else showGenresSelector();
    }

    private void showGenresSelector() {
        new SimpleWheelSelector<BookGenresBean>(this) {
            @Override
            public String setItemDisplayText(BookGenresBean bookGenresBean) {
                return bookGenresBean.categoryName;
            }
        }.setData(mGenresList).setActionListener(item -> {
            // Stores the chosen category id in mGenres, which is what gets submitted.
            mBookGenres.setText(item.categoryName);
            mGenres = item.categoryId;
            checkSubmitState();
        }).show();
    }

    @OnClick(R.id.tv_submit)
    public void submit(View view) {
        // AntiShake reports a rapid repeat click on the same view, and that click is ignored.
        if (new AntiShake().check(view)) {//防快速点击
            return;
        }
        // The presenter takes only tag ids, so they are pulled out of the adapter's current tags.
        List<Integer> tagIds = new ArrayList<>();
        for (int i = 0; i < mTagAdapter.getTags().size(); i++) {
            tagIds.add(mTagAdapter.getTags().get(i).tagId);
        }
        // The final argument tells the presenter whether to create a new book or update the
        // existing one.
        mPresenter.submit(
                mBookId,
                mAvatarUrl,
                mBookName.getText().toString(),
                mGenres,
                mState,
                mBookSummary.getText().toString(),
                tagIds,
                mMode == MODE_CREATE);
    }

    @OnClick(R.id.iv_book_avatar)
    public void avatar(View view) {
        mAvatarDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or not OK are ignored, so nothing on the form changes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_ADD_TAG && data != null) {
                List<BookTagBean> items = data.getParcelableArrayListExtra("result_tags");
                configTags(items);
            }
            if (requestCode == REQUEST_CODE_AVATAR && data != null) {
                // EasyPhotos returns the picked photos under this key.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (!ObjectUtils.isEmpty(resultPhotos)) {
                    // Only the first photo is used: its file path is uploaded, while its uri is
                    // shown at once as a local preview.
                    Photo photo = resultPhotos.get(0);
                    mPresenter.uploadAvatar(this, photo.path);
                    Glide.with(this).load(photo.uri).transform(new RoundedCorners(DPUtil.dip2px(this, 4))).into(mAvatar);
                }
            }
        }
    }

    private void configTags(List<BookTagBean> items) {
        mTagAdapter.setData(items);
        // A null or empty list shows the placeholder text and hides the tag container.
        mBookTag.setVisibility(ObjectUtils.isEmpty(items) ? View.VISIBLE : View.GONE);
        mTagView.setVisibility(ObjectUtils.isEmpty(items) ? View.GONE : View.VISIBLE);
    }

    private void checkSubmitState() {
        // Example: name "A" with mGenres 3 enables submit, while an empty name or mGenres -1
        // disables it. The completion state plays no part.
        boolean enable = !TextUtils.isEmpty(mBookName.getText()) && mGenres != -1;
        mSubmit.setEnabled(enable);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the mode and book so onCreate can restore them when the intent does not carry
        // MODE.
        outState.putInt(MODE, mMode);
        outState.putParcelable(BOOK_BEAN, mBookBean);
    }

    @Override
    public void getBookGenresSuccess(List<BookGenresBean> list, boolean isInit) {
        // Replaces the cached list so later taps on the genre row open the selector without
        // fetching again.
        this.mGenresList = list;
        if (!isInit) showGenresSelector();
    }

    @Override
    public void submitSuccess(int book_id) {
        // The success screen gets the entered name, the current cover URL and the new id from the
        // server. finish then removes the form from the back stack.
        startActivity(new Intent(this, BookCreateSuccessActivity.class)
                .putExtra("BookCreateSuccessActivity.BOOK_NAME", mBookName.getText().toString())
                .putExtra("BookCreateSuccessActivity.BOOK_AVATAR", mAvatarUrl)
                .putExtra("BookCreateSuccessActivity.BOOK_ID", book_id));
        finish();
    }

    @Override
    public void updateSuccess() {
        // An edit has no success screen; the form simply closes.
        finish();
    }

    @Override
    public void uploadAvatarSuccess(String url) {
        // Stores the uploaded URL, which the next submit will send as the cover.
        this.mAvatarUrl = url;
    }

}
