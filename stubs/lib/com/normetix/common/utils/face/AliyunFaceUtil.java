package com.normetix.common.utils.face;

import android.content.Context;
import android.os.Build;

import com.normetix.common.RxBus;
import com.normetix.common.view.hud.HudManagementTool;

import java.util.HashMap;

/**
 * Stand-in for the app's wrapper of the Aliyun face-verification SDK (a device SDK that is not
 * available here). getMetaInfos describes the device without the SDK's data; verify does not
 * check a face but reports "not available here" through verifyCallback's failure path.
 * verifyCallback publishes a result as the real wrapper does: RxBus "face_verify_ed_result"
 * (code 1, daily check), "face_verify_enter_class_result" (code 2, class entry) or
 * "face_verify_lesson_result" (code 3, lesson), with "verifyResult" = "success" or "failed".
 */
public class AliyunFaceUtil {
    public static final int RESULT_SUCCESS = 1000;
    public static final int RESULT_NOT_AVAILABLE = -1;
    private static final AliyunFaceUtil INSTANCE = new AliyunFaceUtil();

    public static AliyunFaceUtil getDefault() {
        return INSTANCE;
    }

    /** The device description the server asks for with a certify id (no SDK data here). */
    public String getMetaInfos(Context context) {
        return "{\"deviceType\":\"android\",\"deviceModel\":\"" + Build.MODEL + "\",\"osVersion\":\""
                + Build.VERSION.RELEASE + "\",\"faceSdk\":\"unavailable\"}";
    }

    public void verify(Context context, String certifyId, HashMap<String, Object> map, int code,
                       int heartbeatInterval, boolean isSequenceUnlock) {
        HashMap<String, Object> result = map != null ? map : new HashMap<>();
        result.put("certifyId", certifyId);
        verifyCallback(RESULT_NOT_AVAILABLE, "人脸验证在此设备上不可用", code, result, heartbeatInterval, isSequenceUnlock);
    }

    /**
     * @param resultCode 1000 for a passed verification, anything else for a failure
     * @param code       1 daily check, 2 class entry, 3 lesson
     * @param map        the lesson map on the lesson path, else null
     */
    public void verifyCallback(int resultCode, String message, int code, HashMap<String, Object> map,
                               int heartbeatInterval, boolean isSequenceUnlock) {
        boolean success = resultCode == RESULT_SUCCESS;
        HashMap<String, Object> result = map != null ? map : new HashMap<>();
        result.put("verifyResult", success ? "success" : "failed");
        result.put("resultCode", resultCode);
        result.put("message", message);
        result.put("heartbeatInterval", heartbeatInterval);
        result.put("isSequenceUnlock", isSequenceUnlock);
        if (!success) {
            HudManagementTool.getInstance().addElement(null, message, -1);
        }
        String tag = code == 1 ? "face_verify_ed_result" : code == 2 ? "face_verify_enter_class_result" : "face_verify_lesson_result";
        RxBus.getDefault().post(tag, result);
    }
}
