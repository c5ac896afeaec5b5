package com.normetix.business.community.model;

import java.io.Serializable;

/**
 * What the post screen starts from: the kind of post and who posts it.
 */
public class CommunityArticlePostViewModel implements Serializable {
    /** 11 long article, 31 question, 41 market, 51 short video, 888 class dynamic, other: post. */
    public int postType;
    public int postMode;
    public int userID;
}
