package com.normetix.business.location.model;

import com.normetix.base.model.LocationModel;

/**
 * The location to use for the current position, and a message for the user when it is not the
 * position itself (empty otherwise).
 */
public class CurrentAppLocationCallbackModel {
    public LocationModel locationModel;
    private String message = "";

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
