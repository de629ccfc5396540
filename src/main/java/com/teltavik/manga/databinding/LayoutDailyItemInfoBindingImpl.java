/*
 * Binds a DailySignItem and a selected flag to the layout_daily_item_info layout. The item's
 * dayStr() text goes to the content TextView, and the flag goes to the root view's selected state.
 * setItem and setSelected store their value, set their own dirty bit under the instance lock,
 * notify observers and request a rebind. executeBindings then takes and clears the bits and
 * updates only the views whose inputs changed.
 */
package com.teltavik.manga.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltavik.manga.R;

public class LayoutDailyItemInfoBindingImpl extends LayoutDailyItemInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // content sits at index 1 of the bindings array, and the root at index 0.
        sViewsWithIds.put(R.id.content, 1);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutDailyItemInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutDailyItemInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the refresh-all bit. It falls inside both masks, 0x5 and 0x6, used in
                // executeBindings, so both views are refreshed.
                mDirtyFlags = 0x4L;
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
        // Ids 3 and 5 are the same numbers the setters pass to notifyPropertyChanged. Any other id
        // returns false.
        if (3 == variableId) {
            setItem((com.teltavik.manga.page.library.bean.DailySignItem) variable);
        }
        else if (5 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.teltavik.manga.page.library.bean.DailySignItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Only the item bit is marked, so the next pass refreshes the text and leaves the
            // selected state alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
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
            // Taking and clearing the flags in one locked step means a setter running during this
            // pass sets its bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDayStr = null;
        com.teltavik.manga.page.library.bean.DailySignItem item = mItem;
        java.lang.Boolean selected = mSelected;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelected = false;

        // Example: after setSelected(true) alone the flags are 0x2. Then 0x2 & 0x5 is 0, so the
        // text is skipped, while 0x2 & 0x6 is 0x2, so the root is selected.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves itemDayStr null, and that null is then handed to setText.
                if (item != null) {
                    // read item.dayStr()
                    itemDayStr = item.dayStr();
                }
        }
        // safeUnbox turns a null selected into false, so a cleared value deselects the root.
        if ((dirtyFlags & 0x6L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(selected)
                androidxDatabindingViewDataBindingSafeUnboxSelected = androidx.databinding.ViewDataBinding.safeUnbox(selected);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, itemDayStr);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setSelected(androidxDatabindingViewDataBindingSafeUnboxSelected);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): selected
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
