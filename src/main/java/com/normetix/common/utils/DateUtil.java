package com.normetix.common.utils;

import com.normetix.common.viewModel.TimerViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** Today as yyyy-MM-dd. */
    public static String dateOfYDM() {
        return getDate(System.currentTimeMillis());
    }

    /** The date part (yyyy-MM-dd) of an epoch time in milliseconds. */
    public static String getDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** A duration in milliseconds as HH:mm:ss, e.g. 3725000 gives 01:02:05. */
    public static String formatLiveTime(int millis) {
        TimerViewModel model = formatTimeToModel(millis);
        return model.hour + ":" + model.minute + ":" + model.second;
    }

    /** A duration in milliseconds split into two-digit hours, minutes and seconds. */
    public static TimerViewModel formatTimeToModel(int millis) {
        long seconds = Math.max(0, millis) / 1000L;
        TimerViewModel model = new TimerViewModel();
        model.hour = twoDigits(seconds / 3600);
        model.minute = twoDigits(seconds % 3600 / 60);
        model.second = twoDigits(seconds % 60);
        return model;
    }

    /** A duration in milliseconds in words, e.g. 3725000 gives 1小时2分钟5秒 and 65000 gives 1分钟5秒. */
    public static String formatLiveStopTime(int millis) {
        long seconds = Math.max(0, millis) / 1000L;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        StringBuilder builder = new StringBuilder();
        if (hours > 0) {
            builder.append(hours).append("小时");
        }
        if (hours > 0 || minutes > 0) {
            builder.append(minutes).append("分钟");
        }
        return builder.append(seconds % 60).append("秒").toString();
    }

    private static String twoDigits(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
