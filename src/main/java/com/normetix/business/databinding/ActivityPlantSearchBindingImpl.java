/*
 * Binds the plant search layout, whose only id'd child is the recycler list, to typed fields and
 * tracks one pending-rebind flag. The delegating constructor maps the tree into a two-slot array.
 * The private one passes slot 0 (the root) and slot 1 into the superclass, clears the tag on
 * flayoutRoot, registers the binding on the root and schedules a first pass, which only clears the
 * flag.
 */
package com.normetix.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.normetix.business.R;

public class ActivityPlantSearchBindingImpl extends ActivityPlantSearchBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_list, 1);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPlantSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 for the root, 1 for recycler_list as mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ActivityPlantSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.flayoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
