package com.normetix.business.community.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normetix.business.R;
import com.normetix.business.community.model.CommunityArticleRecyclerViewModel;
import com.normetix.common.adapter.RecyclerViewBaseViewHolder;

/**
 * The community feed: each row is bound by CommunityArticleItemViewTool, and its taps go to the
 * ArticleItemAction of the page that shows it.
 */
public class CommunityArticleRecyclerAdapter extends BaseQuickAdapter<CommunityArticleRecyclerViewModel, RecyclerViewBaseViewHolder> {
    private final ArticleItemAction articleItemAction;

    /** What the page does on a row's taps. */
    public interface ArticleItemAction {
        void onShowUserDetailAction(int userId);

        void onClickContentAction(int position, String articleId, boolean isRelevant, String threadPlace, int threadType, String title);

        void onColumnClick(int userId, int columnId);

        /** deleteType: 1 an article, 2 a post that quotes one; index: the row's place in the data. */
        void onDeleteArticle(String articleId, int deleteType, int index);
    }

    public CommunityArticleRecyclerAdapter(ArticleItemAction articleItemAction) {
        super(R.layout.item_community_article);
        this.articleItemAction = articleItemAction;
    }

    @Override
    protected void convert(@NonNull RecyclerViewBaseViewHolder helper, CommunityArticleRecyclerViewModel item) {
        new CommunityArticleItemViewTool.Builder()
                .setContext(mContext)
                .setHelper(helper)
                .setItem(item)
                .setActionListener(articleItemAction)
                .setIndex(getData().indexOf(item))
                .build()
                .convert();
    }
}
