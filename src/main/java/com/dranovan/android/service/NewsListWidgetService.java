/*
 * Supplies rows for a home-screen news list widget, one factory per onGetViewFactory request. The
 * host calls onDataSetChanged to fetch up to 25 section stories and turn them into NewsStory
 * objects, then getCount and getViewAt to build rows. Rows are built lazily and cached by position
 * until the next refresh. A failed fetch keeps the previous stories and cached rows.
 */
package com.dranovan.android.service;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.dranovan.android.KSLApplication;
import com.dranovan.android.R;
import com.dranovan.android.Util;
import com.dranovan.android.model.NewsStory;
import com.dranovan.android.model.SectionStory;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

public class NewsListWidgetService extends RemoteViewsService {

	class ListRemoteViewsFactory implements RemoteViewsFactory {

        Context mContext;
        int mAppWidgetId;
        /**
         * Starts empty, so getCount returns 0 until the first successful refresh.
         */
        private List<NewsStory> mStories = new ArrayList<NewsStory>();
        /**
         * One slot per story, null until getViewAt builds that row; replaced on each refresh.
         */
        private List<RemoteViews> cachedViews = new ArrayList<RemoteViews>();
        SimpleDateFormat formatter;
        BitmapFactory.Options bitmapOptions;
        long now;

        private static final int MAX_STORIES = 25;
        public static final String TAG = "ListRemoteViewsFactory";

        public ListRemoteViewsFactory(Context context, Intent intent) {
            mContext = context;
            mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            // Fixed to the US locale, so weekday and month names in datelines do not follow the
            // device language.
            formatter = new SimpleDateFormat("EEE, MMM d - h:mm a", Locale.US);

            bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inInputShareable = true;
            bitmapOptions.inPurgeable = true;
            // Reference time for story ages, reset at each refresh, so cached rows measure ages
            // from the last refresh rather than from when they are shown.
            now = System.currentTimeMillis();

        }

        public void onCreate() {

        }

        public void onDataSetChanged() {
            now = System.currentTimeMillis();

            List<SectionStory> stories;
            // On an IO or JSON error the method returns before touching cachedViews, so the old
            // stories and rows stay on screen.
            try {

                stories = SectionStory.getStories(getApplicationContext(), 1, MAX_STORIES);
                boolean redesignEnabled = KSLApplication.isStoryRedesignEnabled();
                mStories = NewsStory.getStories(getApplicationContext(), stories, redesignEnabled);

            } catch (IOException e) {
                return;
            } catch (JSONException e) {
                return;
            }
            // A fresh list of nulls, one per story, drops rows built from the old stories; for
            // example, 25 stories give 25 empty slots.
            cachedViews = new ArrayList<RemoteViews>();
            for (int k = 0; k < mStories.size(); k++)
                cachedViews.add(null);


        }

        public void onDestroy() {

        }

        public int getCount() {

            return mStories.size();
        }

        public RemoteViews getViewAt(int position) {
            // A cached row is reused only when its slot exists and was filled; otherwise the row
            // is built below.
            if (cachedViews.size() > position && cachedViews.get(position) != null)
                return cachedViews.get(position);

            if (mStories.size() <= position)
                return null;

            NewsStory ns = mStories.get(position);

            RemoteViews rv = new RemoteViews(mContext.getPackageName(), R.layout.news_list_item);

            // A null story gets a placeholder row that is neither cached nor given a click intent.
            if (ns == null) {
                rv.setTextViewText(R.id.title, "Missing story");
                return rv;
            }

            rv.setTextViewText(R.id.title, ns.getTitle());

            rv.setTextViewText(R.id.byline, ns.getByline());

            // ARGB colors: read stories get black at alpha 0x66, about 40% opaque, and unread ones
            // fully opaque black.
            if (ns.readFlag)
                rv.setTextColor(R.id.title, 0x66000000);
            else
                rv.setTextColor(R.id.title, 0xff000000);
            try {
                // If toAge throws NumberFormatException, the raw time string is shown instead.
                rv.setTextViewText(R.id.dateline, Util.toAge(now, ns.time.getTime(), formatter));
            } catch (NumberFormatException nfe) {
                rv.setTextViewText(R.id.dateline, ns.time.toString());
            }

            Bundle extras = new Bundle();
            // Carries the story ID for the widget host to merge into the list's click template
            // when the row is tapped.
            extras.putLong("com.dranovan.android.widget.NewsListWidget.storyId", ns.id);
            Intent fillInIntent = new Intent();
            fillInIntent.putExtras(extras);
            rv.setOnClickFillInIntent(R.id.newsListItem, fillInIntent);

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
            // Out-of-range positions return a fixed sentinel ID instead of throwing.
            if (mStories == null || position >= mStories.size())
                return 9999999;

            return mStories.get(position).id;
        }


        public boolean hasStableIds() {
            // Item IDs are the story IDs, so the host can match rows across refreshes.
            return true;
        }

    }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ListRemoteViewsFactory(this.getApplicationContext(), intent);
    }

}
