package com.normetix.business.cloudservice.model.viewmodel;

/**
 * The user's declaration: whether the first-level form is filled in.
 */
public class UserDeclareModel {
    public int userId;
    public boolean firstLevelFilled;
}
