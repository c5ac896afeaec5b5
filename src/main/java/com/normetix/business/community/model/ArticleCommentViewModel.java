package com.normetix.business.community.model;

import java.util.List;

/**
 * A comment of an article with its author.
 */
public class ArticleCommentViewModel {
    public String articleId;
    public String commentContent;
    public List<String> nineImageList;
    public int threadType;
    public double originalPublishTime;
    public CommunityUserViewModel userViewModel = new CommunityUserViewModel();
}
