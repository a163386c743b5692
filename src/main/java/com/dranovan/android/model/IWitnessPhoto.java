package com.dranovan.android.model;

import android.util.Log;

import com.dranovan.android.Util;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * one photo record from the news API; the empty constructor leaves every field at its default for
 * the setters to fill.
 */
public class IWitnessPhoto {
	public static final String TAG = "IWitnessPhoto";
	private String imageUrl;
	private String title;
	private String username;
	private Date uploadDate;
	private int id;
	private int width, height;

	public IWitnessPhoto() {
	}

	/**
	 * id, path, title, username and datetime are required; if any is absent this throws
	 * JSONException.
	 */
	public IWitnessPhoto(JSONObject json) throws JSONException {

		if (json == null)
			throw new JSONException("null json object");

		// our main fields
		this.setId(json.getInt("id"));
		this.setImageUrl(json.getString("path"));
		this.setTitle(json.getString("title"));
		this.setUsername(json.getString("username"));

		// the server records epoch seconds. Java internals need epoch milliseconds, so
		// multiply by 1000.
		long epochTime = json.getLong("datetime") * 1000;
		// e.g. datetime 1500000000 seconds becomes 1500000000000 milliseconds.
		Date uploadDate = new Date(epochTime);
		this.setUploadDate(uploadDate);

		// keep a note about this photo's dimensions.
		if (json.has(("width")) && !json.isNull("width") && json.has(("height")) && !json.isNull("height")) {	
			this.setWidth(json.getInt("width"));
			this.setHeight(json.getInt("height"));
		}
		else {
			// 0 x 0 means the size is unknown; both are kept only when both are present and
			// non-null, so a lone width is dropped.
			this.setWidth(0);
			this.setHeight(0);
		}
		
	}
    
    /**
     * helper method - query for the most recent iWitness photos and return them as IWitnessPhoto objects.
     * @return the list of photos.
     * @throws JSONException if the returned data lacks certain JSON fields.
     * @throws IWitnessException if there's no data or an error satisfying the image query.
     */
    public static List<IWitnessPhoto> listRecentPhotos() throws IWitnessException, JSONException {
    	// the 40 newest photos, starting from the top.
    	final int OFFSET = 0;
    	final int COUNT = 40;
    	return listRecentPhotos(OFFSET, COUNT);
    }    
    
    /**
     * helper method - query for the most recent iWitness photos and return them as IWitnessPhoto objects.
     * @param offset - starting index.
     * @param count - how many photos we want back.
     * @return the list of photos.
     * @throws JSONException if the returned data lacks certain JSON fields.
     * @throws IWitnessException if there's no data or an error satisfying the image query.
     */
    public static List<IWitnessPhoto> listRecentPhotos(int offset, int count) throws IWitnessException, JSONException {
    	List<IWitnessPhoto> list = new ArrayList<IWitnessPhoto>();
    	
    	String newsApi = "https://api3.news-service.example/news/v2/iwitness/getPhotos" + "?offset=" + offset + "&count=" + count;
    	byte[] content;
    	try {
    		content = Util.downloadContent(newsApi);
    	} catch (MalformedURLException e1) {
    		Log.e(TAG, "bad url getting iWitness photos: " + e1);
    		// only the cause's message is carried into IWitnessException; the original exception
    		// is not attached.
    		throw new IWitnessException(e1.getMessage());
    	} catch (IOException e1) {
    		Log.e(TAG, "exception getting iWitness photos: " + e1);
    		throw new IWitnessException(e1.getMessage());
    	}
    	if (content == null) {
    		Log.e(TAG, "exception getting iWitness photos: null content");
    		throw new IWitnessException("null content");
    	}
    	
    	// OK - parse the data & get our list!
    	JSONObject rootObject = new JSONObject(new String(content));
		String responseObjectName = "response";
    	// a missing response object raises IWitnessException, but a missing data array throws
    	// JSONException instead.
    	if (!rootObject.has(responseObjectName))
    		throw new IWitnessException("missing data section");
    	JSONObject results = rootObject.getJSONObject(responseObjectName);
    	JSONArray records = results.getJSONArray("data");
    	
    	for (int i=0; i < records.length(); i++) {
    		JSONObject json = records.getJSONObject(i);
    		
    		// add photo to the list, as long as it has a valid URL.
    		IWitnessPhoto photo = new IWitnessPhoto(json);
    		// records whose path doesn't start with http are skipped, so the list can be shorter
    		// than count; a record missing a required field aborts the whole call.
    		if (photo.getImageUrl().startsWith("http"))
    			list.add(photo);
    	}
    	
    	return list;
    }

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	public void setUploadDate(Date uploadDate) {
		this.uploadDate = uploadDate;
	}

	public Date getUploadDate() {
		return uploadDate;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getWidth() {
		return width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getHeight() {
		return height;
	}

	// to indicate an exception getting iWitness photos.  a simple wrapper around Exception.
	public static class IWitnessException extends Exception {

		/**
		 * initialize!
		 * @param msg - Exception error message.
		 */
		public IWitnessException(String msg) {
			super(msg);
		}

		private static final long serialVersionUID = -5653837339700145991L;
		
	}
}
