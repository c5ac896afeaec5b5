/*
 * Records which courses each user opened, in the read_history table, and lists them newest first.
 * Saving deletes the row for the same user and course before inserting, so reopening a course
 * replaces its title and time rather than adding a second row.
 */
package com.normetix.dbutil;

import android.content.ContentValues;
import android.database.Cursor;

import com.normetix.dbutil.model.ReadHistoryDBModel;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * The courses each user opened, newest first; a course opened again moves to the top.
 */
public class ReadHistoryDBFactory {
    /**
     * Matching is on userId and courseId only. For example, course c1 saved at readTime 100 and
     * then at 200 with a new title leaves one row, holding 200 and the new title.
     */
    public static void saveReadHistory(ReadHistoryDBModel model) {
        NormetixDBHelper.db().delete("read_history", "userId = ? AND courseId = ?",
                new String[]{String.valueOf(model.getUserId()), model.getCourseId()});
        ContentValues values = new ContentValues();
        values.put("userId", model.getUserId());
        values.put("courseId", model.getCourseId());
        values.put("courseTitle", model.getCourseTitle());
        values.put("readTime", model.getReadTime());
        NormetixDBHelper.db().insert("read_history", null, values);
    }

    public static RealmResults<ReadHistoryDBModel> getUserAllReadHistory(int userId) {
        List<ReadHistoryDBModel> rows = new ArrayList<>();
        // Indexes 0 to 2 follow the SELECT's column order, and the cursor closes on leaving the
        // try.
        try (Cursor cursor = NormetixDBHelper.db().rawQuery("SELECT courseId, courseTitle, readTime FROM read_history"
                + " WHERE userId = ? ORDER BY readTime DESC", new String[]{String.valueOf(userId)})) {
            while (cursor.moveToNext()) {
                ReadHistoryDBModel model = new ReadHistoryDBModel();
                model.setUserId(userId);
                model.setCourseId(cursor.getString(0));
                model.setCourseTitle(cursor.getString(1));
                model.setReadTime(cursor.getLong(2));
                rows.add(model);
            }
        }
        return new RealmResults<>(rows);
    }
}
