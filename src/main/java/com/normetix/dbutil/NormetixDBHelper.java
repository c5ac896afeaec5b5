/*
 * Opens one shared SQLite database holding three history tables, each keyed by user. The tables
 * are created on first open under schema version 1, and the factories shown here reach the
 * database only through db().
 */
package com.normetix.dbutil;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.normetix.base.application.NormetixApp;

/**
 * The app's local database: what the user read, searched and watched, kept per user.
 */
class NormetixDBHelper extends SQLiteOpenHelper {
    private static NormetixDBHelper helper;

    private NormetixDBHelper(Context context) {
        super(context, "normetix.db", null, 1);
    }

    /**
     * This is synchronized so that concurrent first calls build a single helper. The first call
     * needs NormetixApp's component ready, because the Application context comes from it.
     */
    static synchronized SQLiteDatabase db() {
        if (helper == null) {
            helper = new NormetixDBHelper(NormetixApp.getAppComponent().getApplication());
        }
        return helper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables declare no primary key or unique constraint. The factories delete a matching
        // row before each insert.
        db.execSQL("CREATE TABLE read_history (userId INTEGER, courseId TEXT, courseTitle TEXT, readTime INTEGER)");
        db.execSQL("CREATE TABLE course_search_history (userId INTEGER, appCode TEXT, keyName TEXT, readTime INTEGER)");
        db.execSQL("CREATE TABLE course_lesson (userId INTEGER, type TEXT, lessonId TEXT, readTime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
