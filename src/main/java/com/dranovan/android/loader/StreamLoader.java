package com.dranovan.android.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.dranovan.android.domain.model.StreamGroup;

import dagger.hilt.android.EntryPointAccessors;

import java.util.List;

public class StreamLoader extends AsyncTaskLoader<List<StreamGroup>> {

    private static final String TAG = "StreamLoader";
    private static final long MAX_CACHE_DURATION = (1000 * 60) * 60; // millis -> 1 hour
    List<StreamGroup> data;
    long lastUpdate;

    public StreamLoader(Context context) {
        super(context);
    }

    @Override
    public List<StreamGroup> loadInBackground() {
        // Uses an entry point lookup because the loader is built with only a Context.
        LoaderHelper loaderHelper = EntryPointAccessors.fromApplication(
                getContext(),
                LoaderHelperEntryPoint.class
        ).loaderHelper();

        // Get All Streams
        return loaderHelper.getAllStreamsGroup();
    }

    @Override
    public void deliverResult(List<StreamGroup> data) {
        // Keeps the data even while stopped, so a later start can redeliver it without reloading.
        if (data != this.data) { lastUpdate = System.currentTimeMillis(); }
        this.data = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (data != null && isCacheValid()) {
            deliverResult(data);
        }

        // takeContentChanged() always runs first and clears the flag. A load starts when content
        // changed, nothing is held or the held data is too old.
        if (takeContentChanged() || data == null || !isCacheValid()) {
            if (isStarted()) {
                forceLoad();
            }
        }
    }

    @Override
    protected void onStopLoading() {
        // Cancels only the running load. Held data stays until reset.
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Reset drops the held data so the next start loads afresh.
        onStopLoading();
        if (data != null) {
            data = null;
        }
    }

    private boolean isCacheValid() {
        if (lastUpdate <= 0) { return false; } // not yet loaded
        long now = System.currentTimeMillis();
        // true while lastUpdate plus the max cache duration lies after now
        return now < lastUpdate + MAX_CACHE_DURATION;
    }

    interface LoaderHelperEntryPoint {
        LoaderHelper loaderHelper();
    }
}
