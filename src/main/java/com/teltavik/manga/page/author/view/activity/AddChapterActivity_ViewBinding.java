/*
 * Assigns AddChapterActivity's view fields from its layout and attaches click listeners that call
 * delete and saveDraft, and unbind reverses all of it. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any given root. The clickable views found
 * at construction are kept so unbind can detach their listeners. After unbind, the binding cannot
 * be used again.
 */
package com.teltavik.manga.page.author.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.manga.R;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.base.widgets.SimpleTitleView;

public class AddChapterActivity_ViewBinding implements Unbinder {
  private AddChapterActivity target;

  private View deleteView;

  private View saveDraftView;

  public AddChapterActivity_ViewBinding(AddChapterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddChapterActivity_ViewBinding(final AddChapterActivity target, View source) {
    this.target = target;

    // Each lookup is by id and expected type, and the description string names the field in the
    // error raised when a required view is missing.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.stv_title, "field 'mTitle'", SimpleTitleView.class);
    target.mChapterContentInput = Utils.findRequiredViewAsType(source, R.id.et_chapter_content_input, "field 'mChapterContentInput'", EditText.class);
    target.mChapterNameInput = Utils.findRequiredViewAsType(source, R.id.et_chapter_name_input, "field 'mChapterNameInput'", EditText.class);
    target.mWords = Utils.findRequiredViewAsType(source, R.id.tv_words, "field 'mWords'", TextView.class);
    View view;
    // The delete view is found once and used both as the field and as the click source, so the
    // same instance gets the listener that unbind later clears.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mDelete' and method 'delete'");
    target.mDelete = Utils.castView(view, R.id.tv_delete, "field 'mDelete'", TextView.class);
    deleteView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another, so a quick double
    // tap does not call delete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    // Save-draft follows the same pattern as delete: one lookup serves the field, the debounced
    // listener and the kept reference.
    view = Utils.findRequiredView(source, R.id.tv_save_draft, "field 'mSaveDraft' and method 'saveDraft'");
    target.mSaveDraft = Utils.castView(view, R.id.tv_save_draft, "field 'mSaveDraft'", TextView.class);
    saveDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveDraft();
      }
    });
    target.mEmptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'mEmptyErrorView'", EmptyErrorView.class);
  }

  @Override
  public void unbind() {
    AddChapterActivity target = this.target;
    // Because target is nulled first, a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mChapterContentInput = null;
    target.mChapterNameInput = null;
    target.mWords = null;
    target.mDelete = null;
    target.mSaveDraft = null;
    target.mEmptyErrorView = null;

    // The listeners are detached so the views no longer reach the activity through the anonymous
    // listener classes.
    deleteView.setOnClickListener(null);
    deleteView = null;
    saveDraftView.setOnClickListener(null);
    saveDraftView = null;
  }
}
