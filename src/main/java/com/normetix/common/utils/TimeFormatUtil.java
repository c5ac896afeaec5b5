/*
 * Formats Dates into fixed text patterns with the Chinese locale and the device's default time
 * zone.
 */
package com.normetix.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtil {

    /**
     * A new SimpleDateFormat on each call means no formatter is shared between threads.
     */
    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** 2024-05-01 */
    public static String formatToYYYYHMDD(Date date) {
        return format("yyyy-MM-dd", date);
    }

    /** 2024-05-01 08:30:00 */
    public static String formatToYMDHSS(Date date) {
        return format("yyyy-MM-dd HH:mm:ss", date);
    }

    /** 08:30 */
    public static String formatToHM(Date date) {
        return format("HH:mm", date);
    }

    /** 2024-05-01 08:30:00, the form the server takes. */
    public static String formatAll(Date date) {
        // Uses the same pattern as formatToYMDHSS, so the two give identical text.
        return format("yyyy-MM-dd HH:mm:ss", date);
    }

    /** 2024.05.01 08:30 */
    public static String formatToYYYYHMDDHHMDot(Date date) {
        return format("yyyy.MM.dd HH:mm", date);
    }
}
