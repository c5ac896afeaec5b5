package com.normetix.common.adapter.item;

import java.util.ArrayList;
import java.util.List;

/**
 * One cell of an icon grid (e.g. an industry), or a functional cell such as "expand" that acts
 * instead of standing for data. itemIds are the ids the cell covers (e.g. the industry's sub-ids).
 */
public class CommonGridItem {
    private int iconResId;
    private String title;
    private boolean functionalBtn;
    private int itemId;
    private List<Integer> itemIds = new ArrayList<>();

    public int getIconResId() {
        return iconResId;
    }

    public String getItemTitle() {
        return title;
    }

    public boolean isFunctionalBtn() {
        return functionalBtn;
    }

    public int getItemId() {
        return itemId;
    }

    public List<Integer> getItemIds() {
        return itemIds;
    }

    public static class Builder {
        private final CommonGridItem item = new CommonGridItem();

        public Builder setIconResId(int iconResId) {
            item.iconResId = iconResId;
            return this;
        }

        public Builder setTitle(String title) {
            item.title = title;
            return this;
        }

        public Builder setFunctionalBtn(boolean functionalBtn) {
            item.functionalBtn = functionalBtn;
            return this;
        }

        public Builder setItemId(int itemId) {
            item.itemId = itemId;
            return this;
        }

        public Builder setItemIds(List<Integer> itemIds) {
            item.itemIds = itemIds;
            return this;
        }

        public CommonGridItem build() {
            return item;
        }
    }
}
