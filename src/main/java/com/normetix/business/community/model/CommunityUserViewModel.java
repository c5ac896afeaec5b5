package com.normetix.business.community.model;

/**
 * A community user, e.g. an expert of the agriculture service with the major he answers in.
 */
public class CommunityUserViewModel {
    public int userId;
    public String userName;
    public String avatarUrl;
    public String majorName;
}
