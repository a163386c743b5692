/*
 * Holds HTML, a URL, a changed flag and a required-div string as a list item with one fixed id
 * shared by all instances. Each setter returns this so that calls can be chained, and each getter
 * returns the stored value unchanged. Nothing here parses or checks the HTML or the URL.
 */
package com.dranovan.android.model;

public class Webview implements ListableModel {
	private static final String TAG = "Webview";
	private String html;
	private boolean changed;
	private String url;
	private int id = -1405889575;
	private String requiredDivContent;

	public Webview() {
		
	}
	
	public String getHTML() {
		return html;
	}
	
	public Webview setHTML(String html) {
		this.html = html;
		return this;
	}
	
	public boolean getChanged() {
		return changed;
	}
	
	public Webview setChanged(boolean changed) {
		this.changed = changed;
		return this;
	}
	
	public String getUrl() {
		return url;
	}
	
	public Webview setUrl(String url) {
		this.url = url;
		return this;
	}
	
	// for ListableModel
	public int getId() {
		return id;
	}
	
	/**
	 * The parameter named id sets requiredDivContent, not the model's id.
	 */
	public Webview setRequiredDivContent(String id) {
		this.requiredDivContent = id;
		return this;
	}
	
	public String getRequiredDivContent() {
		return requiredDivContent;
	}
	
}
