package com.normetix.common;

import android.content.Context;

import com.normetix.common.utils.SharedPreferencesUtil;

/**
 * Switches for the app's optional functions, and the scan-only mode the user may choose instead of
 * agreeing to the protocol.
 */
public class AppFuncSwitcher {
    /** The live-room entrance on the home tab. */
    public static boolean needLiveFunc = true;
    /** The edu-config (class sign) step before entering a declared class. */
    public static boolean needClassSignFunc = true;

    private static final String SCAN_MODE = "1";

    /**
     * The stored mode under "&lt;app_name&gt;_appScanMode": "1" means scan-only, "" means normal.
     */
    public static String appIsOnlyScanMode(Context context) {
        String appName = context.getString(R.string.app_name);
        return SharedPreferencesUtil.getString(context, appName + "_appScanMode", "");
    }

    public static boolean isScanMode(String appMode) {
        return SCAN_MODE.equals(appMode);
    }
}
