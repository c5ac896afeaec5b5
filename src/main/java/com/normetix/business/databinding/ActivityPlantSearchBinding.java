/*
 * Exposes the activity_plant_search layout as a typed object holding a LinearLayout named
 * flayoutRoot and a RecyclerView list. The static inflate overloads inflate that layout and bind
 * wraps a view already inflated from it. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which alone pass the
 * layout id.
 */
package com.normetix.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normetix.business.R;

public abstract class ActivityPlantSearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout flayoutRoot;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * Both views are stored once in final fields, and subclasses must pass them in this order: the
   * LinearLayout first and the RecyclerView second.
   */
  protected ActivityPlantSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout flayoutRoot, RecyclerView recyclerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flayoutRoot = flayoutRoot;
    this.recyclerList = recyclerList;
  }

  @NonNull
  public static ActivityPlantSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlantSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlantSearchBinding>inflateInternal(inflater, R.layout.activity_plant_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlantSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlantSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached, so the caller attaches
    // getRoot() where it is needed.
    return ViewDataBinding.<ActivityPlantSearchBinding>inflateInternal(inflater, R.layout.activity_plant_search, null, false, component);
  }

  public static ActivityPlantSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlantSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_plant_search.
    return (ActivityPlantSearchBinding)bind(component, view, R.layout.activity_plant_search);
  }
}
