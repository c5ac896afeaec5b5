/*
 * Requests groups of Android runtime permissions through NormetixPermissions and blocks repeat
 * prompts for 24 hours after a denial. Each request method asks permissionLimitFree for a status
 * and uses isPass to choose. When blocked, it calls permissionLimited without prompting. Otherwise
 * it prompts; a grant calls permissionGranted, and a denial stores the current time in
 * SharedPreferences and then calls permissionDenied. The stored key is built from APP_CODE and the
 * JSON of the exact permission array, so each array has its own timer. request() chooses a group
 * method by a PermissionType string.
 */
package com.normetix.common.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.normetix.api.ServerUrlUtil;
import com.normetix.common.utils.GsonFactory;
import com.normetix.common.utils.SharedPreferencesUtil;
import com.normetix.common.view.permission.NormetixPermissions;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class PermissionTool {
    /**
     * Status codes from permissionLimitFree. isPass treats NONE (never denied) and PASS (denied at
     * least 24 hours ago) as allowed, and LIMIT as blocked.
     */
    private static final int PERMISSION_REQUEST_LIMIT = -1;
    private static final int PERMISSION_REQUEST_NONE = 0;
    private static final int PERMISSION_REQUEST_PASS = 1;

    /**
     * Each array is both the set that is prompted and the source of its cooldown key. The order of
     * entries is part of that key.
     */
    public static String[] cameraPermission = {Manifest.permission.CAMERA};

    public static String[] callPhonePermission = {Manifest.permission.CALL_PHONE};

    public static String[] audioPermissions = {Manifest.permission.WAKE_LOCK, Manifest.permission.RECORD_AUDIO};

    public static String[] storagePermissions = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static String[] locationPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    public static String[] videoCallPermissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};


    public static String[] addImagePermissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Strings are compared with equals against the PermissionType constants. An unknown group
     * calls no listener method. Location and network requests cannot be reached through this
     * dispatcher.
     */
    public static void request(Activity activity, String permissionGroup, String permissionDisplayStr, PermissionToolListner listner) {
        if (permissionGroup.equals(PermissionType.addImageGroup)) {
            requestAddImgPermission(activity, permissionDisplayStr, listner);
        } else if (permissionGroup.equals(PermissionType.audioGroup)) {
            requestAudioRecordPermission(activity, permissionDisplayStr, listner);
        } else if (permissionGroup.equals(PermissionType.callPhoneGroup)) {
            requestCallPremission(activity, permissionDisplayStr, listner);
        } else if (permissionGroup.equals(PermissionType.cameraGroup)) {
            requestCameraPermission(activity, permissionDisplayStr, listner);
        } else if (permissionGroup.equals(PermissionType.storageGroup)) {
            requestAddFilePermission(activity, permissionDisplayStr, listner);
        } else if (permissionGroup.equals(PermissionType.videoCallGroup)) {
            requestVideoCallPermission(activity, permissionDisplayStr, listner);
        }
    }


    public static void requestCameraPermission(Activity activity, String permissionDisplayStr, PermissionToolListner listner) {
        // The instance is built before the cooldown check, even when no prompt follows.
        NormetixPermissions normetixPermissions = new NormetixPermissions(activity, permissionDisplayStr, cameraPermission);

        if (isPass(permissionLimitFree(activity, cameraPermission))) {
            normetixPermissions.request(cameraPermission).subscribe(isGranted -> {
                if (isGranted) {
                    listner.permissionGranted();
                } else {
                    // The denial time is stored before the listener runs, so a listener that calls
                    // permissionIsLimit already sees the block.
                    permissionLimitAfterDenied(activity, cameraPermission);
                    listner.permissionDenied();
                }
            });
        } else {
            listner.permissionLimited();
        }
    }

    //不检查24小时内是否被拒绝过，直接请求相机权限
    public static void requestCameraPermissionWithout24Limit(Activity activity, String permissionDisplayStr, PermissionToolListner listner) {
        NormetixPermissions normetixPermissions = new NormetixPermissions(activity, permissionDisplayStr, cameraPermission);
        // Prompts even inside the cooldown window, but a denial still writes the same camera key.
        // Later requestCameraPermission calls are then blocked for 24 hours.
        normetixPermissions.request(cameraPermission).subscribe(isGranted -> {
            if (isGranted) {
                listner.permissionGranted();
            } else {
                permissionLimitAfterDenied(activity, cameraPermission);
                listner.permissionDenied();
            }
        });
    }


    public static void requestAddImgPermission(Activity activity, String permissionDisplayStr, PermissionToolListner listner) {
        // This array differs from cameraPermission, so it keeps its own cooldown timer, separate
        // from the camera-only one.
        NormetixPermissions normetixPermissions = new NormetixPermissions(activity, permissionDisplayStr, addImagePermissions);

        if (isPass(permissionLimitFree(activity, addImagePermissions))) {
            normetixPermissions.request(addImagePermissions).subscribe(isGranted -> {
                if (isGranted) {
                    listner.permissionGranted();
                } else {
                    permissionLimitAfterDenied(activity, addImagePermissions);
                    listner.permissionDenied();
                }
            });
        } else {
            listner.permissionLimited();
        }
    }

    public static void requestAddFilePermission(Activity activity, String permissionDisplayStr, PermissionToolListner listner) {
        NormetixPermissions normetixPermissions = new NormetixPermissions(activity, permissionDisplayStr, storagePermissions);

        if (isPass(permissionLimitFree(activity, storagePermissions))) {
            normetixPermissions.request(storagePermissions).subscribe(isGranted -> {
                if (isGranted) {
                    listner.permissionGranted();
                } else {
                    permissionLimitAfterDenied(activity, storagePermissions);
                    listner.permissionDenied();
                }
            });
        } else {
            listner.permissionLimited();
        }
    }


    public static void requestLocationPermission(Activity activity, PermissionToolListner listner) {
        // When both location permissions are already granted, permissionGranted is called at once,
        // with no prompt and no cooldown check.
        NormetixPermissions normetixPermissions = new NormetixPermissions(activity);

        boolean isGrantedPermissionOne = normetixPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean isGrantedPermissionTwo = normetixPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);

        if (isGrantedPermissionOne && isGrantedPermissionTwo) {
            listner.permissionGranted();
        } else {
            if (isPass(permissionLimitFree(activity, locationPermissions))) {
                // Uses a fixed rationale text in place of a caller-supplied one, and
                // locationPermissions supplies the cooldown key.
                new NormetixPermissions(activity, "我们需要通过您的地理位置信息向您推荐对应地区的课程和资讯", locationPermissions).request(locationPermissions).subscribe(isGranted -> {
                    if (isGranted) {
                        listner.permissionGranted();
                    } else {
                        permissionLimitAfterDenied(activity, locationPermissions);
                        listner.permissionDenied();
                    }
                });
            } else {
                listner.permissionLimited();
            }
        }
    }

    //call phone
    public static void requestCallPremission(Activity activity, String permissionDisplayStr, PermissionToolListner listner) {
        // Same check, prompt and record sequence as the camera request, keyed by
        // callPhonePermission.
        NormetixPermissions normetixPermissions = new NormetixPermissions(activity, permissionDisplayStr, callPhonePermission);

        if (isPass(permissionLimitFree(activity, callPhonePermission))) {
            normetixPermissions.request(callPhonePermission).subscribe(isGranted -> {
                if (isGranted) {
                    listner.permissionGranted();
                } else {
                    permissionLimitAfterDenied(activity, callPhonePermission);
                    listner.permissionDenied();
                }
            });
        } else {
            listner.permissionLimited();
        }
    }

    //发起音视频会议
    public static void requestVideoCallPermission(Activity activity, String permissionDisplayStr, PermissionToolListner listner) {
        //第一步去实例化对象
        NormetixPermissions normetixPermissions = new NormetixPermissions(activity, permissionDisplayStr, videoCallPermissions);

        //先检查是否在24小时内被拒绝了权限，如果在不进行申请权限，如果不在则进行权限申请。
        if (isPass(permissionLimitFree(activity, videoCallPermissions))) {
            normetixPermissions.request(videoCallPermissions).subscribe(isGranted -> {
                if (isGranted) {
                    listner.permissionGranted();
                } else {
                    permissionLimitAfterDenied(activity, videoCallPermissions);
                    listner.permissionDenied();
                }
            });
        } else {
            listner.permissionLimited();
        }
    }

    // 录音
    public static void requestAudioRecordPermission(Activity activity, String permissionDisplayStr, PermissionToolListner listner) {
        //第一步去实例化对象
        NormetixPermissions normetixPermissions = new NormetixPermissions(activity, permissionDisplayStr, audioPermissions);

        //先检查是否在24小时内被拒绝了权限，如果在不进行申请权限，如果不在则进行权限申请。
        if (isPass(permissionLimitFree(activity, audioPermissions))) {
            // WAKE_LOCK and RECORD_AUDIO are asked for together, and a denial blocks both through
            // one shared key.
            normetixPermissions.request(audioPermissions).subscribe(isGranted -> {
                if (isGranted) {
                    listner.permissionGranted();
                } else {
                    permissionLimitAfterDenied(activity, audioPermissions);
                    listner.permissionDenied();
                }
            });
        } else {
            listner.permissionLimited();
        }
    }

    //network
    public static void requestNetworkPermission(Activity activity, String permissionDisplayStr, PermissionToolListner listner) {
        // Built fresh on each call, but its JSON is the same every time, so all calls share one
        // cooldown key.
        String[] networkPermissions = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE};

        //第一步去实例化对象
        NormetixPermissions normetixPermissions = new NormetixPermissions(activity, permissionDisplayStr, networkPermissions);

        //先检查是否在24小时内被拒绝了权限，如果在不进行申请权限，如果不在则进行权限申请。
        if (isPass(permissionLimitFree(activity, networkPermissions))) {
            normetixPermissions.request(networkPermissions).subscribe(isGranted -> {
                if (isGranted) {
                    listner.permissionGranted();
                } else {
                    permissionLimitAfterDenied(activity, networkPermissions);
                    listner.permissionDenied();
                }
            });
        } else {
            listner.permissionLimited();
        }
    }


    /**
     * 获取系统通知状态-（开关）
     */
    public static boolean getNotificationStatus(Context context) {
        // Reports whether the app's notifications are switched on. It is separate from the
        // cooldown records.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    //===========================================================================================================================//
    //                                                                                                                           //
    //以下逻辑为权限被取消后24小时内不进行权限的请求操作                                                                                     //
    //                                                                                                                           //
    //===========================================================================================================================//
    //存到shared里面的key由APP_CODE和权限列表的json拼装而成
    private static String permissionPrefsKey(String... permissionStrs) {
        // For example, the camera array gives APP_CODE + "_" + ["android.permission.CAMERA"] as
        // JSON, with the names in array order.
        List<String> keyList = Arrays.asList(permissionStrs);
        Gson gson = GsonFactory.newGson();
        String reflectionKey = gson.toJson(keyList);
        return ServerUrlUtil.APP_CODE + "_" + reflectionKey;
    }

    private static void permissionLimitAfterDenied(Context context, String... permissionStrs) {
        // Milliseconds since the epoch, stored as a decimal string that permissionLimitFree parses
        // back.
        String lastDeniedTime = String.valueOf(System.currentTimeMillis());

        // Overwrites any earlier time, so each new denial restarts the 24-hour window.
        SharedPreferencesUtil.putString(context, permissionPrefsKey(permissionStrs), lastDeniedTime);
    }

    public static int permissionLimitFree(Context context, String... permissionStrs) {
        // A missing entry yields "", which leads to PERMISSION_REQUEST_NONE.
        String lastDeniedTimeStr = SharedPreferencesUtil.getString(context, permissionPrefsKey(permissionStrs), "");

        if (!TextUtils.isEmpty(lastDeniedTimeStr)) {
            //拒绝权限时间
            long lastDeniedTime = Long.parseLong(lastDeniedTimeStr);
            Timber.e("_jordan_kim >>> lastDenyTime = " + lastDeniedTime);

            long currentTime = System.currentTimeMillis();
            Timber.e("_jordan_kim >>> currentTime = " + currentTime);

            //拒绝时间到现在的时间
            long interval = currentTime - lastDeniedTime;
            // A negative interval, such as after the device clock is set back, is below the
            // threshold and so stays LIMIT.
            Timber.e("_jordan_kim >>> interval = " + interval);

            //如果时间间隔超过24小时则允许重新请求权限 24*60*60*1000 = 86400000
            if (interval >= 86400000L) {
                // Denied one hour ago gives 3600000 < 86400000, so the result is LIMIT. Denied 25
                // hours ago gives 90000000, so the result is PASS.
                return PERMISSION_REQUEST_PASS;
            } else {
                return PERMISSION_REQUEST_LIMIT;
            }
        } else {
            return PERMISSION_REQUEST_NONE;
        }
    }

    /**
     * True only while a recorded denial is less than 24 hours old.
     */
    public static boolean permissionIsLimit(Context context, String... permissionStrs) {
        //只有当调用方法的返回值是PERMISSION_REQUEST_LIMIT的时候才代表这一项权限申请被拒绝过，而且在24小时之内
        return permissionLimitFree(context, permissionStrs) == PERMISSION_REQUEST_LIMIT ? true : false;
    }

    /**
     * The stored time is never removed, so once any denial is recorded this stays false, even
     * after the window ends and the status becomes PASS.
     */
    public static boolean permissionRequestIsNone(Context context, String... permissionStrs) {
        //返回PERMISSION_REQUEST_NONE代表这一项权限从未被拒绝过
        return permissionLimitFree(context, permissionStrs) == PERMISSION_REQUEST_NONE ? true : false;
    }

    /**
     * Checks each permission with no prompt and stops at the first one not granted. An empty
     * argument list returns true.
     */
    public static boolean permissionsIsGranted(Activity activity, String... permissions) {
        NormetixPermissions normetixPermissions = new NormetixPermissions(activity);

        for (String permission : permissions) {
            boolean isGranted = normetixPermissions.isGranted(permission);
            if (!isGranted) {
                return false;
            }
        }

        return true;
    }

    public static boolean isPass(int permissionRequestStatus) {
        // Example: NONE (0) and PASS (1) are greater than -1 and return true, and LIMIT (-1)
        // returns false.
        return permissionRequestStatus > PERMISSION_REQUEST_LIMIT ? true : false;
    }

    /**
     * Exactly one of these is meant to follow each request: granted, denied after a prompt, or
     * limited when the prompt was skipped by the cooldown.
     */
    public interface PermissionToolListner {
        void permissionGranted();

        void permissionDenied();

        void permissionLimited();
    }
}
