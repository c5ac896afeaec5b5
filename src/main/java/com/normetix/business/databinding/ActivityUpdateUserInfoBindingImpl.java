/*
 * Concrete binding for the update user info layout. Fifteen id-mapped views and the root are
 * collected into a sixteen-slot array, cast and passed to the base class. A single dirty-flag word
 * records whether a rebind is pending. The rebind pass has no expressions to evaluate and only
 * clears that flag.
 */
package com.normetix.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normetix.business.R;
import com.normetix.common.view.lpmascustomview.NormetixCustomButton;
import com.normetix.common.view.lpmascustomview.NormetixCustomLinearLayout;
import com.normetix.common.view.splitedittext.ContentSplitEditText;

public class ActivityUpdateUserInfoBindingImpl extends ActivityUpdateUserInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * These slot numbers decide which array entry each view lands in; slots 1 to 15 are taken,
   * leaving slot 0 for the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.edt_name, 1);
    sViewsWithIds.put(R.id.txt_gender, 2);
    sViewsWithIds.put(R.id.edt_id_card, 3);
    sViewsWithIds.put(R.id.txt_position, 4);
    sViewsWithIds.put(R.id.llayout_id_card_agreement, 5);
    sViewsWithIds.put(R.id.image_id_card_agreement, 6);
    sViewsWithIds.put(R.id.txt_id_card_agreement, 7);
    sViewsWithIds.put(R.id.btn_submit, 8);
    sViewsWithIds.put(R.id.llayout_confirm, 9);
    sViewsWithIds.put(R.id.txt_confirm_user_name, 10);
    sViewsWithIds.put(R.id.txt_confirm_gender, 11);
    sViewsWithIds.put(R.id.txt_confirm_id_card, 12);
    sViewsWithIds.put(R.id.txt_confirm_position, 13);
    sViewsWithIds.put(R.id.btn_confirm, 14);
    sViewsWithIds.put(R.id.txt_cancel, 15);
  }

  private long mDirtyFlags = -1L;

  public ActivityUpdateUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 is the root plus fifteen mapped ids, so every slot in the map must stay below 16 to fit
    // the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ActivityUpdateUserInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's field order, not the slot order: btn_confirm sits in
    // slot 14 yet comes first as btnConfirm, and slot 0, the root, becomes rlayoutRoot.
    super(bindingComponent, root, 0
        , (NormetixCustomButton) bindings[14]
        , (NormetixCustomButton) bindings[8]
        , (ContentSplitEditText) bindings[3]
        , (ContentSplitEditText) bindings[1]
        , (ImageView) bindings[6]
        , (LinearLayout) bindings[9]
        , (NormetixCustomLinearLayout) bindings[5]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[15]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[10]
        , (TextView) bindings[2]
        , (TextView) bindings[7]
        , (TextView) bindings[4]
        );
    // The root is reached through rlayoutRoot because there is no separate root field; its tag is
    // cleared before setRootTag stores this binding on the root view.
    this.rlayoutRoot.setTag(null);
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id and value without storing anything, and reports the variable as set.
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
