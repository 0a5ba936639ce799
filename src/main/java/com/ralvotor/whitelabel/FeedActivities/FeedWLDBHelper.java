/*
 * Reads and writes bookmarked stories in the bookmarks table, keyed by post id, through the shared
 * DBHelper. Each instance wraps that helper, so a bookmark written through one instance is seen by
 * the others.
 */
package com.ralvotor.whitelabel.FeedActivities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvotor.whitelabel.entity.NewsStory;
import com.ralvotor.whitelabel.other.helper.DBHelper;

/**
 * The bookmarked stories, kept in the bookmarks table of the app database.
 */
public class FeedWLDBHelper {
    private final DBHelper dbHelper;

    private FeedWLDBHelper(DBHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    public static FeedWLDBHelper getFeedWLDBHelperInstance(Context context) {
        return new FeedWLDBHelper(DBHelper.getdatabaseHelperInstance(context));
    }

    public boolean checkIfBookmarked(String postId) {
        try (Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                "SELECT 1 FROM " + DBHelper.TABLE_BOOKMARKS + " WHERE post_id = ?", new String[]{postId})) {
            // True when at least one row matches. Try-with-resources closes the cursor on every
            // path.
            return cursor.moveToFirst();
        }
    }

    public void addToBookmarked(NewsStory story) {
        ContentValues values = new ContentValues();
        values.put("post_id", story.postId);
        values.put("title", story.title);
        values.put("link", story.link);
        values.put("category_name", story.categoryName);
        values.put("date", story.dateString);
        // post_id is the table's primary key. With CONFLICT_REPLACE, bookmarking a post that is
        // already present replaces its row instead of failing.
        dbHelper.getWritableDatabase().insertWithOnConflict(DBHelper.TABLE_BOOKMARKS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void removeFromBookmarked(String postId) {
        // Deleting an id that is not bookmarked removes no rows and raises no error.
        dbHelper.getWritableDatabase().delete(DBHelper.TABLE_BOOKMARKS, "post_id = ?", new String[]{postId});
    }
}
