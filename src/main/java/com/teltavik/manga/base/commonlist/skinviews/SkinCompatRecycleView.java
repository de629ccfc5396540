/*
 * A RecyclerView whose background follows the active skin through SkinCompatBackgroundHelper, and
 * whose first item decoration is rebuilt on each skin change. The helper reads background
 * attributes at construction and reapplies them in applySkin.
 */
package com.teltavik.manga.base.commonlist.skinviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatRecycleView extends RecyclerView implements SkinCompatSupportable {
    private final SkinCompatBackgroundHelper mBackgroundHelper;
    public SkinCompatRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public SkinCompatRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackgroundHelper = new SkinCompatBackgroundHelper(this);
        // Records the background attributes so applySkin can reapply them later.
        mBackgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        int itemDecorationCount = getItemDecorationCount();
        if (itemDecorationCount > 0) {
            // Only the first decoration is kept; a split decoration is replaced by a new one built
            // from the current context with the same left and right offsets.
            ItemDecoration itemDecoration = getItemDecorationAt(0);
            if (itemDecoration instanceof CommonRVItemSplitDecoration) {
                CommonRVItemSplitDecoration decoration = (CommonRVItemSplitDecoration) itemDecoration;
                itemDecoration = new CommonRVItemSplitDecoration(getContext(), decoration.getmLeftOffet(), decoration.mRightOffset);
            }
            // Removing index 0 each pass works because the rest shift down, leaving the list
            // empty.
            for (int i = 0; i < itemDecorationCount; i++) {
                removeItemDecorationAt(0);
            }
            addItemDecoration(itemDecoration);
        }
        if (mBackgroundHelper != null) {
            mBackgroundHelper.applySkin();
        }
    }
}
