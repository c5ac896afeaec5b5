/*
 * Looks up ten views of the short-video center layout by id and exposes them as final fields; no
 * data flows through it, so every binding hook is a no-op. Each field is filled once in the
 * constructor through findViewById, whose generic result is cast to the field's type on
 * assignment.
 */
package com.normetix.business.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.normetix.business.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Typed view references for R.layout.activity_my_short_video_center, which binds no variables.
 */
public class ActivityMyShortVideoCenterBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final MagicIndicator courseTabLayout;
    public final ImageView imagePost;
    public final ImageView imgAvatar;
    public final ImageView imgBlur;
    public final View rlayoutUserInfo;
    public final Toolbar toolbar;
    public final TextView txtCompanyDescription;
    public final TextView txtUserName;
    public final ViewPager viewPager;

    public ActivityMyShortVideoCenterBinding(DataBindingComponent bindingComponent, View root) {
        // 0 means no observable fields are tracked for this binding.
        super(bindingComponent, root, 0);
        // A missing id leaves the field null, and a view of another class fails the assignment
        // with ClassCastException.
        appBar = root.findViewById(R.id.app_bar);
        courseTabLayout = root.findViewById(R.id.course_tab_layout);
        imagePost = root.findViewById(R.id.image_post);
        imgAvatar = root.findViewById(R.id.img_avatar);
        imgBlur = root.findViewById(R.id.img_blur);
        rlayoutUserInfo = root.findViewById(R.id.rlayout_user_info);
        toolbar = root.findViewById(R.id.toolbar);
        txtCompanyDescription = root.findViewById(R.id.txt_company_description);
        txtUserName = root.findViewById(R.id.txt_user_name);
        viewPager = root.findViewById(R.id.view_pager);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, telling callers of setVariable that the variable was not
        // taken.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, as invalidateAll never marks anything pending.
        return false;
    }
}
