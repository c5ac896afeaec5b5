/*
 * Small helpers: a null-safe emptiness test for collections and a check of running processes for a
 * package name.
 */
package com.normetix.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Collection;
import java.util.List;

public class Utility {

    /** True for a non-null, non-empty collection. */
    public static boolean listHasElement(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /** True when a running process of this device belongs to the package. */
    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // No ActivityManager or no process list both end in false.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Matches the package's main process or a named sub-process: for "com.a", "com.a" and
            // "com.a:push" match, but "com.ab" does not.
            if (packageName.equals(info.processName) || (info.processName != null && info.processName.startsWith(packageName + ":"))) {
                return true;
            }
        }
        return false;
    }
}
