/*
 * Connects CreateBookActivity's @BindView fields and @OnClick methods to the views in its layout.
 * The constructor looks up each required view by id and casts it to the field's type. For
 * clickable views it installs a DebouncingOnClickListener that forwards to the matching activity
 * method, keeping that view in a field. unbind reverses this by clearing the activity's view
 * fields and removing the stored views' listeners, and it may run only once.
 */
package com.teltavik.manga.page.author.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.manga.R;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.page.author.view.view.TagView;

public class CreateBookActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it becomes null after unbind, which is how a second unbind is
     * caught.
     */
    private CreateBookActivity target;

    /**
     * Views that carry click listeners, kept so unbind can remove them.
     */
    private View view7f0a028b;

    private View view7f0a0139;

    private View view7f0a0685;

    private View view7f0a05e5;

    private View view7f0a05e9;

    /**
     * Without an explicit root, views are searched under the window's decor view, so the
     * activity's layout must already be set.
     */
    public CreateBookActivity_ViewBinding(CreateBookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateBookActivity_ViewBinding(final CreateBookActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent and castView throws on a wrong type; the
        // quoted text names the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.iv_book_avatar, "field 'mAvatar' and method 'avatar'");
        target.mAvatar = Utils.castView(view, R.id.iv_book_avatar, "field 'mAvatar'", ImageView.class);
        view7f0a028b = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling avatar.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.avatar(p0);
            }
        });
        target.mBookName = Utils.findRequiredViewAsType(source, R.id.et_book_name_input, "field 'mBookName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.book_genres, "field 'mBookGenres' and method 'bookGenres'");
        target.mBookGenres = Utils.castView(view, R.id.book_genres, "field 'mBookGenres'", TextView.class);
        view7f0a0139 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bookGenres(p0);
            }
        });
        target.mBookSummary = Utils.findRequiredViewAsType(source, R.id.et_book_summary_input, "field 'mBookSummary'", EditText.class);
        target.mBookTag = Utils.findRequiredViewAsType(source, R.id.tv_book_tags, "field 'mBookTag'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmit' and method 'submit'");
        target.mSubmit = Utils.castView(view, R.id.tv_submit, "field 'mSubmit'", TextView.class);
        view7f0a0685 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_book_state, "field 'mBookState' and method 'bookState'");
        target.mBookState = Utils.castView(view, R.id.tv_book_state, "field 'mBookState'", TextView.class);
        view7f0a05e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bookState(p0);
            }
        });
        target.mBookStateTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_state_title, "field 'mBookStateTitle'", TextView.class);
        // The divider is stored as a plain View, so no cast is needed.
        target.mBookStateLine = Utils.findRequiredView(source, R.id.tv_book_state_line, "field 'mBookStateLine'");
        target.mBookSummaryWords = Utils.findRequiredViewAsType(source, R.id.tv_words, "field 'mBookSummaryWords'", TextView.class);
        target.mTagView = Utils.findRequiredViewAsType(source, R.id.tv_tags_container, "field 'mTagView'", TagView.class);
        target.mEmptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'mEmptyErrorView'", EmptyErrorView.class);
        // This title view is bound only for its click, so the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.tv_book_tags_title, "method 'addTags'");
        view7f0a05e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addTags(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CreateBookActivity target = this.target;
        // A second unbind fails here rather than touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding its views after unbinding.
        target.mAvatar = null;
        target.mBookName = null;
        target.mBookGenres = null;
        target.mBookSummary = null;
        target.mBookTag = null;
        target.mSubmit = null;
        target.mBookState = null;
        target.mBookStateTitle = null;
        target.mBookStateLine = null;
        target.mBookSummaryWords = null;
        target.mTagView = null;
        target.mEmptyErrorView = null;

        // Removing the listeners drops each anonymous listener's reference to the activity.
        view7f0a028b.setOnClickListener(null);
        view7f0a028b = null;
        view7f0a0139.setOnClickListener(null);
        view7f0a0139 = null;
        view7f0a0685.setOnClickListener(null);
        view7f0a0685 = null;
        view7f0a05e5.setOnClickListener(null);
        view7f0a05e5 = null;
        view7f0a05e9.setOnClickListener(null);
        view7f0a05e9 = null;
    }
}
