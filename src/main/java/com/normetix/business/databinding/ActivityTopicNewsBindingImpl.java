/*
 * Concrete binding for the topic news layout. It places the layout's tagged views into an array by
 * fixed slot, hands them to the base class, and tracks pending rebinds with one dirty-flag word.
 * No expressions are evaluated, so a rebind pass only clears that flag.
 */
package com.normetix.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normetix.business.R;
import com.normetix.business.news.view.NewsBottomBarView;

public class ActivityTopicNewsBindingImpl extends ActivityTopicNewsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is kept for the root view, so
   * these ids take slots 1 to 5.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.scroll_news, 1);
    sViewsWithIds.put(R.id.img_news_banner, 2);
    sViewsWithIds.put(R.id.txt_special_news_introduce, 3);
    sViewsWithIds.put(R.id.recycler_special_news, 4);
    sViewsWithIds.put(R.id.view_function_bar, 5);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Starts with all bits set so the binding reports pending work even before invalidateAll runs;
   * it is read and written only under the instance lock.
   */
  private long mDirtyFlags = -1L;

  public ActivityTopicNewsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 6 is the array size: the root in slot 0 plus five id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityTopicNewsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments are matched by slot, not by the order of the id map; img_news_banner was put in
    // slot 2, so bindings[2] becomes imgNewsBanner.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (RecyclerView) bindings[4]
        , (androidx.core.widget.NestedScrollView) bindings[1]
        , (TextView) bindings[3]
        , (NewsBottomBarView) bindings[5]
        );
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
        // Only clears the flag, so hasPendingBindings returns false until the next invalidateAll.
        mDirtyFlags = 0;
    }
  }
}
