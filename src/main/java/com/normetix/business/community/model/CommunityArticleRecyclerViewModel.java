/*
 * Carries one feed article, its author, its counts and per-row display flags, and may nest the
 * article it quotes as another instance of itself; as an IInfomationItem it also fills the service
 * search's article list.
 */
package com.normetix.business.community.model;

/**
 * One article of the community feed, as the server lists it; relevantArticle is the post it
 * quotes, if any.
 */
public class CommunityArticleRecyclerViewModel implements IInfomationItem {
    /**
     * Values of videoPlayeStatus; a new item starts paused.
     */
    public static final int PLAY_STATUS_PAUSE = 0;
    public static final int PLAY_STATUS_PLAYING = 1;

    public String articleId;
    public String title;
    public String content;
    public String pictureUrl;
    public String videoUrl;
    public String videoImage;
    public String videoTitle;
    public String threadUrl;
    public String source;
    public int threadType;
    public int threadStatus;
    public int postMode;
    public int columnId;
    public String columnName;
    public int userID;
    public String userName;
    public String userAvatarUrl;
    public int userType;
    /** The publish time in milliseconds. */
    public double testTime;
    public int commentCount;
    public int likeCount;
    public int shareCount;
    public boolean hasClickedLike;
    public boolean isVisible;
    public boolean deletable;
    public boolean showDivider;
    public boolean showTopDivider;
    public boolean showTopDivider8dp;
    public String relevantArticleId;
    /**
     * Null unless the server sends a quoted article.
     */
    public CommunityArticleRecyclerViewModel relevantArticle;
    public int videoPlayeStatus = PLAY_STATUS_PAUSE;
}
