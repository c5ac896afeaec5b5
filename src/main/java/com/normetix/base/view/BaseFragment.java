/*
 * Gives the app's fragments a data-bound page that loads its data once, on first display.
 * onCreateView binds getLayoutId() into viewBinding, then runs the onCreateViewInner hook.
 * onResume calls lazyLoad only on its first run. Progress calls go to the host activity when it is
 * a BaseView, so the fragment and its screen share the host's single dialog. Toasts use the
 * fragment's context.
 */
package com.normetix.base.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.normetix.base.injection.BaseModule;
import com.normetix.common.utils.UIAction;

/**
 * Base of the app's fragments: getLayoutId() is bound into viewBinding, onCreateViewInner builds
 * the page, and lazyLoad runs the first time the page is shown.
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment implements BaseView {
    protected T viewBinding;
    /**
     * Per fragment instance, so a recreated fragment starts false and loads again.
     */
    private boolean loaded = false;

    public abstract int getLayoutId();

    /**
     * Called after viewBinding is set and before the root is returned; the default does nothing.
     */
    protected void onCreateViewInner(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected abstract void lazyLoad();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        viewBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        onCreateViewInner(inflater, container, savedInstanceState);
        // a layout without a binding class is inflated as it is
        return viewBinding != null ? viewBinding.getRoot() : inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume triggers lazyLoad; later resumes, such as returning from another
        // screen, do not reload.
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    public void viewFinish() {
        // getActivity() is null once the fragment is detached, and then nothing is finished.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public BaseModule getBaseModule() {
        // The activity passed may be null if the fragment is not attached.
        return new BaseModule(getActivity(), this);
    }

    @Override
    public void showProgressText(CharSequence text, boolean cancelable) {
        // With a host that is not a BaseView, no dialog is shown and dismissProgressText likewise
        // does nothing.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showProgressText(text, cancelable);
        }
    }

    @Override
    public void dismissProgressText() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).dismissProgressText();
        }
    }

    @Override
    public void showToast(CharSequence text) {
        // text.toString() requires a non-null text; the short toast goes through UIAction, while
        // the long one below uses Toast directly.
        UIAction.showToast(getContext(), text.toString());
    }

    @Override
    public void showLongToast(CharSequence text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
    }

    public void showHUD(String msg, int type) {
        UIAction.showHUD(getContext(), msg, type);
    }
}
