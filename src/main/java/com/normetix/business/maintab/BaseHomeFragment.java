/*
 * Inflates the home layout and, when the view is created, calls configToolbarRightItem, which is
 * empty here, for a subclass to fill. lazyLoad also does nothing at this level.
 */
package com.normetix.business.maintab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseFragment;
import com.normetix.business.R;
import com.normetix.business.databinding.FragmentBaseHomeBinding;

import javax.inject.Inject;

/**
 * Base of the home tab: a toolbar area whose right-hand items the variant supplies in
 * configToolbarRightItem().
 */
public class BaseHomeFragment extends BaseFragment<FragmentBaseHomeBinding> {
    @Inject
    UserInfoModel userInfoModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_home;
    }

    @Override
    protected void onCreateViewInner(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is the only work done at this level; subclasses add toolbar items by overriding the
        // hook below.
        configToolbarRightItem();
    }

    protected void configToolbarRightItem() {
    }

    @Override
    protected void lazyLoad() {
    }
}
