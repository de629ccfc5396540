/*
 * Connects ProfileActivity's views. The constructor finds each required view under the source
 * root, casts it into the activity's field, and gives tvGender, tvBirthday, clHead and tvSave a
 * click listener that forwards to target.onClick. The four clicked views are kept so that unbind
 * can detach their listeners and clear every field. The activity's layout must be set before
 * binding, and unbind may run only once.
 */
package com.teltavik.manga.page.mine;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.manga.R;

public class ProfileActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private ProfileActivity target;

    /**
     * The four view fields keep the clicked views so that unbind can remove their listeners.
     */
    private View view7f0a0173;

    private View view7f0a0582;

    private View view7f0a05b8;

    private View view7f0a0598;

    @UiThread
    public ProfileActivity_ViewBinding(ProfileActivity target) {
        // Searches from the window's decor view, so the content layout must already be set for the
        // lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at this point, naming the field in its message, if the id is missing
        // from the layout or the view has a different type.
        target.scScrollView = Utils.findRequiredViewAsType(source, R.id.scScrollView, "field 'scScrollView'", ScrollView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", AppCompatImageView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", AppCompatTextView.class);
        target.tvHintNickName = Utils.findRequiredViewAsType(source, R.id.tvHintNickName, "field 'tvHintNickName'", AppCompatTextView.class);
        target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", AppCompatEditText.class);
        // tvGender is both a bound field and a click source, so it is found once, cast, stored and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.tvGender, "field 'tvGender' and method 'onClick'");
        target.tvGender = Utils.castView(view, R.id.tvGender, "field 'tvGender'", AppCompatTextView.class);
        view7f0a0598 = view;
        // The debouncing listener drops a click that comes too soon after another, so a fast
        // double tap opens only one dialog or starts only one save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday' and method 'onClick'");
        target.tvBirthday = Utils.castView(view, R.id.tvBirthday, "field 'tvBirthday'", AppCompatTextView.class);
        view7f0a0582 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvEmailAddress = Utils.findRequiredViewAsType(source, R.id.tvEmailAddress, "field 'tvEmailAddress'", AppCompatTextView.class);
        target.tvHintEmail = Utils.findRequiredViewAsType(source, R.id.tvHintEmail, "field 'tvHintEmail'", AppCompatTextView.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", AppCompatEditText.class);
        // clHead and tvSave have no field in the activity, only a click handler.
        view = Utils.findRequiredView(source, R.id.clHead, "method 'onClick'");
        view7f0a0173 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
        view7f0a05b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ProfileActivity target = this.target;
        // A second call throws, since the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scScrollView = null;
        target.ivHead = null;
        target.tvId = null;
        target.tvHintNickName = null;
        target.etNickName = null;
        target.tvGender = null;
        target.tvBirthday = null;
        target.tvEmailAddress = null;
        target.tvHintEmail = null;
        target.etEmail = null;

        // Removing the listeners stops these views from holding the activity through the
        // forwarding callbacks.
        view7f0a0598.setOnClickListener(null);
        view7f0a0598 = null;
        view7f0a0582.setOnClickListener(null);
        view7f0a0582 = null;
        view7f0a0173.setOnClickListener(null);
        view7f0a0173 = null;
        view7f0a05b8.setOnClickListener(null);
        view7f0a05b8 = null;
    }
}
