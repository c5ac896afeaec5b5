package com.normetix.business.cloudservice.model.reqmodel;

/**
 * What is to be uploaded, for the upload parameters request.
 */
public class UploadParamsRequestModel {
    public int userId;
    public String fileType;
}
