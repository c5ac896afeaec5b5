package com.normetix.common.view.bottombar;

public interface OnTabReselectListener {
    /** @param tabIndex the position of the tab tapped again while selected */
    void onTabReSelected(int tabIndex);
}
