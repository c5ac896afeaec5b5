package com.normetix.business.community.model;

/**
 * A community thread the user keeps.
 */
public class ThreadFavoriteViewModel {
    public String articleId;
    public String title;
}
