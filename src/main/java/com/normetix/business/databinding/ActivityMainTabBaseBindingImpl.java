/*
 * Binds the main tab layout's six id'd views into typed superclass fields and keeps a single
 * pending-rebind flag, since the layout declares no variables. The public constructor maps the
 * view tree into an array using sViewsWithIds. The private constructor then casts each slot into
 * the superclass constructor, clears the root's tag, ties the binding to the root and schedules a
 * first pass. invalidateAll sets the flag and requests a rebind, and executeBindings clears it, so
 * hasPendingBindings is true only between those two calls.
 */
package com.normetix.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normetix.business.R;

public class ActivityMainTabBaseBindingImpl extends ActivityMainTabBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers here are indices into the array that mapBindings returns; slot 0 is kept for
        // the root view, so the ids start at 1.
        sViewsWithIds.put(R.id.llayout_appbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.flayout_title_behavior, 3);
        sViewsWithIds.put(R.id.pager_main_tab, 4);
        sViewsWithIds.put(R.id.bottom_bar, 5);
        sViewsWithIds.put(R.id.fab, 6);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMainTabBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root at 0 plus the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMainTabBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.normetix.common.view.bottombar.BottomBar) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending; the all-ones value from field init is
                // replaced here by a single bit.
                mDirtyFlags = 0x1L;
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
        return variableSet;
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
