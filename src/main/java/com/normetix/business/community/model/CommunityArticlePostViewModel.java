package com.normetix.business.community.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the post screen starts from (the kind of post and who posts it) and what it posts.
 */
public class CommunityArticlePostViewModel implements Serializable {
    /** 11 long article, 31 question, 41 market, 51 short video, 888 class dynamic, other: post. */
    public int postType;
    public int postMode;
    public int userID;
    public String articleId;
    public String title;
    public String content;
    public long publishTime;
    public String ipAddress;
    public String country;
    public String province;
    public String city;
    public String region;
    public int threadIndustry;
    public int columnId;
    public int isSpecialColumn;
    /** The user asked in a question (askUserId &gt; 0). */
    public int askUserId;
    public String askUserName;
    /** The topic given by the caller (subjectID &gt; 0), and the ones posted under. */
    public int subjectID;
    public String subjectName;
    public String subjectCover;
    public List<Integer> subjectIdList = new ArrayList<>();
    public List<String> threadImgList;
}
