package com.normetix.business.community.model;

/**
 * A user's special column, which long articles can be published to.
 */
public class SpecialColumnViewModel {
    public int columnId;
    public int userId;
    public String columnName;
}
