package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * Replacement for MagicIndicator's indicator: a view that marks the selected page's title.
 */
public interface IPagerIndicator {
    void onPageSelected(View titleView);
}
