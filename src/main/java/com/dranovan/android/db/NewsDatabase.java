/*
 * Owns the single SQLite database for news content: stories, sections, lists, read markers and
 * comments. getInstance keeps one process-wide object holding the application context.
 * getWritableDatabase opens the database lazily on first use and returns the same handle
 * afterwards. The table and column names are public so other code can build queries against that
 * handle. Any schema version change drops every table and recreates them empty.
 */
package com.dranovan.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class NewsDatabase {
    public static final String TAG = "NewsDatabase";

    public static final String STORY_TABLE       = "stories";
    public static final String READ_TABLE        = "storiesRead";
    public static final String SECTION_TABLE     = "sections";
    public static final String LIST_TABLE        = "lists";
    public static final String FEATURE_TABLE     = "features";
    public static final String COMMENT_TABLE     = "comments";

    public static final String STORY_ID          = "_id";
    public static final String STORY_TITLE       = "title";
    public static final String STORY_TIME        = "time";
    public static final String STORY_MODIFY_TIME = "modifyTime";
    public static final String STORY_CONTENTS    = "contents";

    public static final String READ_STORY_ID     = "_id";
    public static final String READ_TIME         = "readTime";

    public static final String SECTION_ID        = "_id";
    public static final String SECTION_NAME      = "name";
    public static final String SECTION_WEB_URL   = "webUrl";
    public static final String SECTION_POSITION  = "position";
    public static final String SECTION_PARENT_ID = "parentId";
    public static final String SECTION_AD_UNIT_ID   = "adUnitId";
    public static final String SECTION_AD_EXTRAS    = "adExtras";

    public static final String LIST_ID           = "_id";
    public static final String LIST_DATA         = "data";

    public static final String COMMENT_ID        = "_id";
    public static final String COMMENT_STORY_ID  = "storyId";
    public static final String COMMENT_NAME      = "name";
    public static final String COMMENT_TIME      = "time";
    public static final String COMMENT_AVATAR    = "avatar";
    public static final String COMMENT_BODY      = "body";
    public static final String COMMENT_PARENT_ID = "parentId";

    private static final String DATABASE_NAME = "news.db";
    // DO NOT FORGET to increment the database version if you change the schema!
    // You have to do it when column names change too!
    private static final int    DATABASE_VERSION = 43;


    /**
     * An inner, non-static class, so its logging checks read the debug flag of the enclosing
     * NewsDatabase.
     */
    class NewsOpenHelper extends SQLiteOpenHelper {

        public NewsOpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION );
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            if(debug) Log.i(TAG, "Creating database table " + STORY_TABLE);
            // Story IDs use AUTOINCREMENT, so SQLite assigns them and does not reuse the IDs of
            // deleted rows. The other tables use plain integer primary keys, which SQLite fills in
            // when an insert leaves them out.
            db.execSQL( "CREATE TABLE " + STORY_TABLE + " ( "+
                            STORY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            STORY_TITLE + " TEXT, " +
                            STORY_TIME + " INTEGER, " +
                            STORY_MODIFY_TIME + " INTEGER, " +
                            STORY_CONTENTS + " TEXT  )"
            );
            if(debug) Log.i(TAG, "Creating database table " + SECTION_TABLE);
            db.execSQL( "CREATE TABLE " + SECTION_TABLE + " ( "+
                            SECTION_ID + " INTEGER PRIMARY KEY, " +
                            SECTION_NAME + " TEXT, " +
                            SECTION_WEB_URL + " TEXT, " +
                            SECTION_AD_UNIT_ID + " TEXT, " +
                            SECTION_AD_EXTRAS + " TEXT, " +
                            SECTION_POSITION + " INTEGER, " +
                            SECTION_PARENT_ID + " INTEGER  )"
            );
            if(debug) Log.i(TAG, "Creating database table " + LIST_TABLE);
            db.execSQL( "CREATE TABLE " + LIST_TABLE + " ( "+
                            LIST_ID + " INTEGER PRIMARY KEY, " +
                            LIST_DATA + " TEXT  )"
            );
            if(debug) Log.i(TAG, "Creating database table " + READ_TABLE);
            db.execSQL( "CREATE TABLE " + READ_TABLE + " ( "+
                            READ_STORY_ID + " INTEGER PRIMARY KEY, "+
                            READ_TIME + " INTEGER  )"
            );
            if(debug) Log.i(TAG, "Creating database table " + COMMENT_TABLE);
            // Comment time is stored as TEXT, unlike the INTEGER times in the other tables.
            // storyId and parentId are plain INTEGER columns with no foreign-key constraint, so
            // the schema does not tie them to existing rows.
            db.execSQL( "CREATE TABLE " + COMMENT_TABLE + " ( "+
                            COMMENT_ID + " INTEGER PRIMARY KEY, " +
                            COMMENT_STORY_ID + " INTEGER, " +
                            COMMENT_NAME + " TEXT, " +
                            COMMENT_TIME + " TEXT, " +
                            COMMENT_AVATAR + " TEXT, " +
                            COMMENT_BODY + " TEXT, " +
                            COMMENT_PARENT_ID + " INTEGER  )"
            );
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if(debug) Log.i(TAG, "Upgrading database table " + STORY_TABLE);
            // The tables are dropped rather than migrated, so every upgrade or downgrade discards
            // the stored data before onCreate rebuilds the schema.
            db.execSQL("DROP TABLE IF EXISTS " + STORY_TABLE);
            if(debug) Log.i(TAG, "Upgrading database table " + SECTION_TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + SECTION_TABLE);
            if(debug) Log.i(TAG, "Upgrading database table " + LIST_TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + LIST_TABLE);
            if(debug) Log.i(TAG, "Upgrading database table " + READ_TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + READ_TABLE);
            if(debug) Log.i(TAG, "Upgrading database table " + COMMENT_TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + COMMENT_TABLE);
            // onCreate never creates the features table; it is only dropped when coming from
            // version 29 or earlier. For example, going from 28 to 43 drops it, while going from
            // 35 to 43 does not.
            if(oldVersion <= 29) {
                db.execSQL("DROP TABLE IF EXISTS " + FEATURE_TABLE);
            }

            onCreate(db);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // A downgrade takes the same drop-and-recreate path as an upgrade instead of failing
            // on a lower version.
            onUpgrade(db, oldVersion, newVersion);
        }
    }

    /**
     * Read by the helper's logging; while it is false, none of the table messages are written.
     */
    private boolean debug = false;
    private static NewsDatabase instance;

    private Context mContext;
    private NewsOpenHelper mHelper;

    private SQLiteDatabase mDb;

    /**
     * Keeping the application context means the singleton does not hold on to the calling activity
     * or service.
     */
    private NewsDatabase(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Only the first call creates the instance; its context is used for every later database open.
     */
    public static synchronized NewsDatabase getInstance(Context context) {
        if(instance == null)
            instance = new NewsDatabase(context);
        return instance;
    }

    /**
     * The helper and the database handle are created on the first call only and then cached.
     * Because the method is synchronized, two threads cannot both open the database; every later
     * call returns the same handle.
     */
    public synchronized SQLiteDatabase getWritableDatabase() {
        if (mDb == null) {
            if (mHelper == null) {
                mHelper = new NewsOpenHelper(mContext);
            }

            mDb = mHelper.getWritableDatabase();
        }

        return mDb;
    }
    /**
     * Empties stories, sections and lists in one transaction. Read markers and comments are left
     * untouched, and the tables themselves remain.
     */
    public synchronized void clean() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        db.delete(STORY_TABLE, null, null);
        db.delete(SECTION_TABLE, null, null);
        db.delete(LIST_TABLE, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
