/*
 * Maps the item layout's six views into fields and pushes an InboxEvent into them. mapBindings
 * collects the views once into an array, and the constructor casts indices 0 to 5 into the root,
 * cover, status, theme, time text and theme container. setEvent stores the event, sets a dirty bit
 * and requests a rebind. executeBindings later takes and clears the dirty bits, reads the event
 * and writes the views. mDirtyFlags is the shared state, and every read or write of it holds the
 * lock on this.
 */
package com.teltavik.manga.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltavik.manga.R;

public class LayoutInboxEventItemBindingImpl extends LayoutInboxEventItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // theme_container has no bound expression, so it is registered by id here and mapBindings
        // places it at index 5, which the constructor casts to the LinearLayout.
        sViewsWithIds.put(R.id.theme_container, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    private final android.widget.TextView timeView;

    public LayoutInboxEventItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots, matching the highest index 5 that the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutInboxEventItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Clearing the tags set by the layout markup frees the views' tags; setRootTag then links
        // the root view to this binding.
        this.cover.setTag(null);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.timeView = (android.widget.TextView) bindings[4];
        this.timeView.setTag(null);
        this.status.setTag(null);
        this.theme.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills all views even if setEvent is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag for all bindings; it falls inside the 0x3 mask that
                // executeBindings tests, forcing a full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1: binding id of the "event" variable
        if (1 == variableId) {
            setEvent((com.teltavik.manga.page.mine.bean.InboxEvent) variable);
        }
        else {
            // Any id other than 1 is left untouched and reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable com.teltavik.manga.page.mine.bean.InboxEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Bit 0x1 records that the event changed; the view writes wait for the scheduled
            // rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are tracked and field changes never
        // cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setEvent arriving mid-binding
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String eventPostImg = null;
        int androidxDatabindingViewDataBindingSafeUnboxStatusEvent = 0;
        java.lang.String eventTimeStrEventString = null;
        java.lang.String eventTheme = null;
        com.teltavik.manga.page.mine.bean.InboxEvent event = mEvent;
        int statusViewVISIBLEStatusViewGONE = 0;
        boolean statusInt1 = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null event leaves the defaults: null image URL and texts, and status 0.
                if (event != null) {
                    // read event.post_img
                    eventPostImg = event.post_img;
                    // read event.status
                    androidxDatabindingViewDataBindingSafeUnboxStatusEvent = event.status;
                    // read event.timeStr()
                    eventTimeStrEventString = event.timeStr();
                    // read event.theme
                    eventTheme = event.theme;
                }


                // read event.status == 1
                statusInt1 = (androidxDatabindingViewDataBindingSafeUnboxStatusEvent) == (1);
            // Records the chosen branch of the status test: 0x8 for status 1, 0x4 otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(statusInt1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read event.status == 1 ? View.VISIBLE : View.GONE
                statusViewVISIBLEStatusViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxStatusEvent) == (1)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Hands the post image URL, the ic_banner_ad_def drawable and 0 to
            // ImageBindingAdapter.setImageUrl, which updates the cover.
            com.teltavik.manga.kotlin.ImageBindingAdapter.setImageUrl(this.cover, eventPostImg, com.teltavik.manga.R.drawable.ic_banner_ad_def, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, eventTimeStrEventString);
            // Only status 1 shows the view; any other value, including the 0 left by a null event,
            // hides it with GONE.
            this.status.setVisibility(statusViewVISIBLEStatusViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.theme, eventTheme);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): null
        flag 2 (0x4L): event.status == 1 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): event.status == 1 ? View.VISIBLE : View.GONE
    flag mapping end*/
    //end
}
