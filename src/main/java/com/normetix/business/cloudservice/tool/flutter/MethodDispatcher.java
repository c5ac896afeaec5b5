/*
 * Static helpers for Flutter method calls. methodDispatch answers "getUserInfo" with the JSON from
 * configUserInfo and any other method with notImplemented. The context argument is not used.
 */
package com.normetix.business.cloudservice.tool.flutter;

import android.content.Context;

import com.normetix.base.application.NormetixApp;
import com.normetix.base.model.UserInfoModel;
import com.normetix.business.cloudservice.model.viewmodel.FlutterUserInfo;
import com.normetix.common.utils.GsonFactory;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The shared handler of Dart calls that a page does not answer itself.
 */
public class MethodDispatcher {
    private static final String METHOD_NAME_USER_INFO = "getUserInfo";

    public static void methodDispatch(Context context, MethodCall call, MethodChannel.Result result) {
        if (METHOD_NAME_USER_INFO.equals(call.method)) {
            result.success(configUserInfo());
        } else {
            result.notImplemented();
        }
    }

    /**
     * The signed-in user as JSON, or "" for a guest.
     */
    public static String configUserInfo() {
        UserInfoModel userInfoModel = NormetixApp.getAppComponent().getUserInfo();
        // A guest gets an empty string instead of JSON, so the Dart side must check for empty
        // before parsing.
        if (userInfoModel.isGuest()) {
            return "";
        }
        FlutterUserInfo flutterUserInfo = new FlutterUserInfo();
        flutterUserInfo.userId = userInfoModel.getUserId();
        // Null texts become "" so the JSON carries every text field. Gson's default leaves null
        // fields out, which would make the keys vary from user to user.
        flutterUserInfo.userName = userInfoModel.getUserName() == null ? "" : userInfoModel.getUserName();
        flutterUserInfo.userNickName = userInfoModel.getNickName() == null ? "" : userInfoModel.getNickName();
        flutterUserInfo.userMobile = userInfoModel.getLoginPhone() == null ? "" : userInfoModel.getLoginPhone();
        flutterUserInfo.userAvatar = userInfoModel.getAvatarUrl() == null ? "" : userInfoModel.getAvatarUrl();
        flutterUserInfo.identityNumber = userInfoModel.getIdentityNumber() == null ? "" : userInfoModel.getIdentityNumber();
        flutterUserInfo.expertId = userInfoModel.getExpertId();
        // target and classId are never set here, so they go out as 0.
        return GsonFactory.newGson().toJson(flutterUserInfo);
    }
}
