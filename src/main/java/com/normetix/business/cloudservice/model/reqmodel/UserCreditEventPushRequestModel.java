package com.normetix.business.cloudservice.model.reqmodel;

import com.normetix.business.cloudservice.model.viewmodel.UserCreditEventViewModel;

/**
 * A credit event as sent to the server, with the user it belongs to.
 */
public class UserCreditEventPushRequestModel {
    public int userId;
    public String eventCode;
    public int infoType;
    public String infoId;

    public UserCreditEventPushRequestModel(int userId, UserCreditEventViewModel event) {
        this.userId = userId;
        this.eventCode = event.eventCode;
        this.infoType = event.infoType;
        this.infoId = event.infoId;
    }
}
