/*
 * Connects BookCenterActivity's annotated fields and click handlers to the views of its layout.
 * The constructor finds each required view by id under a root view and casts it into the matching
 * field. For the four clickable views, it installs a debouncing listener that forwards to
 * createChapter, sort, menu or back. Those four views are kept in fields so unbind can detach
 * their listeners; unbind also nulls every bound field and may run only once.
 */
package com.teltavik.manga.page.author.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.manga.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BookCenterActivity_ViewBinding implements Unbinder {
  private BookCenterActivity target;

  /**
   * Held only so unbind can remove the listener from the add-chapter view; the next three fields
   * do the same for the sort, menu and back views.
   */
  private View view2131363280;

  private View view2131362531;

  private View view2131362489;

  private View view2131362437;

  public BookCenterActivity_ViewBinding(BookCenterActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // content; this needs setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  public BookCenterActivity_ViewBinding(final BookCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names what was
    // being bound so the error points at the field and method.
    view = Utils.findRequiredView(source, R.id.tv_add_new_chapter, "field 'mCreateChapter' and method 'createChapter'");
    // The same view serves as both the mCreateChapter field and the createChapter click target.
    target.mCreateChapter = Utils.castView(view, R.id.tv_add_new_chapter, "field 'mCreateChapter'", TextView.class);
    view2131363280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createChapter(p0);
      }
    });
    target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.tabIndicator, "field 'mTabIndicator'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mViewpager'", ViewPager.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_book_avatar, "field 'mAvatar'", ImageView.class);
    target.mBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mBookName'", TextView.class);
    target.mWorkId = Utils.findRequiredViewAsType(source, R.id.tv_work_id, "field 'mWorkId'", TextView.class);
    target.mWords = Utils.findRequiredViewAsType(source, R.id.tv_words, "field 'mWords'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sort, "method 'sort'");
    view2131362531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sort(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'menu'");
    view2131362489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131362437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookCenterActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the guard above catches
    // any repeat call.
    this.target = null;

    target.mCreateChapter = null;
    target.mTabIndicator = null;
    target.mViewpager = null;
    target.mAvatar = null;
    target.mBookName = null;
    target.mWorkId = null;
    target.mWords = null;

    // Detaching the listeners removes the click paths back into the activity.
    view2131363280.setOnClickListener(null);
    view2131363280 = null;
    view2131362531.setOnClickListener(null);
    view2131362531 = null;
    view2131362489.setOnClickListener(null);
    view2131362489 = null;
    view2131362437.setOnClickListener(null);
    view2131362437 = null;
  }
}
