/*
 * Plain mutable holder for one video-on-demand entry. Each of its seven fields has a getter and a
 * setter that pass the value through without checks. Fields stay null or zero until set, and the
 * holder imposes no link between time and prettyTime.
 */
package com.dranovan.android.domain.model;

/**
 * A video-on-demand show. time is the Unix time in seconds, like StreamItem's start time.
 */
public class VodItem {
	/**
	 * Protected fields let subclasses read and write them directly, bypassing the setters.
	 */
	protected int id;
	protected String thumbnail;
	protected String title;
	protected long time;
	protected String prettyTime;
	protected String url;
	protected String category;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getPrettyTime() {
		return prettyTime;
	}

	public void setPrettyTime(String prettyTime) {
		this.prettyTime = prettyTime;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
