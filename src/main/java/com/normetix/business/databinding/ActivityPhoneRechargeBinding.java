/*
 * Exposes the activity_phone_recharge layout as a typed object with three views:
 * btnRechargeConfirm, which is a NormetixCustomTextView rather than a button type, a RecyclerView
 * and a phone TextView. The static inflate overloads inflate that layout and bind wraps a view
 * already inflated from it, filling in DataBindingUtil.getDefaultComponent() when no component is
 * given. A concrete subclass passes the views through the protected constructor.
 */
package com.normetix.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normetix.business.R;
import com.normetix.common.view.lpmascustomview.NormetixCustomTextView;

public abstract class ActivityPhoneRechargeBinding extends ViewDataBinding {
  @NonNull
  public final NormetixCustomTextView btnRechargeConfirm;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtPhone;

  /**
   * Arguments follow the alphabetical order of field names, and the implementation fills them from
   * slots 3, 2 and 1, the reverse of its id registration order.
   */
  protected ActivityPhoneRechargeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NormetixCustomTextView btnRechargeConfirm, RecyclerView recyclerView,
      TextView txtPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRechargeConfirm = btnRechargeConfirm;
    this.recyclerView = recyclerView;
    this.txtPhone = txtPhone;
  }

  @NonNull
  public static ActivityPhoneRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPhoneRechargeBinding>inflateInternal(inflater, R.layout.activity_phone_recharge, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhoneRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the inflated root detached, so the caller places getRoot()
    // itself.
    return ViewDataBinding.<ActivityPhoneRechargeBinding>inflateInternal(inflater, R.layout.activity_phone_recharge, null, false, component);
  }

  public static ActivityPhoneRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_phone_recharge.
    return (ActivityPhoneRechargeBinding)bind(component, view, R.layout.activity_phone_recharge);
  }
}
