/*
 * Declares the typed binding for the home fragment base layout, which exposes its top-right item
 * container, with static factories to inflate the layout or bind an already inflated view. Both
 * factories use the default DataBindingComponent, and the concrete subclass hands the container to
 * the protected constructor.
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

/**
 * Typed view references for R.layout.fragment_base_home.
 */
public abstract class FragmentBaseHomeBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout rlayoutTopRightItem;

    protected FragmentBaseHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout rlayoutTopRightItem
    ) {
        // _localFieldCount sizes the superclass's table of watched observable fields;
        // FragmentBaseHomeBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.rlayoutTopRightItem = rlayoutTopRightItem;
    }

    @NonNull
    public static FragmentBaseHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentBaseHomeBinding>inflateInternal(inflater, R.layout.fragment_base_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBaseHomeBinding bind(@NonNull View view) {
        return (FragmentBaseHomeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_base_home);
    }
}
