/*
 * Gives typed access to the root layout, the swipe-to-refresh container and the list in the
 * withdraw-apply-record layout. It also provides static ways to inflate that layout or bind an
 * existing view. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.activity_withdraw_apply_record, and the result is cast to this abstract type.
 */
package com.normetix.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normetix.business.R;

public abstract class ActivityWithdrawApplyRecordBinding extends ViewDataBinding {

    /**
     * The subclass fills this from slot 0 of the bindings array, which is the layout's root view
     * itself.
     */
    @NonNull
    public final android.widget.LinearLayout llayoutRoot;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout;

    /**
     * Parameters are in field order; subclasses must pass views in this order, whatever slots they
     * came from.
     */
    protected ActivityWithdrawApplyRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llayoutRoot
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llayoutRoot = llayoutRoot;
        this.recyclerView = recyclerView;
        this.swipeLayout = swipeLayout;
    }

    /**
     * Uses the default component. When attachToRoot is true the inflated view is added to root, so
     * root must be non-null in that case.
     */
    @NonNull
    public static ActivityWithdrawApplyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWithdrawApplyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityWithdrawApplyRecordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_withdraw_apply_record, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityWithdrawApplyRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is given, so the XML root's layout parameters are not applied until the view is
     * added to a parent.
     */
    @NonNull
    @Deprecated
    public static ActivityWithdrawApplyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityWithdrawApplyRecordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_withdraw_apply_record, null, false, component);
    }
    /**
     * The view must be the root of R.layout.activity_withdraw_apply_record for the cast to
     * succeed.
     */
    public static ActivityWithdrawApplyRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWithdrawApplyRecordBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWithdrawApplyRecordBinding)ViewDataBinding.bind(component, view, R.layout.activity_withdraw_apply_record);
    }
}
