/*
 * Fills one library shelf card from a LibraryItem. ButterKnife binds the child views once
 * inflation finishes, and bindData then sets the card margins, cover, title, tag badge, reading
 * progress and check box. setMargin should be called before bindData, because every margin is a
 * multiple of mMargin.
 */
package com.teltavik.manga.page.library.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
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

public class ShelfItemView extends ConstraintLayout implements ItemView<LibraryItem> {

  @BindView(R.id.cl_constraint_layout)
  ConstraintLayout clConstraintLayout;
  @BindView(R.id.iv_check)
  ImageView ivCheck;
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
  private int mMargin;
  private boolean isEditMode;

  public ShelfItemView(Context context) {
    super(context);
  }

  public ShelfItemView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public ShelfItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  @Override
  public void setOnClickListener(@Nullable OnClickListener l) {
    super.setOnClickListener(l);
    // The check box gets the same listener as the card, so a tap on either reaches one handler.
    ivCheck.setOnClickListener(l);
  }

  public void setMargin(int margin) {
    this.mMargin = margin;
  }

  public void setIsEditMode(boolean isEditMode) {
    this.isEditMode = isEditMode;
  }

  @Override
  public void bindData(LibraryItem libraryItem) {
    // The layout params are changed in place. For example, with mMargin 10, normal mode uses left
    // 10 and right 10, while edit mode uses left 30 and right -20, so both edges move 20 to the
    // right.
    MarginLayoutParams layoutParams = (MarginLayoutParams) clConstraintLayout.getLayoutParams();
    // In edit mode the card is shifted right to make room for the check box.
    if (libraryItem.isEditMode) {
      layoutParams.leftMargin = mMargin * 3;
      layoutParams.rightMargin = -mMargin * 2;
    } else {
      layoutParams.leftMargin = mMargin;
      layoutParams.rightMargin = mMargin;
    }

    ImageLoaderUtils.loadRoundImage(getContext(), ivBook, libraryItem.cover, 6);
    // An empty name leaves the title text unchanged, so a reused view keeps its earlier title.
    if (!TextUtils.isEmpty(libraryItem.bookName)) {
      tvBook.setText(libraryItem.bookName);
    }

    // Order matters: recommend 0 or any positive percent hides the badge before the recommend
    // value is checked, and a recommend value other than 0, 1 or 2 leaves the badge visibility as
    // it was.
    if (libraryItem.recommend == 0) {
      clTag.setVisibility(GONE);
    } else if (libraryItem.percent > 0.0) {
      clTag.setVisibility(GONE);
    } else if (libraryItem.recommend == 1) {
      clTag.setVisibility(VISIBLE);
      ivTag.setImageResource(R.drawable.ic_library_recommend);
    } else if (libraryItem.recommend == 2) {
      clTag.setVisibility(VISIBLE);
      ivTag.setImageResource(R.drawable.ic_library_hot);
    }

    // Zero or negative progress shows the not-read text; otherwise, for example, progress 3 of
    // chapterTotal 20 passes "3" and "20" as strings into the format.
    if (libraryItem.progress <= 0) {
      tvRead.setText(R.string.not_read);
    } else {
      tvRead.setText(
          Utils.getApp()
              .getString(
                  R.string.format_read_state,
                  String.valueOf(libraryItem.progress),
                  String.valueOf(libraryItem.chapterTotal)));
    }

    ivCheck.setVisibility(libraryItem.isEditMode ? VISIBLE : GONE);
    // The icon follows the selection flag even when the check box is hidden.
    ivCheck.setImageResource(libraryItem.isSelect ? R.drawable.ic_check_on : R.drawable.ic_check_off);
  }
}
