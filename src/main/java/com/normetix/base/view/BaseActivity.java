/*
 * Gives every screen a data-bound layout, a single progress dialog and short messages. onCreate
 * binds the layout named by getLayoutId() into viewBinding and only then calls onCreateSubView, so
 * subclasses build the screen against a ready binding. showProgressText and dismissProgressText
 * share the one progressDialog field: each new dialog replaces the previous one. onDestroy
 * dismisses it.
 */
package com.normetix.base.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normetix.base.injection.BaseModule;
import com.normetix.common.utils.UIAction;

/**
 * Base of the app's screens: the layout getLayoutId() is bound into viewBinding, then
 * onCreateSubView builds the screen.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity
        implements BaseView, INormetixViewContract {
    /**
     * Null until onCreate has bound the layout, so subclasses may use it from onCreateSubView
     * onward.
     */
    protected T viewBinding;
    /**
     * The one dialog this screen tracks; null whenever none is held.
     */
    private ProgressDialog progressDialog;

    public abstract int getLayoutId();

    protected abstract void onCreateSubView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and before onCreateSubView, since the subclass reads
        // viewBinding while building the screen.
        viewBinding = DataBindingUtil.setContentView(this, getLayoutId());
        onCreateSubView(savedInstanceState);
    }

    @Override
    public boolean isMainActivity() {
        return false;
    }

    /**
     * Whether the screen may be closed by swiping from its edge; a screen that must not be left
     * by accident answers false.
     */
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void viewFinish() {
        finish();
    }

    @Override
    public BaseModule getBaseModule() {
        // A new module on each call, built with this screen in both arguments.
        return new BaseModule(this, this);
    }

    @Override
    public void showProgressText(CharSequence text, boolean cancelable) {
        // Closing any earlier dialog first means a second call replaces it rather than leaving an
        // untracked dialog on screen.
        dismissProgressText();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(text);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    @Override
    public void dismissProgressText() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a later dismiss does nothing.
        progressDialog = null;
    }

    @Override
    public void showToast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLongToast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    /**
     * A short message: type -1 error, 0 info, 1 success.
     */
    public void showHUD(String msg, int type) {
        UIAction.showHUD(this, msg, type);
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the activity is torn down, so it does not outlive the window
        // it was shown in.
        dismissProgressText();
        super.onDestroy();
    }
}
