/*
 * Shows the coin top-up screen. Products are requested from the presenter on every resume and on
 * each retry, arrive through setProductData, and fill the adapter; tapping a product sends it to
 * the presenter's getOrder. A separate network call fills mSpecialProductData and the promo image,
 * which the image's click handler later reads to open a browser payment. Payment results come back
 * through onGooglePaySuccess and onGooglePayCancel, which open dialogs, and a restore button hands
 * the latest unconfirmed billing order back to GooglePayManager.
 */
package com.teltavik.manga.page.mine;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.teltavik.manga.R;
import com.teltavik.manga.base.billing.GooglePayManager;
import com.teltavik.manga.base.billing.NoCompleteOrderManager;
import com.teltavik.manga.base.billing.NoPayOrdersBeans;
import com.teltavik.manga.base.constant.HttpCons;
import com.teltavik.manga.base.h5protocol.H5ProtocolCompat;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.tracker.AdjustTracker;
import com.teltavik.manga.base.tracker.FacebookTracker;
import com.teltavik.manga.base.tracker.TrackEvent;
import com.teltavik.manga.base.utils.ImageLoaderUtils;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.base.utils.readUtils.RxUtils;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.page.mine.adapter.TopUpAdapter;
import com.teltavik.manga.page.mine.bean.ProductData;
import com.teltavik.manga.page.mine.bean.SpecialProductBean;
import com.teltavik.manga.page.mine.dialog.PayFeedbackDialog;
import com.teltavik.manga.page.mine.dialog.PaySuccessDialog;
import com.teltavik.manga.page.mine.mvp.TopUpContract;
import com.teltavik.manga.page.mine.mvp.TopUpPresenter;

import java.util.ArrayList;
import java.util.List;

public class TopUpActivity extends BaseMvpActivity<TopUpContract.Presenter> implements TopUpContract.View {
    /**
     * These bound fields are assigned in TopUpActivity_ViewBinding's constructor and set back to
     * null by its unbind.
     */
    @BindView(R.id.tvTitle)
    TitleBar mTitleBar;
    @BindView(R.id.rvRecyclerView)
    RecyclerView mRvRecyclerView;
    @BindView(R.id.tv_bottom1)
    AppCompatTextView tvBottom1;
    @BindView(R.id.tv_bottom2)
    AppCompatTextView tvBottom2;
    @BindView(R.id.tv_bottom3)
    AppCompatTextView tvBottom3;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    @BindView(R.id.iv_top_up_enter)
    ImageView ivTopUpEnter;
    @BindView(R.id.tv_retry_buy)
    TextView tvRetryBuy;
    @BindView(R.id.tv_check_text)
    TextView tv_check_text;
    @BindView(R.id.iv_membership_enter)
    ImageView ivMembershipEnter;

    /**
     * Null until specialProduct receives a non-null payload; the promo click handler checks for
     * this before using it.
     */
    private SpecialProductBean mSpecialProductData;

    /**
     * Starts as the adapter's empty backing list; setProductData gives the adapter a new list
     * rather than filling this one.
     */
    private final List<ProductData.ItemsBean> mData = new ArrayList<>();
    private TopUpAdapter mTopUpAdapter;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_top_up);
    }

    @Override
    protected TopUpContract.Presenter initPresenter() {
        return new TopUpPresenter(this);
    }

    @Override
    protected void initWork() {
        super.initWork();
        // The overlay goes up before any data is requested and stays until hideLoadingDialog or
        // showEmptyErrorView changes it.
        showLoadingDialog();
        initTitleListener();
        initBottom();
        mTopUpAdapter = new TopUpAdapter(mData);
        mRvRecyclerView.setAdapter(mTopUpAdapter);
        // Each tap records two tracking events, then passes this activity and the tapped product
        // to the presenter to request an order.
        mTopUpAdapter.setOnItemClickListener((adapter, view, position) -> {
            AdjustTracker.track(TrackEvent.PURCHASE_COINS);
            FacebookTracker.get().track("Add to cart");
            ProductData.ItemsBean payItem = mTopUpAdapter.getItem(position);
            mPresenter.getOrder(this, payItem);
        });
        ivMembershipEnter.setVisibility(View.VISIBLE);

        tvRetryBuy.setOnClickListener(view -> {
            restoreBuy();
        });

        // Unconfirmed purchases are retried when the screen opens; a failure is only printed, so
        // the rest of setup still runs.
        try {
            GooglePayManager.get().onRetryGoogleNotCheckedPurchases();
        } catch (Exception e) {
            e.printStackTrace();
        }

        specialProduct();


    }

    /**
     * 加载特惠商品入口
     */
    private void specialProduct() {
        // A response code of 0 counts as success. A non-null image URL shows the promo image and
        // loads it with corner radius 10, while a null payload or URL hides it. Other codes or a
        // failed request leave both the image and mSpecialProductData unchanged.
        // autoDisposeBindLife ties the subscription to this activity's lifecycle.
        NetworkManager.getInstance().getApiInterface().specialProduct()
                .compose(RxUtils.applySchedulers())
                .as(RxUtils.autoDisposeBindLife(this))
                .subscribe(response -> {
                    if (response.getCode() == 0) {
                        SpecialProductBean data = response.getData();
                        if (data != null) {
                            mSpecialProductData = data;
                            if (data.getImgUrl() != null) {
                                ivTopUpEnter.setVisibility(View.VISIBLE);
                                ImageLoaderUtils.loadRoundImage(this, ivTopUpEnter, data.getImgUrl(), 10);
                            } else {
                                ivTopUpEnter.setVisibility(View.GONE);
                            }
                        } else {
                            ivTopUpEnter.setVisibility(View.GONE);
                        }

                    }
                }, throwable -> {
                });
    }


    /**
     * First asks GooglePayManager to retry, then reads the stored unconfirmed list. If the holder
     * or its list is null or empty, it shows "Nothing to restore!". Otherwise it retries only the
     * last entry, so with three pending orders index 2 is used.
     */
    private void restoreBuy() {
        try {
            GooglePayManager.get().onRetryGoogleNotCheckedPurchases();

            if (NoCompleteOrderManager.getNotCheckedBillingList() == null) {
                UIUtil.showShortToast("Nothing to restore!");
                return;
            }
            List<NoPayOrdersBeans.NoPayOrdersBean> noPayOrdersBeanList = NoCompleteOrderManager.getNotCheckedBillingList().getNoPayOrdersBeanList();
            if (noPayOrdersBeanList == null) {
                UIUtil.showShortToast("Nothing to restore!");
                return;
            }

            if (noPayOrdersBeanList.size() > 0) {
                GooglePayManager.get().retryPay(noPayOrdersBeanList.get(noPayOrdersBeanList.size() - 1));
            } else {
                UIUtil.showShortToast("Nothing to restore!");
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting on every resume refreshes the products and the first-buy state when the user
        // returns from any screen this one opened.
        mPresenter.getProductList();
    }

    @OnClick(R.id.iv_membership_enter)
    public void onMembershipEnterClick(View view) {
        JumpUtils.goActivity(TopUpActivity.this, MembershipActivity.class);
    }

    @OnClick(R.id.iv_top_up_enter)
    public void onTopUpEnterClick(View view) {
        // A tap does nothing until specialProduct has stored a payload that has a URL.
        if (mSpecialProductData != null && mSpecialProductData.getUrl() != null) {
            H5ProtocolCompat.gotoBrowserPay(this, mSpecialProductData.getUrl());
        }
    }

    @OnClick(R.id.tv_bottom2)
    public void onFAQClick(View view) {
        JumpUtils.goH5Activity(TopUpActivity.this, HttpCons.WEB_HOST + "#/FAQNEW");
    }

    @Override
    public void showLoadingDialog() {
        // The null checks cover calls that arrive before binding or after unbind, when the bound
        // fields are null.
        if (this.emptyErrorView == null) return;
        this.emptyErrorView.setVisibility(View.VISIBLE);
        this.emptyErrorView.showEmptyView("", "2");
    }

    @Override
    public void hideLoadingDialog() {
        if (this.emptyErrorView == null) return;
        this.emptyErrorView.setVisibilityGone();
    }

    @Override
    public EmptyErrorView getErrorView() {
        return this.emptyErrorView;
    }

    @Override
    public void showEmptyErrorView(String msg, String status) {
        if (this.emptyErrorView == null) return;
        this.emptyErrorView.setVisibility(View.VISIBLE);
        this.emptyErrorView.showEmptyView(msg, status);
        // The action button retries by restoring the loading overlay and requesting products
        // again; setting the listener replaces the previous one, so repeated errors do not stack
        // handlers.
        this.emptyErrorView.getBtnAction().setOnClickListener(v -> {
            showLoadingDialog();
            mPresenter.getProductList();
        });
    }


    private void initTitleListener() {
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
                // hideNav=1 is passed as a query on the page's hash route.
                String url = HttpCons.WEB_HOST + "#/coinsPurchaseHistory?hideNav=1";
                JumpUtils.goH5Activity(TopUpActivity.this, url);
            }
        });
    }


    @Override
    public void setProductData(ProductData productData) {
        // A null result is ignored, which keeps the previous list and flag; the first-buy flag is
        // set before the new items so the adapter has it when it binds them.
        if (productData != null) {
            mTopUpAdapter.setIsFirstBuy(productData.isIsFirstBuy());
            mTopUpAdapter.setNewInstance(productData.getItems());

        }
    }


    private void initBottom() {
        // The stored id defaults to -1, so a missing id prints "-1". For example, id 1024 renders
        // "1. Your user ID：1024" with the label in #141414 and the number in tab_text_main.
        String userId = String.valueOf(SpUtils.getInt(this, "user_id", -1));
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString span1 = new SpannableString("1. Your user ID：");
        // SPAN_EXCLUSIVE_INCLUSIVE extends the color to any text later inserted at the span's end.
        span1.setSpan(new ForegroundColorSpan(Color.parseColor("#141414")), 0, span1.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        SpannableString span2 = new SpannableString(userId);
        span2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.tab_text_main)), 0, span2.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.append(span1).append(span2);
        tvBottom1.setText(ssb);
    }


    @Override
    public void onGooglePaySuccess(String orderId, String purchaseToken) {
        showPaySuccessDialog();
    }

    @Override
    public void onGooglePayCancel() {
        showPayFeedbackDialog();
    }

    private void showPaySuccessDialog() {
        PaySuccessDialog dialog = new PaySuccessDialog(this, R.string.you_have_successfully_purchased_coins);
        // The success dialog's menu action finishes this screen.
        dialog.setMenuAction(this::finish);
        dialog.show();
    }

    private void showPayFeedbackDialog() {
        PayFeedbackDialog dialog = new PayFeedbackDialog(this);
        // The reason and detail the user picks go to the presenter's feedbackPayCancel, and are
        // skipped when the presenter is null.
        dialog.setMenuAction((reason, detail) -> {
            if (mPresenter != null) {
                mPresenter.feedbackPayCancel(reason, detail);
            }
        });
        dialog.show();
    }
}
