/*
 * Holds one playable media item decoded from JSON by Gson, with getters and setters over its
 * fields. getGson builds the Gson instance with date adapters that read and write epoch seconds,
 * and fromJSON uses it to build an instance from a JSON string. getType turns the JSON type string
 * into one of the TYPE_ constants on first use and caches the result in mType. getMinSDK derives a
 * minimum platform level from the main URL's path.
 */
package com.dranovan.android.model;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.net.URL;
import java.util.Date;

public class MediaStream {
    private static final String TAG = "MediaStream";
    /**
     * getType returns this for a missing or unrecognized type string; being nonzero, it also marks
     * the type as already resolved.
     */
    public static final int TYPE_UNKNOWN = 10000;
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_YOUTUBE = 3;

    @SerializedName("id")
    int mId;
    @SerializedName("url")
    URL mMediaURL;
    @SerializedName("secondaryUrl")
    URL mSecondaryMediaURL;
    @SerializedName("title")
    String mTitle;
    @SerializedName("thumbnail")
    URL mThumbnailURL;
    @SerializedName("thumbnailHd")
    URL mThumbnailHDURL;
    @SerializedName("startTime")
    Date mStartTime;
    @SerializedName("endTime")
    Date mEndTime;
    /**
     * Holds the JSON "type" string as received; only getType compares it.
     */
    @SerializedName("type")
    private String rawType;
    /**
     * Has no SerializedName, so Gson maps it by its field name; zero means getType has not yet
     * resolved rawType.
     */
    int mType;
    @SerializedName("isLive")
    boolean mIsLive;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public URL getURL() {
        return mMediaURL;
    }

    public void setURL(URL mediaURL) {
        mMediaURL = mediaURL;
    }

    public URL getSecondaryMediaURL() {
        return mSecondaryMediaURL;
    }

    public void setSecondaryMediaURL(URL mediaURL) {
        mSecondaryMediaURL = mediaURL;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public void setTitle(CharSequence title) {
        mTitle = title.toString();
    }

    public URL getThumbnailURL() {
        return mThumbnailURL;
    }

    public void setThumbnailURL(URL thumbnailURL) {
        mThumbnailURL = thumbnailURL;
    }

    public URL getThumbnailHDURL() {
        return mThumbnailHDURL;
    }

    public void setThumbnailHDURL(URL thumbnailHDURL) {
        mThumbnailHDURL = thumbnailHDURL;
    }

    public Date getStartTime() {
        return mStartTime;
    }

    public void setStartTime(Date startTime) {
        mStartTime = startTime;
    }

    public Date getEndTime() {
        return mEndTime;
    }

    public void setEndTime(Date endTime) {
        mEndTime = endTime;
    }

    /**
     * Returns the cached mType when nonzero, otherwise maps rawType and stores the result. For
     * example rawType "video" yields 2 on the first call, and later calls return 2 without
     * comparing strings; null or "podcast" yields 10000.
     */
    public int getType() {
        if (mType != 0) {
            return mType;
        }
        mType = TYPE_UNKNOWN;
        if ("audio".equals(rawType)) {
            mType = TYPE_AUDIO;
        } else if ("video".equals(rawType)) {
            mType = TYPE_VIDEO;
        } else if ("youtube".equals(rawType)) {
            mType = TYPE_YOUTUBE;
        }
        return mType;
    }

    /**
     * mType is set directly, so getType returns this value as long as it is nonzero; rawType
     * receives the number's decimal text, e.g. 2 becomes "2".
     */
    public void setType(int type) {
        mType = type;
        rawType = String.valueOf(type);
    }

    public boolean isLive() {
        return mIsLive;
    }

    public void setIsLive(boolean isLive) {
        mIsLive = isLive;
    }

    /**
     * Only a main URL whose path ends in .m3u8 raises the minimum to JELLY_BEAN_MR1; a null URL or
     * any other path gives BASE.
     */
    public int getMinSDK() {
        if (mMediaURL != null && mMediaURL.getPath() != null && mMediaURL.getPath().endsWith(".m3u8")) {
            return Build.VERSION_CODES.JELLY_BEAN_MR1;
        }
        return Build.VERSION_CODES.BASE;
    }

    public static MediaStream fromJSON(String json) throws JsonSyntaxException {
        return getGson().fromJson(json, MediaStream.class);
    }

    /**
     * Each call makes a new builder and Gson. Gson applies the date deserializer when reading and
     * the serializer when writing.
     */
    public static Gson getGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, new CMSDateDeserializer());
        // dates are written back as epoch seconds
        builder.registerTypeAdapter(Date.class, new CMSDateSerializer());

        return builder.create();
    }

    private static class CMSDateSerializer implements JsonSerializer<Date> {
        @Override
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            // Milliseconds are divided by 1000 and cast to int, so 1,500,000,999 ms is written as
            // 1500000.
            return new JsonPrimitive((int)(src.getTime() / 1000));
        }
    }

    /**
     * Reads the JSON number of seconds as an int and multiplies it by 1000L so the product is
     * computed as a long; 1500000 becomes 1,500,000,000 ms.
     */
    private static class CMSDateDeserializer implements JsonDeserializer<Date> {
        @Override
        public java.util.Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // the CMS sends epoch seconds
            long time = json.getAsJsonPrimitive().getAsInt() * 1000L;
            return new Date(time);
        }
    }
}
