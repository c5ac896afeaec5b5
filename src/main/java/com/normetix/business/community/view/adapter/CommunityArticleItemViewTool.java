/*
 * Binds one community article row in a RecyclerView. A Builder collects the view holder, the
 * article model, the action listener, the row index and display options, checks the required ones,
 * and build() passes them to a private constructor; convert() then fills the row. convert() sets
 * data binding, avatar, picture, summary, header, dividers, the quoted-post block, the video
 * player and tool bar visibility, and attaches click listeners that report through
 * ArticleItemAction. For quoted posts, convert() changes the delete type and dialog text that the
 * delete menu reads later when clicked. configPlayer() wires a player whose stop events mark the
 * model paused, so the next bind shows the play icon again.
 */
package com.normetix.business.community.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.appcompat.app.AlertDialog;

import cn.jzvd.Jzvd;

import com.normetix.base.application.NormetixApp;
import com.normetix.business.BR;
import com.normetix.business.R;
import com.normetix.business.community.model.CommunityArticleRecyclerViewModel;
import com.normetix.business.community.model.CommunityBottomToolViewModel;
import com.normetix.business.community.tool.ArticleItemTool;
import com.normetix.business.community.view.adapter.CommunityArticleRecyclerAdapter.ArticleItemAction;
import com.normetix.business.databinding.ItemCommunityArticleBinding;
import com.normetix.common.adapter.RecyclerViewBaseViewHolder;
import com.normetix.common.utils.ImageUtil;
import com.normetix.common.utils.UIUtil;
import com.normetix.common.utils.ValueUtil;
import com.normetix.common.view.PinchImageView.PinchImageActivity;
import com.normetix.common.view.jzvd.NormetixVideoPlayer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Holds one row's inputs and options; each instance is built for a single holder and item, and
 * convert() reads these fields plus what convert() itself updates (deleteType, dialogMessage).
 */
public class CommunityArticleItemViewTool {
    private Context context;
    private RecyclerViewBaseViewHolder helper;
    private CommunityArticleRecyclerViewModel item;
    private ArticleItemAction articleItemActionListener;
    /**
     * Only matters for the row at index 0; convert() shows the header block when both this is true
     * and index is 0.
     */
    private Boolean needArticleTitleHeader = false;
    /**
     * Header block height in dp, turned into pixels with UIUtil.dip2pixel before it is applied to
     * the layout params.
     */
    private float headerHeightDP = 34;
    /**
     * Passed straight to TextView.setTextSize(float), whose single-argument form treats the number
     * as sp.
     */
    private int headerTextSizeSP = 12;
    private String headerText;
    @ColorRes
    private int headerTextColor;
    private Boolean needToolBar;
    private String articleTitle;
    private int index;
    private Boolean needDivider;
    /**
     * Sent to onDeleteArticle as the delete kind: 1 for an ordinary post, switched to 2 by
     * convert() when the item quotes another article.
     */
    private int deleteType;
    /**
     * Message shown in the delete confirmation; replaced with the post-delete string when the item
     * quotes another article.
     */
    private String dialogMessage;
    /**
     * Passed through unchanged to onClickContentAction and the bottom tool bar view model.
     */
    private String threadPlace;
    /**
     * When 1, convert() hides the author row (rlayout_user_info); any other value shows it.
     */
    private int bindUser;
    private boolean needBottomBar;

    /**
     * The defaults here are read from NormetixApp.getCurrentActivity(), so a current activity must
     * exist when this runs. Builder.build() overwrites every option except deleteType and
     * dialogMessage, which convert() switches for quoted posts.
     */
    private CommunityArticleItemViewTool(Context context, RecyclerViewBaseViewHolder helper, CommunityArticleRecyclerViewModel item, ArticleItemAction articleItemActionListener, int index) {
        this.headerText = NormetixApp.getCurrentActivity().getResources().getString(R.string.label_all_dynamic);
        this.headerTextColor = R.color.normetix_text_color_subtitle;
        this.needToolBar = true;
        this.articleTitle = NormetixApp.getCurrentActivity().getResources().getString(R.string.label_all_dynamic);
        this.index = 0;
        this.needDivider = true;
        this.deleteType = 1;
        this.dialogMessage = NormetixApp.getCurrentActivity().getResources().getString(R.string.dialog_confirm_to_delete_article);
        this.threadPlace = "";
        this.bindUser = 0;
        this.needBottomBar = true;
        this.context = context;
        this.helper = helper;
        this.item = item;
        this.articleItemActionListener = articleItemActionListener;
        this.index = index;
    }

    public void convert() {
        // The binding is fetched from the holder by view id and the item is pushed into it first;
        // executePendingBindings applies it now so the manual view changes below are not
        // overwritten by a later binding pass.
        ItemCommunityArticleBinding binding = (ItemCommunityArticleBinding)(helper.getBinding(R.id.view_community_article_item));
        binding.setVariable(BR.article_item, item);
        binding.executePendingBindings();

        helper.setUrlAvatar(R.id.img_user_avatar, item.userAvatarUrl);
        helper.getView(R.id.img_user_avatar).setOnClickListener(v -> {
            if (articleItemActionListener != null) {
                articleItemActionListener.onShowUserDetailAction(item.userID);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        helper.getView(R.id.txt_user_name).setOnClickListener(v -> {
            if (articleItemActionListener != null) {
                articleItemActionListener.onShowUserDetailAction(item.userID);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Each visibility is set in both branches so a reused holder never keeps the state left by
        // an earlier item.
        if (TextUtils.isEmpty(item.pictureUrl)) {
            helper.setGone(R.id.img_article_picture, false);
        } else {
            helper.setGone(R.id.img_article_picture, true);
            helper.setUrlImage(R.id.img_article_picture, item.pictureUrl, true);
        }
        ArticleItemTool.getDefault().configUserVIPiCon(item.userType, helper.getView(R.id.img_vip));

        helper.getView(R.id.llayout_content).setOnClickListener(v -> {
            // Opening the article is offered only when threadStatus is 1; otherwise the click is
            // still tracked but no action is sent.
            if (articleItemActionListener != null && item.threadStatus == 1) {
                articleItemActionListener.onClickContentAction(helper.getAdapterPosition(), item.articleId, false, threadPlace, this.item.threadType, this.item.title);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The picture's on-screen bounds are measured at click time and handed to
        // PinchImageActivity as the start rectangle for the zoom view.
        helper.getView(R.id.img_article_picture).setOnClickListener((v -> {
            Rect startBounds = new Rect();
            helper.getView(R.id.img_article_picture).getGlobalVisibleRect(startBounds);
            PinchImageActivity.startActivity(context, item.pictureUrl, startBounds, ImageView.ScaleType.FIT_CENTER);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }));

        // For a quoted post the tool bar acts on the quoted article: with relevantArticle id "A7"
        // both articleId and relevantArticleId become "A7"; with no quote articleId is the item's
        // own id and relevantArticleId is "". Counts, like state and author fields still come from
        // the outer item.
        CommunityBottomToolViewModel bottomToolViewModel = new CommunityBottomToolViewModel();
        CommunityArticleRecyclerViewModel relevantArticle = item.relevantArticle;
        bottomToolViewModel.articleId = relevantArticle == null ? item.articleId : relevantArticle.articleId;
        bottomToolViewModel.relevantArticleId = relevantArticle == null ? "" : relevantArticle.articleId;
        bottomToolViewModel.commentCount = item.commentCount;
        bottomToolViewModel.likeCount = item.likeCount;
        bottomToolViewModel.shareCount = item.shareCount;
        bottomToolViewModel.isLike = item.hasClickedLike;
        // item.content is read here before removeAllHtmlTag runs further down, so on the first
        // bind the tool bar gets the text with its tags.
        bottomToolViewModel.articleInfo = item.content;
        bottomToolViewModel.articleTitle = item.title;
        bottomToolViewModel.imgUrl = item.pictureUrl;
        bottomToolViewModel.articleUserNickName = item.userName;
        bottomToolViewModel.threadType = item.threadType;
        bottomToolViewModel.threadExist = item.threadStatus == 1;
        bottomToolViewModel.articleUserId = item.userID;
        bottomToolViewModel.userType = item.userType;
        bottomToolViewModel.threadPlace = threadPlace;
        bottomToolViewModel.publishTime = item.testTime;
        bottomToolViewModel.threadMode = item.postMode;
        bottomToolViewModel.threadUrl = item.threadUrl;
        binding.bottomToolBar.setViewModel(bottomToolViewModel, true);
        binding.bottomToolBar.setWriteComment(true);

        // Header appears only on the first row (index 0) and only when requested; every other row
        // hides it.
        if (index == 0 && needArticleTitleHeader) {
            helper.setGone(R.id.llayout_article_header, true);
            // The header text view is set twice: articleTitle first, then headerText further down,
            // so the text left on screen is headerText.
            helper.setText(R.id.txt_article_header, this.articleTitle);
            helper.getView(R.id.llayout_article_header)
                    .getLayoutParams().height = UIUtil.dip2pixel(context, this.headerHeightDP);
            TextView headerTextView = helper.getView(R.id.txt_article_header);
            headerTextView.setTextColor(context.getResources().getColor(headerTextColor));
            headerTextView.setTextSize(headerTextSizeSP);
            headerTextView.setText(headerText);
        } else {
            helper.setGone(R.id.llayout_article_header, false);
        }

        // The stripped text is written back into the model, so later binds and other readers of
        // item.content see it without these tags.
        item.content = removeAllHtmlTag(item.content);
        if (!TextUtils.isEmpty(item.content)) {
            ArticleItemTool.getDefault().setHtmlText(helper.getView(R.id.txt_article_summary), item.content, true, true, false, true, false, "", false);
            helper.setGone(R.id.txt_article_summary, true);
        } else {
            helper.setGone(R.id.txt_article_summary, false);
        }

        // The "not visible" notice is hidden first and shown again only in the branch where the
        // quoted article exists but is not visible.
        helper.setGone(R.id.rlayout_invisible_info, false);
        if (item.relevantArticle == null) {
            helper.setGone(R.id.llayout_relevant, false);//动态

        } else {
            // Any item that quotes another article is deleted as kind 2 with the post message,
            // whether or not the quoted article is visible.
            deleteType = 2;
            dialogMessage = context.getString(R.string.dialog_confirm_to_delete_post);

            if (item.relevantArticle.isVisible) {
                helper.setGone(R.id.llayout_relevant, true);
                helper.setUrlAvatar(R.id.img_relevant_user_avatar, item.relevantArticle.userAvatarUrl);
                helper.getView(R.id.img_relevant_user_avatar).setOnClickListener(v -> {
                    if (articleItemActionListener != null) {
                        articleItemActionListener.onShowUserDetailAction(item.relevantArticle.userID);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                helper.getView(R.id.txt_relevant_user_name).setOnClickListener(v -> {
                    if (articleItemActionListener != null) {
                        articleItemActionListener.onShowUserDetailAction(item.relevantArticle.userID);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

                if (TextUtils.isEmpty(item.relevantArticle.pictureUrl)) {
                    helper.setGone(R.id.img_relevant_article_picture,false);
                } else {
                    helper.setGone(R.id.img_relevant_article_picture, true);
                    helper.setUrlImage(R.id.img_relevant_article_picture, item.relevantArticle.pictureUrl, true);
                }

                ArticleItemTool.getDefault().configUserVIPiCon(item.relevantArticle.userType, helper.getView(R.id.img_relevant_vip));
                ArticleItemTool.getDefault().setHtmlText(helper.getView(R.id.txt_relevant_article_summary), item.relevantArticle.content, true, true, false, true, false, "", false);
                helper.getView(R.id.llayout_relevant_content).setOnClickListener(v -> {
                    if (articleItemActionListener != null) {
                        // Opens the quoted article using item.relevantArticleId, with true marking
                        // the click as coming from the quoted block.
                        articleItemActionListener.onClickContentAction(helper.getAdapterPosition(), item.relevantArticleId, true, threadPlace, item.relevantArticle.threadType, item.relevantArticle.title);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

                helper.getView(R.id.img_relevant_article_picture).setOnClickListener((v -> {
                    Rect startBounds = new Rect();
                    helper.getView(R.id.img_relevant_article_picture).getGlobalVisibleRect(startBounds);
                    PinchImageActivity.startActivity(context, item.relevantArticle.pictureUrl, startBounds, ImageView.ScaleType.FIT_CENTER);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }));

                // Only the title view's visibility is set here; its text comes from the data
                // binding set at the top.
                if (TextUtils.isEmpty(item.relevantArticle.title)) {
                    helper.setGone(R.id.txt_relevant_article_title, false);
                } else {
                    helper.setGone(R.id.txt_relevant_article_title, true);
                }
            } else {
                helper.setGone(R.id.llayout_relevant, false);//动态
                helper.setGone(R.id.rlayout_invisible_info, true);//动态
            }
        }

        if (needToolBar) {
            // Even with needToolBar true, an item with postMode 22 and source "EDU" gets no tool
            // bar; needBottomBar false can still hide it further down.
            if (item.postMode == 22 && item.source.equals("EDU")) {
                helper.setGone(R.id.bottom_tool_bar, false);
            } else {
                helper.setGone(R.id.bottom_tool_bar, true);
            }
        } else {
            helper.setGone(R.id.bottom_tool_bar, false);
        }

        // With needDivider false only the main divider is hidden; the two top dividers keep
        // whatever visibility they already had.
        if (needDivider) {
            if (item.showDivider) {
                helper.setGone(R.id.view_div_for_news_main_page, true);
            } else {
                helper.setGone(R.id.view_div_for_news_main_page, false);
            }

            if (item.showTopDivider) {
                helper.setGone(R.id.view_line_for_first, true);
            } else {
                helper.setGone(R.id.view_line_for_first, false);
            }
            if (item.showTopDivider8dp) {
                helper.setGone(R.id.view_line_for_society, true);
            } else {
                helper.setGone(R.id.view_line_for_society, false);
            }
        } else {
            helper.setGone(R.id.view_div_for_news_main_page, false);//自定义分割线样式
        }

        // The column tag shows only for threadType 11 with a non-zero columnId; clicking it
        // reports the author id and column id.
        if (item.threadType == 11 && item.columnId != 0) {
            helper.setGone(R.id.txt_type_long_tag, true);//话题长文才有
            helper.setText(R.id.txt_type_long_tag, item.columnName);
            helper.getView(R.id.txt_type_long_tag).setOnClickListener(v -> {
                articleItemActionListener.onColumnClick(item.userID, item.columnId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            helper.setGone(R.id.txt_type_long_tag, false);
        }

        // A quoting item shows only the quoted article's video; its own videoUrl is not used in
        // that case.
        if (item.relevantArticle == null) {
            if (!TextUtils.isEmpty(item.videoUrl)) {
                helper.setGone(R.id.rlayout_video, true);
                helper.setGone(R.id.flayout_video_title, true);
                // The overlay play icon is visible only while the model's status is
                // PLAY_STATUS_PAUSE; the player callbacks hide it during preparation and set the
                // status back to paused when playback stops.
                helper.setVisible(R.id.img_play, item.videoPlayeStatus == CommunityArticleRecyclerViewModel.PLAY_STATUS_PAUSE);
                configPlayer(R.id.video_player, R.id.img_play, item);
                helper.setText(R.id.txt_video_title, item.videoTitle);
            } else {
                helper.setGone(R.id.rlayout_video, false);
                helper.setGone(R.id.flayout_video_title, false);
            }
        } else {
            if (!TextUtils.isEmpty(item.relevantArticle.videoUrl)) {
                helper.setGone(R.id.rlayout_relevant_video, true);
                helper.setGone(R.id.flayout_relevant_video_title, true);
                helper.setVisible(R.id.img_play_relevant, item.relevantArticle.videoPlayeStatus == CommunityArticleRecyclerViewModel.PLAY_STATUS_PAUSE);
                configPlayer(R.id.video_player_relevant, R.id.img_play_relevant, item.relevantArticle);
                helper.setText(R.id.txt_relevant_video_title, item.relevantArticle.videoTitle);
            } else {
                helper.setGone(R.id.rlayout_relevant_video, false);
                helper.setGone(R.id.flayout_relevant_video_title, false);
            }
        }

        //add article item 向下按钮
        if (item.deletable) {
            helper.setGone(R.id.btn_down_delete_menu, true);
        } else {
            helper.setGone(R.id.btn_down_delete_menu, false);
        }
        //用户id相同（测试数据）
        if (NormetixApp.getAppComponent().getUserInfo().getUserId() == item.userID) {
            helper.setGone(R.id.btn_down_delete_menu, true);
        } else {
            helper.setGone(R.id.btn_down_delete_menu, false);
        }
        if (bindUser == 1) {
            helper.setGone(R.id.rlayout_user_info, false);
        } else {
            helper.setGone(R.id.rlayout_user_info, true);
        }

        // The cast requires the divider's parent to be a LinearLayout. needBottomBar false hides
        // bottom_tool_bar; true keeps what the tool bar check above decided.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.getView(R.id.view_div_for_news_main_page).getLayoutParams();
        // Both branches write the margin back with setLayoutParams so the change is applied to the
        // divider view.
        if (this.needBottomBar) {
            layoutParams.topMargin = 0;
            helper.getView(R.id.view_div_for_news_main_page).setLayoutParams(layoutParams);
        } else {
            // Without a bottom bar the divider gets a 10dp top gap in place of the bar.
            layoutParams.topMargin = ValueUtil.dp2px(context, 10);
            helper.getView(R.id.view_div_for_news_main_page).setLayoutParams(layoutParams);
            helper.setGone(R.id.bottom_tool_bar, false);
        }
        //删除监听
        helper.getView(R.id.btn_down_delete_menu).setOnClickListener(v -> {
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.txt_delete_article))
                    .setMessage(dialogMessage)
                    .setPositiveButton(context.getString(R.string.label_confirm), (d, w) -> {
                        // Dismisses before reporting, then sends the article id, delete kind and
                        // row index to the listener.
                        d.dismiss();
                        if (articleItemActionListener != null) {
                            articleItemActionListener.onDeleteArticle(item.articleId, deleteType, index);
                        }
                        SensorsDataAutoTrackHelper.trackDialog(d, w);
                    })
                    .setNegativeButton(context.getString(R.string.hint_cancel), (d, w) -> {
                        d.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(d, w);
                    })
                    .create();
            dialog.show();
            // Button colors are set after show(), since an AlertDialog's buttons are available
            // only once it has been shown.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.normetix_text_color_placeholder));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    // 视频播放器通用的配置方法
    private void configPlayer(@IdRes int playerId, @IdRes int viewIconId, CommunityArticleRecyclerViewModel playItem) {
        // Shared by the item's own video and the quoted video: the caller passes the player view
        // id, the overlay icon id and the model whose URL and status are used.
        NormetixVideoPlayer player = helper.getView(playerId);
        // The player's own start, fullscreen and top controls are hidden; starting playback is
        // left to the overlay icon.
        player.setUp(playItem.videoUrl, "", 0);
        player.fullscreenButton.setVisibility(View.GONE);
        player.startButton.setVisibility(View.GONE);
        player.topContainer.setVisibility(View.INVISIBLE);
        ImageUtil.showLargeImage(context, player.thumbImageView, playItem.videoImage);
        player.setOnPlayStateChangeListener(new NormetixVideoPlayer.OnPlayStateChangeListener() {
            @Override
            public void preparing() {
                // The overlay icon is hidden as soon as loading starts so it does not sit over the
                // video.
                helper.setVisible(viewIconId, false);
            }

            @Override
            public void prepared() {
                // 视频准备中不显示
                helper.setVisible(viewIconId, false);
                // Clears the progress bar and time readout as soon as the video is ready.
                player.resetProgressAndTime();
            }

            @Override
            public void playing() {

            }

            @Override
            public void pause() {
                // Pause, error and completion all end the same way: controls reset, model marked
                // paused, and Jzvd's stored position for this URL cleared so the next play starts
                // from the beginning.
                setStopVideoView();
                Jzvd.clearSavedProgress(context, playItem.videoUrl);

            }

            @Override
            public void playingError() {
                setStopVideoView();
                Jzvd.clearSavedProgress(context, playItem.videoUrl);
            }

            @Override
            public void autoComplete() {
                setStopVideoView();
                Jzvd.clearSavedProgress(context, playItem.videoUrl);
            }

            @Override
            public void controllerVisibilityChanged(int visible) {

            }

            // Hides the player's own start and replay controls and marks the model paused, so a
            // later bind shows the overlay icon again. The start button is clicked only when
            // player.state is STATE_PLAYING.
            private void setStopVideoView() {
                player.startButton.setVisibility(View.GONE);
                player.replayTextView.setVisibility(View.GONE);
                playItem.videoPlayeStatus = CommunityArticleRecyclerViewModel.PLAY_STATUS_PAUSE;
                if (player.state == Jzvd.STATE_PLAYING) {
                    player.startButton.performClick();
                }
            }

            @Override
            protected void finalize() throws Throwable {
                super.finalize();
            }
        });
    }

    private String removeAllHtmlTag(String content) {
        if (content.contains("<p>")) {
            content = content.replaceAll("<p>", "");
        }
        if (content.contains("</p>")) {
            content = content.replaceAll("</p>", "");
        }
        if (content.contains("<br/>")) {
            content = content.replaceAll("<br/>", "");
        }
        if (content.contains("<br />")) {
            content = content.replaceAll("<br />", "");
        }
        if (content.contains("</br>")) {
            content = content.replaceAll("</br>", "");
        }
        if (content.contains("<br>")) {
            content = content.replaceAll("<br>", "");
        }
        return content;
    }

    public static class Builder {
        private Context context;
        private RecyclerViewBaseViewHolder helper;
        private CommunityArticleRecyclerViewModel item;
        private ArticleItemAction articleItemActionListener;
        private Boolean needArticleTitleHeader = false;
        private float headerHeightDP = 34;
        private int headerTextSizeSP = 12;
        private String headerText;
        @ColorRes
        private int headerTextColor;
        private Boolean needToolBar;
        private String articleTitle;
        private Boolean needDivider;
        private int index;
        private String threadPlace;
        private int bindUser;
        private boolean needBottomBar;

        public Builder() {
            this.headerText = NormetixApp.getCurrentActivity().getResources().getString(R.string.label_all_dynamic);
            this.headerTextColor = R.color.normetix_text_color_subtitle;
            this.needToolBar = true;
            this.articleTitle = NormetixApp.getCurrentActivity().getResources().getString(R.string.label_all_dynamic);
            // -1 means "not set"; build() rejects any negative index, so setIndex must be called,
            // with 0 or more.
            this.index = -1;
            this.needDivider = true;
            this.threadPlace = "";
            this.bindUser = 0;
            this.needBottomBar = true;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setNeedArticleTitleHeader(Boolean needArticleTitleHeader) {
            this.needArticleTitleHeader = needArticleTitleHeader;
            return this;
        }

        public Builder setHeaderHeightDP(float headerHeightDP) {
            this.headerHeightDP = headerHeightDP;
            return this;
        }

        public Builder setHeaderTextSizeSP(int headerTextSizeSP) {
            this.headerTextSizeSP = headerTextSizeSP;
            return this;
        }

        public Builder setHeaderText(String headerText) {
            this.headerText = headerText;
            return this;
        }

        public Builder setHeaderTextColor(int headerTextColor) {
            this.headerTextColor = headerTextColor;
            return this;
        }

        public Builder setNeedToolBar(Boolean needToolBar) {
            this.needToolBar = needToolBar;
            return this;
        }

        public Builder setArticleTitle(String articleTitle) {
            this.articleTitle = articleTitle;
            return this;
        }

        public Builder setHelper(RecyclerViewBaseViewHolder helper) {
            this.helper = helper;
            return this;
        }

        public Builder setItem(CommunityArticleRecyclerViewModel item) {
            this.item = item;
            return this;
        }

        public Builder setActionListener(ArticleItemAction articleItemActionListener) {
            this.articleItemActionListener = articleItemActionListener;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setNeedDivider(Boolean needDivider) {
            this.needDivider = needDivider;
            return this;
        }

        public Builder setThreadPlace(String threadPlace) {
            this.threadPlace = threadPlace;
            return this;
        }

        public Builder setBindUser(int bindUser) {
            this.bindUser = bindUser;
            return this;
        }

        public Builder setNeedBottomBar(boolean needBottomBar) {
            this.needBottomBar = needBottomBar;
            return this;
        }

        public CommunityArticleItemViewTool build() {
            // Context, holder, item, listener and index must be set or build() throws
            // IllegalStateException; every other option falls back to the defaults above.
            if (null == context) {
                throw new IllegalStateException("Current Context required.");
            }
            if (null == helper) {
                throw new IllegalStateException("RecyclerViewBaseViewHolder required.");
            }
            if (null == item) {
                throw new IllegalStateException("Article item required.");
            }
            if (null == articleItemActionListener) {
                throw new IllegalStateException("ArticleItemAction listener required.");
            }
            if (0 > index) {
                throw new IllegalStateException("Item index required.");
            }
            // The constructor writes its own defaults first, then each option here overwrites
            // them; deleteType and dialogMessage are not settable from the Builder and start as
            // kind 1 with the article message.
            CommunityArticleItemViewTool communityArticleItemViewTool = new CommunityArticleItemViewTool(context, helper, item, articleItemActionListener, index);
            communityArticleItemViewTool.needArticleTitleHeader = this.needArticleTitleHeader;
            communityArticleItemViewTool.headerHeightDP = this.headerHeightDP;
            communityArticleItemViewTool.headerTextSizeSP = this.headerTextSizeSP;
            communityArticleItemViewTool.headerText = this.headerText;
            communityArticleItemViewTool.headerTextColor = this.headerTextColor;
            communityArticleItemViewTool.needToolBar = this.needToolBar;
            communityArticleItemViewTool.articleTitle = this.articleTitle;
            communityArticleItemViewTool.needDivider = this.needDivider;
            communityArticleItemViewTool.threadPlace = this.threadPlace;
            communityArticleItemViewTool.bindUser = this.bindUser;
            communityArticleItemViewTool.needBottomBar = this.needBottomBar;
            return communityArticleItemViewTool;
        }
    }


}
