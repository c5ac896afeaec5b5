/*
 * Gives typed access to three views of the activity_user_credit_ranking layout: a list, a toolbar
 * and a plain view. Instances come from the inflate overloads, which inflate the layout by id, or
 * from bind, which wraps an already inflated view. The data binding library creates the concrete
 * subclass, and the protected constructor fixes the views in final fields.
 */
package com.normetix.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normetix.business.R;

public abstract class ActivityUserCreditRankingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewStatus;

  protected ActivityUserCreditRankingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerContent, Toolbar toolbar, View viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerContent = recyclerContent;
    this.toolbar = toolbar;
    this.viewStatus = viewStatus;
  }

  @NonNull
  public static ActivityUserCreditRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and forwards to the overload that does the
    // inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserCreditRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserCreditRankingBinding>inflateInternal(inflater, R.layout.activity_user_credit_ranking, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserCreditRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserCreditRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new root is returned detached.
    return ViewDataBinding.<ActivityUserCreditRankingBinding>inflateInternal(inflater, R.layout.activity_user_credit_ranking, null, false, component);
  }

  public static ActivityUserCreditRankingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserCreditRankingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The general binding returned for this layout id is cast to this type.
    return (ActivityUserCreditRankingBinding)bind(component, view, R.layout.activity_user_credit_ranking);
  }
}
