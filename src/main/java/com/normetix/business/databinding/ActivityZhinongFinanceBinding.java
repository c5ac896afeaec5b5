/*
 * Declares the binding for the finance layout, holding its list and a FrameLayout whose id is
 * root. It also provides static helpers to inflate that layout or bind an existing view. Each
 * helper routes through ViewDataBinding with R.layout.activity_zhinong_finance and casts the
 * result to this abstract type. A subclass supplies the two views through the constructor.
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

public abstract class ActivityZhinongFinanceBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * This is a view in the layout with the id root. It is not the same variable as the parent
     * ViewGroup parameter named root in the inflate helpers.
     */
    @NonNull
    public final android.widget.FrameLayout root;

    protected ActivityZhinongFinanceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.FrameLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.root = root;
    }

    /**
     * The root parameter is the intended parent. Being static, the method cannot reach the
     * instance field of the same name.
     */
    @NonNull
    public static ActivityZhinongFinanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityZhinongFinanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityZhinongFinanceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_zhinong_finance, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityZhinongFinanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is given, so the XML root's layout parameters are not applied until the view is
     * added somewhere.
     */
    @NonNull
    @Deprecated
    public static ActivityZhinongFinanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityZhinongFinanceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_zhinong_finance, null, false, component);
    }
    public static ActivityZhinongFinanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only for a view inflated from R.layout.activity_zhinong_finance.
     */
    @Deprecated
    public static ActivityZhinongFinanceBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityZhinongFinanceBinding)ViewDataBinding.bind(component, view, R.layout.activity_zhinong_finance);
    }
}
