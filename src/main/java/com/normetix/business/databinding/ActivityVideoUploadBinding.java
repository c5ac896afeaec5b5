/*
 * Holds typed references to every view with an id in the video-upload layout. Its static factories
 * either inflate that layout or attach to a view already inflated from it. They all route through
 * ViewDataBinding, which builds the binding object for the layout id; the cast here assumes that
 * object is of this type. Fields are final and set once in the constructor, so callers read views
 * directly instead of looking them up.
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

public abstract class ActivityVideoUploadBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnSubmit;
    @NonNull
    public final com.rengwuxian.materialedittext.MaterialEditText edtVideoTitle;
    @NonNull
    public final com.normetix.common.view.RoundImageView image;
    @NonNull
    public final android.widget.ImageView imageFinish;
    @NonNull
    public final android.widget.ImageView imagePlay;
    @NonNull
    public final android.widget.LinearLayout llayoutLocation;
    @NonNull
    public final android.widget.ProgressBar progressBarH;
    @NonNull
    public final me.zhanghai.android.materialprogressbar.MaterialProgressBar progressBarLoading;
    @NonNull
    public final com.normetix.common.view.lpmascustomview.NormetixCustomRelativeLayout rlayoutFinish;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView txtBack;
    @NonNull
    public final android.widget.TextView txtLoacation;
    @NonNull
    public final android.widget.TextView txtProgress;
    @NonNull
    public final android.widget.TextView txtUploadTips;
    @NonNull
    public final com.normetix.common.view.jzvd.NormetixVideoPlayer videoPlayer;

    protected ActivityVideoUploadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnSubmit
        , com.rengwuxian.materialedittext.MaterialEditText edtVideoTitle
        , com.normetix.common.view.RoundImageView image
        , android.widget.ImageView imageFinish
        , android.widget.ImageView imagePlay
        , android.widget.LinearLayout llayoutLocation
        , android.widget.ProgressBar progressBarH
        , me.zhanghai.android.materialprogressbar.MaterialProgressBar progressBarLoading
        , com.normetix.common.view.lpmascustomview.NormetixCustomRelativeLayout rlayoutFinish
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView txtBack
        , android.widget.TextView txtLoacation
        , android.widget.TextView txtProgress
        , android.widget.TextView txtUploadTips
        , com.normetix.common.view.jzvd.NormetixVideoPlayer videoPlayer
    ) {
        // The superclass stores the component and root before the view fields are filled in.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.edtVideoTitle = edtVideoTitle;
        this.image = image;
        this.imageFinish = imageFinish;
        this.imagePlay = imagePlay;
        this.llayoutLocation = llayoutLocation;
        this.progressBarH = progressBarH;
        this.progressBarLoading = progressBarLoading;
        this.rlayoutFinish = rlayoutFinish;
        this.toolbar = toolbar;
        this.txtBack = txtBack;
        this.txtLoacation = txtLoacation;
        this.txtProgress = txtProgress;
        this.txtUploadTips = txtUploadTips;
        this.videoPlayer = videoPlayer;
    }

    /**
     * Uses DataBindingUtil's default component. With attachToRoot false, root only supplies layout
     * parameters and the inflated view is not added to it. With attachToRoot true, the view is
     * added to root, so root must then be non-null.
     */
    @NonNull
    public static ActivityVideoUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated because it takes the component as a bare Object. inflateInternal inflates
     * R.layout.activity_video_upload and builds the binding for it.
     */
    @NonNull
    @Deprecated
    public static ActivityVideoUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityVideoUploadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_upload, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching. The XML root's layout parameters are
     * therefore not applied until the view is added to a parent.
     */
    @NonNull
    public static ActivityVideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVideoUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityVideoUploadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_upload, null, false, component);
    }
    /**
     * The view must come from R.layout.activity_video_upload for the cast in the overload below to
     * hold.
     */
    public static ActivityVideoUploadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVideoUploadBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityVideoUploadBinding)ViewDataBinding.bind(component, view, R.layout.activity_video_upload);
    }
}
