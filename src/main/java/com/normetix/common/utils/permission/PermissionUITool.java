package com.normetix.common.utils.permission;

import android.app.Activity;
import android.os.Build;

/**
 * Asks for one permission group with an explanation, through PermissionTool (which keeps the
 * 24-hour denial throttle), and reports granted or failed.
 */
public class PermissionUITool {

    public static class Builder {
        private Activity activity;
        private String permissionGroup = PermissionType.storageGroup;
        private String message = "";
        private PermissionCallback callback;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder isStoragePermission() {
            this.permissionGroup = PermissionType.storageGroup;
            return this;
        }

        public Builder isCameraPermission() {
            this.permissionGroup = PermissionType.cameraGroup;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCallback(PermissionCallback callback) {
            this.callback = callback;
            return this;
        }

        public void make() {
            if (activity == null || callback == null) {
                return;
            }
            // From Android 13 the old storage permissions are never granted: files are reached
            // through the system pickers and media access instead, so there is nothing to ask.
            if (PermissionType.storageGroup.equals(permissionGroup)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                callback.granted();
                return;
            }
            PermissionTool.request(activity, permissionGroup, message, new PermissionTool.PermissionToolListner() {
                @Override
                public void permissionGranted() {
                    callback.granted();
                }

                @Override
                public void permissionDenied() {
                    callback.failed();
                }

                @Override
                public void permissionLimited() {
                    callback.failed();
                }
            });
        }
    }
}
