/*
 * Holds one stream entry: its timing, live, replay and VOD flags, URLs, thumbnails and playable
 * video assets. Fields are mapped by name from JSON through Gson. startTime and endTime are held
 * in seconds, since the clock checks multiply them by 1000 before comparing with
 * System.currentTimeMillis(). compareTo sorts live entries first and then later start times first.
 * getAssetUrl chooses a video asset by the caller's MIME-type preference order.
 */
package com.dranovan.android.domain.model;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.dranovan.android.Util;
import com.dranovan.android.model.ListableModel;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class StreamItem implements Comparable<StreamItem>, ListableModel {
	/**
	 * getTypeLabel compares these against type without regard to case; audio maps to "AUDIO",
	 * while video and youtube both map to "VIDEO".
	 */
	public static final String STREAM_TYPE_AUDIO = "audio";
	public static final String STREAM_TYPE_VIDEO = "video";
	public static final String STREAM_TYPE_YOUTUBE = "youtube";

	private static final String TAG = "StreamItem";

	protected int id;

	protected String title;
	protected String category;
	protected long startTime;
	protected long endTime;
	protected String url;
	protected String typeLabel;
	protected String type;
	protected boolean isLive;
	protected boolean isStarted;
	protected boolean isReplay;
	protected boolean isEnded;
	protected VideoAsset[] assets;
	protected String thumbnail;
	protected String thumbnailHd;
	protected boolean isVod;
	protected VodItem[] shows;
	protected boolean isCompatible;
	protected String secondaryUrl;
	/**
	 * Transient, so Gson skips these two fields; the bitmap is resolved on demand from the Future
	 * by getBlankBitmap.
	 */
	protected transient Bitmap blankBitmap;
	protected transient Future<Bitmap> blankBitmapTask;
	protected String prettyTime;

	/**
	 * Builds a new default Gson on each call, with no custom adapters or naming policy.
	 */
	public static Gson getGson() {
		return new GsonBuilder()
				.create();
	}

	/**
	 * currentSeconds must be in the same seconds unit as startTime; equality counts as started.
	 * The result is stored in isStarted, but isStarted() recomputes from the device clock and does
	 * not read that field.
	 */
	public boolean hasStarted(long currentSeconds) {
		isStarted = currentSeconds - startTime >= 0;
		return isStarted;
	}

	public VodItem[] getVods() {
		return shows;
	}

	public boolean isVod() {
		return isVod;
	}

	public void setVod(boolean isVod) {
		this.isVod = isVod;
	}

	public String getThumbnail(boolean largeThumbnail) {
		if (largeThumbnail) {
			return thumbnailHd;
		} else {
			return thumbnail;
		}
	}

	public void setThumbnail(String thumb, boolean large) {
		if (large) {
			thumbnailHd = thumb;
		} else {
			thumbnail = thumb;
		}
	}

	/**
	 * Unix timestamp of when the event starts.
	 */
	public long getTime() {
		return startTime;
	}

	/**
	 * Unix timestamp of when the event starts.
	 */
	public void setTime(long time) {
		this.startTime = time;
	}

	/**
	 * True if the event is currently streaming.
	 */
	public boolean isLive() {
		return isLive;
	}

	public void setIsLive(boolean isLive) {
		this.isLive = isLive;
	}

	/**
	 * True if the event has started. Calculated based on startTime and current
	 * phone time.
	 */
	public boolean isStarted() {
		// Converts seconds to milliseconds, e.g. startTime 1500 becomes 1500000 ms, which counts
		// as started once the device clock reaches that value.
		long zeroPaddedTime = getStartTime() * 1000;
		long currentDeviceTime = System.currentTimeMillis();
		return zeroPaddedTime <= currentDeviceTime;
	}

	public void setStarted(boolean started) {
		this.isStarted = started;
	}

	public boolean isReplay() {
		return isReplay;
	}

	public void setReplay(boolean isReplay) {
		this.isReplay = isReplay;
	}

	/**
	 * Blocks on the task the first time through and caches the bitmap. If the task fails or the
	 * thread is interrupted, the field stays null, so a later call tries get() again.
	 */
	protected Bitmap getBlankBitmap() {
		if (blankBitmap == null && blankBitmapTask != null) {
			try {
				blankBitmap = blankBitmapTask.get();
			} catch (final ExecutionException e) {
				blankBitmap = null;
			} catch (final InterruptedException e) {
				blankBitmap = null;
			}
		}

		return blankBitmap;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof StreamItem)) return false;

		StreamItem stream = (StreamItem) obj;

		return id == stream.id &&
				Util.equals(title, stream.title) &&
				Util.equals(category, stream.category) &&
				startTime == stream.startTime &&
				endTime == stream.endTime &&
				Util.equals(url, stream.url) &&
				super.equals(obj);
	}

	@Override
	public int compareTo(StreamItem b) {
		// Live entries sort before non-live ones. Among entries with the same live state, a larger
		// startTime sorts first: start times 200 and 100 give -1 for the item at 200, so it comes
		// earlier.
		if ((isLive == false) && b.isLive == true) {
			return 1;
		} else if (isLive == true && (b.isLive == false)) {
			return -1;
		}

		if (startTime == b.startTime) {
			return 0;
		} else if (startTime < b.startTime) {
			return 1;
		} else {
			return -1;
		}
	}

	@Override
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTypeLabel() {
		// A null type matches none of the constants, so it yields "UNKNOWN".
		if (STREAM_TYPE_AUDIO.equalsIgnoreCase(getType()))
			return "AUDIO";
		else if (STREAM_TYPE_VIDEO.equalsIgnoreCase(getType()) || STREAM_TYPE_YOUTUBE.equalsIgnoreCase(getType()))
			return "VIDEO";
		else return "UNKNOWN";
	}

	public void setTypeLabel(String typeLabel) {
		this.typeLabel = typeLabel;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public boolean isCompatible() {
		if (getUrl() == null) {
			return true;
		}
		if (getUrl().contains(".m3u8")) {
			return true;
		}
		return true;
	}

	public String getTitle() {
		return title;
	}

	public String getPrettyTime() {
		return prettyTime;
	}

	public void setPrettyTime(String prettyTime) {
		this.prettyTime = prettyTime;
	}

	public String getUrl() {
		// A protocol-relative value that starts with two slashes gets "http:" prepended; any other
		// value, including null, is returned as stored.
		if (url != null && url.startsWith("//")) {
			return "http:" + url;
		}

		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSecondaryUrl() {
		return secondaryUrl;
	}

	public void setSecondaryUrl(String secondaryUrl) {
		this.secondaryUrl = secondaryUrl;
	}

	/**
	 * Returns the VideoAsset that best matches all array items in preferences,
	 * where preferences[0] being the most preferred.
	 */
	public VideoAsset getAssetUrl(String[] preferences) {
		if (assets == null || assets.length == 0) {
			return null;
		}

		// The outer loop runs over preferences, so preference order wins over asset order. With
		// preferences {"a", "b"} and assets typed b then a, the asset typed a is returned. Assets
		// with a null MIME type are skipped, and null is returned when nothing matches.
		for (String pref : preferences) {
			for (VideoAsset asset : assets) {
				if (asset.mimeType == null) {
					continue;
				}

				if (asset.mimeType.equalsIgnoreCase(pref)) {
					Log.i(TAG, "chose video asset of type " + asset.mimeType);
					return asset;
				}
			}
		}

		return null;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public VideoAsset[] getAssets() {
		return assets;
	}

	public void setAssets(VideoAsset[] assets) {
		this.assets = assets;
	}

	public boolean isEnded() {
		// An endTime of 0 means no end is set, so the item is never reported as ended.
		if (getEndTime() == 0) {
			return false;
		}
		long zeroPaddedTime = getEndTime() * 1000;
		long currentDeviceTime = System.currentTimeMillis();
		return zeroPaddedTime <= currentDeviceTime;
	}

	public void setEnded(boolean ended) {
		this.isEnded = ended;
	}

	public static class VideoAsset {
		public String url;
		/**
		 * Maps the JSON key "type" to this field.
		 */
		@SerializedName("type")
		public String mimeType;
	}
}
