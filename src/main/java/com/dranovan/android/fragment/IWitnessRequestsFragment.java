/*
 * Shows a grid of recent iWitness photos and a status bar summarising uploads stored in
 * UploadProvider. onCreate starts UploadService and records an analytics screen view. onCreateView
 * wires the views, opens an upload cursor with a ContentObserver, and starts loader 0. Each
 * provider change re-queries the uploads, and updateProgress counts their statuses to show or hide
 * the status bar. PhotoListLoader fetches the photos off the main thread, and onLoadFinished hands
 * them to a PhotoAdapter. The host must be an AppCompatActivity and a NavigationActivity that
 * implements both listener interfaces, because the fragment casts getActivity to each.
 */
package com.dranovan.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.dranovan.android.R;
import com.dranovan.android.Util;
import com.dranovan.android.activity.NavigationActivity;
import com.dranovan.android.analytics.GTM;
import com.dranovan.android.model.IWitnessPhoto;
import com.dranovan.android.provider.UploadProvider;
import com.dranovan.android.service.UploadService;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

public class IWitnessRequestsFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<IWitnessPhoto>> {

    private static final String TAG = "IWitnessRequestsFragmen";

    SharedPreferences prefs;
    protected String title;
    ViewGroup uploadStatus;
    TextView uploadLabel;
    ProgressBar uploadProgress;

    /**
     * Shared by every grid cell's Glide request; centerCrop fills the ImageView and crops whatever
     * overflows.
     */
    private RequestOptions glideOptions = new RequestOptions()
            .centerCrop();

    /**
     * The cursor and observer are replaced together by initializeList and released together in
     * onDestroy.
     */
    Cursor uploadCursor;
    MediaObserver uploadObserver;

    GridView recentList;
    List<IWitnessPhoto> recentPhotos;
    OnRequestSelectedListener mRequestListener;
    /**
     * Set once in onCreate; every row's age is measured against it, so ages do not advance while
     * the fragment lives.
     */
    long now;

    /**
     * Ascending _id order matters in updateProgress. When several rows are uploading, the progress
     * bar ends up showing the last of them by _id.
     */
    private static final String LIST_SORT_ORDER = "_id ASC";

    private static final String SCREEN_NAME = "iWitness / List";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        now = System.currentTimeMillis();

        prefs = getActivity().getSharedPreferences("appData", Context.MODE_PRIVATE);

        // Starts UploadService with an action extra of 4 and an empty data extra; nothing here
        // reads a result from it.
        Intent getList = new Intent(getActivity().getApplicationContext(), UploadService.class);
        getList.putExtra("action", 4);
        getList.putExtra("data", "");
        getActivity().startService(getList);

        if (getActivity() != null) {
            // The screen view is tracked under a fixed name with three content-grouping values.
            Map<String,String> params = new HashMap<>();
            params.put("contentgrouping1","News");
            params.put("contentgrouping2","iWitness");
            params.put("template","Homepage");
            GTM.trackScreen(SCREEN_NAME,params);
        }

        // Falls back to the navMainIwitness string only when no title has been set by this point;
        // onStart then puts it in the action bar.
        if (title == null) {
            title = getResources().getString(R.string.navMainIwitness);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_iwitness_requests, container, false);

        uploadStatus = (ViewGroup) v.findViewById(R.id.uploadStatus);
        // An empty click listener still makes the status bar clickable, so taps on it are consumed
        // instead of reaching views beneath.
        uploadStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        uploadLabel = (TextView) v.findViewById(R.id.uploadTitle);
        uploadProgress = (ProgressBar) v.findViewById(R.id.uploadProgress);
        Resources res = getResources();
        Drawable slimProgress = res.getDrawable(R.drawable.slim_progress_bar);
        // Replaces the bar's default drawable with slim_progress_bar before any progress is set.
        uploadProgress.setProgressDrawable(slimProgress);

        recentList = (GridView) v.findViewById(R.id.recentList);
        // The activity must also implement OnIWitnessRecentClickListener. Unlike
        // OnRequestSelectedListener, this is not checked in onAttach, so a host without it throws
        // ClassCastException only on the first click. The whole list and the tapped position are
        // passed.
        recentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ((OnIWitnessRecentClickListener) getActivity()).onIWitnessRequestClick(recentPhotos, position);
            }
        });

        // Each call closes any previous cursor and observer, so recreating the view keeps at most
        // one of each registered.
        initializeList();


        // Id 0 is also restarted from the reload menu item. If a loader with this id already holds
        // data, initLoader redelivers it to onLoadFinished without loading again.
        getLoaderManager().initLoader(0, null, this);

        return v;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        try {
            // Converts a failed cast into an exception that says which interface the host activity
            // lacks.
            mRequestListener = (OnRequestSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnRequestSelectedListener");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Both casts here require the host to be an AppCompatActivity and a NavigationActivity;
        // hideAd runs on every start.
        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (ab != null) {
            ab.setTitle(title);
        }

        ((NavigationActivity) getActivity()).hideAd();
    }

    @Override
    public void onSaveInstanceState(Bundle savedState) {
        super.onSaveInstanceState(savedState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters the observer and closes the cursor that initializeList created; each may be
        // null if no view was ever created.
        if (uploadObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(uploadObserver);
        }
        if (uploadCursor != null) {
            uploadCursor.close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.iwitness_requests_fragment, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_reload:
                // Discards loader 0 and loads again; results arrive through onLoadFinished like
                // the first load.
                getLoaderManager().restartLoader(0, null, this);
                break;

            case R.id.menu_upload:
                // A null view leaves requestId null, so the listener receives null for a request
                // started from the menu.
                onAddMediaClick(null);
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public void onAddMediaClick(View v) {
        String requestId = null;

        if (v != null && v.getTag() != null) {
            // The view's tag must be a String, or this cast throws ClassCastException.
            requestId = (String) v.getTag();
        }

        mRequestListener.onRequestSelected(requestId);
    }

    public interface OnIWitnessRecentClickListener {
        public void onIWitnessRequestClick(List<IWitnessPhoto> model, int position);
    }

    public interface OnRequestSelectedListener {
        public void onRequestSelected(String requestId);
    }

    private void initializeList() {
        if (uploadCursor != null) {
            uploadCursor.close();
        }
        // This first cursor is not passed to updateProgress, so the status bar first reflects the
        // uploads only when the provider reports a change.
        uploadCursor = getActivity().getContentResolver().query(UploadProvider.CONTENT_URI, null, null, null, LIST_SORT_ORDER);

        if (uploadObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(uploadObserver);
        }
        uploadObserver = new MediaObserver(new Handler());
        // notifyForDescendants is true, so changes to any URI under CONTENT_URI trigger onChange.
        // The Handler is created on the thread running onCreateView, and onChange is delivered on
        // that thread's looper.
        getActivity().getContentResolver().registerContentObserver(UploadProvider.CONTENT_URI, true, uploadObserver);
    }

    class MediaObserver extends ContentObserver {
        public static final String TAG = "MediaObserver";

        public MediaObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            // A change can arrive after the fragment is detached; with no activity there is no
            // resolver to query, so it is ignored.
            if (getActivity() == null) {
                return;
            }

            // The old cursor is closed before being replaced so each change leaves only one open
            // cursor.
            if (uploadCursor != null) {
                uploadCursor.close();
            }
            uploadCursor = getActivity().getContentResolver().query(UploadProvider.CONTENT_URI, null, null, null, LIST_SORT_ORDER);

            updateProgress(uploadCursor);
        }
    }

    /**
     * Counts upload rows by status and drives the status bar from the counts. For example, rows
     * uploading (uploadProgress 500, size 2000), waiting and done give a bar at 500 of 2000 and a
     * label formatted with 2 pending, 1 finished and 0 failed. A status other than the four named
     * ones is counted nowhere.
     */
    private void updateProgress(Cursor thisCursor) {
        int uploading = 0;
        int queued = 0;
        int finished = 0;
        int failed = 0;

        for (int i = 0; i < thisCursor.getCount(); i++) {
            thisCursor.moveToPosition(i);

            String theStatus = thisCursor.getString(thisCursor.getColumnIndex("status"));
            if (theStatus.equals("uploading")) {
                uploading++;
                // uploadProgress and size are read as text and parsed, so both must hold integer
                // text or parseInt throws NumberFormatException. size becomes the bar's maximum,
                // so progress is shown as a share of it.
                int progress = Integer.parseInt(thisCursor.getString(thisCursor.getColumnIndex("uploadProgress")));
                int size = Integer.parseInt(thisCursor
                        .getString(thisCursor.getColumnIndex("size")));
                uploadProgress.setMax(size);
                uploadProgress.setProgress(progress);
            } else if (theStatus.equals("waiting")) {
                queued++;
            } else if (theStatus.equals("done")) {
                finished++;
            } else if (theStatus.equals("failed")) {
                failed++;
            }
        }

        // With nothing uploading or waiting, the bar is reset and hidden even if some rows
        // finished or failed; the label is only rewritten while it is visible.
        if (uploading + queued == 0) {
            uploadProgress.setProgress(0);
            uploadStatus.setVisibility(View.GONE);
        } else {
            String thisString = String.format(getResources().getString(R.string.iWitnessRequestsFragmentStatus), uploading + queued, finished, failed);
            uploadLabel.setText(thisString);
            uploadStatus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static, so the loader keeps no reference to the fragment. Each load asks for offset 0 and
     * count 40, and the constructor ignores its arguments. The last result is cached in data so it
     * can be redelivered.
     */
    public static class PhotoListLoader extends AsyncTaskLoader<List<IWitnessPhoto>> {
        List<IWitnessPhoto> data;
        private int offset = 0;
        private int count = 40;

        public PhotoListLoader(Context ctx, Bundle args) {
            super(ctx);
        }

        public List<IWitnessPhoto> loadInBackground() {
            List<IWitnessPhoto> list;
            String msg;

            try {
                // On either exception the error is logged under the fragment's TAG and null is
                // returned. The adapter then shows no rows because getCount treats a null list as
                // empty.
                list = IWitnessPhoto.listRecentPhotos(offset, count);

            } catch (JSONException e) {
                msg = "couldn't load photo list: " + e;

                Log.i(TAG, msg);
                return null;
            } catch (IWitnessPhoto.IWitnessException e) {
                msg = "couldn't load photo list: " + e;

                Log.i(TAG, msg);
                return null;
            }

            return list;
        }

        @Override
        public void deliverResult(List<IWitnessPhoto> photos) {
            isReset();

            // The result is cached even while stopped, but it is passed to the callbacks only
            // while the loader is started.
            data = photos;

            if (isStarted()) {
                super.deliverResult(photos);
            }
        }

        @Override
        protected void onStartLoading() {
            // Deliver any previously loaded data immediately.

            if (data != null) {
                deliverResult(data);
            }

            // Loads when a content change was flagged or nothing is cached. A failed load caches
            // null, so the next start retries.
            if (takeContentChanged() || data == null) {
                forceLoad();
            }
        }
    }

    @Override
    public Loader<List<IWitnessPhoto>> onCreateLoader(int i, Bundle bundle) {
        // Both initLoader and restartLoader pass a null bundle here.
        return new PhotoListLoader(getActivity(), bundle);
    }

    @Override
    public void onLoadFinished(Loader<List<IWitnessPhoto>> listLoader, List<IWitnessPhoto> list) {
        // Kept for the item-click handler; the same list object is given to the adapter.
        recentPhotos = list;

        // The first result creates the adapter; later results swap the list into the existing one
        // so the grid keeps its adapter.
        PhotoAdapter a = (PhotoAdapter) recentList.getAdapter();

        if (a == null) {
            a = new PhotoAdapter(getActivity(), list);
            recentList.setAdapter(a);
        } else {
            a.swapData(list);
        }
    }

    @Override
    public void onLoaderReset(Loader<List<IWitnessPhoto>> listLoader) {
        // Only the click list is cleared; the adapter keeps the list it was last given.
        recentPhotos = null;
    }

    /**
     * Caches a row's child views in its tag so recycled rows skip the findViewById calls.
     */
    private static class ViewHandler {
        ImageView photo;
        TextView title;
        TextView username;
        TextView uploadDate;
    }

    class PhotoAdapter extends BaseAdapter {
        private List<IWitnessPhoto> data;
        private LayoutInflater mInflater;
        SimpleDateFormat formatter;

        public PhotoAdapter(Context context, List<IWitnessPhoto> list) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            data = list;
            // Month/day and 12-hour time in the default locale, handed to Util.toAge together with
            // now and each upload time.
            formatter = new SimpleDateFormat("M/d - h:mm a", Locale.getDefault());
        }

        /**
         * The list is replaced immediately. Observers are notified on the UI thread only while an
         * activity is attached; otherwise the grid picks up the new list the next time it asks for
         * rows.
         */
        public void swapData(List<IWitnessPhoto> newData) {
            data = newData;

            if (getActivity() == null) {
                return;
            }

            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            final IWitnessPhoto holder = data.get(position);

            ViewHandler viewHandler;
            View thisView = convertView;

            // Without a recycled view, a row is inflated and its ViewHandler stored as the tag.
            // Otherwise the tag from an earlier inflation is reused, which holds because there is
            // a single view type.
            if (convertView == null) {
                viewHandler = new ViewHandler();

                thisView =  mInflater.inflate(R.layout.iwitness_photo, parent, false);
                viewHandler.photo = (ImageView) thisView.findViewById(R.id.photo);
                viewHandler.title = (TextView) thisView.findViewById(R.id.title);
                viewHandler.username = (TextView) thisView.findViewById(R.id.username);
                viewHandler.uploadDate = (TextView) thisView.findViewById(R.id.uploadDate);

                thisView.setTag(viewHandler);
            } else {
                viewHandler = (ViewHandler) thisView.getTag();
            }

            // Rows are recycled, so both branches set visibility; otherwise a hidden title from an
            // earlier photo would stay hidden.
            if (holder.getTitle().compareTo("") == 0) {
                viewHandler.title.setVisibility(View.GONE);
            } else {
                viewHandler.title.setVisibility(View.VISIBLE);
                viewHandler.title.setText(holder.getTitle());
            }

            if (holder.getUsername().compareTo("") == 0) {
                viewHandler.username.setVisibility(View.GONE);
            } else {
                viewHandler.username.setVisibility(View.VISIBLE);
                viewHandler.username.setText(holder.getUsername());
            }

            // Age is computed from the fragment's fixed now, not the current time.
            String readableAge = Util.toAge(now, holder.getUploadDate().getTime(), formatter);
            viewHandler.uploadDate.setText(readableAge);

            // The request is built from the view's context with a crossfade and the shared
            // centre-crop options; loading into a recycled ImageView replaces whatever request it
            // had before.
            Glide.with(viewHandler.photo.getContext())
                    .load(holder.getImageUrl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(glideOptions)
                    .into(viewHandler.photo);

            return thisView;
        }

        public int getCount() {
            // A null list reports zero rows, so getView and the other per-position methods are not
            // asked for any.
            return (data == null ? 0 : data.size());
        }

        public Object getItem(int position) {
            return (data == null ? null : data.get(position));
        }

        public long getItemId(int position) {
            return (data == null ? -1 : data.get(position).getId());
        }

        @Override
        public boolean hasStableIds() {
            // Declaring stable ids means each photo's getId must stay the same for that photo
            // across swaps.
            return true;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }
    }
}
