/*
 * Supplies cards for a home-screen news stack widget with up to 10 stories and their images. Each
 * refresh in onDataSetChanged fetches the stories and gives each a cropped-image URL. It takes
 * each bitmap from the previous refresh's map, from the Volley disk cache, or over HTTP, and
 * stores downloads back into that cache. getViewAt then builds each card from the story and its
 * bitmap and caches it by position until the next refresh. A failed story fetch leaves the earlier
 * stories, bitmaps and cards in place.
 */
package com.dranovan.android.service;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HttpStack;
import com.dranovan.android.KSLApplication;
import com.dranovan.android.R;
import com.dranovan.android.Util;
import com.dranovan.android.model.NewsStory;
import com.dranovan.android.model.SectionStory;
import com.dranovan.android.util.VolleyManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class NewsStackWidgetService extends RemoteViewsService {

    /*
     * Most of the work here keeps the images of the top 10
     * stories loaded and cached so the widget can show them.
     */
    class StackRemoteViewsFactory implements RemoteViewsFactory {

        Context mContext;
        int mAppWidgetId;
        private List<NewsStory> mStories = new ArrayList<NewsStory>();

        /**
         * One slot per story, null until getViewAt builds that card; reset on each refresh.
         */
        private List<RemoteViews> cachedViews = new ArrayList<RemoteViews>();
        RequestQueue requestQueue;
        /**
         * Bitmaps keyed by cropped-image URL, rebuilt each refresh so images of stories that
         * dropped out are no longer held.
         */
        Map<String, Bitmap> storyBitmaps;
        /**
         * Volley's cache from the shared request queue; loadBitmap reads and writes it directly,
         * keyed by image URL, without queuing requests.
         */
        Cache imageCache;
        HttpStack stack;

        private static final int MAX_STORIES = 10;
        public static final String TAG = "StackRemoteViewsFactory";

        public StackRemoteViewsFactory(Context context, Intent intent) {
            mContext = context;
            mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            requestQueue = VolleyManager.getRequestQueue(context);
            imageCache = requestQueue.getCache();
            stack = Util.getHttpStack();
            storyBitmaps = new HashMap<String, Bitmap>();
        }

        public void onCreate() {

        }

        public void onDataSetChanged() {

            List<SectionStory> stories;
            try {

                stories = SectionStory.getStories(getApplicationContext(), 1, MAX_STORIES);
                boolean redesignEnabled = KSLApplication.isStoryRedesignEnabled();
                mStories = NewsStory.getStories(getApplicationContext(), stories, redesignEnabled);

            } catch (IOException e) {
                return;
            } catch (JSONException e) {
                return;
            }

            Map<String, Bitmap> newStoryBitmaps = new HashMap<String, Bitmap>();
            for (int k = 0; k < mStories.size(); k++) {
                NewsStory ns = mStories.get(k);

                // Appends a crop filter query to the image URL; the result is the key for both
                // bitmap maps and the Volley cache.
                ns.imageThumbnailUrl = ns.imageUrl + "?filter=app/crop800";

                if (storyBitmaps != null && storyBitmaps.containsKey(ns.imageThumbnailUrl)) {
                    //we have it, cool, don't reload it
                    newStoryBitmaps.put(ns.imageThumbnailUrl, storyBitmaps.get(ns.imageThumbnailUrl));
                } else {
                    try {
                        Bitmap bmp = loadBitmap(ns.imageThumbnailUrl);
                        // A decode that yields null leaves the story without an entry, and its
                        // card falls back to the placeholder drawable.
                        if (bmp != null)
                            newStoryBitmaps.put(ns.imageThumbnailUrl, bmp);

                    } catch (IOException ioe) {
                        //do nothing
                    }
                }
            }

            // cachedViews is cleared next, so every card is rebuilt from the new bitmaps; for
            // example, 10 stories give 10 null slots.
            storyBitmaps = newStoryBitmaps;
            cachedViews = new ArrayList<RemoteViews>();
            for (int k = 0; k < mStories.size(); k++)
                cachedViews.add(null);


        }

        private Bitmap loadBitmap(String imgurl) throws IOException {

            if (imgurl == null)
                return null;

            // A cached entry is decoded from its stored bytes with no network request.
            Cache.Entry e = imageCache.get(imgurl);
            if (e != null) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inPurgeable = true;
                o.inInputShareable = true;
                return BitmapFactory.decodeByteArray(e.data, 0, e.data.length, o);
            }

            URL url = new URL(imgurl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // The outer try disconnects the connection on every path, including read failures.
            try {
            urlConnection.connect();
            InputStream in = urlConnection.getInputStream();

            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inInputShareable = true;
            o.inPurgeable = true;

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len = 0;
            try {
                // Reads the whole body into memory in 4096-byte chunks before decoding.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                in.close();
            }
            byte[] data = out.toByteArray();

            // Returns null if the bytes are not an image, and the caller then skips the story.
            Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length);


            // ok cache that baby
            Map<String, String> map = new HashMap<String, String>();
            // Copies response headers by index, stopping at the first null key.
            for (int x = 0; true; x++) {
                String cachekey = urlConnection.getHeaderFieldKey(x);
                if (cachekey == null)
                    break;
                map.put(cachekey, urlConnection.getHeaderField(x));
            }
            // Wraps the bytes and headers as a 200 response so Volley's HttpHeaderParser can
            // derive the entry's expiry and ETag from the headers.
            NetworkResponse nr = new NetworkResponse(
                    200,
                    data,
                    map,
                    false);
            Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(nr);
            // Stored under the cropped-image URL, the same key the lookup above uses.
            imageCache.put(imgurl, entry);

            return b;
            } finally {
                urlConnection.disconnect();
            }

        }

        public void onDestroy() {

        }

        public int getCount() {

            return mStories.size();
        }

        public RemoteViews getViewAt(int position) {
            // Reuses a built card when its slot exists and is filled.
            if (cachedViews.size() > position && cachedViews.get(position) != null)
                return cachedViews.get(position);

            if (mStories.size() <= position)
                return null;

            NewsStory ns = mStories.get(position);

            RemoteViews rv = new RemoteViews(mContext.getPackageName(), R.layout.news_stack_item);

            // A null story gets an uncached placeholder card with no image or click intent.
            if (ns == null) {
                rv.setTextViewText(R.id.title, "Missing story");
                return rv;
            }
            Bitmap bmp = storyBitmaps.get(ns.imageThumbnailUrl);
            rv.setTextViewText(R.id.title, ns.getTitle());
            // Shows the raw time string, not an age.
            rv.setTextViewText(R.id.dateline, ns.time.toString());
            if (bmp != null)
                rv.setImageViewBitmap(R.id.image, bmp);
            else
                rv.setImageViewResource(R.id.image, R.drawable.thumbnail_placeholder_light);


            Bundle extras = new Bundle();
            // Story ID for the widget host to merge into the stack's click template when a card is
            // tapped.
            extras.putLong("com.dranovan.android.widget.NewsStackWidget.storyId", ns.id);
            Intent fillInIntent = new Intent();
            fillInIntent.putExtras(extras);
            rv.setOnClickFillInIntent(R.id.newsStackItem, fillInIntent);

            if (position < cachedViews.size())
                cachedViews.set(position, rv);
            return rv;
        }

        public RemoteViews getLoadingView() {
            return null;
        }

        public int getViewTypeCount() {
            return 1;
        }

        public long getItemId(int position) {
            // Out-of-range positions get a fixed sentinel ID rather than an exception.
            if (mStories == null || position >= mStories.size())
                return 9999999;

            return mStories.get(position).id;
        }


        public boolean hasStableIds() {
            // Story IDs serve as item IDs, letting the host match cards across refreshes.
            return true;
        }

    }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new StackRemoteViewsFactory(this.getApplicationContext(), intent);
    }

}
