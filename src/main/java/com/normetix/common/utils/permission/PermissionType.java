/*
 * Group names that PermissionTool.request matches with equals to choose which permission request
 * to run. Each value matches the name of one of the PermissionTool array fields.
 */
package com.normetix.common.utils.permission;

public interface PermissionType {
    public static final String cameraGroup = "cameraPermission";
    public static final String callPhoneGroup = "callPhonePermission";
    public static final String audioGroup = "audioPermissions";
    public static final String storageGroup = "storagePermissions";
    public static final String videoCallGroup = "videoCallPermissions";
    public static final String addImageGroup = "addImagePermissions";
}
