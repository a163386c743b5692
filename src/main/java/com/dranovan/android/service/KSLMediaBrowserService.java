/*
 * Lists live audio streams for media browser clients and shares AudioStreamingService's media
 * session with them. On create it binds to that service and, once connected, adopts its session
 * token. Children of the root come from an AsyncTask that fetches a JSON stream list over HTTP,
 * keeps only live audio entries and sends them as playable items. onDestroy releases the binding.
 */
package com.dranovan.android.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaDescription;
import android.media.browse.MediaBrowser;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.service.media.MediaBrowserService;
import android.util.Log;

import com.dranovan.android.util.LollipopMediaCompat;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KSLMediaBrowserService extends android.service.media.MediaBrowserService {

    /**
     * The root ID returned by onGetRoot; onLoadChildren ignores the parent ID, so every ID browsed
     * gets the same stream list.
     */
    public static final String MEDIA_ID_ROOT = "Top-Level";
    private static final String TAG = "KSLMediaBrowserService";

    /**
     * Set only once the binding connects; null before then.
     */
    AudioStreamingService mService;
    boolean isBound;
    private ServiceConnection mConnection = new ServiceConnection() {


        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // Bound to AudioStreamingService: take over its media session token
            AudioStreamingService.AudioStreamingBinder binder = (AudioStreamingService.AudioStreamingBinder) service;
            mService = binder.getService();
            isBound = true;
            // Only the first connection sets the token, and the cast assumes getSession returns a
            // LollipopMediaCompat.
            if (getSessionToken() == null) {
                setSessionToken(((LollipopMediaCompat) mService.getSession()).getSessionToken());
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            isBound = false;
            // The token stays set: the platform accepts it only once and rejects null.
        }
    };

    public KSLMediaBrowserService() {
        super();
    }

    public void onCreate() {
        super.onCreate();
        Intent audiointent = new Intent(this, AudioStreamingService.class);
        // The application context does the binding, so onDestroy must unbind through the same
        // context; BIND_AUTO_CREATE starts AudioStreamingService if it is not running.
        getApplicationContext().bindService(audiointent, mConnection, Context.BIND_AUTO_CREATE);
    }

    public void onDestroy() {
        // onServiceDisconnected is not called for an explicit unbind, so isBound is cleared here.
        getApplicationContext().unbindService(mConnection);
        isBound = false;
        super.onDestroy();
    }

    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        return new BrowserRoot(MEDIA_ID_ROOT, null);
    }

    public void onLoadChildren(String parentMediaId, Result<List<MediaBrowser.MediaItem>> result) {

        // detach lets onPostExecute send the result later; without it the framework expects
        // sendResult before this method returns.
        result.detach();

        (new LoadMediaTask(parentMediaId, result)).execute();


    }

    public class LoadMediaTask extends AsyncTask<Void, Void, List<MediaBrowser.MediaItem>> {

        String mParentId;
        MediaBrowserService.Result<List<MediaBrowser.MediaItem>> mResult;

        public LoadMediaTask(String parentId, Result<List<MediaBrowser.MediaItem>> result) {
            super();
            mParentId = parentId;
            mResult = result;
        }

        /**
         * Runs off the main thread; any failure, network or JSON, is logged and becomes an empty
         * list, so the client still gets a result.
         */
        protected List<MediaBrowser.MediaItem> doInBackground(Void... params) {
            try {
                return getAudioStreams();
            } catch (Exception e) {
                Log.i(TAG, "couldn't load audio stream list: " + e);
                return new ArrayList<MediaBrowser.MediaItem>();
            }
        }

        protected void onPostExecute(List<MediaBrowser.MediaItem> result) {

            super.onPostExecute(result);
            // Back on the main thread, the list, possibly empty, goes to the client that called
            // onLoadChildren.
            mResult.sendResult(result);

        }

        private List<MediaBrowser.MediaItem> getAudioStreams() throws JSONException, IOException {
            List<MediaBrowser.MediaItem> audio = new ArrayList<MediaBrowser.MediaItem>();

            JSONArray apistreams = getStreams().getJSONArray("response");

            for (int s = 0; s < apistreams.length(); s++) {
                JSONObject streamo = apistreams.getJSONObject(s);
                // A missing key makes getString or getBoolean throw JSONException, which aborts
                // the whole list and yields an empty result.
                if ("audio".equals(streamo.getString("type")) && streamo.getBoolean("isLive")) {
                    MediaDescription.Builder builder = new MediaDescription.Builder();
                    builder.setMediaId(streamo.getString("url")).setTitle(streamo.getString("title"));
                    audio.add(new MediaBrowser.MediaItem(builder.build(), MediaBrowser.MediaItem.FLAG_PLAYABLE));
                }
            }

            return audio;

        }

        private JSONObject getStreams() throws JSONException, IOException {
            URL url = new URL("https://news-api.newsapp.example/v1/apps/getVideoStreams/android");
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            int responseCode = urlConnection.getResponseCode();
            // A non-200 status ends the load with an IOException, which doInBackground turns into
            // an empty list.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                urlConnection.disconnect();
                throw new IOException("bad response code " + responseCode);
            }

            InputStream is = null;
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            try {
                is = new BufferedInputStream(urlConnection.getInputStream());
                is.available();

                byte[] tempBuffer = new byte[8192];
                int bytesRead;
                // Reads in 8192-byte chunks until end of stream, so the whole body is in memory
                // before parsing.
                while ((bytesRead = is.read(tempBuffer, 0, 8192)) != -1) {
                    o.write(tempBuffer, 0, bytesRead);
                }
            } finally {
                // The stream and connection are released whether the read succeeds or throws.
                if (is != null) {
                    is.close();
                }
                urlConnection.disconnect();
            }
            o.close();
            // Converts with the platform default charset; the body must be a JSON object holding a
            // "response" array.
            return new JSONObject(o.toString());
        }

    }

}
