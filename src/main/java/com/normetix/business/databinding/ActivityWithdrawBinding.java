/*
 * Exposes the withdraw layout's input field, two custom buttons, tick image, protocol text, list
 * and root layout as final fields. Static helpers either inflate R.layout.activity_withdraw or
 * bind a view already built from it. The helpers without a component argument fetch
 * DataBindingUtil's default component and pass it to the deprecated overloads. Each result comes
 * from ViewDataBinding and is cast to this abstract type.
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

public abstract class ActivityWithdrawBinding extends ViewDataBinding {

    @NonNull
    public final com.normetix.common.view.lpmascustomview.NormetixCustomButton btnAll;
    @NonNull
    public final com.normetix.common.view.lpmascustomview.NormetixCustomButton btnWithdraw;
    /**
     * No binding expression is attached to this field in these classes, so code must read and
     * write its text on the view directly.
     */
    @NonNull
    public final android.widget.EditText edtPrice;
    @NonNull
    public final android.widget.ImageView imageTick;
    @NonNull
    public final android.widget.LinearLayout llayoutRoot;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView txtProtocol;

    /**
     * Only subclasses call this, with views already cast from the inflated tree and passed in the
     * order declared here.
     */
    protected ActivityWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.normetix.common.view.lpmascustomview.NormetixCustomButton btnAll
        , com.normetix.common.view.lpmascustomview.NormetixCustomButton btnWithdraw
        , android.widget.EditText edtPrice
        , android.widget.ImageView imageTick
        , android.widget.LinearLayout llayoutRoot
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView txtProtocol
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAll = btnAll;
        this.btnWithdraw = btnWithdraw;
        this.edtPrice = edtPrice;
        this.imageTick = imageTick;
        this.llayoutRoot = llayoutRoot;
        this.recyclerView = recyclerView;
        this.txtProtocol = txtProtocol;
    }

    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * inflateInternal builds the binding registered for the layout id. The cast assumes that
     * binding extends this type.
     */
    @NonNull
    @Deprecated
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityWithdrawBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_withdraw, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the returned root is detached and has no parent layout
     * parameters yet.
     */
    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityWithdrawBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_withdraw, null, false, component);
    }
    /**
     * The view must have been inflated from R.layout.activity_withdraw.
     */
    public static ActivityWithdrawBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWithdrawBinding)ViewDataBinding.bind(component, view, R.layout.activity_withdraw);
    }
}
