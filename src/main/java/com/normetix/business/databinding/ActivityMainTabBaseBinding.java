/*
 * Abstract binding for the main tab layout: a concrete subclass finds the six views and passes
 * them to the protected constructor, which keeps them in final fields. inflate and bind are the
 * ways in; both give the data-binding library the default DataBindingComponent and the layout id,
 * and return the resulting object typed as this abstract class.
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
 * Typed view references for R.layout.activity_main_tab_base.
 */
public abstract class ActivityMainTabBaseBinding extends ViewDataBinding {

    @NonNull
    public final com.normetix.common.view.bottombar.BottomBar bottomBar;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    @NonNull
    public final android.widget.FrameLayout flayoutTitleBehavior;
    @NonNull
    public final android.widget.LinearLayout llayoutAppbarLayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager pagerMainTab;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * The views arrive already found, so this class does no lookups of its own; _localFieldCount
     * is handed to ViewDataBinding unchanged.
     */
    protected ActivityMainTabBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.normetix.common.view.bottombar.BottomBar bottomBar
        , com.google.android.material.floatingactionbutton.FloatingActionButton fab
        , android.widget.FrameLayout flayoutTitleBehavior
        , android.widget.LinearLayout llayoutAppbarLayout
        , androidx.viewpager.widget.ViewPager pagerMainTab
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBar = bottomBar;
        this.fab = fab;
        this.flayoutTitleBehavior = flayoutTitleBehavior;
        this.llayoutAppbarLayout = llayoutAppbarLayout;
        this.pagerMainTab = pagerMainTab;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityMainTabBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with root null the layout's
        // own params have no parent to resolve against.
        return ViewDataBinding.<ActivityMainTabBaseBinding>inflateInternal(inflater, R.layout.activity_main_tab_base, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainTabBaseBinding bind(@NonNull View view) {
        // Passing the layout id lets the data-binding library pick the binding class for that
        // layout; the result is then cast to this type.
        return (ActivityMainTabBaseBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main_tab_base);
    }
}
