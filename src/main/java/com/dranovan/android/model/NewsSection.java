/*
 * Models a tree of news sections read from a sections API, cached in a local SQLite table and
 * passed between components as a Parcelable. getSections is the entry point: it reads the table,
 * and when the table is empty or the timestamp in default shared preferences is over a day old, it
 * downloads and parses the JSON. It then rewrites the table in one transaction, records the time,
 * sends ACTION_SECTIONS_UPDATE through LocalBroadcastManager and reads the table again. Stored
 * rows are flat, with nesting kept only through parentId and position, and ad extras are held as
 * one space-separated string in both the table and parcels.
 */
package com.dranovan.android.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.dranovan.android.Util;
import com.dranovan.android.db.NewsDatabase;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public class NewsSection implements Parcelable {
    public static final String ACTION_SECTIONS_UPDATE = "com.dranovan.android.NewsStory.ACTION_SECTIONS_UPDATE";
    public static final String TAG = "NewsSection";
    /**
     * One day in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000.
     */
    private static final long MAX_CACHE_TIME = 1000 * 60 * 60 * 24;
    private static final String CACHE_KEY = "NewsSectionCacheTime";

    public static final int DEFAULT_SECTION = 1;

    @SerializedName("label")
    public String name;
    public int id;
    /**
     * Marked transient, so Gson neither reads nor writes it; it is filled from the table's
     * parentId column and carried in parcels.
     */
    public transient int parentId;

    public String webUrl;
    public String adUnitId;
    public Map<String, String> adExtras;

    /**
     * Set only by Gson from the API; it is neither parceled nor restored from the table, so
     * sections built by loadSections leave it null.
     */
    public NewsSection[] subsections;

    public NewsSection() {}

    /**
     * Reads fields in the exact order writeToParcel writes them; changing one side without the
     * other misaligns every later field.
     */
    public NewsSection(Parcel in) {
        id = in.readInt();
        parentId = in.readInt();
        name = in.readString();
        webUrl = in.readString();
        adUnitId = in.readString();
        adExtras = unserializeAdExtras(in.readString());
    }

    public static final Creator<NewsSection> CREATOR = new Creator<NewsSection>() {
        @Override
        public NewsSection createFromParcel(Parcel in) {
            return new NewsSection(in);
        }

        @Override
        public NewsSection[] newArray(int size) {
            return new NewsSection[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(parentId);
        dest.writeString(name);
        dest.writeString(webUrl);
        dest.writeString(adUnitId);
        dest.writeString(serializeAdExtras(adExtras));
    }

    /**
     * After a save the table is re-read, so callers get a flat list of parents and children
     * ordered by position with parentId set, rather than the nested parsed objects. If the
     * download parses to an empty list, that empty list is returned instead of the rows loaded
     * before.
     */
    public static List<NewsSection> getSections(final Context context) throws IOException, JSONException {
        List<NewsSection> sections = loadSections(context);
        // A missing timestamp reads as 0, so a first run counts as expired.
        if ((sections == null || sections.size() <= 0) || isCacheExpired(context)) {
            byte[] data = Util.downloadContent("https://news-api.example/v1/apps/getSections");
            sections = parseJSONSections(data);
            // Nothing is saved or timestamped when parsing yields no sections, so the next call
            // tries the download again.
            if (sections.size() > 0) {
                saveSections(context, sections);
                markCacheTime(context);
                sections = loadSections(context);
            }
        }
        return sections;
    }

    /**
     * Null data, an encoding or IllegalStateException failure caught here, or a body without a
     * "response" array each give an empty list. Otherwise the parsed top-level array is wrapped as
     * a fixed-size list, with children still nested in subsections.
     */
    private static List<NewsSection> parseJSONSections(byte[] rawData) throws JSONException {
        List<NewsSection> sections = new ArrayList<>();
        if (rawData == null) {
            return sections;
        }
        ApiResponse response;
        try {
            Gson gson = new Gson();
            response = gson.fromJson(new String(rawData, "utf-8"), ApiResponse.class);
        } catch (UnsupportedEncodingException|IllegalStateException e) {
            Log.e(TAG, "couldn't decode section data: " + e);
            return new ArrayList<>();
        }
        if (response == null || response.sections == null) {
            return new ArrayList<>();
        }

        return Arrays.asList(response.sections);
    }

    private static boolean isCacheExpired(Context context) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        long cacheMarker = preferences.getLong(CACHE_KEY, 0);
        long now = System.currentTimeMillis();
        return now > cacheMarker + MAX_CACHE_TIME;
    }

    private static void markCacheTime(Context context) {
        SharedPreferences.Editor preferences = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        long cacheMarker = System.currentTimeMillis();
        preferences.putLong(CACHE_KEY, cacheMarker).apply();
    }

    /**
     * Reads every row, parents and children alike, in position order. On an empty table
     * moveToFirst leaves the cursor past the end, so the loop adds nothing.
     */
    private static List<NewsSection> loadSections(Context context) {
        SQLiteDatabase db = NewsDatabase.getInstance(context).getWritableDatabase();
        List<NewsSection> sections = new ArrayList<>();

        Cursor cursor = db.query("sections", null, null, null, null, null, "position ASC");

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String webUrl = cursor.getString(cursor.getColumnIndex("webUrl"));
            String adUnitId = cursor.getString(cursor.getColumnIndex("adUnitId"));
            String adExtras = cursor.getString(cursor.getColumnIndex("adExtras"));
            int parentId = cursor.getInt(cursor.getColumnIndex("parentId"));

            NewsSection newSection = new NewsSection.Builder()
                    .setId(id)
                    .setParentId(parentId)
                    .setName(name)
                    .setWebUrl(webUrl)
                    .setAdUnitId(adUnitId)
                    .setAdExtras(unserializeAdExtras(adExtras))
                    .build();
            sections.add(newSection);
            cursor.moveToNext();
        }

        cursor.close();
        return sections;
    }

    /**
     * Deletes all rows and inserts the new tree inside one transaction, and broadcasts only after
     * that transaction has ended.
     */
    private static void saveSections(Context context, List<NewsSection> sections) {
        SQLiteDatabase db = NewsDatabase.getInstance(context).getWritableDatabase();
        db.beginTransaction();
        db.delete("sections", null, null);
        int position = 1;
        for (NewsSection section : sections) {
            ContentValues values = new ContentValues();
            values.put("_id", section.id);
            values.put("name", section.name);
            values.put("webUrl", section.webUrl);
            values.put("adUnitId", section.adUnitId);
            values.put("adExtras", serializeAdExtras(section.adExtras));
            // Parent i gets position i*1000 and its child j gets i*1000+j, so the second section
            // sorts at 2000 and its children at 2001 and 2002, just after it; this ordering holds
            // while a parent has fewer than 1000 children.
            values.put("position", position * 1000);
            values.put("parentId", 0);
            // Top-level rows store parentId 0 and children store their parent's id;
            // CONFLICT_REPLACE means a repeated id keeps only the last row written.
            db.insertWithOnConflict("sections", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            if (section.subsections != null) {
                int positionChild = 1;
                for (NewsSection child : section.subsections) {
                    values = new ContentValues();
                    values.put("_id", child.id);
                    values.put("name", child.name);
                    values.put("webUrl", child.webUrl);
                    values.put("adUnitId", child.adUnitId);
                    values.put("adExtras", serializeAdExtras(child.adExtras));
                    values.put("position", position * 1000 + positionChild);
                    values.put("parentId", section.id);
                    db.insertWithOnConflict("sections", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    positionChild += 1;
                }
            }
            position += 1;
        }
        db.setTransactionSuccessful();
        db.endTransaction();

        Intent intent = new Intent(ACTION_SECTIONS_UPDATE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Writes entries as key=value pairs joined by single spaces in the map's iteration order, e.g.
     * {a=1, b=2} becomes "a=1 b=2"; a null map gives the empty string.
     */
    private static String serializeAdExtras(Map<String, String> adExtras) {
        if (adExtras == null) {
            return "";
        }
        Set<Map.Entry<String, String>> entries = adExtras.entrySet();
        StringWriter writer = new StringWriter();
        int count = 0;
        for (Map.Entry<String, String> entry : entries) {
            if (count > 0) {
                writer.write(" ");
            }
            writer.write(entry.getKey());
            writer.write("=");
            writer.write(entry.getValue());
            count += 1;
        }
        return writer.toString();
    }

    /**
     * Splits on spaces and then on '='. Any token that does not split into exactly two parts is
     * skipped, so "c=" (split drops the trailing empty part) and "c==3" are both dropped. Null or
     * empty input gives an empty HashMap.
     */
    private static Map<String, String> unserializeAdExtras(String serializedAdExtras) {
        Map<String, String> adExtras = new HashMap<>();
        if (serializedAdExtras == null || serializedAdExtras.length() == 0) {
            return adExtras;
        }
        String[] pairs = serializedAdExtras.split(" ");

        for (String keyValue : pairs) {
            String[] parts = keyValue.split("=");
            if (parts.length != 2) {
                continue;
            }
            adExtras.put(parts[0], parts[1]);
        }
        return adExtras;
    }

    /**
     * Gson target for the API body, whose "response" field holds the top-level section array.
     */
    public static class ApiResponse {
        @SerializedName("response")
        NewsSection[] sections;
    }
    /**
     * Each setter writes straight onto a single NewsSection, and build returns that same instance,
     * so setters called after build still change it.
     */
    public static class Builder {
        NewsSection section;

        public Builder() {
            section = new NewsSection();
        }

        public Builder setId(int id) {
            section.id = id;
            return this;
        }

        public Builder setParentId(int id) {
            section.parentId = id;
            return this;
        }

        public Builder setName(String name) {
            section.name = name;
            return this;
        }

        public Builder setWebUrl(String url) {
            section.webUrl = url;
            return this;
        }

        public Builder setAdUnitId(String id) {
            section.adUnitId = id;
            return this;
        }

        public Builder setAdExtras(Map<String, String> extras) {
            section.adExtras = extras;
            return this;
        }

        public Builder setSubsections(NewsSection[] subsections) {
            section.subsections = subsections;
            return this;
        }

        public NewsSection build() {
            return section;
        }
    }
}
