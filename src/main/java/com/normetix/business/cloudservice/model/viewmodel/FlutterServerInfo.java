package com.normetix.business.cloudservice.model.viewmodel;

/**
 * Server and app settings handed to Flutter pages as JSON.
 */
public class FlutterServerInfo {
    public String appCode;
    public String appName;
    public String appId;
    public String secretKey;
    public String server;
    public String primaryColor;
    public String videoBufferedColor;
    public String appMode;
    public String smsSignCode;
    public String province;
    public String city;
    public String region;
}
