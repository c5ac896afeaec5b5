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
    public static void saveReadHistory(ReadHistoryDBModel model) {
        NormetixDBHelper.db().delete("read_history", "userId = ? AND courseId = ?",
                new String[]{String.valueOf(model.realmGet$userId()), model.realmGet$courseId()});
        ContentValues values = new ContentValues();
        values.put("userId", model.realmGet$userId());
        values.put("courseId", model.realmGet$courseId());
        values.put("courseTitle", model.realmGet$courseTitle());
        values.put("readTime", model.realmGet$readTime());
        NormetixDBHelper.db().insert("read_history", null, values);
    }

    public static RealmResults<ReadHistoryDBModel> getUserAllReadHistory(int userId) {
        List<ReadHistoryDBModel> rows = new ArrayList<>();
        try (Cursor cursor = NormetixDBHelper.db().rawQuery("SELECT courseId, courseTitle, readTime FROM read_history"
                + " WHERE userId = ? ORDER BY readTime DESC", new String[]{String.valueOf(userId)})) {
            while (cursor.moveToNext()) {
                ReadHistoryDBModel model = new ReadHistoryDBModel();
                model.realmSet$userId(userId);
                model.realmSet$courseId(cursor.getString(0));
                model.realmSet$courseTitle(cursor.getString(1));
                model.realmSet$readTime(cursor.getLong(2));
                rows.add(model);
            }
        }
        return new RealmResults<>(rows);
    }
}
