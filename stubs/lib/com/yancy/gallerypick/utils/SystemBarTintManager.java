package com.yancy.gallerypick.utils;

import android.app.Activity;
import android.view.Window;

/**
 * Replacement for GalleryPick's SystemBarTintManager: colours the activity's status bar.
 */
public class SystemBarTintManager {
    private final Window window;
    private boolean statusBarTintEnabled;

    public SystemBarTintManager(Activity activity) {
        window = activity.getWindow();
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
    }

    public void setTintColor(int color) {
        if (statusBarTintEnabled) {
            window.setStatusBarColor(color);
        }
    }
}
