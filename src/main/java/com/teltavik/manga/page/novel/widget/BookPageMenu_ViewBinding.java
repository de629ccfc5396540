/*
 * Binds BookPageMenu's annotated fields to views found by id in a source view, and routes clicks
 * on the add-to-library button to onViewClicked through a debouncing click listener. The
 * findRequired lookups throw when an id is missing or has the wrong type, so the layout must hold
 * all four ids. unbind clears the fields and the listener, and a second unbind throws.
 */
package com.teltavik.manga.page.novel.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.manga.R;

public class BookPageMenu_ViewBinding implements Unbinder {
  private BookPageMenu target;

  private View tvAddLibraryView;

  public BookPageMenu_ViewBinding(BookPageMenu target) {
    // Searches the target view itself for the bound ids.
    this(target, target);
  }

  public BookPageMenu_ViewBinding(final BookPageMenu target, View source) {
    this.target = target;

    target.mTopMenu = Utils.findRequiredViewAsType(source, R.id.top_menu, "field 'mTopMenu'", BookTopMenu.class);
    target.mBottomMenu = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'mBottomMenu'", BookBottomMenu.class);
    target.mSettingMenu = Utils.findRequiredViewAsType(source, R.id.setting_menu, "field 'mSettingMenu'", BookSettingMenu.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_library, "field 'tvAddLibrary' and method 'onViewClicked'");
    target.tvAddLibrary = Utils.castView(view, R.id.tv_add_library, "field 'tvAddLibrary'", TextView.class);
    // Kept so unbind can still remove the click listener after the target's field has been
    // cleared.
    tvAddLibraryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BookPageMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopMenu = null;
    target.mBottomMenu = null;
    target.mSettingMenu = null;
    target.tvAddLibrary = null;

    tvAddLibraryView.setOnClickListener(null);
    tvAddLibraryView = null;
  }
}
