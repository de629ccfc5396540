/*
 * Author center screen driven by a presenter. initWork marks the user as an author when the
 * launching intent says so, sets up the works list and asks for the income rules. onResume reloads
 * the profile, the first page of books, the latest messages and the unread author message count
 * each time the screen returns. The presenter answers through the View callbacks, which fill the
 * header, the list, the stored rules and the inbox dot. All clicks go through one handler that
 * first drops those flagged by antiShakeUtils.
 */
package com.teltavik.manga.page.author.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltavik.manga.R;
import com.teltavik.manga.base.constant.IntentConstant;
import com.teltavik.manga.base.constant.SpCons;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.utils.ImageLoaderUtils;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.base.widgets.DialogAuthorTipView;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.page.author.contract.AuthorWritingContract;
import com.teltavik.manga.page.author.model.bean.AuthorBook;
import com.teltavik.manga.page.author.model.bean.AuthorProfile;
import com.teltavik.manga.page.author.presenter.AuthorWritingPresenter;
import com.teltavik.manga.page.author.view.AuthorWorksAdapter;
import com.teltavik.manga.page.mine.bean.IncomeRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 作者中心: 作者信息、收入、作品列表及各作者功能入口
 */
public class AuthorWritingActivity extends BaseMvpActivity<AuthorWritingContract.Presenter> implements AuthorWritingContract.View {
    /**
     * The same type is given to the presenter and to the unread count request in onResume.
     */
    private static final int MESSAGE_TYPE_AUTHOR = 2;
    /**
     * Page size for every book list request. The offset is always 0, so each reload asks for the
     * first 100 works only.
     */
    private static final int BOOK_LIST_LIMIT = 100;

    @BindView(R.id.iv_author_avatar)
    ImageView ivAuthorAvatar;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @BindView(R.id.tv_total_reader)
    TextView tvTotalReader;
    @BindView(R.id.tv_verify_email)
    TextView tvVerifyEmail;
    @BindView(R.id.v_inbox_red_dot)
    View vInboxRedDot;
    @BindView(R.id.rv_works)
    RecyclerView rvWorks;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    private AuthorWorksAdapter mWorksAdapter;
    /**
     * Filled by setIncomeRule and read when the tip dialog opens. It is still null if the rules
     * have not arrived yet, and the dialog then receives that null.
     */
    private List<IncomeRule.ItemsBean> mIncomeRules;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_author_writing);
    }

    @Override
    protected AuthorWritingContract.Presenter initPresenter() {
        return new AuthorWritingPresenter(this, MESSAGE_TYPE_AUTHOR);
    }

    @Override
    protected void initWork() {
        super.initWork();
        if (getIntent().getBooleanExtra(IntentConstant.BECOME_AUTHOR, false)) {
            // 刚注册成为作者
            SpUtils.put(SpCons.IS_AUTHOR, true);
        }
        mWorksAdapter = new AuthorWorksAdapter(new ArrayList<>());
        // Looks up the tapped row's book at click time, so it follows the list from the latest
        // setAuthorList.
        mWorksAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(
                new Intent(this, BookCenterActivity.class).putExtra(BookCenterActivity.BOOK_ID, mWorksAdapter.getItem(position).getBookId())));
        rvWorks.setLayoutManager(new LinearLayoutManager(this));
        rvWorks.setAdapter(mWorksAdapter);
        // Requested only here, unlike the data in onResume, so the rules are not fetched again
        // when the screen returns.
        mPresenter.getIncomeRule();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so changes made in screens opened from here are
        // picked up when the user comes back.
        mPresenter.getAuthorProfile();
        mPresenter.getAuthorBookList(BOOK_LIST_LIMIT, 0);
        mPresenter.requestLatestMessageList();
        mPresenter.getNoReadMessageCount(Collections.singletonList(MESSAGE_TYPE_AUTHOR), false);
    }

    @OnClick({R.id.iv_back, R.id.cl_author_info, R.id.tv_verify_email, R.id.iv_income_tip, R.id.ll_author_inbox,
            R.id.tv_create_book, R.id.tv_write_on_computer})
    public void onViewClicked(View view) {
        // A click flagged by antiShakeUtils.check is dropped before any action is taken.
        if (antiShakeUtils.check(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_author_info: {
                Bundle bundle = new Bundle();
                bundle.putBoolean(IntentConstant.IS_BECOME_AUTHOR, true);
                JumpUtils.goActivity(this, AuthorInformationActivity.class, bundle);
                break;
            }
            case R.id.tv_verify_email:
                mPresenter.getVerifyEmail();
                break;
            case R.id.iv_income_tip: {
                DialogAuthorTipView dialog = new DialogAuthorTipView(this);
                dialog.setData(mIncomeRules);
                dialog.show();
                break;
            }
            case R.id.ll_author_inbox:
                JumpUtils.goActivity(this, AuthorInboxActivity.class);
                break;
            case R.id.tv_create_book: {
                Bundle bundle = new Bundle();
                bundle.putInt(CreateBookActivity.MODE, CreateBookActivity.MODE_CREATE);
                JumpUtils.goActivity(this, CreateBookActivity.class, bundle);
                break;
            }
            case R.id.tv_write_on_computer:
                JumpUtils.goActivity(this, AuthorComputerActivity.class);
                break;
        }
    }

    @Override
    public void setAuthorList(AuthorBook bookList) {
        hideEmptyErrorView();
        // A null item list becomes an empty list, so the adapter is cleared instead of being
        // handed null.
        mWorksAdapter.setNewInstance(bookList.getItems() == null ? new ArrayList<>() : bookList.getItems());
    }

    @Override
    public void setAuthorProfile(AuthorProfile authorProfile) {
        ImageLoaderUtils.loadHeadRound(this, ivAuthorAvatar, authorProfile.getAvatar());
        tvAuthorName.setText(authorProfile.getAuthorName());
        // A null total income is shown as 0.
        tvTotalIncome.setText(String.valueOf(authorProfile.getTotalIncome() == null ? 0 : authorProfile.getTotalIncome()));
        tvTotalReader.setText(authorProfile.getTotalReader());
        // The verify email prompt shows only while emailVerify is 0; any other value hides it.
        tvVerifyEmail.setVisibility(authorProfile.getEmailVerify() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setIncomeRule(List<IncomeRule.ItemsBean> rules) {
        mIncomeRules = rules;
    }

    @Override
    public void refreshNoReadMessageCount(int count) {
        // The dot is shown for counts above zero; zero or a negative count hides it.
        vInboxRedDot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmptyErrorView(String msg, String status) {
        // Does nothing once the view field has been cleared.
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(msg, status);
        // Retry hides the view and reloads only the book list, with the same limit and offset as
        // onResume, and not the profile or messages.
        emptyErrorView.getBtnAction().setOnClickListener(v -> {
            emptyErrorView.setVisibilityGone();
            mPresenter.getAuthorBookList(BOOK_LIST_LIMIT, 0);
        });
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }
}
