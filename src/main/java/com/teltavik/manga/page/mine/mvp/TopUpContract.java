/*
 * Defines the top-up screen's contract: the presenter loads products, starts a Google Play payment
 * for one item and reports cancel feedback, and the view receives the products and the payment
 * results.
 */
package com.teltavik.manga.page.mine.mvp;

import android.app.Activity;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.mine.bean.ProductData;

public interface TopUpContract {

    interface Presenter extends BasePresenter {

        void getProductList();

        void getOrder(Activity activity, ProductData.ItemsBean item);

        void feedbackPayCancel(int type, String desc);
    }

    interface View extends BaseView<Presenter> {

        void setProductData(ProductData data);

        void onGooglePaySuccess(String orderId, String purchaseToken);

        void onGooglePayCancel();
    }
}
