package com.normetix.api;

import android.net.Uri;

import com.aliyun.standard.liveroom.lib.LivePrototype;
import com.normetix.base.model.LocationModel;
import com.normetix.base.model.UserInfoModel;

/**
 * Where the server is, and the app's fixed settings. The server's base URL is a setting: the
 * system property "normetix.server" overrides the default.
 */
public class ServerUrlUtil {
    public static final String APP_CODE = "NG_ONLINE";
    /** Consent given for an older protocol version is asked again. */
    public static final int REQUIRED_PROTOCOL_VERSION = 2;
    public static String protocolUpdateContent = "个人信息收集与使用的说明，以及权限申请的说明。";
    public static String appIconUrl = getServerHost() + "static/app_icon.png";
    public static String wechatId = "";
    /** The user's area, once known; null until then. */
    public static LocationModel defaultLocation;
    public static LivePrototype.InitParam normetixLiveConfig = new LivePrototype.InitParam();

    public static String getServerHost() {
        return System.getProperty("normetix.server", "http://localhost:8321/");
    }

    /**
     * Sign-in stand-in: the system property "normetix.user" names the signed-in user's id.
     */
    public static String getSignedInUser() {
        return System.getProperty("normetix.user");
    }

    public static String getAppID() {
        return APP_CODE;
    }

    public static String getSecretKey() {
        return System.getProperty("normetix.secretKey", "");
    }

    public static String getSmsSignCode() {
        return APP_CODE;
    }

    public static String getLiveScanPrefixProtocol() {
        return getServerHost() + "live/";
    }

    public static String getUserProtocolUrl() {
        return getServerHost() + "protocol/user";
    }

    public static String getPrivacyUrl() {
        return getServerHost() + "protocol/privacy";
    }

    public static String getUploadVideoThumbFailedImgUrl() {
        return getServerHost() + "static/video_thumb_failed.png";
    }

    public static String getUserAvatarUrl(int userId) {
        return getServerHost() + "user/avatar?userId=" + userId;
    }

    public static String getSNSShareURL_NG(String articleId, String packageName, String appCode, String title, boolean isClassMode) {
        return Uri.parse(getServerHost() + "share/article").buildUpon()
                .appendQueryParameter("id", articleId)
                .appendQueryParameter("app", packageName)
                .appendQueryParameter("appCode", appCode)
                .appendQueryParameter("title", title)
                .appendQueryParameter("classMode", String.valueOf(isClassMode))
                .build().toString();
    }

    /**
     * The location to post under: the current one when it is complete, else the user's, else
     * the app's default; never null.
     */
    public static LocationModel getUserInAppTopLocation(LocationModel current, UserInfoModel userInfo) {
        if (isComplete(current)) {
            return current;
        }
        if (userInfo != null && isComplete(userInfo.getLocation())) {
            return userInfo.getLocation();
        }
        if (isComplete(defaultLocation)) {
            return defaultLocation;
        }
        LocationModel empty = new LocationModel();
        empty.setProvince(new LocationModel.AreaItem(0, "", "", ""));
        empty.setCity(new LocationModel.AreaItem(0, "", "", ""));
        empty.setCounty(new LocationModel.AreaItem(0, "", "", ""));
        return empty;
    }

    private static boolean isComplete(LocationModel location) {
        return location != null && location.getProvince() != null && location.getCity() != null
                && location.getCounty() != null;
    }
}
