/*
 * Keeps each user's course search keywords per app in the course_search_history table of
 * NormetixDBHelper's database, and reads them back newest first. Saving deletes any row with the
 * same user, app and keyword before inserting, so saving through here leaves one row per keyword,
 * carrying its latest readTime.
 */
package com.normetix.dbutil;

import android.content.ContentValues;
import android.database.Cursor;

import com.normetix.dbutil.model.NgCourseSearchHistoryDBModel;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * The keywords each user searched courses for, per app, newest first; a keyword searched again
 * moves to the top.
 */
public class NgCourseSearchHistoryDBFactory {
    /**
     * Each model is deleted and then inserted, outside any transaction. The userId and appCode
     * come from the arguments, never from the models. An empty list writes nothing, and a keyword
     * listed twice ends with the later model's readTime.
     */
    public static void saveReadHistory(List<NgCourseSearchHistoryDBModel> list, int userId, String appCode) {
        for (NgCourseSearchHistoryDBModel model : list) {
            NormetixDBHelper.db().delete("course_search_history", "userId = ? AND appCode = ? AND keyName = ?",
                    new String[]{String.valueOf(userId), appCode, model.getKeyName()});
            ContentValues values = new ContentValues();
            values.put("userId", userId);
            values.put("appCode", appCode);
            values.put("keyName", model.getKeyName());
            values.put("readTime", model.getReadTime());
            NormetixDBHelper.db().insert("course_search_history", null, values);
        }
    }

    public static RealmResults<NgCourseSearchHistoryDBModel> getUserAllReadHistory(int userId, String appCode) {
        List<NgCourseSearchHistoryDBModel> rows = new ArrayList<>();
        // Column indexes 0 and 1 follow the SELECT's order. Try-with-resources closes the cursor
        // even if reading fails.
        try (Cursor cursor = NormetixDBHelper.db().rawQuery("SELECT keyName, readTime FROM course_search_history"
                + " WHERE userId = ? AND appCode = ? ORDER BY readTime DESC", new String[]{String.valueOf(userId), appCode})) {
            while (cursor.moveToNext()) {
                NgCourseSearchHistoryDBModel model = new NgCourseSearchHistoryDBModel();
                model.setUserId(userId);
                model.setAppCode(appCode);
                model.setKeyName(cursor.getString(0));
                model.setReadTime(cursor.getLong(1));
                rows.add(model);
            }
        }
        // The list is empty when the user has no history in that app.
        return new RealmResults<>(rows);
    }
}
