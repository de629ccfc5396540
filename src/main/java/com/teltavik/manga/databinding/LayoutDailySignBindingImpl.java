/*
 * Binds the layout_daily_sign layout, whose one expression sets the notification container's
 * visibility from the on value: true hides it with GONE, and false shows it. Of the three setters,
 * only setOn sets a dirty bit, notifies observers and requests a rebind. setInfo and setItem just
 * store their values. executeBindings takes and clears the bits under the instance lock, then
 * applies the visibility when either the on bit or the refresh-all bit is set.
 */
package com.teltavik.manga.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltavik.manga.R;

public class LayoutDailySignBindingImpl extends LayoutDailySignBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each child id gets an index in the bindings array after the root at 0, in the order the
        // superclass constructor takes them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check_in, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.daily_list, 3);
        sViewsWithIds.put(R.id.notification_container, 4);
        sViewsWithIds.put(R.id.pop, 5);
    }
    // views
    @NonNull
    private final android.view.ViewGroup mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutDailySignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 slots are the root plus the five mapped child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutDailySignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the refresh-all bit. The mask 0x3 in executeBindings includes it, so the
                // visibility is applied again.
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
        // Ids 2, 3 and 4 select info, item and on. Id 4 matches the notifyPropertyChanged call in
        // setOn, and any other id returns false.
        if (2 == variableId) {
            setInfo((com.teltavik.manga.page.library.bean.DailySignTaskInfo) variable);
        }
        else if (3 == variableId) {
            setItem((com.teltavik.manga.page.library.bean.DailySignItem) variable);
        }
        else if (4 == variableId) {
            setOn((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.teltavik.manga.page.library.bean.DailySignTaskInfo Info) {
        // The value is stored with no dirty bit or rebind, and nothing in executeBindings reads
        // it.
        this.mInfo = Info;
    }
    @Override
    public void setItem(@Nullable com.teltavik.manga.page.library.bean.DailySignItem Item) {
        this.mItem = Item;
    }
    @Override
    public void setOn(boolean On) {
        this.mOn = On;
        synchronized(this) {
            // Only the on bit is set. Since 0x1 & 0x3 is nonzero, the next pass updates the
            // visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This is read outside the lock, so the pass uses whatever value setOn stored last.
        boolean on = mOn;
        int onViewGONEViewVISIBLE = 0;

        // Example: on the first pass the flags are 0x2 and mOn is still false, which gives
        // VISIBLE. After setOn(true) the flags are 0x1, and the container becomes GONE.
        if ((dirtyFlags & 0x3L) != 0) {


                // read on ? View.GONE : View.VISIBLE
                onViewGONEViewVISIBLE = ((on) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.notificationContainer.setVisibility(onViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): on
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
