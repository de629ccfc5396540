/*
 * Supplies three fixed guide images to a ViewPager, inflating one page view per position on demand
 * and removing it when the pager discards it. Each page has left and right tap zones and a start
 * button. Every tap is forwarded, with its position, to one optional OnPagerClickListener. The
 * listener may be set at any time because it is read when the tap happens.
 */
package com.teltavik.manga.page.welcome.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.teltavik.manga.R;

import java.util.ArrayList;
import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {
    private OnPagerClickListener mOnPagerClickListener;
    /**
     * Drawable ids in page order. The list size is the page count.
     */
    private final List<Integer> mResources;

    public GuidePagerAdapter() {
        mResources = new ArrayList<>(3);
        mResources.add(R.drawable.bg_guide_1);
        mResources.add(R.drawable.bg_guide_2);
        mResources.add(R.drawable.bg_guide_3);
    }

    @Override
    public int getCount() {
        return mResources.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the view returned by instantiateItem, so it can be cast and removed directly.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent and then added to the container by hand, so each call adds
        // exactly one page view.
        View view = View.inflate(container.getContext(), R.layout.layout_guide_view, null);
        ImageView ivImage = view.findViewById(R.id.iv_image);
        ivImage.setImageResource(mResources.get(position));
        container.addView(view);
        View vLeft = view.findViewById(R.id.v_left);
        View vRight = view.findViewById(R.id.v_right);
        View tvStart = view.findViewById(R.id.tv_start);
        // The start button shows only on the last page. With three images, position 2 equals 3 - 1
        // and is VISIBLE, while positions 0 and 1 are GONE.
        tvStart.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
        // Each lambda captures position, so every page reports its own index. Because of the null
        // check, taps made before a listener is set are ignored.
        vLeft.setOnClickListener(v -> {
            if (mOnPagerClickListener != null) {
                mOnPagerClickListener.onClickLeft(v, position);
            }
        });
        vRight.setOnClickListener(v -> {
            if (mOnPagerClickListener != null) {
                mOnPagerClickListener.onClickRight(v, position);
            }
        });
        tvStart.setOnClickListener(v -> {
            if (mOnPagerClickListener != null) {
                mOnPagerClickListener.onGetStarted();
            }
        });
        return view;
    }

    public void setOnPagerClickListener(OnPagerClickListener onPagerClickListener) {
        mOnPagerClickListener = onPagerClickListener;
    }

    public interface OnPagerClickListener {
        void onClickLeft(View view, int position);
        void onClickRight(View view, int position);
        void onGetStarted();
    }
}
