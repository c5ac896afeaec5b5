/*
 * Binds only each item's title into one text view; the constructor passes no data, so the adapter
 * starts empty until the caller adds items.
 */
package com.normetix.business.community.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normetix.business.R;
import com.normetix.common.adapter.RecyclerViewBaseViewHolder;
import com.normetix.common.adapter.item.CommonGridItem;

/**
 * One line of text per item.
 */
public class SimpleTextAdapter extends BaseQuickAdapter<CommonGridItem, RecyclerViewBaseViewHolder> {
    public SimpleTextAdapter() {
        super(R.layout.item_simple_text);
    }

    @Override
    protected void convert(@NonNull RecyclerViewBaseViewHolder helper, CommonGridItem item) {
        helper.setText(R.id.txt_title, item.getItemTitle());
    }
}
