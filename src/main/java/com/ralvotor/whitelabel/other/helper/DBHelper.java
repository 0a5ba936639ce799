/*
 * Opens the app's SQLite database, with a single bookmarks table keyed by post_id, through one
 * shared helper per process. getdatabaseHelperInstance builds the helper on the application
 * context. close() clears the shared reference, so the next call creates a fresh helper.
 */
package com.ralvotor.whitelabel.other.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database, one instance for the process. Closing it drops the instance, so the
 * next call opens it again.
 */
public class DBHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "whitelabel.db";
    public static final String TABLE_BOOKMARKS = "bookmarks";
    private static final int DATABASE_VERSION = 1;
    private static DBHelper instance;

    private DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized DBHelper getdatabaseHelperInstance(Context context) {
        // Using the application context keeps the process-wide helper from holding an activity.
        if (instance == null) instance = new DBHelper(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // post_id is the primary key, which is what lets FeedWLDBHelper's CONFLICT_REPLACE insert
        // overwrite a repeated bookmark.
        db.execSQL("CREATE TABLE " + TABLE_BOOKMARKS + " (post_id TEXT PRIMARY KEY, title TEXT, link TEXT, category_name TEXT, date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized void close() {
        super.close();
        // Locks the same class monitor as the static getter. The identity check stops an older,
        // already-replaced helper from clearing the newer instance when it is closed.
        synchronized (DBHelper.class) {
            if (instance == this) instance = null;
        }
    }
}
