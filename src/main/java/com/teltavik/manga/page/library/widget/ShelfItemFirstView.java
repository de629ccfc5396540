/*
 * Card view for one library book, bound from a LibraryItem. After inflation its child views are
 * bound. bindData then sets the card margins for edit mode, loads the cover with radius 6, shows
 * an optional recommend or hot tag, and renders reading progress as text and a seek bar. Views are
 * reused, so any view that bindData skips keeps its earlier value.
 */
package com.teltavik.manga.page.library.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.manga.R;
import com.teltavik.manga.base.commonlist.ItemView;
import com.teltavik.manga.base.utils.ImageLoaderUtils;
import com.teltavik.manga.page.library.bean.LibraryItem;

public class ShelfItemFirstView extends ConstraintLayout implements ItemView<LibraryItem> {
    @BindView(R.id.iv_book)
    RoundedImageView ivBook;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.cl_tag)
    ConstraintLayout clTag;
    @BindView(R.id.iv_tag)
    AppCompatImageView ivTag;
    @BindView(R.id.bar_progress)
    SeekBar barProgress;
    @BindView(R.id.cl_shelf_book)
    ConstraintLayout clConstraintLayout;
    public ShelfItemFirstView(Context context) {
        super(context);
    }

    public ShelfItemFirstView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShelfItemFirstView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills the @BindView fields; bindData relies on them, so it must not run before inflation
        // finishes.
        ButterKnife.bind(this);
    }


    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
    }

    private int mMargin;
    @Override
    public void bindData(LibraryItem bean) {
        // Edit mode shifts the card: with mMargin 10, the margins become 30 left and -20 right
        // instead of 10 and 10. The layout params object is changed in place.
        ConstraintLayout.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) clConstraintLayout.getLayoutParams();
        if (bean.isEditMode){
            marginLayoutParams.leftMargin = mMargin *3;
            marginLayoutParams.rightMargin = -mMargin *2;
        }else {
            marginLayoutParams.leftMargin = mMargin;
            marginLayoutParams.rightMargin = mMargin;
        }
        ImageLoaderUtils.loadRoundImage(getContext(), ivBook, bean.cover, 6);
        // An empty name keeps whatever text the reused view already had.
        if (!TextUtils.isEmpty(bean.bookName)) {
            tvBook.setText(bean.bookName);
        }
        // The tag is hidden when recommend is 0 or percent is above 0; otherwise 1 shows the
        // recommend icon and 2 the hot icon. Other values leave the tag as it was.
        if (bean.recommend == 0) {
            clTag.setVisibility(GONE);
        } else {
            if (bean.percent > 0) {
                clTag.setVisibility(GONE);
            } else {
                if (bean.recommend == 1) {
                    //荐
                    clTag.setVisibility(VISIBLE);
                    ivTag.setImageResource(R.drawable.ic_library_recommend);
                } else if (bean.recommend == 2) {
                    clTag.setVisibility(VISIBLE);
                    ivTag.setImageResource(R.drawable.ic_library_hot);
                }
            }
        }
        // Progress of 0 or less shows the not-read label and an empty bar. Otherwise, for progress
        // 3 of chapterTotal 10, the label is formatted from "3" and "10". The max is set before
        // progress so that 3 isn't clamped to an older, smaller max.
        if (bean.progress <= 0) {
            tvRead.setText(R.string.not_read);
            barProgress.setProgress(0);
        } else {
            tvRead.setText(Utils.getApp().getString(R.string.format_read_state, String.valueOf(bean.progress), String.valueOf(bean.chapterTotal)));
            barProgress.setMax(bean.chapterTotal);
            barProgress.setProgress(bean.progress);
        }
    }
}
