package com.normetix.common.utils.permission;

/**
 * The outcome of a PermissionUITool request.
 */
public interface PermissionCallback {
    void granted();

    /** Denied now, or denied within the last 24 hours so that no dialog was shown. */
    void failed();
}
