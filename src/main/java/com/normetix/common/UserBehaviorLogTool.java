package com.normetix.common;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Records timed user-behaviour events: trackTime(true, name) starts a timer, properties are
 * collected with addProperties, and trackTime(false, name) logs the event with its duration and
 * the collected properties, then clears them.
 */
public class UserBehaviorLogTool {
    private static volatile UserBehaviorLogTool instance;
    private final Map<String, Long> startTimes = new HashMap<>();
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public static UserBehaviorLogTool getDefault() {
        if (instance == null) {
            synchronized (UserBehaviorLogTool.class) {
                if (instance == null) {
                    instance = new UserBehaviorLogTool();
                }
            }
        }
        return instance;
    }

    public synchronized UserBehaviorLogTool addProperties(String key, Object value) {
        properties.put(key, value);
        return this;
    }

    public synchronized void trackTime(boolean start, String eventName) {
        if (start) {
            startTimes.put(eventName, SystemClock.elapsedRealtime());
            return;
        }
        Long begin = startTimes.remove(eventName);
        long duration = begin == null ? 0 : SystemClock.elapsedRealtime() - begin;
        Timber.i("event " + eventName + " duration=" + duration + "ms properties=" + properties);
        properties.clear();
    }
}
