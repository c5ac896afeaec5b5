/*
 * Each public method names one event and passes fixed property keys with its arguments to track.
 * track pairs them into an ordered map and writes one info log line. The shared instance is
 * created lazily under a class lock, with a second null check inside it.
 */
package com.normetix.business.maintab.tool;

import java.util.LinkedHashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * The app's analytics events. No analytics SDK is in this build, so each event with its
 * properties goes to the log.
 */
public class SensorEventTool {
    private static SensorEventTool tool;

    public static SensorEventTool getDefault() {
        if (tool == null) {
            synchronized (SensorEventTool.class) {
                if (tool == null) {
                    tool = new SensorEventTool();
                }
            }
        }
        return tool;
    }

    /** A tap on a post-menu item; tabName is the tab the menu was opened from. */
    public void publishClick(String tabName) {
        track("PublishClick", "tab_name", tabName);
    }

    public void tabClick(String tabName) {
        track("TabClick", "tab_name", tabName);
    }

    /** A module shown, as TabModuleTool holds it. */
    public void modelClick() {
        // Reads the current tab and module when called; after TabModuleTool.clearValue these are
        // all empty strings.
        TabModuleTool module = TabModuleTool.getDefault();
        track("ModelClick", "tab_name", module.getBottomTabName(), "model_name", module.getModuleName(),
                "model_type", module.getModuleType(), "model_position", module.getPosition());
    }

    public void shareFeed(int threadType, String title, String articleId, double publishTime, String shareText, String authorId, String shareWay) {
        track("ShareFeed", "feed_type", threadType, "title", title, "feed_id", articleId, "publish_time", publishTime,
                "share_text", shareText, "author_id", authorId, "share_way", shareWay);
    }

    public void postFeed(String articleId, String feedType, boolean isVideo) {
        track("PostFeed", "feed_id", articleId, "feed_type", feedType, "is_video", isVideo);
    }

    public void postWrongQuestion(int examId, String questionTitle, int classId, int courseId) {
        track("WrongQuestion", "exam_id", examId, "question_title", questionTitle, "class_id", classId, "course_id", courseId);
    }

    public void registerDeclareInformation(String province, String city, String region, boolean isSuccess, String pageSource) {
        track("RegisterDeclareInformation", "province", province, "city", city, "region", region,
                "is_success", isSuccess, "page_source", pageSource);
    }

    public void saveTrainingInformation(String province, String city, String region, boolean isSuccess) {
        track("SaveTrainingInformation", "province", province, "city", city, "region", region, "is_success", isSuccess);
    }

    /** keyValues: name, value, name, value, ... */
    private void track(String event, Object... keyValues) {
        // LinkedHashMap keeps the properties in call order, so the log line lists them as they
        // were passed.
        Map<String, Object> properties = new LinkedHashMap<>();
        // i + 1 < length drops an unpaired trailing name: 5 values give 2 properties.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // Keys go through String.valueOf, so a null name becomes "null"; values are kept as
            // given, boxed primitives included.
            properties.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
        }
        // For example, tabClick("home") logs "analytics TabClick {tab_name=home}".
        Timber.i("analytics %s %s", event, properties);
    }
}
