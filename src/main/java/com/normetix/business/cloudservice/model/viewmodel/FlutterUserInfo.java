package com.normetix.business.cloudservice.model.viewmodel;

/**
 * The signed-in user as Flutter pages read it; target and classId tell the declare page which
 * stage to open.
 */
public class FlutterUserInfo {
    public int userId;
    public String userName;
    public String userNickName;
    public String userMobile;
    public String userAvatar;
    public String identityNumber;
    public int expertId;
    public int target;
    public int classId;
}
