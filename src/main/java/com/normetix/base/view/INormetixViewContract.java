package com.normetix.base.view;

/**
 * Implemented by the app's screens; the main screen answers true.
 */
public interface INormetixViewContract {
    boolean isMainActivity();
}
