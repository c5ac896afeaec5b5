/*
 * Shows class dynamic posts in two layouts, a compact one for item type 1 and a full one for type
 * 2, and turns taps on them into like, delete, profile and detail actions. convert picks the
 * binder by type. Both binders share setCommon for author, like state, title, content and images,
 * and the full layout adds a comment count, a pinned marker and a delete button for the current
 * user's own posts. onGlobalClickListener takes a tapped view id and item and matches it against
 * the click ids registered while binding.
 */
package com.normetix.business.course.view.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.normetix.apt.LPRouter;
import com.normetix.base.application.NormetixApp;
import com.normetix.business.R;
import com.normetix.business.community.model.ArticleRouterModel;
import com.normetix.business.community.tool.ArticleItemTool;
import com.normetix.business.community.tool.CommunityUserInfoTool;
import com.normetix.business.course.model.viewmodel.ClassDynamicItemView;
import com.normetix.business.course.model.viewmodel.ClassDynamicItemViewModel;
import com.normetix.business.course.tool.ClassDynamicTool;
import com.normetix.common.adapter.RecyclerViewBaseViewHolder;
import com.normetix.common.utils.Utility;
import com.normetix.common.view.NormetixSimpleDialog;
import com.normetix.common.view.likebutton.LikeButton;
import com.normetix.common.view.ninegirdview.NormetixImageInfo;
import com.normetix.common.view.ninegirdview.NormetixNineGridView;
import com.normetix.common.view.ninegirdview.NormetixNineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassDynamicItemAdapter extends BaseMultiItemQuickAdapter<ClassDynamicItemView, RecyclerViewBaseViewHolder> {

    /**
     * When false, the image grid stays hidden even for posts that have images.
     */
    private boolean showCommentImage = true;

    public ClassDynamicItemAdapter(boolean showCommentImage) {
        // The adapter starts with an empty list; each addItemType maps a getItemType() value to
        // its layout.
        super(new ArrayList<>());
        this.showCommentImage = showCommentImage;
        addItemType(1, R.layout.item_class_dynamic_part);
        addItemType(2, R.layout.item_class_dynamic_all);
    }

    /**
     * Every item is cast to ClassDynamicItemViewModel, so any other ClassDynamicItemView
     * implementation throws ClassCastException. The praise area and the thumb button both toggle
     * the like, sending 0 to unlike a liked post and 1 to like an unliked one. isLike is not
     * changed here.
     */
    public void onGlobalClickListener(int clickViewId, ClassDynamicItemView classDynamicPageItem) {
        ClassDynamicItemViewModel classDynamicItemViewModel = (ClassDynamicItemViewModel) classDynamicPageItem;
        if (clickViewId == R.id.llayout_praise) {
            ClassDynamicTool.getDefault().dynamicClickLike(classDynamicItemViewModel.articleId, classDynamicItemViewModel.isLike ? 0 : 1);
        } else if (clickViewId == R.id.txt_user_name || clickViewId == R.id.image_user_avatar) {
            CommunityUserInfoTool.newInstance().jumpToUserDetailView(mContext, classDynamicItemViewModel.userInfo.userId);
        } else if (clickViewId == R.id.thumb_button) {
            ClassDynamicTool.getDefault().dynamicClickLike(classDynamicItemViewModel.articleId, classDynamicItemViewModel.isLike ? 0 : 1);
        } else if (clickViewId == R.id.llayout_delete) {
            showConfirmDialog(mContext.getResources().getString(R.string.dialog_confirm_to_delete_class_dynamic), "delete", classDynamicItemViewModel.articleId);
        } else if (clickViewId == R.id.llayout_comment) {
            boolean needShowKeyboard;
            // A post with no comments opens its detail with the keyboard shown for a first
            // comment; with one or more comments it opens without the keyboard.
            if (classDynamicItemViewModel.commentCount != 0) {
                needShowKeyboard = false;
            } else {
                needShowKeyboard = true;
            }
            jumpToDynamicDetail(classDynamicItemViewModel, needShowKeyboard);
        } else if (clickViewId == R.id.llayout_root) {
            jumpToDynamicDetail(classDynamicItemViewModel, false);
        }
    }

    @Override
    protected void convert(RecyclerViewBaseViewHolder helper, ClassDynamicItemView item) {
        // Types other than 1 and 2 bind nothing.
        switch (item.getItemType()) {
            case 1:
                setPart(helper, item);
                break;
            case 2:
                setAll(helper, item);
                break;
        }
    }

    private void setPart(RecyclerViewBaseViewHolder helper, ClassDynamicItemView item) {
        setCommon(helper, item);
    }

    private void setAll(RecyclerViewBaseViewHolder helper, ClassDynamicItemView item) {
        setCommon(helper, item);
        ClassDynamicItemViewModel classDynamicItemViewModel = (ClassDynamicItemViewModel) item;
        // A count of 0 shows the comment label instead of a number; a count of 3 shows "3".
        helper.setText(R.id.txt_comment_count, classDynamicItemViewModel.commentCount > 0 ? String.valueOf(classDynamicItemViewModel.commentCount) : mContext.getResources().getString(R.string.title_comment));
        // setGone shows the view when the flag is true and hides it otherwise, so the pinned
        // marker appears only for top posts.
        helper.setGone(R.id.image_top, classDynamicItemViewModel.isTop);

        // The delete button is shown only when the post's author id equals the user id from the
        // app component.
        helper.setGone(R.id.llayout_delete, classDynamicItemViewModel.userInfo.userId == NormetixApp.getAppComponent().getUserInfo().getUserId());
        // Delete and comment listeners are registered only in the full layout, so those taps come
        // only from type 2 items.
        helper.addOnClickListener(R.id.llayout_delete);
        helper.addOnClickListener(R.id.llayout_comment);
    }

    private void setCommon(RecyclerViewBaseViewHolder helper, ClassDynamicItemView item) {
        ClassDynamicItemViewModel classDynamicItemViewModel = (ClassDynamicItemViewModel) item;
        helper.setUrlImage(R.id.image_user_avatar, classDynamicItemViewModel.userInfo.avatarUrl);
        helper.setText(R.id.txt_user_name, classDynamicItemViewModel.userInfo.userName);
        LikeButton likeButton = helper.getView(R.id.thumb_button);
        likeButton.setLiked(classDynamicItemViewModel.isLike);
        // The praise count takes the highlight color when liked and gray otherwise, matching the
        // like button state set just above.
        if (classDynamicItemViewModel.isLike) {
            helper.setTextColor(R.id.txt_praise_count, mContext.getResources().getColor(R.color.normetix_course_exam_right_text_color));
        } else {
            helper.setTextColor(R.id.txt_praise_count, mContext.getResources().getColor(R.color.normetix_bg_gray_statusbar));
        }
        // A like count of 0 shows the like label rather than "0".
        helper.setText(R.id.txt_praise_count, classDynamicItemViewModel.likeCount > 0 ? String.valueOf(classDynamicItemViewModel.likeCount) : mContext.getResources().getString(R.string.label_normal_like));
        // The title is shown only when non-empty; an empty or null title hides it.
        if (!TextUtils.isEmpty(classDynamicItemViewModel.postTitle)) {
            helper.setGone(R.id.txt_post_title, true);
            String articleTitle = removeAllHtmlTag(classDynamicItemViewModel.postTitle);
            ArticleItemTool.getDefault().setHtmlTextWithAudio(helper.getView(R.id.txt_post_title), articleTitle, true, true, false, true, false, "", false, false);
        } else {
            helper.setGone(R.id.txt_post_title, false);
        }
        // postContent must be non-null, because removeAllHtmlTag calls contains on its input
        // directly.
        String articleContent = removeAllHtmlTag(classDynamicItemViewModel.postContent);
        ArticleItemTool.getDefault().setHtmlTextWithAudio(helper.getView(R.id.txt_post_content), articleContent, true, true, false, true, false, "", false, false);
        // 显示图片
        if (showCommentImage && Utility.listHasElement(classDynamicItemViewModel.imgThumbnailList)) {
            List<NormetixImageInfo> imageInfoList = new ArrayList<>();
            // Thumbnail i is paired with full image i, so imgList must hold at least as many
            // entries as imgThumbnailList or get(i) throws.
            for (int i = 0; i < classDynamicItemViewModel.imgThumbnailList.size(); i++) {
                NormetixImageInfo imageInfo = new NormetixImageInfo();
                imageInfo.setThumbnailUrl(classDynamicItemViewModel.imgThumbnailList.get(i));
                imageInfo.setBigImageUrl(classDynamicItemViewModel.imgList.get(i));
                imageInfoList.add(imageInfo);
            }
            helper.setGone(R.id.nine_grid_view, true);
            NormetixNineGridView normetixNineGridView = helper.getView(R.id.nine_grid_view);
            // A new grid adapter is set on every bind because the view holder is reused across
            // posts.
            normetixNineGridView.setAdapter(new NormetixNineGridViewClickAdapter(mContext, imageInfoList));
        } else {
            helper.setGone(R.id.nine_grid_view, false);
        }

        // These ids are registered on every bind for both layouts and are the ones
        // onGlobalClickListener checks.
        helper.addOnClickListener(R.id.llayout_root);
        helper.addOnClickListener(R.id.llayout_praise);
        helper.addOnClickListener(R.id.thumb_button);
        helper.addOnClickListener(R.id.image_user_avatar);
        helper.addOnClickListener(R.id.txt_user_name);
    }

    /**
     * Only the "delete" type acts on confirm, deleting the post with the fixed argument 1. Cancel
     * does nothing.
     */
    private void showConfirmDialog(String content, final String type, final String dynamicId) {
        new NormetixSimpleDialog.Builder()
                .setContext(mContext)
                .setMessage(content)
                .setOnDialogActionListener(new NormetixSimpleDialog.OnDiaglogActionListener() {
                    @Override
                    public void onConfirm() {
                        if (TextUtils.equals(type, "delete")) {
                            ClassDynamicTool.getDefault().dynamicDelete(dynamicId, 1);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .show();
    }

    /**
     * Opens the "ng_article_detail" route and passes the router model under the "extra_data" key.
     * The model is marked as a class dynamic and has an empty recommend place.
     */
    private void jumpToDynamicDetail(ClassDynamicItemViewModel classDynamicItemViewModel, boolean needShowKeyboard) {
        ArticleRouterModel articleRouterModel = new ArticleRouterModel();
        articleRouterModel.articleId = classDynamicItemViewModel.articleId;
        articleRouterModel.needShowKeyboard = needShowKeyboard;
        articleRouterModel.recommendPlace = "";
        articleRouterModel.isClassDynamic = true;

        HashMap<String, Object> paramHashMap = new HashMap<>();
        paramHashMap.put("extra_data", articleRouterModel);
        LPRouter.go(mContext, "ng_article_detail", paramHashMap);
    }

    /**
     * Removes only paragraph and line-break tags and inserts no space in their place, so
     * "<p>Hi<br/>there</p>" becomes "Hithere". Other tags remain. The patterns contain no regex
     * metacharacters, so replaceAll matches them literally, and each contains check only skips a
     * replace that would change nothing.
     */
    private String removeAllHtmlTag(String input) {
        if (input.contains("<p>")) {
            input = input.replaceAll("<p>", "");
        }
        if (input.contains("</p>")) {
            input = input.replaceAll("</p>", "");
        }
        if (input.contains("<br/>")) {
            input = input.replaceAll("<br/>", "");
        }
        if (input.contains("<br />")) {
            input = input.replaceAll("<br />", "");
        }
        if (input.contains("</br>")) {
            input = input.replaceAll("</br>", "");
        }
        if (input.contains("<br>")) {
            input = input.replaceAll("<br>", "");
        }
        return input;
    }

}
