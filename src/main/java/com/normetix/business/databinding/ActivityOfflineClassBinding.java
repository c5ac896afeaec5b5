/*
 * Exposes the activity_offline_class layout as a typed object whose one public view is a
 * RecyclerView list. Callers get an instance in one of two ways: the static inflate overloads
 * inflate the layout, and bind wraps a view already inflated from it. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones, which alone pass the layout id to ViewDataBinding. A concrete subclass supplies the view
 * through the protected constructor.
 */
package com.normetix.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normetix.business.R;

public abstract class ActivityOfflineClassBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerList;

  /**
   * Only subclasses call this, and the RecyclerView is stored once in a final field, so it stays
   * the same object for the binding's life.
   */
  protected ActivityOfflineClassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerList = recyclerList;
  }

  @NonNull
  public static ActivityOfflineClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOfflineClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOfflineClassBinding>inflateInternal(inflater, R.layout.activity_offline_class, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOfflineClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOfflineClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root stays detached, so the caller
    // must place getRoot() into its own container.
    return ViewDataBinding.<ActivityOfflineClassBinding>inflateInternal(inflater, R.layout.activity_offline_class, null, false, component);
  }

  public static ActivityOfflineClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOfflineClassBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOfflineClassBinding)bind(component, view, R.layout.activity_offline_class);
  }
}
