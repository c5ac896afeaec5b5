package com.normetix.business.community.model;

/**
 * An article's detail: its text, its author and its tool bar.
 */
public class ArticleDetailViewModel {
    public String articleID;
    public String articleTitle;
    public String articleContent;
    /** The publish time in milliseconds, as a number in text. */
    public String articlePublishDate;
    public int threadType;
    public CommunityBottomToolViewModel communityViewModel = new CommunityBottomToolViewModel();
    public CommunityUserViewModel userViewModel = new CommunityUserViewModel();
}
