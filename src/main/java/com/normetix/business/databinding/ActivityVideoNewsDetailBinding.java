/*
 * Declares the typed binding for the video news detail layout, which holds its video list, and two
 * ways to obtain one: inflate a fresh view tree or bind an existing one. Both go through the
 * default DataBindingComponent and the same layout id. A subclass passes the list in through the
 * protected constructor.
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
 * Typed view references for R.layout.activity_video_news_detail.
 */
public abstract class ActivityVideoNewsDetailBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerVideoList;

    protected ActivityVideoNewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerVideoList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerVideoList = recyclerVideoList;
    }

    @NonNull
    public static ActivityVideoNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: true adds the new tree to root, while false uses
        // root only for layout params.
        return ViewDataBinding.<ActivityVideoNewsDetailBinding>inflateInternal(inflater, R.layout.activity_video_news_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVideoNewsDetailBinding bind(@NonNull View view) {
        return (ActivityVideoNewsDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_video_news_detail);
    }
}
