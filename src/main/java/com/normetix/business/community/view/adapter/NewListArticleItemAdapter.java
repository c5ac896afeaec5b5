/*
 * Treats every IInfomationItem as a CommunityArticleRecyclerViewModel, both when binding and when
 * clicked, so the list must hold only that type or the cast throws. Binding hides a null or empty
 * title, flattens the HTML content to plain text for the summary, and registers the row root for
 * child clicks. A tap on the root opens the article page by its id.
 */
package com.normetix.business.community.view.adapter;

import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normetix.aop.RouterTool;
import com.normetix.business.R;
import com.normetix.business.community.model.CommunityArticleRecyclerViewModel;
import com.normetix.business.community.model.IInfomationItem;
import com.normetix.common.adapter.RecyclerViewBaseViewHolder;
import com.normetix.common.view.xrichtext.RichTextUtil;

import java.util.List;

/**
 * Article rows of a result list: title, plain summary and author; a tap opens the article.
 */
public class NewListArticleItemAdapter extends BaseQuickAdapter<IInfomationItem, RecyclerViewBaseViewHolder> {
    public NewListArticleItemAdapter(List<IInfomationItem> data) {
        super(R.layout.item_new_list_article, data);
    }

    @Override
    protected void convert(@NonNull RecyclerViewBaseViewHolder helper, IInfomationItem item) {
        CommunityArticleRecyclerViewModel article = (CommunityArticleRecyclerViewModel) item;
        helper.setText(R.id.txt_title, article.title);
        helper.setGone(R.id.txt_title, article.title != null && !article.title.isEmpty());
        // Image tags are replaced by RichTextUtil first. Html.fromHtml then parses the rest, and
        // the result is reduced to trimmed plain text; for example, "<p>Hi</p>" shows as "Hi".
        helper.setText(R.id.txt_summary, Html.fromHtml(RichTextUtil.replaceImgTag(article.content)).toString().trim());
        helper.setText(R.id.txt_user_name, article.userName);
        helper.addOnClickListener(R.id.llayout_root);
    }

    public void globalClickAction(View view, int position, IInfomationItem item) {
        if (view.getId() == R.id.llayout_root) {
            RouterTool.goToArticleDetailPage(mContext, ((CommunityArticleRecyclerViewModel) item).articleId);
        }
    }
}
