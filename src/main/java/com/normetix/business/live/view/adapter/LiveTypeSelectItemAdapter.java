/*
 * Binds each live type to a chip layout, colouring its text and setting its selected state from
 * the item's isSelected flag. A tap posts only the type value. The adapter changes no selection
 * itself, so the marks move only when new items are bound.
 */
package com.normetix.business.live.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normetix.business.R;
import com.normetix.business.live.model.viewmodel.LiveTypeSelectItemViewModel;
import com.normetix.common.RxBus;

/**
 * The live types as chips; the selected one is marked. In edit mode a tap posts the type as
 * RxBus "live_type_selected".
 */
public class LiveTypeSelectItemAdapter extends BaseQuickAdapter<LiveTypeSelectItemViewModel, BaseViewHolder> {

    public LiveTypeSelectItemAdapter(boolean isEditMode) {
        super(R.layout.item_live_type_select);
        setOnItemClickListener((adapter, view, position) -> {
            if (isEditMode) {
                // getItem(position) is read when the tap happens, so it follows the adapter's
                // current data.
                RxBus.getDefault().post("live_type_selected", getItem(position).type);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveTypeSelectItemViewModel item) {
        helper.setText(R.id.txt_live_type, item.name)
                .setTextColor(R.id.txt_live_type, mContext.getResources().getColor(item.isSelected ? R.color.colorPrimary : R.color.normetix_text_color_gray));
        helper.getView(R.id.txt_live_type).setSelected(item.isSelected);
    }
}
