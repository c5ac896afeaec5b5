package com.normetix.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A stable id for this device and app: made once from ANDROID_ID (or at random when the system
 * gives none) and kept in the preferences.
 */
public class DeviceInfoUtil {
    private static final String PREFS_KEY = "normetix_device_uuid";
    private final Context context;

    public DeviceInfoUtil(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @SuppressLint("HardwareIds")
    public UUID getDeviceUuid() {
        String stored = SharedPreferencesUtil.getString(context, PREFS_KEY, "");
        if (!TextUtils.isEmpty(stored)) {
            return UUID.fromString(stored);
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        UUID uuid = TextUtils.isEmpty(androidId)
                ? UUID.randomUUID()
                : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
        SharedPreferencesUtil.putString(context, PREFS_KEY, uuid.toString());
        return uuid;
    }
}
