package com.normetix.common.view.bottombar;

public interface TabSelectionInterceptor {
    /**
     * Asked before a tapped tab is selected.
     *
     * @param position the position of the tapped tab
     * @return true to keep the current tab
     */
    boolean shouldInterceptTabSelection(int position);
}
