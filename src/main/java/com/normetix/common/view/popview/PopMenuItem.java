package com.normetix.common.view.popview;

import android.graphics.drawable.Drawable;

/**
 * One entry of a pop-up or bottom menu: a title, an icon and an optional tag (e.g. a post type;
 * 0 when the entry is told apart by its title).
 */
public class PopMenuItem {
    private final String title;
    private final Drawable drawable;
    private final int tag;

    public PopMenuItem(String title, Drawable drawable) {
        this(title, drawable, 0);
    }

    public PopMenuItem(String title, Drawable drawable, int tag) {
        this.title = title;
        this.drawable = drawable;
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getTag() {
        return tag;
    }
}
