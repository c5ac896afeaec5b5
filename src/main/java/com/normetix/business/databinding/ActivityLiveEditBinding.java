/*
 * Gives the live-edit screen typed references to its buttons, inputs, image, layouts, list and
 * labels, each found by id in the constructor. The layout binds no variables, so the data-binding
 * hooks below do nothing and report no changes.
 */
package com.normetix.business.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normetix.business.R;

/**
 * Typed view references for R.layout.activity_live_edit, which binds no variables.
 */
public class ActivityLiveEditBinding extends ViewDataBinding {
    /**
     * The fields are final and set once, so they keep pointing at views inside the root passed in
     * for as long as the binding exists.
     */
    public final Button btnCopyPullAddress;
    public final Button btnCopyPushAddress;
    public final Button btnSave;
    public final EditText edtLiveTitle;
    public final EditText edtNormalPullAddress;
    public final ImageView imageLive;
    public final LinearLayout llayoutDevicePullAddress;
    public final LinearLayout llayoutNormalPull;
    public final LinearLayout llayoutOrientation;
    public final LinearLayout llayoutPushAddress;
    public final LinearLayout llayoutRoot;
    public final RecyclerView recyclerViewLiveType;
    public final RelativeLayout rlayoutLiveImage;
    public final TextView txtAccount;
    public final TextView txtAddImage;
    public final TextView txtDevicePullAddress;
    public final TextView txtLiveTime;
    public final TextView txtOrientation;
    public final TextView txtPushAddress;

    public ActivityLiveEditBinding(DataBindingComponent bindingComponent, View root) {
        // Passing 0 as the local field count means no observable objects are tracked, which is why
        // onFieldChange can answer false.
        super(bindingComponent, root, 0);
        // Each lookup searches the subtree of root; an id the layout lacks leaves that field null
        // rather than throwing, so callers must not assume every field is set.
        btnCopyPullAddress = root.findViewById(R.id.btn_copy_pull_address);
        btnCopyPushAddress = root.findViewById(R.id.btn_copy_push_address);
        btnSave = root.findViewById(R.id.btn_save);
        edtLiveTitle = root.findViewById(R.id.edt_live_title);
        edtNormalPullAddress = root.findViewById(R.id.edt_normal_pull_address);
        imageLive = root.findViewById(R.id.image_live);
        llayoutDevicePullAddress = root.findViewById(R.id.llayout_device_pull_address);
        llayoutNormalPull = root.findViewById(R.id.llayout_normal_pull);
        llayoutOrientation = root.findViewById(R.id.llayout_orientation);
        llayoutPushAddress = root.findViewById(R.id.llayout_push_address);
        llayoutRoot = root.findViewById(R.id.llayout_root);
        // The RecyclerView is only found here; its layout manager and adapter are left to the
        // screen's own code.
        recyclerViewLiveType = root.findViewById(R.id.recycler_view_live_type);
        rlayoutLiveImage = root.findViewById(R.id.rlayout_live_image);
        txtAccount = root.findViewById(R.id.txt_account);
        txtAddImage = root.findViewById(R.id.txt_add_image);
        txtDevicePullAddress = root.findViewById(R.id.txt_device_pull_address);
        txtLiveTime = root.findViewById(R.id.txt_live_time);
        txtOrientation = root.findViewById(R.id.txt_orientation);
        txtPushAddress = root.findViewById(R.id.txt_push_address);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // false tells callers that no variable id is accepted, so setting one changes nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever needs rebinding.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so the framework never schedules a rebind for this binding.
        return false;
    }
}
