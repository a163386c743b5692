/*
 * Backs a content provider with one SQLite table, which a private open helper creates on first
 * open. Query, insert, update and delete all act on that table whatever uri is passed, and the
 * caller's selection picks the rows. Query registers its cursor on CONTENT_URI, and any write that
 * changes at least one row notifies that same uri, so open cursors and observers reload. The
 * platform calls onCreate before the other methods, and it sets the helper they all use.
 */
package com.dranovan.android.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The queue of iWitness photo uploads, one row per photo: UploadService adds and advances rows,
 * IWitnessRequestsFragment lists them and watches CONTENT_URI for changes.
 *
 * Columns: _id, mediaId, data (the photo's content uri), displayName, dateAdded, size, mimeType,
 * status ("waiting", ...), uploadProgress (bytes sent), creator, description, location, category,
 * photoIndex, transactionId.
 */
public class UploadProvider extends ContentProvider {

    public static final String AUTHORITY = "com.dranovan.android.provider.UploadProvider";
    /**
     * Cursors watch this uri and writes notify it. Insert appends the new row id to it, so id 7
     * gives CONTENT_URI/7.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/uploads");

    private static final String DATABASE_NAME = "uploads.db";
    /**
     * Raising this runs onUpgrade, which drops and rebuilds the table and loses every queued row.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "uploads";

    /**
     * Set once in onCreate. The database file is opened lazily, on the first read or write through
     * the helper.
     */
    private UploadOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new UploadOpenHelper(getContext());
        // Returning true reports a successful load even though the database has not been opened
        // yet.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Projection, selection, args and sortOrder pass straight to SQLite with no grouping, so a
        // null projection returns all columns.
        Cursor c = helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
        Context context = getContext();
        // getContext can be null before the provider is attached, and the cursor then gets no
        // change notifications.
        if (context != null) {
            c.setNotificationUri(context.getContentResolver(), CONTENT_URI);
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        // The uri is not inspected, so this returns the directory type even for a uri that ends in
        // a row id.
        return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + TABLE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        // SQLite insert returns -1 on failure. The caller then gets null, and no observer is
        // notified.
        if (id < 0) {
            return null;
        }
        notifyChange();
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
        // Observers are told only when rows really went away, so a delete that matches nothing
        // triggers no reload.
        if (count > 0) {
            notifyChange();
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
        if (count > 0) {
            notifyChange();
        }
        return count;
    }

    /**
     * A null observer argument means every observer registered on CONTENT_URI is told, including
     * cursors returned by query.
     */
    private void notifyChange() {
        Context context = getContext();
        if (context != null) {
            context.getContentResolver().notifyChange(CONTENT_URI, null);
        }
    }

    private static class UploadOpenHelper extends SQLiteOpenHelper {
        UploadOpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows, so a uri returned
            // by insert never comes to point at a later row.
            db.execSQL("CREATE TABLE " + TABLE + " ( " +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "mediaId INTEGER, " +
                    "data TEXT, " +
                    "displayName TEXT, " +
                    "dateAdded TEXT, " +
                    "size INTEGER, " +
                    "mimeType TEXT, " +
                    "status TEXT, " +
                    "uploadProgress INTEGER, " +
                    "creator TEXT, " +
                    "description TEXT, " +
                    "location TEXT, " +
                    "category TEXT, " +
                    "photoIndex TEXT, " +
                    "transactionId TEXT )");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // This rebuilds the table empty through onCreate, so queued uploads do not survive a
            // version change.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
