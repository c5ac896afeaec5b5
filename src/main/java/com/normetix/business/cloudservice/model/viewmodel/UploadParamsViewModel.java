/*
 * Carries the server's answer for one upload; CloudServiceTool copies each of these fields, one to
 * one, into the AliYunOssUtil builder before putting the file.
 */
package com.normetix.business.cloudservice.model.viewmodel;

/**
 * The OSS credentials and target for one upload.
 */
public class UploadParamsViewModel {
    public String host;
    public String accessKey;
    public String accessSecret;
    public String securityToken;
    public String expiration;
    public String bucket;
    public String path;
    public String fileName;
    public String callbackUrl;
    public String callbackBody;
    public String bucketUrl;
}
