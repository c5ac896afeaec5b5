/*
 * Concrete binding for the user credit detail layout. The root and twelve id-mapped views are
 * gathered into a thirteen-slot array, cast and handed to the base constructor, and the root is
 * held in its own field. A single dirty-flag word, read and written under the instance lock, tells
 * the library whether a rebind is pending. The rebind pass only clears it.
 */
package com.normetix.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.normetix.business.R;
import com.normetix.common.view.RoundImageView;

public class ActivityUserCreditDetailBindingImpl extends ActivityUserCreditDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 12 go to the mapped ids; slot 0 holds the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.app_bar, 1);
    sViewsWithIds.put(R.id.img_Blur, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.txt_wallet, 4);
    sViewsWithIds.put(R.id.rlayout_header_info, 5);
    sViewsWithIds.put(R.id.txt_credit, 6);
    sViewsWithIds.put(R.id.txt_hint_info, 7);
    sViewsWithIds.put(R.id.cardview, 8);
    sViewsWithIds.put(R.id.llayout_ranking, 9);
    sViewsWithIds.put(R.id.llayout_mall, 10);
    sViewsWithIds.put(R.id.recycler_content, 11);
    sViewsWithIds.put(R.id.view_status, 12);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Because it starts with all bits set, hasPendingBindings is true from construction;
   * invalidateAll then narrows it to one bit and executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  public ActivityUserCreditDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityUserCreditDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments are matched by slot: llayout_mall was put in slot 10, so bindings[10] is passed as
    // llayoutMall, and llayout_ranking from slot 9 comes right after it.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (CardView) bindings[8]
        , (RoundImageView) bindings[2]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[9]
        , (RecyclerView) bindings[11]
        , (RelativeLayout) bindings[5]
        , (Toolbar) bindings[3]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[4]
        , (View) bindings[12]
        );
    // The root in slot 0 has no public field here, so it is kept privately; its tag is cleared
    // before setRootTag records this binding on the root view.
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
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
