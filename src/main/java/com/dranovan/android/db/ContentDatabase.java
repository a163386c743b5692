/*
 * Stores text entries in a SQLite table keyed by a prefix and a key, each stamped with the time it
 * was last written. All instances share one open helper, and every public method opens the
 * writable database through it. Writes run inside a transaction, and get reads back the stamp and
 * the data as an Entry. Entries can be removed one at a time, by prefix, or all at once.
 */
package com.dranovan.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ContentDatabase {
    public static final String TAG = "ContentDatabase";

    private static final String DATABASE_NAME = "content.db";
    private static final int    DATABASE_VERSION = 1;

    private static final String CONTENT_TABLE       = "content";

    private static final String CONTENT_PREFIX      = "prefix";
    private static final String CONTENT_KEY         = "key";
    private static final String CONTENT_MODIFY_TIME = "modifyTime";
    private static final String CONTENT_DATA        = "data";

    /**
     * The first context passed to getInstance builds the single helper; contexts from later calls
     * are ignored.
     */
    private static class ContentOpenHelper extends SQLiteOpenHelper {
        private static ContentOpenHelper instance;

        public static synchronized ContentOpenHelper getInstance(Context context) {
            if(instance == null) {
                instance = new ContentOpenHelper(context, DATABASE_NAME, DATABASE_VERSION);
            }
            return instance;
        }

        private ContentOpenHelper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The composite primary key on prefix and key allows at most one row per pair, which
            // put relies on to replace an entry rather than duplicate it.
            db.execSQL("CREATE TABLE " + CONTENT_TABLE + " ( "
                            + CONTENT_PREFIX + " TEXT, "
                            + "'" + CONTENT_KEY + "' TEXT, "
                            + CONTENT_MODIFY_TIME + " INTEGER, "
                            + CONTENT_DATA + " TEXT, "
                            + "PRIMARY KEY(" + CONTENT_PREFIX + ", '" + CONTENT_KEY + "')  )"
            );
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change, up or down, drops the table and recreates it, so all stored
            // entries are lost.
            db.execSQL("DROP TABLE IF EXISTS " + CONTENT_TABLE);
            onCreate(db);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onUpgrade(db, oldVersion, newVersion);
        }
    }


    private ContentOpenHelper helper;

    public ContentDatabase(Context context) {
        helper = ContentOpenHelper.getInstance(context);
    }

    public synchronized void clean() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        db.delete(CONTENT_TABLE, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Removes every entry under the prefix, whatever its key. A prefix with no rows deletes
     * nothing.
     */
    public synchronized void delete(String prefix) {
        String[] ids = { prefix };
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        db.delete(CONTENT_TABLE, CONTENT_PREFIX + "=?", ids);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public synchronized void delete(String prefix, String key) {
        String[] ids = { prefix, key };
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        db.delete(CONTENT_TABLE, CONTENT_PREFIX + "=? AND " + CONTENT_KEY + "=?", ids);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public synchronized void put(String prefix, String key, String data) {
        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(CONTENT_PREFIX, prefix);
        values.put(CONTENT_KEY, key);
        // Stamped with the wall-clock time of this write in milliseconds, which get later returns
        // as lastModified.
        values.put(CONTENT_MODIFY_TIME, System.currentTimeMillis());
        values.put(CONTENT_DATA, data);

        SQLiteDatabase db = helper.getWritableDatabase();

        // An existing entry with the same prefix and key is replaced.
        db.beginTransaction();
        // CONFLICT_REPLACE removes the old row with the same prefix and key and inserts this one.
        // For example, put("w","k","a") followed by put("w","k","b") leaves one row with data "b"
        // and the later time.
        db.insertWithOnConflict(CONTENT_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public synchronized Entry get(String prefix, String key) {
        SQLiteDatabase db = helper.getWritableDatabase();

        Cursor c = db.query(
                CONTENT_TABLE,
                new String[]{ CONTENT_MODIFY_TIME, CONTENT_DATA },
                "prefix=? AND key=?",
                new String[]{ prefix, key },
                null,
                null,
                null
        );
        if (c == null)
            return null;
        // An empty result means there is no entry for the pair, so null is returned. Because of
        // the primary key the cursor holds at most one row, which moveToFirst selects.
        if(c.getCount() <= 0) {
            c.close();
            return null;
        }
        Entry entry = new Entry();
        c.moveToFirst();
        entry.lastModified =
        c.getLong(c.getColumnIndex(CONTENT_MODIFY_TIME));
        entry.data =
                c.getString(c.getColumnIndex(CONTENT_DATA));
        c.close();
        return entry;
    }
    public static class Entry {
        /**
         * Time in milliseconds from the epoch
         */
        public long lastModified;
        public String data;
    }
}
