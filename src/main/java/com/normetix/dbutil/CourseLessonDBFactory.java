/*
 * Stores which lessons each user has watched in the course_lesson table, keyed by user, type and
 * lesson. saveReadHistory keeps one row per key, stamped with the latest time, and
 * getUserAllReadHistory lists that user's lessons of a type, most recently watched first.
 */
package com.normetix.dbutil;

import android.content.ContentValues;
import android.database.Cursor;

import com.normetix.dbutil.model.CourseLessonDBModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The lessons each user watched, by where they were watched ("class": in a class).
 */
public class CourseLessonDBFactory {
    public static void saveReadHistory(int userId, String type, String lessonId) {
        // Deleting the old row first means watching again moves the lesson to the top instead of
        // adding a duplicate.
        NormetixDBHelper.db().delete("course_lesson", "userId = ? AND type = ? AND lessonId = ?",
                new String[]{String.valueOf(userId), type, lessonId});
        ContentValues values = new ContentValues();
        values.put("userId", userId);
        values.put("type", type);
        values.put("lessonId", lessonId);
        values.put("readTime", System.currentTimeMillis());
        NormetixDBHelper.db().insert("course_lesson", null, values);
    }

    public static List<CourseLessonDBModel> getUserAllReadHistory(int userId, String type) {
        List<CourseLessonDBModel> rows = new ArrayList<>();
        // The cursor is closed by try-with-resources; only lessonId is read, so the other fields
        // of each model stay unset.
        try (Cursor cursor = NormetixDBHelper.db().rawQuery("SELECT lessonId FROM course_lesson"
                + " WHERE userId = ? AND type = ? ORDER BY readTime DESC", new String[]{String.valueOf(userId), type})) {
            while (cursor.moveToNext()) {
                CourseLessonDBModel model = new CourseLessonDBModel();
                model.setLessonId(cursor.getString(0));
                rows.add(model);
            }
        }
        return rows;
    }
}
