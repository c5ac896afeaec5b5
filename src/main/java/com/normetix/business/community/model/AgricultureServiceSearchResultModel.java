package com.normetix.business.community.model;

import java.util.List;

/**
 * An answer of the agriculture service search: industries, experts and articles, as asked.
 */
public class AgricultureServiceSearchResultModel {
    public List<IndustryItemViewModel> industries;
    public List<CommunityUserViewModel> experts;
    public List<CommunityArticleRecyclerViewModel> articles;
}
