/*
 * Inflates its own layout into itself and finds the three labels once, in the constructor.
 * setViewModel must run before the share item is tapped, because the platform dialog passes the
 * stored view model to the share tool. The index of the tapped list entry becomes the share type,
 * as a string.
 */
package com.normetix.business.community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.community.model.CommunityBottomToolViewModel;
import com.normetix.business.community.tool.SNSArticleShareTool;

/**
 * The tool bar under an article row: share (to a platform the user picks), comment and like
 * counts.
 */
public class CommunityBottomToolView extends LinearLayout {
    private final TextView txtShare;
    private final TextView txtComment;
    private final TextView txtLike;
    private CommunityBottomToolViewModel viewModel;

    public CommunityBottomToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, the layout's views become children of this LinearLayout,
        // so the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_community_bottom_tool, this, true);
        txtShare = findViewById(R.id.txt_share);
        txtComment = findViewById(R.id.txt_comment);
        txtLike = findViewById(R.id.txt_like);
        txtShare.setOnClickListener(v -> choosePlatform());
    }

    /** canShare: whether the share item shows. */
    public void setViewModel(CommunityBottomToolViewModel viewModel, boolean canShare) {
        this.viewModel = viewModel;
        txtShare.setText(getContext().getString(R.string.label_share_count, viewModel.shareCount));
        txtComment.setText(getContext().getString(R.string.label_comment_count, viewModel.commentCount));
        // A liked post uses its own format string for the same count; for example, isLike true
        // with likeCount 12 formats 12 with the liked label.
        txtLike.setText(getContext().getString(viewModel.isLike ? R.string.label_liked_count : R.string.label_like_count, viewModel.likeCount));
        txtShare.setVisibility(canShare ? VISIBLE : GONE);
    }

    /** Whether the comment item shows. */
    public void setWriteComment(boolean writeComment) {
        txtComment.setVisibility(writeComment ? VISIBLE : GONE);
    }

    /** The platforms in the order of the share types (0 WeChat ... 4 Weibo). */
    private void choosePlatform() {
        // The cast requires this view to sit inside a BaseActivity; any other context throws
        // ClassCastException on the share tap.
        BaseActivity activity = (BaseActivity) getContext();
        // which is the zero-based index of the tapped entry in share_platforms; for example, the
        // third entry is shared as "2".
        new AlertDialog.Builder(activity)
                .setItems(R.array.share_platforms, (dialog, which) ->
                        SNSArticleShareTool.getDefault().shareToSNS(activity, String.valueOf(which), viewModel))
                .show();
    }
}
