/*
 * Keeps a local SQLite table of iWitness categories in step with a remote JSON service. refresh
 * downloads the category list, parses the response.data array into IWitnessCategory objects and
 * replaces the whole table inside one transaction. getCategories reads the table back ordered by
 * name. One instance is shared through getInstance, and it opens the writable database on first
 * use and keeps that handle. A failed download leaves the stored categories as they were, and
 * refresh logs malformed JSON instead of passing it on.
 */
package com.dranovan.android.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.dranovan.android.Constants;
import com.dranovan.android.Util;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * use this class to download and maintain a list of iWitness categories. this is a singleton.
 * any methods that interact with the database on disk should be placed here.
 */
public class IWitnessManager {

	private static final String TAG = "IWitnessManager";
	/**
	 * Static, yet assigned in the private constructor, which getInstance runs once at most.
	 */
	private static IWitnessOpenHelper mHelper;
	private static IWitnessManager instance = null;
	private SQLiteDatabase mDb;
	private SharedPreferences prefs;

	// database identifiers
	public static final String CATEGORY_TABLE = "categories";
	public static final String CATEGORY_ID = "_id";
	public static final String CATEGORY_NAME = "name";
	private static final String DATABASE_NAME = "iwitness.db";
	private static final int DATABASE_VERSION = 4;

	/**
	 * get an instance of our manager. this is a singleton.
	 * @param context - context needed to invoke the constructor.
	 */
	public static synchronized IWitnessManager getInstance(Context context) {
		// synchronized stops two threads from each creating an instance and replacing the shared
		// helper.
		if (instance == null)
			instance = new IWitnessManager(context);
		return instance;
	}

	/**
	 * download the list of categories from the server.
	 */
	public void refresh() {
		try {
			// The boolean result is ignored here; download errors are logged inside
			// refreshCategories and JSON errors below.
			refreshCategories();
		}
		catch (JSONException e) {
			Log.e(TAG, "couldn't refresh iWitness: " + e);
		}
	}

	/**
	 * get the list of categories.
	 * @return the stored categories, sorted by name.
	 */
	public List<IWitnessCategory> getCategories() {
		List<IWitnessCategory> list = new ArrayList<IWitnessCategory>();
		// Opens the database on the first call; an empty table yields an empty list.
		SQLiteDatabase db = getWritableDatabase();

		// sort by category name!
		Cursor c = db.query(CATEGORY_TABLE, null, null, null, null, null, CATEGORY_NAME + " ASC");
		// IWitnessCategory's cursor constructor turns each row into a category.
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
			list.add(new IWitnessCategory(c));
		}
		c.close();

		return list;
	}

	private IWitnessManager(Context c) {
		// Preferences are kept for the category download in refreshCategories.
		mHelper = new IWitnessOpenHelper(c);
		prefs = PreferenceManager.getDefaultSharedPreferences(c);
	}

	/**
	 * database helper for categories.
	 */
	class IWitnessOpenHelper extends SQLiteOpenHelper {
		
		public IWitnessOpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) {
			if (Constants.APP_TESTING) Log.i(TAG, "Creating database table " + CATEGORY_TABLE);
			// These columns are the ones saveCategories writes and getCategories reads.
			db.execSQL("CREATE TABLE " + CATEGORY_TABLE + " ( " +
		            CATEGORY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
		            CATEGORY_NAME + " TEXT " +
		            " )");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			if (Constants.APP_TESTING) Log.i(TAG, "Upgrading database table " + CATEGORY_TABLE);
			// Any version change discards the stored categories, so the table stays empty until
			// the next successful refresh.
			db.execSQL("DROP TABLE IF EXISTS " + CATEGORY_TABLE);
			onCreate(db);
		}

	}

	private boolean refreshCategories() throws JSONException {
		byte[] content;
		
		try {
			content = Util.downloadContent("https://api3.news-service.example/news/v2/iwitness/getCategories?includeIds=1", prefs);
		} catch (MalformedURLException e) {
			Log.e(TAG, "error downloading iWitness categories: " + e);
			return false;
		} catch (IOException e) {
			Log.e(TAG, "error downloading iWitness categories: " + e);
			return false;
		}
		// A null download counts as a failure and leaves the table as it was.
		if (content == null)
			return false;
		
		JSONObject rootObject = new JSONObject(new String(content));
		String responseObjectName = "response";
		
		// getJSONObject throws JSONException if response is absent, and refresh catches and logs
		// it.
		JSONObject nestedObject = rootObject.getJSONObject(responseObjectName);

		// data is checked first so the exception message names the missing section.
		if (!nestedObject.has("data"))
			throw new JSONException("missing category data section");
		JSONArray data = nestedObject.getJSONArray("data");
    	List<IWitnessCategory> categories = new ArrayList<IWitnessCategory>();
    	
    	// Every entry is parsed before any database write, so a malformed entry ends the refresh
    	// without clearing the table.
    	for (int i=0; i < data.length(); i++) {
    		JSONObject obj = data.getJSONObject(i);
    		IWitnessCategory c = new IWitnessCategory(obj);
    		categories.add(c);
    	}

    	saveCategories(categories);
		return true;
	}

	// acquire a reference to the local database
	private SQLiteDatabase getWritableDatabase() {
		// The handle is kept for the manager's lifetime and reused by both reads and writes.
		if (mDb == null)
			mDb = mHelper.getWritableDatabase();
		return mDb;
	}

    // update the local database
    private void saveCategories(List<IWitnessCategory> categories) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		
		// Clearing first makes the table match the download exactly, and the replace policy lets a
		// later entry win over an earlier one with the same id.
		db.delete(CATEGORY_TABLE, null, null);
		String nullColumnHack = null;
		for (IWitnessCategory category : categories) {
			ContentValues kv = new ContentValues();
			kv.put(CATEGORY_ID, category.getId());
			kv.put(CATEGORY_NAME, category.getName());
			db.insertWithOnConflict(CATEGORY_TABLE, nullColumnHack, kv, SQLiteDatabase.CONFLICT_REPLACE);
		}
		
		// Marking success before endTransaction commits the delete and all inserts together as one
		// unit.
		db.setTransactionSuccessful();
		db.endTransaction();
	}
}
