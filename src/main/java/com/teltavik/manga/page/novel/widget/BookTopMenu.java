/*
 * Top bar of the reading screen with back, more and download controls. initView inflates the
 * layout into this view and binds the children. Clicks are forwarded to a TopMenuAction set by the
 * owner. upNightMode switches icons and colors and decides whether the download entry shows. That
 * entry depends on a BatchUnlockButton, which must be supplied through setBatchUnlockButton before
 * it can appear.
 */
package com.teltavik.manga.page.novel.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltavik.manga.R;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.page.novel.bean.BatchUnlockButton;
import com.teltavik.manga.page.novel.config.BookConfig;

public class BookTopMenu extends ConstraintLayout {

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.iv_more)
  ImageView ivMore;
  @BindView(R.id.tv_title)
  TextView tvTitle;

  @BindView(R.id.iv_discount)
  TextView ivDiscount;
  @BindView(R.id.iv_download_off)
  ImageView ivDownloadOff;

  @BindView(R.id.fl_download_container)
  FrameLayout mDownloadContainer;

  /**
   * Receiver for clicks. While it is null, every click is ignored.
   */
  private TopMenuAction mMenuAction;

  /**
   * Last non-null unlock button passed in. While it is null, upNightMode hides the download
   * container.
   */
  private BatchUnlockButton mBatchUnlockButton;

  public BookTopMenu(Context context) {
    super(context);
    initView(context);
  }

  public BookTopMenu(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public BookTopMenu(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    // Inflating with this as the root attaches the layout here, so the bound views are children of
    // this bar.
    View view = LayoutInflater.from(context).inflate(R.layout.layout_book_top_menu, this);
    ButterKnife.bind(this, view);
    setBackgroundColor(getResources().getColor(R.color.white));
    // All three listeners share onClick, which dispatches by view id.
    ivBack.setOnClickListener(this::onClick);
    ivMore.setOnClickListener(this::onClick);
    mDownloadContainer.setOnClickListener(this::onClick);
  }

  /**
   * Only the top padding is set; left, right and bottom are reset to zero.
   */
  public void setTopPadding(int topPadding) {
    setPadding(0, topPadding, 0, 0);
  }

  public void setTitle(String title) {
    tvTitle.setText(title);
  }

  public void setDownloadState(boolean isDownload) {
    // The flag is only stored as the container's tag, and nothing in this class reads it.
    mDownloadContainer.setTag(isDownload);
  }

  public void setBatchUnlockButton(BatchUnlockButton mBatchUnlockButton) {
    // A null button is ignored, which keeps the previous one and leaves the display unchanged.
    if (mBatchUnlockButton != null) {
      this.mBatchUnlockButton = mBatchUnlockButton;
      // Re-applies the current mode so the download container reflects the new button.
      upNightMode(BookConfig.get().isNightMode());
    }
  }

  public void upNightMode(boolean isNight) {
    if (isNight) {
      ivBack.setImageResource(R.drawable.ic_book_back_night);
      ivMore.setImageResource(R.drawable.ic_book_more_night);
      tvTitle.setTextColor(getResources().getColor(R.color.book_page_font_night));
      setBackgroundColor(getResources().getColor(android.R.color.black));
    } else {
      ivBack.setImageResource(R.drawable.ic_book_back);
      ivMore.setImageResource(R.drawable.ic_book_more);
      tvTitle.setTextColor(getResources().getColor(R.color.book_page_font));
      setBackgroundColor(getResources().getColor(R.color.white));
    }
    // The download entry shows only when a button is set, it asks to show download, and the user
    // is not VIP. The discount label also needs isShowOff.
    if (mBatchUnlockButton != null && mBatchUnlockButton.isShowDownload() && !SpUtils.isVipUser()) {
      mDownloadContainer.setVisibility(VISIBLE);
      ivDiscount.setVisibility(mBatchUnlockButton.isShowOff() ? VISIBLE : GONE);
      if (isNight) {
        ivDownloadOff.setImageResource(R.drawable.icon_download_night);
      } else {
        ivDownloadOff.setImageResource(R.drawable.icon_download);
      }
    } else {
      mDownloadContainer.setVisibility(GONE);
    }


  }

  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        if (mMenuAction != null) {
          mMenuAction.goBack();
        }
        break;
      case R.id.iv_more:
        if (mMenuAction != null) {
          mMenuAction.onMore();
        }
        break;
      case R.id.fl_download_container:
        if (mMenuAction != null) {
          mMenuAction.download();
        }
        break;
      default:
        break;
    }
  }

  public void setTopMenuAction(TopMenuAction menuAction) {
    this.mMenuAction = menuAction;
  }

  public interface TopMenuAction {
    void goBack();

    void onMore();

    void download();
  }

  /**
   * Returning true consumes every touch that reaches the bar itself, so taps on its empty areas do
   * not fall through to views below.
   */
  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return true;
  }
}
