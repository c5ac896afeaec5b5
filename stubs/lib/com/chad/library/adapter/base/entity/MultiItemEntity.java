package com.chad.library.adapter.base.entity;

/**
 * Replacement for BaseRecyclerViewAdapterHelper 2.x (not served in that version): a row of a
 * BaseMultiItemQuickAdapter, whose type picks the row's layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
