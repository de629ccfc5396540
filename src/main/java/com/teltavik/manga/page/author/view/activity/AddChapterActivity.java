/*
 * Lets an author edit one chapter of a book. The book and chapter ids come from the launching
 * Intent or from saved state, and the presenter loads the chapter and hands it back through
 * configChapterContent. That method fills the name and body inputs and shows or hides the delete,
 * save-draft and submit controls according to the chapter's state. Save, submit and delete each
 * pass the current name and body text to the presenter, and its saveSuccess or deleteSuccess
 * callback closes the screen. Leaving through back or the title's back button may first offer to
 * save a draft.
 */
package com.teltavik.manga.page.author.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.utils.SoftHideKeyBoardUtil;
import com.teltavik.manga.base.utils.StringUtil;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.base.widgets.SimpleTitleView;
import com.teltavik.manga.page.author.contract.AddChapterContract;
import com.teltavik.manga.page.author.model.bean.BookChapterBean;
import com.teltavik.manga.page.author.presenter.AddChapterPresenterImpl;
import com.teltavik.manga.page.author.view.SimpleTextWatcher;
import com.teltavik.manga.page.author.view.view.TipDialog;

public class AddChapterActivity extends BaseMvpActivity<AddChapterContract.AddChapterPresenter>
        implements AddChapterContract.AddChapterView,
        SimpleTitleView.OnBackClickListener, SimpleTitleView.OnMenuClickListener {
    /**
     * These keys serve both as Intent extras and as saved-state keys, so a recreated activity
     * reads the ids back under the same names.
     */
    public static final String BOOK_ID = "AddChapterActivity.bookId",
            CHAPTER_ID = "AddChapterActivity.chapterId";
    @BindView(R.id.stv_title)
    SimpleTitleView mTitle;
    @BindView(R.id.et_chapter_content_input)
    EditText mChapterContentInput;
    @BindView(R.id.et_chapter_name_input)
    EditText mChapterNameInput;
    @BindView(R.id.tv_words)
    TextView mWords;
    @BindView(R.id.tv_delete)
    TextView mDelete;
    @BindView(R.id.tv_save_draft)
    TextView mSaveDraft;
    @BindView(R.id.empty_error_view)
    EmptyErrorView mEmptyErrorView;
    private TipDialog mTipDialog;
    /**
     * -1 means no id was supplied. It stays -1 when neither source holds BOOK_ID, and it is still
     * passed to the presenter.
     */
    private int mBookId = -1;
    private int mChapterId = -1;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_add_new_chapter);
    }

    @Override
    protected AddChapterContract.AddChapterPresenter initPresenter() {
        return new AddChapterPresenterImpl(this);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoftHideKeyBoardUtil.assistActivity(this);
        // This runs after super.onCreate, so mPresenter, which initData uses, must already be set
        // by then.
        initData(savedInstanceState);
    }

    private void initData(Bundle savedInstanceState) {
        // Intent extras win over saved state: the saved ids are used only when the Intent lacks
        // BOOK_ID. CHAPTER_ID is read from whichever source held BOOK_ID and defaults to -1. For
        // example, an Intent with only BOOK_ID=7 gives book 7 and chapter -1.
        if (null != getIntent().getExtras() &&
                getIntent().getExtras().containsKey(BOOK_ID)) {
            mBookId = getIntent().getIntExtra(BOOK_ID, -1);
            mChapterId = getIntent().getIntExtra(CHAPTER_ID, -1);
        } else if (null != savedInstanceState &&
                savedInstanceState.containsKey(BOOK_ID)) {
            mBookId = savedInstanceState.getInt(BOOK_ID, -1);
            mChapterId = savedInstanceState.getInt(CHAPTER_ID, -1);
        }
        // The load is started even when both ids are -1.
        mPresenter.getChapterContent(mBookId, mChapterId);
    }

    @Override
    protected void initWork() {
        mTitle.setOnBackClickListener(this);
        mTitle.setOnMenuClickListener(this);
        // The count shows 0 before any text. The watcher then recounts the whole body with
        // StringUtil.wordNum on every change, including the setText made in configChapterContent.
        mWords.setText(getString(R.string.chapter_words, 0));
        mChapterContentInput
                .addTextChangedListener((SimpleTextWatcher) (text) ->
                        mWords.setText(getString(R.string.chapter_words,
                                StringUtil.wordNum(text.toString()))));
    }

    @Override
    public EmptyErrorView getErrorView() {
        return mEmptyErrorView;
    }

    @Override
    public void showLoadingDialog() {
        mEmptyErrorView.setVisibility(View.VISIBLE);
        mEmptyErrorView.showEmptyView("", "3");
    }

    @OnClick(R.id.tv_save_draft)
    public void saveDraft() {
        mPresenter.saveDraft
                (mChapterNameInput.getText().toString(),
                        mChapterContentInput.getText().toString());
    }

    @Override
    public void onMenuClick() {
        // Submission needs confirmation: only the positive button dismisses the dialog and sends
        // the current name and body to submit. The dialog is kept in mTipDialog so the button
        // lambdas and onDestroy can reach it.
        mTipDialog = new TipDialog.Builder(this)
                .setMessage("Please make sure to submit in order")
                .setTitle("Tips")
                .setPositiveButton("Sure", v -> {
                    mTipDialog.dismiss();
                    mPresenter.submit(mChapterNameInput.getText().toString(),
                            mChapterContentInput.getText().toString());
                })
                .setNegativeButton("Cancel", v -> mTipDialog.dismiss()).create();
        mTipDialog.show();
    }

    @OnClick(R.id.tv_delete)
    public void delete() {
        mPresenter.delete(mChapterNameInput.getText().toString(),
                mChapterContentInput.getText().toString());
    }

    @Override
    public void saveSuccess() {
        UIUtil.showShortToast("Save success");
        finish();
    }

    @Override
    public void configChapterContent(BookChapterBean content) {
        mChapterNameInput.setText(content.title);
        mChapterContentInput.setText(content.content);
        // Delete is hidden when the chapter has no id (-1) or its state is 0. Save-draft is hidden
        // only for state 0, and the title menu only for state 5. For example, id 12 with state 5
        // shows delete and save-draft but hides the menu.
        mDelete.setVisibility(content.id == -1 || content.state == 0 ?
                View.GONE : View.VISIBLE);
        mSaveDraft.setVisibility(content.state == 0 ? View.GONE : View.VISIBLE);
        mTitle.setMenuVisible(content.state == 5 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void deleteSuccess() {
        UIUtil.showShortToast("Delete success");
        finish();
    }

    @Override
    public void onBackClick() {
        onBack();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    private void onBack() {
        // This reads the presenter's current chapter, not a field of this class. State 0 skips the
        // prompt and leaves normally. Otherwise, Sure saves a draft and the screen closes only
        // once saveSuccess runs, while Cancel closes straight away without saving.
        if (mPresenter.getChapterContent().state != 0) {
            mTipDialog = new TipDialog.Builder(this)
                    .setMessage("Save it to draft ? ")
                    .setTitle("Tips")
                    .setPositiveButton("Sure", v -> {
                        mTipDialog.dismiss();
                        saveDraft();
                    })
                    .setNegativeButton("Cancel", v -> {
                        mTipDialog.dismiss();
                        finish();
                    }).create();
            mTipDialog.show();
        } else {
            // super.onBackPressed is called rather than onBackPressed, which this class routes
            // back into onBack.
            super.onBackPressed();
        }
    }


    /**
     * The ids are stored so initData can restore them when the activity is recreated without its
     * original extras.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(BOOK_ID, mBookId);
        outState.putInt(CHAPTER_ID, mChapterId);
    }

    protected void onDestroy() {
        super.onDestroy();
        // A dialog that is still showing is dismissed so it does not outlive the activity's
        // window.
        if (null != mTipDialog && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }
    }
}
