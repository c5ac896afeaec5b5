/*
 * Binds each expert row from a CommunityUserViewModel and registers the row root as a child click
 * target. globalClickAction receives the clicked view and its item, and opens that user's page
 * only when the view is the row root.
 */
package com.normetix.business.community.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normetix.business.R;
import com.normetix.business.community.model.CommunityUserViewModel;
import com.normetix.business.community.tool.CommunityUserInfoTool;
import com.normetix.common.adapter.RecyclerViewBaseViewHolder;

/**
 * Rows of agriculture experts: avatar, name and major; a tap opens the expert's page.
 */
public class AgricultureExpertAdapter extends BaseQuickAdapter<CommunityUserViewModel, RecyclerViewBaseViewHolder> {
    public AgricultureExpertAdapter() {
        super(R.layout.item_agriculture_expert);
    }

    @Override
    protected void convert(@NonNull RecyclerViewBaseViewHolder helper, CommunityUserViewModel item) {
        helper.setUrlAvatar(R.id.img_user_avatar, item.avatarUrl);
        helper.setText(R.id.txt_user_name, item.userName);
        helper.setText(R.id.txt_major, item.majorName);
        // Registering the root lets the base adapter report taps on it as child clicks carrying
        // this id.
        helper.addOnClickListener(R.id.llayout_root);
    }

    public void globalClickAction(View view, int position, CommunityUserViewModel item) {
        if (view.getId() == R.id.llayout_root) {
            CommunityUserInfoTool.newInstance().jumpToUserDetailView(mContext, item.userId);
        }
    }
}
