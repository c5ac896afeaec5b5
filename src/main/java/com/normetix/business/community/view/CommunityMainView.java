package com.normetix.business.community.view;

import com.normetix.base.view.BaseDataView;
import com.normetix.business.community.model.CommunityArticleRecyclerViewModel;

import java.util.List;

/**
 * The community tab: pages of the article feed, and the deletion of one of them.
 */
public interface CommunityMainView extends BaseDataView<List<CommunityArticleRecyclerViewModel>> {
    void deleteArticleSuccess(int index);
}
