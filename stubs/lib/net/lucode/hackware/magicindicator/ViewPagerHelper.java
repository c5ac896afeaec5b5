package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Replacement for MagicIndicator's ViewPagerHelper: the indicator follows the pager's page.
 */
public class ViewPagerHelper {
    public static void bind(MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
