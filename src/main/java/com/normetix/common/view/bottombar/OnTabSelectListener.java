package com.normetix.common.view.bottombar;

import androidx.annotation.IdRes;

public interface OnTabSelectListener {
    /** @param tabId the id of the selected tab as given in the tabs XML */
    void onTabSelected(@IdRes int tabId);
}
