package com.normetix.business.cloudservice.model.viewmodel;

/**
 * A native event sent to Flutter as JSON; extra_type names the event, the other fields carry its
 * data.
 */
public class FlutterCallbackModel {
    public String extra_type;
    public String extra_data;
    public int extra_id;
    public boolean extra_code;
}
