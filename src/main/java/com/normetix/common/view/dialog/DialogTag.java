package com.normetix.common.view.dialog;

/**
 * One entry of a queued dialog chain; the level says which dialog it stands for.
 */
public class DialogTag {
    private final int level;

    public DialogTag(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
