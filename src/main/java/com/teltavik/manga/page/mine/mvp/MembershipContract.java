/*
 * Declares the membership contract: the presenter loads products, starts a purchase for one
 * product and submits cancel feedback, and the view receives the product list and the result of
 * the purchase.
 */
package com.teltavik.manga.page.mine.mvp;

import android.app.Activity;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.mine.bean.VIPInfoListModel;

import java.util.List;

public interface MembershipContract {

    interface Presenter extends BasePresenter {

        void getMembershipProduct();

        void getOrder(Activity activity, VIPInfoListModel model);

        /**
         * Takes the same reason number and text that PayFeedbackDialog gives to its MenuAction.
         */
        void feedbackPayCancel(int type, String desc);
    }

    interface View extends BaseView<Presenter> {

        void setMembershipProduct(List<VIPInfoListModel> data);

        void onGooglePaySuccess(String googleOrderId, String productId);

        void onGooglePayCancel();
    }
}
