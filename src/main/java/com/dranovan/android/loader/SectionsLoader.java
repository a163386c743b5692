/*
 * Loads the list of news sections in loadInBackground by calling NewsSection.getSections with the
 * loader's context. A JSON or I/O failure is logged and turned into a null result.
 */
package com.dranovan.android.loader;

import android.content.Context;
import android.util.Log;

import com.dranovan.android.model.NewsSection;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

public class SectionsLoader extends AsyncDataLoader<List<NewsSection>> {
    public static final String TAG = "SectionsLoader";

    public SectionsLoader(Context context) {
        super(context);
    }

    @Override
    public List<NewsSection> loadInBackground() {
        List<NewsSection> sectionContainer;
        try {
            sectionContainer = NewsSection.getSections(getContext());
        } catch (JSONException | IOException e) {
            Log.e(TAG, "failed to get sections: " + e);
            // Callers must treat null as a failed load, which is distinct from an empty list of
            // sections.
            sectionContainer = null;
        }
        return sectionContainer;
    }

    /**
     * This loader registers nothing here, so it adds no source of reloads of its own.
     */
    @Override
    protected void registerObservers() {
    }

    @Override
    protected void unregisterObservers() {
    }
}
