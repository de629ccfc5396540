/*
 * Shows the membership plans in a list and drives the purchase through MembershipPresenter.
 * initWork wires the title bar, installs the product adapter, disables the subscribe button, shows
 * the loading state and asks the presenter for products. setMembershipProduct then fills the list
 * and enables the button only when at least one plan arrived. A subscribe click hands the
 * adapter's selected item to the presenter. The presenter's pay callbacks open either a success
 * dialog that closes the screen or a feedback dialog that sends the cancel reason back. Loading
 * and errors both reuse the single EmptyErrorView, whose action button retries the product
 * request.
 */
package com.teltavik.manga.page.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.page.mine.adapter.MembershipProductAdapter;
import com.teltavik.manga.page.mine.bean.VIPInfoListModel;
import com.teltavik.manga.page.mine.dialog.PayFeedbackDialog;
import com.teltavik.manga.page.mine.dialog.PaySuccessDialog;
import com.teltavik.manga.page.mine.mvp.MembershipContract;
import com.teltavik.manga.page.mine.mvp.MembershipPresenter;

import java.util.List;

/**
 * 会员订阅
 */
public class MembershipActivity extends BaseMvpActivity<MembershipContract.Presenter> implements MembershipContract.View {
    @BindView(R.id.tvTitle)
    TitleBar mTitleBar;
    @BindView(R.id.rvRecyclerView)
    RecyclerView mRvRecyclerView;
    @BindView(R.id.tv_subscribe)
    TextView tvSubscribe;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    /**
     * Created in initWork; subscribe clicks and product updates read it, so it must exist before
     * any presenter callback.
     */
    private MembershipProductAdapter mProductAdapter;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_membership);
    }

    @Override
    protected MembershipContract.Presenter initPresenter() {
        return new MembershipPresenter(this);
    }

    @Override
    protected void initWork() {
        super.initWork();
        // The left button closes the screen and the right button opens the purchase history; title
        // clicks do nothing.
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                JumpUtils.goActivity(MembershipActivity.this, PurchaseHistoryActivity.class);
            }
        });
        mProductAdapter = new MembershipProductAdapter();
        mRvRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRvRecyclerView.setAdapter(mProductAdapter);
        // Stays disabled until setMembershipProduct reports a non-empty list, so no order can
        // start before there is anything to select.
        tvSubscribe.setEnabled(false);
        showLoadingDialog();
        mPresenter.getMembershipProduct();
    }

    @OnClick(R.id.tv_subscribe)
    public void onSubscribeClick(View view) {
        // Taps caught by the anti-shake check are dropped before any order starts.
        if (antiShakeUtils.check(view)) return;
        mPresenter.getOrder(this, mProductAdapter.getSelectedItem());
    }

    @Override
    public void setMembershipProduct(List<VIPInfoListModel> data) {
        mProductAdapter.reset(data);
        tvSubscribe.setEnabled(mProductAdapter.getItemCount() > 0);
    }

    @Override
    public void onGooglePaySuccess(String googleOrderId, String productId) {
        PaySuccessDialog dialog = new PaySuccessDialog(this, R.string.you_have_successfully_purchased_membership);
        // Closing the success dialog through its menu action also finishes this activity.
        dialog.setMenuAction(this::finish);
        dialog.show();
    }

    @Override
    public void onGooglePayCancel() {
        PayFeedbackDialog dialog = new PayFeedbackDialog(this);
        dialog.setMenuAction((reason, detail) -> mPresenter.feedbackPayCancel(reason, detail));
        dialog.show();
    }

    @Override
    public void showLoadingDialog() {
        // Returns early when the view is not bound, for example after the bindings are cleared.
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView("", "2");
    }

    @Override
    public void showEmptyErrorView(String msg, String status) {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(msg, status);
        // Each call replaces the earlier retry listener; pressing it shows loading again and
        // repeats the product request.
        emptyErrorView.getBtnAction().setOnClickListener(v -> {
            showLoadingDialog();
            mPresenter.getMembershipProduct();
        });
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }
}
