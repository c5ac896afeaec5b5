/*
 * Builds the concrete binding for the personal certify authorize layout. It resolves twenty-four
 * id-bearing views plus the root into a twenty-five-slot array and passes them to the abstract
 * parent in its argument order. A single dirty-flag long records whether a rebind is pending:
 * construction and invalidateAll set it, requestRebind schedules executeBindings, and
 * executeBindings clears it. No variables or observed fields exist, so the rebind updates no
 * views.
 */
package com.normetix.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normetix.business.R;

public class ActivityPersonalCertifyAuthorizeBindingImpl extends ActivityPersonalCertifyAuthorizeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the order in which the ids are registered here, starting at 1 because
    // slot 0 holds the root; the highest slot is 24, which is why mapBindings is asked for 25.
    sViewsWithIds.put(R.id.txt_tips, 1);
    sViewsWithIds.put(R.id.scroll_view, 2);
    sViewsWithIds.put(R.id.llayout_idcard_back, 3);
    sViewsWithIds.put(R.id.image_back, 4);
    sViewsWithIds.put(R.id.llayout_back_cover, 5);
    sViewsWithIds.put(R.id.llayout_idcard_front, 6);
    sViewsWithIds.put(R.id.image_front, 7);
    sViewsWithIds.put(R.id.llayout_front_cover, 8);
    sViewsWithIds.put(R.id.llayout_idcard_handle, 9);
    sViewsWithIds.put(R.id.image_handle, 10);
    sViewsWithIds.put(R.id.llayout_handle_cover, 11);
    sViewsWithIds.put(R.id.llayout_avatar, 12);
    sViewsWithIds.put(R.id.image_user_avatar, 13);
    sViewsWithIds.put(R.id.llayout_nickname, 14);
    sViewsWithIds.put(R.id.txt_nickname, 15);
    sViewsWithIds.put(R.id.llayout_summary, 16);
    sViewsWithIds.put(R.id.txt_summary, 17);
    sViewsWithIds.put(R.id.llayout_id_card_agreement, 18);
    sViewsWithIds.put(R.id.chk_id_card_agreement, 19);
    sViewsWithIds.put(R.id.txt_id_card_agreement, 20);
    sViewsWithIds.put(R.id.llayout_agreement, 21);
    sViewsWithIds.put(R.id.chk_agreement, 22);
    sViewsWithIds.put(R.id.txt_agreement, 23);
    sViewsWithIds.put(R.id.btn_next, 24);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityPersonalCertifyAuthorizeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree under root once and fills each slot from sViewsWithIds, so
    // every view is found up front rather than by later id lookups.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private ActivityPersonalCertifyAuthorizeBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The third argument, 0, is the count of observed fields. The casts reorder the slots into the
    // parent's alphabetical parameter order, so btnNext comes first from slot 24 and txtTips comes
    // last from slot 1.
    super(bindingComponent, root, 0
        , (com.normetix.common.view.lpmascustomview.NormetixCustomButton) bindings[24]
        , (com.normetix.common.view.NormetixCheckBox) bindings[22]
        , (com.normetix.common.view.NormetixCheckBox) bindings[19]
        , (com.normetix.common.view.RoundImageView) bindings[4]
        , (com.normetix.common.view.RoundImageView) bindings[7]
        , (com.normetix.common.view.RoundImageView) bindings[10]
        , (com.normetix.common.view.CircleImageView) bindings[13]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[12]
        , (com.normetix.common.view.lpmascustomview.NormetixCustomLinearLayout) bindings[5]
        , (com.normetix.common.view.lpmascustomview.NormetixCustomLinearLayout) bindings[8]
        , (com.normetix.common.view.lpmascustomview.NormetixCustomLinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[18]
        , (com.normetix.common.view.lpmascustomview.NormetixCustomRelativeLayout) bindings[3]
        , (com.normetix.common.view.lpmascustomview.NormetixCustomRelativeLayout) bindings[6]
        , (com.normetix.common.view.lpmascustomview.NormetixCustomRelativeLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.ScrollView) bindings[2]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's layout tag is cleared before setRootTag stores this binding on it, so a later
    // lookup on the same root returns this object.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 is the only flag this binding uses. The field starts with every bit set until this
        // call narrows it to 1 during construction.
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
    // This always returns false: with zero observed fields, no change notification can mark this
    // binding dirty.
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
