package com.dranovan.android.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

/**
 * An AsyncTaskLoader that keeps the last loaded data and hands it out again on restart.
 * Subclasses load in loadInBackground and watch their source in registerObservers (called when
 * loading starts) and unregisterObservers (called on reset); an observer calls onContentChanged()
 * to have the data loaded again.
 */
public abstract class AsyncDataLoader<D> extends AsyncTaskLoader<D> {

    private D data;

    public AsyncDataLoader(Context context) {
        super(context);
    }

    protected abstract void registerObservers();

    protected abstract void unregisterObservers();

    @Override
    public void deliverResult(D data) {
        if (isReset()) {
            // a load finished after reset; nobody wants it
            return;
        }
        this.data = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (data != null) {
            deliverResult(data);
        }
        registerObservers();
        if (takeContentChanged() || data == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        unregisterObservers();
        data = null;
    }
}
