package com.normetix.business.community.model;

import android.graphics.drawable.Drawable;

/**
 * An extra item for the post bubble menu. The gravity tells where it goes: TOP or LEFT puts it
 * first, anything else last.
 */
public class PostDialogItemViewModel {
    public String title;
    public Drawable icon;
    public int gravity;

    public PostDialogItemViewModel(String title, Drawable icon, int gravity) {
        this.title = title;
        this.icon = icon;
        this.gravity = gravity;
    }
}
