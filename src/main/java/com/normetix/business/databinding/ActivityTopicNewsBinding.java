/*
 * Gives typed access to the views of the activity_topic_news layout: a banner image, an intro
 * text, a list, a scroll container and a bottom bar. A caller gets an instance by inflating the
 * layout through one of the inflate overloads or by wrapping an already inflated view with bind.
 * Both paths end in the data binding library, which builds the concrete subclass and passes the
 * views to the protected constructor.
 */
package com.normetix.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normetix.business.R;
import com.normetix.business.news.view.NewsBottomBarView;

public abstract class ActivityTopicNewsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgNewsBanner;

  @NonNull
  public final RecyclerView recyclerSpecialNews;

  @NonNull
  public final NestedScrollView scrollNews;

  @NonNull
  public final TextView txtSpecialNewsIntroduce;

  @NonNull
  public final NewsBottomBarView viewFunctionBar;

  /**
   * Each view reference is stored once in a final field, so a binding never points at a different
   * view after construction.
   */
  protected ActivityTopicNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgNewsBanner, RecyclerView recyclerSpecialNews, NestedScrollView scrollNews,
      TextView txtSpecialNewsIntroduce, NewsBottomBarView viewFunctionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgNewsBanner = imgNewsBanner;
    this.recyclerSpecialNews = recyclerSpecialNews;
    this.scrollNews = scrollNews;
    this.txtSpecialNewsIntroduce = txtSpecialNewsIntroduce;
    this.viewFunctionBar = viewFunctionBar;
  }

  @NonNull
  public static ActivityTopicNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library's default component, which is whatever was registered with
    // DataBindingUtil and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTopicNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTopicNewsBinding>inflateInternal(inflater, R.layout.activity_topic_news, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopicNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTopicNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the new root is returned detached, and the
    // caller must add it to a view hierarchy itself.
    return ViewDataBinding.<ActivityTopicNewsBinding>inflateInternal(inflater, R.layout.activity_topic_news, null, false, component);
  }

  public static ActivityTopicNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopicNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general ViewDataBinding for the layout id, so the result is cast to
    // this type.
    return (ActivityTopicNewsBinding)bind(component, view, R.layout.activity_topic_news);
  }
}
