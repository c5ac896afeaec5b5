/*
 * Holds the build's product variant as a static string that NormetixApp sets from a resource at
 * start, and tells whether it belongs to the NG-online family.
 */
package com.normetix.base.model;

import java.util.Arrays;
import java.util.List;

/**
 * The product variant this build is. It is set from the string resource app_type at start.
 */
public class AppTypeModel {
    public static final String TYPE_NG_ONLINE = "ngOnline";
    public static final String TYPE_LPTRAINING = "lpTraining";
    public static final String TYPE_GANSU = "gansu";
    public static final String TYPE_ZHENY = "zheny";
    public static final String TYPE_HUNAN_VILLAGE = "hunanVillage";
    public static final String TYPE_LANMEI = "lanmei";
    public static final String TYPE_LANMAI_CAMBODIA = "lanmaiCambodia";

    /**
     * Five variants form the NG-online family; "lanmei" and "lanmaiCambodia" are not in it.
     */
    private static final List<String> NG_ONLINE_TYPES = Arrays.asList(TYPE_NG_ONLINE, TYPE_LPTRAINING,
            TYPE_GANSU, TYPE_ZHENY, TYPE_HUNAN_VILLAGE);
    /**
     * The default until NormetixApp.onCreate calls setAppType.
     */
    private static String appType = TYPE_NG_ONLINE;

    public static String getAppType() {
        return appType;
    }

    /**
     * No check is made: an unknown string is stored as given and makes isNgOnlineType() false.
     */
    public static void setAppType(String type) {
        appType = type;
    }

    public static boolean isNgOnlineType() {
        return NG_ONLINE_TYPES.contains(appType);
    }
}
