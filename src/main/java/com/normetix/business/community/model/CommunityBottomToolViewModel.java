/*
 * Gathers an article's identity, author, counts, like state and share data (title, info, image,
 * thread URL) for the bottom tool bar; ArticleDetailViewModel carries one as its
 * communityViewModel.
 */
package com.normetix.business.community.model;

/**
 * What the bottom tool bar of an article row shows and shares.
 */
public class CommunityBottomToolViewModel {
    public String articleId;
    public String relevantArticleId;
    public String articleInfo;
    public String articleTitle;
    public String imgUrl;
    public String articleUserNickName;
    public String threadPlace;
    public String threadUrl;
    public int threadType;
    public int threadMode;
    public int articleUserId;
    public int userType;
    public boolean threadExist;
    public int commentCount;
    public int likeCount;
    public int shareCount;
    public boolean isLike;
    public double publishTime;
}
