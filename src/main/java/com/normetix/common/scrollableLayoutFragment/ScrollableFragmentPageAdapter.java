/*
 * Backs a ViewPager with a list of Items, each pairing a tab title with a FragmentProvider.
 * getItem asks the item's provider for a fragment, and getPageTitle returns the item's name. Only
 * the page on screen is resumed.
 */
package com.normetix.common.scrollableLayoutFragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages named fragments, each made by its Item's provider when the pager first needs it.
 */
public class ScrollableFragmentPageAdapter extends FragmentPagerAdapter {
    private final List<Item> items;

    public interface FragmentProvider {
        Fragment provide();
    }

    public static class Item {
        private final String name;
        private final FragmentProvider provider;

        public Item(String name, FragmentProvider provider) {
            this.name = name;
            this.provider = provider;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The list is stored as given, and its size and order fix the pages and their titles.
     */
    public ScrollableFragmentPageAdapter(FragmentManager fm, List<Item> items) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.items = items;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment for
        // that position, so a provider should return a new fragment on each call.
        return items.get(position).provider.provide();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getName();
    }
}
