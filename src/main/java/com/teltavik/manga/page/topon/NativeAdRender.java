/*
 * Renders a native ad into one reusable inflated layout. createView inflates that layout once,
 * caches its title, description, action, media, icon and choice views, and detaches it from any
 * old parent before returning it. renderAdView clears what the previous ad left and applies the
 * colours for the stored night-mode flag. It then shows only the ad's media view for express ads,
 * or fills the text, icon, choice image and media slots for regular ones. While rendering it
 * collects the views that should react to clicks, which callers read through getClickView once
 * renderAdView has returned.
 */
package com.teltavik.manga.page.topon;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.teltavik.manga.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdRender implements ATNativeAdRenderer<CustomNativeAd> {

    /**
     * The single inflated layout, shared by every ad rendered through this instance and created on
     * the first createView call.
     */
    private View mCustomView;
    private TextView tvAdTitle;
    private TextView tvAdDesc;
    private TextView tvAdAction;
    private ATNativeImageView ivChoice;

    private FrameLayout mMediaContainer;
    private FrameLayout mIconContainer;

    private int mResourceId;

    /**
     * Views handed out for click handling; the list is emptied and rebuilt on each renderAdView,
     * so a list read before rendering still belongs to the previous ad.
     */
    private List<View> mClickView = new ArrayList<>();

    /**
     * Read only inside renderAdView, so changing it with setNightMode has no visible effect until
     * the next render.
     */
    private boolean isNightMode;

    public NativeAdRender(int resourceId) {
        this.mResourceId = resourceId;
    }

    @Override
    public View createView(Context context, int networkType) {
        // Inflation and lookups happen once; later calls reuse the same views, which is why
        // renderAdView must empty the containers itself.
        if (mCustomView == null) {
            // A null root means the parent's layout params are not applied here; the container the
            // caller adds this view to decides them.
            mCustomView = LayoutInflater.from(context).inflate(mResourceId, null);

            tvAdTitle = (TextView) mCustomView.findViewById(R.id.ad_title);
            tvAdDesc = (TextView) mCustomView.findViewById(R.id.ad_desc);
            tvAdAction = (TextView) mCustomView.findViewById(R.id.ad_action);
            mMediaContainer = (FrameLayout) mCustomView.findViewById(R.id.ad_media);
            mIconContainer = (FrameLayout) mCustomView.findViewById(R.id.ad_icon);
            ivChoice = (ATNativeImageView) mCustomView.findViewById(R.id.ad_choice);
        }
        // A View can have only one parent, so it is detached here to let the caller add it to a
        // new container without an IllegalStateException.
        if (mCustomView.getParent() != null) {
            ((ViewGroup) mCustomView.getParent()).removeView(mCustomView);
        }
        return mCustomView;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd customNativeAd) {
        // createView must have run first, because every cached view used here is null until then.
        // Clearing first stops the previous ad's views from staying in the containers or in the
        // click list.
        mClickView.clear();
        mMediaContainer.removeAllViews();
        mIconContainer.removeAllViews();
        ivChoice.setImageDrawable(null);

        upNightMode(isNightMode);
        // Requested before the express check because both branches use it; the container's current
        // width is passed, which is 0 if the container has not been laid out yet.
        View mediaView = customNativeAd.getAdMediaView(mMediaContainer, mMediaContainer.getWidth());
        // Express ads bring their own finished view, so the custom text, icon and choice parts are
        // hidden and nothing is added to the click list, which stays empty for this ad.
        if (customNativeAd.isNativeExpress()) {
            tvAdTitle.setVisibility(View.GONE);
            tvAdDesc.setVisibility(View.GONE);
            tvAdAction.setVisibility(View.GONE);
            ivChoice.setVisibility(View.GONE);
            mIconContainer.setVisibility(View.GONE);
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            // The height wraps content here, unlike the regular branch where the media fills the
            // container.
            mMediaContainer.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            return;
        } else {
            // The layout is reused, so visibility is restored in case an earlier express ad hid
            // these views.
            tvAdTitle.setVisibility(View.VISIBLE);
            tvAdDesc.setVisibility(View.VISIBLE);
            tvAdAction.setVisibility(View.VISIBLE);
            ivChoice.setVisibility(View.VISIBLE);
            mIconContainer.setVisibility(View.VISIBLE);
        }
        View iconView = customNativeAd.getAdIconView();
        // Without a ready-made icon view, an image view that loads the icon URL is built, and only
        // this generated view joins the click list; a supplied icon view does not.
        if (iconView == null) {
            ATNativeImageView imageView = new ATNativeImageView(view.getContext());
            mIconContainer.addView(imageView);
            imageView.setImage(customNativeAd.getIconImageUrl());

            mClickView.add(imageView);
        } else {
            mIconContainer.addView(iconView);
        }
        // With no choice URL the choice image stays empty, because it was cleared at the start of
        // this method.
        if (!TextUtils.isEmpty(customNativeAd.getAdChoiceIconUrl())) {
            ivChoice.setImage(customNativeAd.getAdChoiceIconUrl());
        }
        // The ad may hand back a view that is still attached elsewhere, so it is detached before
        // being added, as in createView.
        if (mediaView != null) {
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            mMediaContainer.addView(mediaView,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            // Fallback when the ad has no media view: an image view loads the main image URL,
            // fills the container cropped to its bounds and joins the click list.
            ATNativeImageView imageView = new ATNativeImageView(view.getContext());
            imageView.setImage(customNativeAd.getMainImageUrl());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            imageView.setLayoutParams(layoutParams);
            mMediaContainer.addView(imageView, layoutParams);

            mClickView.add(imageView);

        }

        tvAdTitle.setText(customNativeAd.getTitle());
        tvAdDesc.setText(customNativeAd.getDescriptionText());
        tvAdAction.setText(customNativeAd.getCallToActionText());

        // The text views are added last, so for a regular ad the list holds any generated icon and
        // main image first, then title, description and action.
        mClickView.add(tvAdTitle);
        mClickView.add(tvAdDesc);
        mClickView.add(tvAdAction);
    }

    /**
     * Returns the live list, which the next renderAdView empties and refills.
     */
    public List<View> getClickView() {
        return mClickView;
    }

    public void setNightMode(boolean nightMode) {
        isNightMode = nightMode;
    }

    /**
     * Title and description take day or night colour resources, the action label takes a fixed
     * colour parsed from hex over a matching background drawable, and the whole layout's
     * background is swapped as well.
     */
    private void upNightMode(boolean isNightMode) {
        if (isNightMode) {
            int color = tvAdTitle.getResources().getColor(R.color.book_page_font_night);
            tvAdTitle.setTextColor(color);
            tvAdDesc.setTextColor(color);
            tvAdAction.setTextColor(Color.parseColor("#141414"));
            tvAdAction.setBackgroundResource(R.drawable.bg_native_ad_action_night);
            mCustomView.setBackgroundResource(R.drawable.bg_book_native_ad_night);
        } else {
            int color = tvAdTitle.getResources().getColor(R.color.book_page_font);
            tvAdTitle.setTextColor(color);
            tvAdDesc.setTextColor(color);
            tvAdAction.setTextColor(Color.parseColor("#F5F5F5"));
            tvAdAction.setBackgroundResource(R.drawable.bg_native_ad_action);
            mCustomView.setBackgroundResource(R.drawable.bg_book_native_ad);
        }
    }
}
