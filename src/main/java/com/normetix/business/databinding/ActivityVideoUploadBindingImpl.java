/*
 * Builds the concrete binding for the video-upload layout. A static table gives each of fifteen
 * ids its slot, and mapBindings fills a sixteen-slot array from the inflated tree. The constructor
 * then casts each slot into the superclass's typed fields. The layout binds no variables, so the
 * dirty flag is the only state: it starts fully set, invalidateAll narrows it to one bit and
 * schedules a rebind, and executeBindings clears it.
 */
package com.normetix.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normetix.business.R;

public class ActivityVideoUploadBindingImpl extends ActivityVideoUploadBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the tagged root LinearLayout. The highest
        // slot, 15, plus that root gives the 16 passed to mapBindings.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.txt_back, 2);
        sViewsWithIds.put(R.id.video_player, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.rlayout_finish, 5);
        sViewsWithIds.put(R.id.image_finish, 6);
        sViewsWithIds.put(R.id.progress_bar_loading, 7);
        sViewsWithIds.put(R.id.image_play, 8);
        sViewsWithIds.put(R.id.txt_upload_tips, 9);
        sViewsWithIds.put(R.id.progress_bar_h, 10);
        sViewsWithIds.put(R.id.txt_progress, 11);
        sViewsWithIds.put(R.id.edt_video_title, 12);
        sViewsWithIds.put(R.id.llayout_location, 13);
        sViewsWithIds.put(R.id.txt_loacation, 14);
        sViewsWithIds.put(R.id.btn_submit, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityVideoUploadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityVideoUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, btnSubmit
        // comes first but reads slot 15, because R.id.btn_submit was put at 15 above. Changing a
        // slot number means changing its index here too.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[12]
            , (com.normetix.common.view.RoundImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[10]
            , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[7]
            , (com.normetix.common.view.lpmascustomview.NormetixCustomRelativeLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (com.normetix.common.view.jzvd.NormetixVideoPlayer) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root, before setRootTag records this
        // binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are assigned, marking the binding dirty and scheduling its first
        // rebind.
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
            // Read under the same lock the writers use, so a flag set on another thread is seen
            // here.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
