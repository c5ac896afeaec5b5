/*
 * Gets and sets strings and ints in one private preferences file named after the package, opening
 * it on every call rather than keeping a reference.
 */
package com.normetix.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's one default SharedPreferences file.
 */
public class SharedPreferencesUtil {

    /**
     * The file name is the package name plus "_preferences", so every method here reads and writes
     * the same file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
