/*
 * Binds each grid cell's title. When the item has an icon resource, the icon view is shown and
 * set; otherwise it is hidden. The cell root is registered for child clicks.
 */
package com.normetix.business.community.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normetix.business.R;
import com.normetix.common.adapter.RecyclerViewBaseViewHolder;
import com.normetix.common.adapter.item.CommonGridItem;

/**
 * Cells of the industry grid: the title, with the icon of a functional cell ("expand").
 */
public class AgricultureIndustryItemAdapter extends BaseQuickAdapter<CommonGridItem, RecyclerViewBaseViewHolder> {
    public AgricultureIndustryItemAdapter() {
        super(R.layout.item_agriculture_industry);
    }

    @Override
    protected void convert(@NonNull RecyclerViewBaseViewHolder helper, CommonGridItem item) {
        helper.setText(R.id.txt_title, item.getItemTitle());
        // A resource id of 0 means no icon; setGone with false hides the view, so plain cells keep
        // no empty image slot.
        helper.setGone(R.id.image_icon, item.getIconResId() != 0);
        if (item.getIconResId() != 0) {
            helper.setImageResource(R.id.image_icon, item.getIconResId());
        }
        helper.addOnClickListener(R.id.llayout_root);
    }
}
