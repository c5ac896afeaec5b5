/*
 * Models one post of a class's feed for a multi-type list: getItemType hands back the stored type,
 * so the same object can be drawn as either card.
 */
package com.normetix.business.course.model.viewmodel;

import java.util.List;

/**
 * A post in a class's feed; totalDynamicCount is the feed's size, carried by each post.
 */
public class ClassDynamicItemViewModel implements ClassDynamicItemView {
    public String articleId;
    public String postTitle = "";
    public String postContent = "";
    public List<String> imgThumbnailList;
    public List<String> imgList;
    public boolean isLike;
    public int likeCount;
    public int commentCount;
    public boolean isTop;
    /**
     * Starts as an empty UserInfo, so a new post never has a null author.
     */
    public UserInfo userInfo = new UserInfo();
    public int type;
    public int totalDynamicCount;

    public static class UserInfo {
        public int userId;
        public String userName;
        public String avatarUrl;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
