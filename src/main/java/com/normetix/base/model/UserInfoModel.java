/*
 * One instance is shared app-wide and updated in place by copyFrom. Code holding it sees sign-in
 * without replacing its reference.
 */
package com.normetix.base.model;

import java.util.Map;

/**
 * The signed-in user. A user id of 0 is a guest.
 */
public class UserInfoModel {
    private int userId;
    private String nickName;
    private String userName;
    private String loginPhone;
    private String avatarUrl;
    private String identityNumber;
    private int expertId;
    private Map<String, Object> extendInfo;
    private LocationModel location;
    private LocationModel industryLocation;

    public int getUserId() {
        return userId;
    }

    /**
     * Any id of zero or below counts as a guest, and a new instance starts at 0.
     */
    public boolean isGuest() {
        return userId <= 0;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserName() {
        return userName;
    }

    public String getLoginPhone() {
        return loginPhone;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public int getExpertId() {
        return expertId;
    }

    public Map<String, Object> getExtendInfo() {
        return extendInfo;
    }

    /** A user without a location (a guest) has an empty one. */
    public LocationModel getLocation() {
        // Returns a new LocationModel with all parts null whenever none is stored. Changes to it
        // are not kept, and ServerUrlUtil treats it as incomplete.
        return location != null ? location : new LocationModel();
    }

    public void setIndustryLocation(LocationModel industryLocation) {
        this.industryLocation = industryLocation;
    }

    /**
     * Takes the fields of the user the server sent.
     */
    public void copyFrom(UserInfoModel user) {
        // Copies references only, so extendInfo and both locations are shared with the source
        // object. A null argument throws NullPointerException.
        userId = user.userId;
        nickName = user.nickName;
        userName = user.userName;
        loginPhone = user.loginPhone;
        avatarUrl = user.avatarUrl;
        identityNumber = user.identityNumber;
        expertId = user.expertId;
        extendInfo = user.extendInfo;
        location = user.location;
        industryLocation = user.industryLocation;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }
}
