package com.normetix.base.view;

import com.normetix.base.injection.BaseModule;

/**
 * What every screen, fragment or tool that a presenter talks to can do.
 */
public interface BaseView {
    void viewFinish();

    BaseModule getBaseModule();

    void showProgressText(CharSequence text, boolean cancelable);

    void dismissProgressText();

    void showToast(CharSequence text);

    void showLongToast(CharSequence text);
}
