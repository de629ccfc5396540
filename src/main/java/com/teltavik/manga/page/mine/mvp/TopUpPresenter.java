/*
 * Loads top-up products from the API, starts Google Play payments through GooglePayManager and
 * sends cancel feedback. onCreate registers the billing callback when the lifecycle owner is
 * created, and that callback forwards payment success or cancel to the view. Every network
 * subscription goes into the shared composite disposable.
 */
package com.teltavik.manga.page.mine.mvp;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.teltavik.manga.R;
import com.teltavik.manga.base.billing.GooglePayManager;
import com.teltavik.manga.base.mvp.BasePresenterImp;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.page.mine.bean.ProductData;

import io.reactivex.disposables.Disposable;

public class TopUpPresenter extends BasePresenterImp<TopUpContract.View> implements TopUpContract.Presenter {

    public TopUpPresenter(TopUpContract.View view) {
        super(view);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);

        //初始化Google支付对象
        GooglePayManager.get().initGoogleBilling(owner, new GooglePayManager.GooglePayCallback() {
            @Override
            public void onGooglePaySuccess(String googleOrderId, String productId) {
                if (mView != null) {
                    mView.onGooglePaySuccess(googleOrderId, productId);
                }
            }

            @Override
            public void onGooglePayCancel() {
                if (mView != null) {
                    mView.onGooglePayCancel();
                }
            }
        });
    }

    @Override
    public void getProductList() {
        Disposable subscribe = NetworkManager.getInstance()
                .getApiInterface()
                .productList()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(data -> {
                    // After the result transform the subscriber gets ProductData directly; the
                    // list is filled first, then the loading state is hidden.
                    mView.setProductData(data);
                    mView.hideLoadingDialog();
                }, e -> {
                    LogUtils.e("getProductList::" + e.getMessage());
                    // Any failure in the chain shows the network error in the empty/error view.
                    mView.showEmptyErrorView(Utils.getApp().getString(R.string.txt_net_is_error), "1");
                });

        mCompositeDisposable.add(subscribe);
    }

    @Override
    public void getOrder(Activity activity, ProductData.ItemsBean item) {
        // A null item does nothing and gives the user no message.
        if (item != null) {
            // Only type, productId and price are passed on; the rest of the item plays no part in
            // the payment.
            GooglePayManager.get().payOrder(activity, item.getType(), item.getProductId(), item.getPrice());
        }
    }

    @Override
    public void feedbackPayCancel(int type, String desc) {
        JsonObject jsonObject = new JsonObject();
        // The request body is {"type": type, "desc": desc}.
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("desc", desc);
        Disposable subscribe = NetworkManager.getInstance()
                .getApiInterface()
                .feedbackPayCancel(jsonObject)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    // Every emitted response shows the submitted message; the response code is not
                    // examined.
                    mView.showMessage(R.string.feedback_has_been_submitted);
                }, e -> {
                    LogUtils.e(e.getMessage());
                    // The error's own message text is shown to the user as it is.
                    mView.showMessage(e.getMessage());
                });
        mCompositeDisposable.add(subscribe);
    }
}
