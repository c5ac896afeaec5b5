package com.normetix.common.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;
import com.normetix.common.utils.ImageUtil;

/**
 * The app's row holder: BRVAH's holder plus picture loading and the data binding of a row view.
 */
public class RecyclerViewBaseViewHolder extends BaseViewHolder {
    public RecyclerViewBaseViewHolder(View view) {
        super(view);
    }

    public RecyclerViewBaseViewHolder setUrlImage(int viewId, String url) {
        return setUrlImage(viewId, url, false);
    }

    /** large: loads the picture at the larger size limit. */
    public RecyclerViewBaseViewHolder setUrlImage(int viewId, String url, boolean large) {
        ImageView view = getView(viewId);
        if (large) {
            ImageUtil.showLargeImage(view.getContext(), view, url);
        } else {
            ImageUtil.showImage(view.getContext(), view, url);
        }
        return this;
    }

    public RecyclerViewBaseViewHolder setUrlAvatar(int viewId, String url) {
        ImageView view = getView(viewId);
        ImageUtil.showUserAvatar(view.getContext(), view, url);
        return this;
    }

    /** The binding of the view of that id, bound on first use. */
    public ViewDataBinding getBinding(int viewId) {
        View view = getView(viewId);
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        return binding != null ? binding : DataBindingUtil.bind(view);
    }
}
