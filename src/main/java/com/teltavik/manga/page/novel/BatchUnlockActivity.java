/*
 * Lists the batch-unlock options for one book from a starting chapter, lets the user pick one, and
 * either spends the stored balance on it or starts a coin purchase. initPresenter reads the book
 * id and start chapter from the intent. initWork builds the list, restores the auto-unlock switch,
 * registers the billing callbacks and asks the presenter for the options and the coin products.
 * The presenter answers through showBatchUnlockList, batchUnlockSuccess and showEmptyErrorView.
 * Every change of selection, balance or list goes through upSubmit, which sets the submit button
 * from the selected option and the coin plus bonus balance kept in SpUtils.
 */
package com.teltavik.manga.page.novel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltavik.manga.R;
import com.teltavik.manga.base.billing.GooglePayManager;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.page.mine.dialog.PayFeedbackDialog;
import com.teltavik.manga.page.mine.dialog.PaySuccessDialog;
import com.teltavik.manga.page.novel.adapter.UnlockListAdapter;
import com.teltavik.manga.page.novel.bean.UnlockConsume;
import com.teltavik.manga.page.novel.config.BookConfig;
import com.teltavik.manga.page.novel.mvp.BatchUnlockContract;
import com.teltavik.manga.page.novel.mvp.BatchUnlockPresenterImpl;

import java.util.List;

/**
 * 批量解锁 / 下载章节
 */
public class BatchUnlockActivity extends BaseMvpActivity<BatchUnlockContract.BatchUnlockPresenter>
        implements BatchUnlockContract.BatchUnlockView {

    @BindView(R.id.tv_coin_balance)
    TextView tvCoinBalance;
    @BindView(R.id.tv_bonus_balance)
    TextView tvBonusBalance;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_auto_unlock)
    ImageView ivAutoUnlock;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    /**
     * Book and first chapter of the batch; both go with every list request and unlock, including
     * the retry from the empty view.
     */
    private int mBookId;
    private int mStartChapter;
    private UnlockListAdapter mAdapter;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_batch_unlock);
    }

    @Override
    protected BatchUnlockContract.BatchUnlockPresenter initPresenter() {
        // Missing extras fall back to book 0 and chapter 1.
        mBookId = getIntent().getIntExtra("BatchUnlockActivity.booId", 0);
        mStartChapter = getIntent().getIntExtra("BatchUnlockActivity.startChapter", 1);
        return new BatchUnlockPresenterImpl(this);
    }

    @Override
    protected void initWork() {
        // The anonymous subclass makes every selection change refresh the submit button.
        mAdapter = new UnlockListAdapter(this) {
            @Override
            public void onSelectionChanged() {
                upSubmit();
            }
        };
        mAdapter.setIsNight(BookConfig.get().isNightMode());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The switch state is stored per book, under a key ending in the book id, and starts off
        // when nothing is stored.
        ivAutoUnlock.setSelected(SpUtils.getBoolean("is_auto_unlock_" + mBookId, false));
        // A cancelled purchase opens the feedback dialog and a successful one runs paySuccess;
        // productId and orderId are not used.
        GooglePayManager.get().initGoogleBilling(this, new GooglePayManager.GooglePayCallback() {
            @Override
            public void onGooglePayCancel() {
                showFeedbackDialog();
            }

            @Override
            public void onGooglePaySuccess(String productId, String orderId) {
                paySuccess();
            }
        });
        // The adapter must exist before this call because upBalance ends in upSubmit, which reads
        // the selection; the button stays disabled until getSelectedItem returns an option.
        upBalance();
        // The loading dialog stays up until showBatchUnlockList hides it.
        showLoadingDialog();
        mPresenter.getBatchUnlockConsume(mBookId, mStartChapter);
        mPresenter.getCoinsProduct();
    }

    private void upBalance() {
        tvCoinBalance.setText(String.valueOf(SpUtils.getInt("balance_coin", 0)));
        tvBonusBalance.setText(String.valueOf(SpUtils.getInt("balance_bonus", 0)));
        upSubmit();
    }

    /**
     * Coins and bonus are added before comparing: 30 coins and 20 bonus cover a cost of 45 (50 >=
     * 45) but not a cost of 60.
     */
    private boolean isBalanceEnough(UnlockConsume consume) {
        return SpUtils.getInt("balance_coin", 0) + SpUtils.getInt("balance_bonus", 0) >= consume.coinConsume;
    }

    private void upSubmit() {
        UnlockConsume consume = mAdapter.getSelectedItem();
        // Without a selection the button is disabled and keeps whatever label it had.
        tvSubmit.setEnabled(consume != null);
        if (consume == null) {
            return;
        }
        // The label matches the branch a click will take: the cost when the balance covers it,
        // else a prompt to buy coins.
        if (isBalanceEnough(consume)) {
            tvSubmit.setText(getString(R.string.n_coins_unlock, consume.coinConsume));
        } else {
            tvSubmit.setText(R.string.purchase_coins_to_read);
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_auto_unlock, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_auto_unlock:
                // The new value flips the icon's current state, is shown at once and is passed to
                // the presenter with the book id.
                boolean isAutoUnlock = !ivAutoUnlock.isSelected();
                ivAutoUnlock.setSelected(isAutoUnlock);
                mPresenter.setAutoUnlock(mBookId, isAutoUnlock);
                break;
            case R.id.tv_submit:
                UnlockConsume consume = mAdapter.getSelectedItem();
                // Guards a click with nothing selected, even though upSubmit disables the button
                // then.
                if (consume == null) {
                    return;
                }
                // Same test as upSubmit, repeated at click time so the action follows the balance
                // stored now.
                if (isBalanceEnough(consume)) {
                    mPresenter.batchUnlock(mBookId, mStartChapter, consume.unlockType, consume.coinConsume);
                } else {
                    mPresenter.payOrder(this);
                }
                break;
        }
    }

    @Override
    public void showBatchUnlockList(List<UnlockConsume> data) {
        hideLoadingDialog();
        mAdapter.setData(data);
        upSubmit();
    }

    @Override
    public void batchUnlockSuccess() {
        showMessage(R.string.unlock_success);
        finish();
    }

    @Override
    public void paySuccess() {
        new PaySuccessDialog(this, BookConfig.get().isNightMode(), R.string.you_have_successfully_purchased_coins).show();
        // Re-reads the stored balances, which also relabels the submit button, then reloads the
        // coin products.
        upBalance();
        mPresenter.getCoinsProduct();
    }

    @Override
    public void showFeedbackDialog() {
        PayFeedbackDialog payFeedbackDialog = new PayFeedbackDialog(this, BookConfig.get().isNightMode());
        // Each choice made in the dialog is forwarded to the presenter as a type and message.
        payFeedbackDialog.setMenuAction((type, msg) -> mPresenter.feedbackPayCancel(type, msg));
        payFeedbackDialog.show();
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    @Override
    public void showEmptyErrorView(String title, String btnLabel) {
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(title, btnLabel);
        // The retry button shows the loading dialog again and repeats the list request made in
        // initWork.
        emptyErrorView.getBtnAction().setOnClickListener(v -> {
            showLoadingDialog();
            mPresenter.getBatchUnlockConsume(mBookId, mStartChapter);
        });
    }
}
