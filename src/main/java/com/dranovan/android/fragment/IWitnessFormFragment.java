/*
 * Shows a dialog form for sending a photo report: the user picks media, fills in title, category,
 * name, e-mail and location, then submits. On submit the form is validated and the name and e-mail
 * are saved. A background task then asks a web API for a transaction id and starts one
 * UploadService intent for each picked URI. Categories come from a loader unless a request id in
 * the arguments points to a stored category. The host activity must implement
 * OnFormActionListener, which is told the outcome. The selectedImages list is shared by the picker
 * result, thumbnail taps and the upload task.
 */
package com.dranovan.android.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.dranovan.android.R;
import com.dranovan.android.Util;
import com.dranovan.android.account.KSLAccount;
import com.dranovan.android.analytics.GTM;
import com.dranovan.android.model.IWitnessCategory;
import com.dranovan.android.model.IWitnessManager;
import com.dranovan.android.service.UploadService;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Also serves as the loader callbacks for the category list, which createView starts with loader
 * id 0 only when no request category is known.
 */
public class IWitnessFormFragment extends AppCompatDialogFragment implements LoaderManager.LoaderCallbacks<List<IWitnessCategory>> {

    /**
     * Extra key under which each picked URI string is put on the UploadService intents in
     * RequestTask.onPostExecute.
     */
    public static final String INTENT_DATA = "data";
    public static final String PREF_DESCRIPTION = "formDescription";
    public static final String PREF_EMAIL = "formEmail";
    public static final String PREF_LOCATION = "formLocation";
    /**
     * Key in the host activity's private preferences for the last submitted name;
     * usePreviousInputs reads it and storePreviousInputs writes it, and PREF_EMAIL works the same
     * way for the e-mail.
     */
    public static final String PREF_NAME = "formName";
    public static final String PREF_TERMS = "formTerms";
    /**
     * Screen name reported to GTM once in onCreate.
     */
    private static final String SCREEN_NAME = "iWitness / Upload form";
    private static final String TAG = "IWitnessFormFragment";

    /**
     * Set from the host context in onAttach; RequestTask.onPostExecute calls onFormSubmit or
     * onFormCancel on it.
     */
    OnFormActionListener mFormListener;
    /**
     * The "appData" preferences, read by loadRequest for a request's stored description and
     * category; this is a different store from the activity preferences used for name and e-mail.
     */
    SharedPreferences prefs;
    LocationManager mLocationManager;

    Button uploadButton;

    /**
     * URI strings of picked media in pick order; onActivityResult appends, thumbnail taps and
     * removeSelectedItem remove, and RequestTask sends one upload per entry.
     */
    List<String> selectedImages;
    /**
     * Index used by removeSelectedItem; -1 means nothing is selected.
     */
    int selectedItem = -1;
    /**
     * requestId comes from the arguments; loadRequest sets requestTitle and requestCategory,
     * leaving both null when there is no request.
     */
    String requestId, requestTitle, requestCategory;

    protected String title;
    /**
     * Set just before RequestTask starts so a second submit returns early; set back to false in
     * RequestTask.onPostExecute once upload intents are started.
     */
    boolean requestInProgress = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity activity = getActivity();
        if(activity ==  null) {
            return;
        }

        // Without arguments requestId stays null, which loadRequest treats as "no request".
        Bundle args = getArguments();
        if(args != null)
            requestId = getArguments().getString("requestId", null);
        else
            requestId = null;

        selectedImages = new ArrayList<>();

        int style = AppCompatDialogFragment.STYLE_NORMAL;
        setStyle(style, R.style.Theme_AppCompat_DayNight_Dialog);

        // Must be assigned before loadRequest, which reads from it.
        prefs = activity.getSharedPreferences("appData", Context.MODE_PRIVATE);

        // Has to run in onCreate, before onCreateDialog calls createView, because createView
        // chooses between the loader and a fixed category from requestCategory.
        loadRequest(requestId);

        FragmentActivity ctx = getActivity();
        if(ctx != null) {
            //GTM
            Map<String, String> map = new HashMap<>();
            map.put("contentgrouping1", "News");
            map.put("contentgrouping2", "iWitness");
            GTM.trackScreen(SCREEN_NAME, map);
        }

        mLocationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        // Falls back to the default navigation label when no title was set; onStart shows it in
        // the action bar.
        if (title == null)
            title = getResources().getString(R.string.navMainIwitness);

        if(savedInstanceState == null) {
            Bundle bundle = getArguments();
        }
    }

    @NonNull @Override public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        FragmentActivity activity = getActivity();

        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = createView(inflater);

        // The content view comes from createView; the positive button's listener registered here
        // is replaced once the dialog shows.
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.ThemeOverlay_MaterialComponents_Dialog_Alert)
                .setTitle(R.string.iWitnessFormFragmentDialogTitle)
                .setPositiveButton(R.string.iWitnessFormFragmentSubmitButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        onSubmitClick();
                    }
                })
                .setNegativeButton(R.string.iWitnessFormFragmentCancelButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        onCancelClick();
                    }
                })
                .setView(view)
                .create();

        // AlertDialog's stock positive-button handling dismisses the dialog after any click, so
        // the button's click listener is swapped after show; onSubmitClick then keeps the dialog
        // open on validation errors and calls dismiss itself only when the upload starts.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override public void onShow(DialogInterface d) {
                ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        onSubmitClick();
                    }
                });
            }
        });

        return dialog;
    }
    
    /**
     * Inflates the form, wires the photo and location buttons, fills the category spinner and
     * pre-fills the title, name and e-mail fields.
     */
    public View createView(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.fragment_iwitness_form, null, false);

        view.findViewById(R.id.add_photo_button).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onAddPhotoClick(v);
            }
        });

        view.findViewById(R.id.location_button).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getLocation();
            }
        });

        view.findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
            }
        });

        view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
            }
        });

        Spinner cats = view.findViewById(R.id.category_input);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

        // An empty or null category starts the category loader; onLoadFinished later replaces this
        // empty adapter. With a stored category the spinner holds only that one entry and is
        // disabled. A request id without a stored category reads as "" from loadRequest and so
        // also uses the loader.
        if(requestCategory == null || requestCategory.equals("")) {
            getLoaderManager().initLoader(0, null, this);
        } else {
            adapter.add(requestCategory);

            // The request's stored description becomes the title text, but only when it is not
            // empty.
            if(requestTitle != null && !requestTitle.equals("")) {
                TextView title = view.findViewById(R.id.title_input);
                title.setText(requestTitle);
            }

            // The category is fixed by the request
            cats.setEnabled(false);
        }

        cats.setAdapter(adapter);

        // the last submission's name and e-mail; a signed-in member's own details take their place
        usePreviousInputs(view);

        // autofill user information
        KSLAccount account = KSLAccount.getCurrentUser(getActivity());
        // Without a signed-in account the remembered values stay; with one the name becomes first
        // and last name joined by a space.
        if (account != null) {

            TextView nameField, emailField;
            nameField = view.findViewById(R.id.name_input);
            emailField = view.findViewById(R.id.email_input);

            nameField.setText(account.getFirst() + " " + account.getLast());
            emailField.setText(account.getEmail());
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Activity needs to be an AppCompatActivity for compatibility actionbar
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null)
            actionBar.setTitle(title);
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
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try {
            // Verify that the host activity implements the callback interface
            mFormListener = (OnFormActionListener) context;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(context.toString()
                    + " must implement OnFormActionListener");
        }
    }

    /**
     * Treats a null id or "0" as no request. Otherwise it reads keys built from the id, so id "7"
     * reads "iwitness-7-description" as the title and "iwitness-7-category" as the category, each
     * defaulting to "" when missing.
     */
    private void loadRequest(String id) {

        if(id == null || id.equals("0")) {
            requestTitle = null;
            requestCategory = null;
            return;
        }

        requestTitle = prefs.getString("iwitness-" + id + "-description", "");
        requestCategory = prefs.getString("iwitness-" + id + "-category", "");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 0 matches the request made in getLocation; a grant retries the lookup, while a
        // denial or an empty result does nothing.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLocation();
            }
        }
    }

    private void getLocation() {

        if(getActivity() == null)
            return;

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Asks for coarse location and returns; onRequestPermissionsResult calls getLocation
            // again once permission is granted.
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
            ;
            return;
        }

        // Uses only the last cached network fix and requests no new one, so a device with no
        // recent fix shows the error toast.
        Location location = mLocationManager.getLastKnownLocation(mLocationManager.NETWORK_PROVIDER);

        if (location == null) {
            Toast.makeText(getActivity(), R.string.iWitnessFormFragmentLocationError, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // Rounds each coordinate to five decimals: 12.3456789 times 100000 is 1234567.89, which
        // rounds to 1234568 and divides back to 12.34568; the field then reads "latitude,
        // longitude".
        double decimals = Math.pow(10, 5);
        double latitude = (double) Math.round(location.getLatitude() * decimals) / decimals;
        double longitude = (double) Math.round(location.getLongitude() * decimals) / decimals;
        String locationString = latitude + ", " + longitude;

        // The form view is not kept in a field, so it is looked up through the dialog.
        TextView locationField = getDialog().findViewById(R.id.location_input);
        locationField.setText(locationString);
    }

    /**
     * Opens a picker for any openable content type; request code 1 is what onActivityResult
     * checks. Only image types later get a thumbnail.
     */
    public void onAddPhotoClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        startActivityForResult(intent, 1);
    }

    public void removeSelectedItem() {

        // Ignores -1 and indexes past the end, and resets to -1 after a removal so the same index
        // is not removed twice.
        if (selectedItem == -1 || selectedItem >= selectedImages.size())
            return;

        selectedImages.remove(selectedItem);
        selectedItem = -1;
    }

    /**
     * Reads every field before the in-progress check. The category falls back to "News" when the
     * spinner has no item, for example while the loader is still running. Empty fields are
     * reported before missing photos, and in both cases the dialog stays open.
     */
    public void onSubmitClick() {

        String title = ((TextView) getDialog().findViewById(R.id.title_input)).getText().toString();

        Spinner catSpinner = getDialog().findViewById(R.id.category_input);
        Object catItem = catSpinner.getSelectedItem();
        String category = catItem != null ? catItem.toString() : "News";

        String name = ((TextView) getDialog().findViewById(R.id.name_input)).getText().toString();
        String email = ((TextView) getDialog().findViewById(R.id.email_input)).getText().toString();
        String location = ((TextView) getDialog().findViewById(R.id.location_input)).getText().toString();

        if (requestInProgress)
            return;

        if (title.length() == 0 || name.length() == 0 || email.length() == 0
                || location.length() == 0 || category.length() == 0) {
            Toast.makeText(getActivity(), R.string.iWitnessFormFragmentEmptyFieldsError, Toast.LENGTH_LONG).show();
            return;
        }

        if (selectedImages.size() == 0) {
            Toast.makeText(getActivity(), R.string.iWitnessFormFragmentMissingPhotosError, Toast.LENGTH_LONG).show();
            return;
        }

        // Name and e-mail are saved before the network request, so they are kept even if the
        // request fails.
        storePreviousInputs();
        requestInProgress = true;

        // generate transaction id then start upload jobs
        RequestTask requestTask = new RequestTask(getActivity());
        requestTask.execute();
        dismiss();
    }

    /**
     * Only closes the dialog; the host's onFormCancel is not called on this path.
     */
    public void onCancelClick() {
        dismiss();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // ignore canceled media picks
        if (requestCode != 1 || resultCode != Activity.RESULT_OK)
            return;

        // generate thumbnail here and add to the UI
        Uri photoUri = data.getData();

        // The URI is stored as a string, so the thumbnail tag and the upload intents can match and
        // send it as is.
        selectedImages.add(photoUri.toString());
        addMedia(photoUri);
    }

    /**
     * Adds a thumbnail view tagged with the URI string; tapping it removes that URI from the
     * selection and the view from the layout.
     */
    private void addMedia(Uri media) {

        ViewGroup layout = getDialog().findViewById(R.id.thumbnails);

        LayoutInflater inflater = (LayoutInflater) getActivity().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ImageView frame = (ImageView) inflater.inflate(R.layout.iwitness_image, layout, false);
        frame.setTag(media.toString());
        // tapping a thumbnail removes it from the selection
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String uri = (String) view.getTag();
                if (uri == null)
                    return;

                // Keeps an index so remove(int) drops this exact entry. Returning right after the
                // removal avoids continuing a for-each over a list that has just changed. If the
                // same URI was picked twice, one tap removes only the first equal entry.
                int i = 0;
                for (String u : selectedImages) {
                    if (u.equals(uri)) {
                        selectedImages.remove(i);
                        ViewGroup parent = (ViewGroup) view.getParent();
                        parent.removeView(view);
                        return;
                    }

                    i++;
                }
            }
        });

        // Inserted at position 1, after the layout's first child, so newer picks appear before
        // older ones.
        layout.addView(frame, 1);
        // Decodes in the background; the placeholder set in onPreExecute stays if decoding fails.
        new ThumbnailTask(frame).execute(media);
    }

    private void usePreviousInputs(View view) {
        TextView nameInput = view.findViewById(R.id.name_input);
        TextView emailInput = view.findViewById(R.id.email_input);

        // Reads the activity's own preferences, not the "appData" store; empty strings are used
        // when nothing was saved yet.
        SharedPreferences prefs = getActivity().getPreferences(Context.MODE_PRIVATE);
        nameInput.setText(prefs.getString(PREF_NAME, ""));
        emailInput.setText(prefs.getString(PREF_EMAIL, ""));

        nameInput.setSelected(true);
        emailInput.setSelected(true);
    }

    private void storePreviousInputs() {
        Dialog dialog = getDialog();

        TextView nameInput = dialog.findViewById(R.id.name_input);
        TextView emailInput = dialog.findViewById(R.id.email_input);

        SharedPreferences prefs = getActivity().getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_NAME, nameInput.getText().toString());
        editor.putString(PREF_EMAIL, emailInput.getText().toString());
        editor.apply();
    }

    @Override
    public Loader<List<IWitnessCategory>> onCreateLoader(int id, Bundle args) {
        return new CategoryLoader(getActivity());
    }

    @Override
    public void onLoadFinished(Loader<List<IWitnessCategory>> loader, final List<IWitnessCategory> categories) {
        if(categories == null)
            return;

        // category data loaded
        Dialog dialog = getDialog();
        if(dialog == null)
            return;

        Spinner cats = dialog.findViewById(R.id.category_input);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for(IWitnessCategory c : categories)
            adapter.add(c.getName());

        cats.setAdapter(adapter);
    }

    @Override
    public void onLoaderReset(Loader<List<IWitnessCategory>> loader) {
    }

    /**
     * Caches the last result so a restarted loader hands it back without reloading.
     */
    public static class CategoryLoader extends AsyncTaskLoader<List<IWitnessCategory>> {

        public static final String TAG = "CategoryLoader";

        IWitnessManager iManager;
        List<IWitnessCategory> categories;

        public CategoryLoader(Context ctx) {
            super(ctx);
            iManager = IWitnessManager.getInstance(getContext());
        }

        @Nullable
        @Override
        public List<IWitnessCategory> loadInBackground() {
            // Refreshes the manager's data and then returns its category list, all off the main
            // thread.
            iManager.refresh();
            return iManager.getCategories();
        }

        @Override
        public void deliverResult(List<IWitnessCategory> data) {
            // Caches the result even while stopped, so onStartLoading can deliver it later.
            categories = data;
            if (isStarted()) {
                super.deliverResult(data);
            }
        }

        @Override
        protected void onStartLoading() {
            // A cached list is delivered at once; a new load starts only when content changed or
            // nothing is cached yet.
            if (categories != null) {
                deliverResult(categories);
            }

            if (takeContentChanged() || categories == null) {
                forceLoad();
            }
        }
    }

    /**
     * The host activity must implement this: onFormSubmit follows the start of all upload intents,
     * and onFormCancel follows a failed transaction id request.
     */
    public interface OnFormActionListener {
        void onFormSubmit();

        void onFormCancel();
    }

    private class ThumbnailTask extends AsyncTask<Uri, Integer, Bitmap> {
        ImageView view;

        public ThumbnailTask(ImageView view) {
            this.view = view;
        }

        @Override
        public void onPreExecute() {
            // Shows a blank placeholder until the decoded bitmap arrives.
            view.setImageResource(R.drawable.blank);
        }

        @Override
        public Bitmap doInBackground(Uri... args) {

            Resources res = getResources();
            int thumbnailSize = res.getDimensionPixelSize(R.dimen.iwitness_form_thumbnail_size);

            ParcelFileDescriptor pfd;
            try {
                // A URI that cannot be opened yields null, which onPostExecute ignores, so the
                // placeholder stays.
                pfd = getActivity().getContentResolver().openFileDescriptor(args[0], "r");
            } catch (FileNotFoundException e) {
                return null;
            }
            FileDescriptor fd = pfd.getFileDescriptor();
            String mime = getActivity().getContentResolver().getType(args[0]);

            // Only image MIME types are decoded; any other type, or an unknown one, closes the
            // descriptor and returns null.
            if (mime != null && mime.startsWith("image/")) {

                // generate thumbnail
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inPurgeable = true;
                opts.inInputShareable = true;
                // Decodes at one eighth of each dimension, so a 4000x3000 image becomes 500x375;
                // extractThumbnail then center-crops that to a square of thumbnailSize pixels and
                // recycles the intermediate bitmap.
                opts.inSampleSize = 8;

                Bitmap imageBitmap = BitmapFactory.decodeFileDescriptor(fd, null, opts);

                try {
                    pfd.close();
                } catch (IOException e) {
                    return null;
                }

                Bitmap thumbnail = ThumbnailUtils.extractThumbnail(imageBitmap, thumbnailSize,
                        thumbnailSize, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

                return thumbnail;

            } else {
                try {
                    pfd.close();
                } catch (IOException e) {
                }
                return null;
            }
        }

        @Override
        public void onPostExecute(Bitmap result) {

            // Null leaves the blank placeholder in place.
            if (result == null)
                return;

            view.setImageBitmap(result);
        }
    }

    /**
     * Gets a transaction id from the iWitness API and then starts one upload service call per
     * picked item, all sharing that id.
     */
    private class RequestTask extends AsyncTask<String, Integer, String> {
        Context context;
        String title, photoBy, email, location, description, category;
        int mediaCount;

        public RequestTask(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            // copy UI values while we still have access to them
            title = ((TextView) getDialog().findViewById(R.id.title_input))
                    .getText().toString();

            photoBy = ((TextView) getDialog().findViewById(R.id.name_input))
                    .getText().toString();

            email = ((TextView) getDialog().findViewById(R.id.email_input))
                    .getText().toString();

            location = ((TextView) getDialog().findViewById(R.id.location_input))
                    .getText().toString();

            description = ((TextView) getDialog().findViewById(R.id.description_input))
                    .getText().toString();

            // The count sent to the API is taken here, at execute time.
            mediaCount = selectedImages.size();

            Object catItem = ((Spinner) getDialog().findViewById(R.id.category_input))
                    .getSelectedItem();

            // Uses "unspecified" when the spinner has no item, unlike the "News" fallback in
            // onSubmitClick.
            category = catItem != null ? catItem.toString() : "unspecified";
        }

        @Override
        public String doInBackground(String... x) {
            String parameters;
            try {
                // Each value is URL-encoded as UTF-8, so a title of "Car fire" becomes
                // "title=Car+fire"; imageCount is a plain integer.
                parameters = "title=" + URLEncoder.encode(title, "utf-8") +
                        "&location=" + URLEncoder.encode(location, "utf-8") +
                        "&description=" + URLEncoder.encode(description, "utf-8") +
                        "&category=" + URLEncoder.encode(category, "utf-8") +
                        "&credit=" + URLEncoder.encode(photoBy, "utf-8") +
                        "&email=" + URLEncoder.encode(email, "utf-8") +
                        "&imageCount=" + mediaCount;
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, "unable to encode request url: " + e);
                return null;
            }

            byte[] content;
            try {
                String url = "https://api3.newsapp.example/news/v2/iwitness/getTransactionId?" + parameters;
                // The URL goes through Util.generateDDMApiUrl before download; any IO failure or
                // null content ends the task with a null result.
                content = Util.downloadContent(Util.generateDDMApiUrl(url));
            } catch (IOException e) {
                Log.e(TAG, "unable to download content: " + e);
                return null;
            }

            if (content == null) {
                Log.e(TAG, "null content");
                return null;
            }

            try {
                // Expects a "response" object whose "code" is the string "200" and whose "data"
                // holds "ksl_transactionID"; any other code or any parse error yields null.
                JSONObject root = new JSONObject(new String(content)).getJSONObject("response");

                String code = root.getString("code");
                if (!code.equals("200")) {
                    Log.e(TAG, "bad status code: " + root.getString("code"));
                    return null;
                }

                return root.getJSONObject("data").getString("ksl_transactionID");
            } catch (Exception e) {
                Log.i(TAG, "unable to parse request response: " + e);
                return null;
            }
        }

        @Override
        public void onPostExecute(String result) {
            // The dialog was dismissed in onSubmitClick, so getDialog may already be null here.
            Dialog dialog = getDialog();
            if (dialog != null) {
                View loader = dialog.findViewById(R.id.loading_panel);
                loader.setVisibility(View.INVISIBLE);
            }

            // Without a transaction id no uploads start; the user gets a toast and the host gets
            // onFormCancel.
            if (result == null) {
                Toast.makeText(context, R.string.iWitnessFormFragmentSubmitError, Toast.LENGTH_SHORT).show();

                mFormListener.onFormCancel();
                return;
            }

            // Iterates the live selection list; each intent carries action 1, the shared
            // transaction id, and photoIndex as its position in string form, so three photos get
            // "0", "1" and "2".
            int i = 0;
            for (String uri : selectedImages) {

                Intent intent = new Intent(context, UploadService.class);
                intent.putExtra("action", 1);
                intent.putExtra(INTENT_DATA, uri);
                intent.putExtra("creator", photoBy);
                intent.putExtra("description", description);
                intent.putExtra("location", location);
                intent.putExtra("category", category);
                intent.putExtra("photoIndex", String.valueOf(i));
                intent.putExtra("transactionId", result);

                context.startService(intent);

                i++;
            }

            requestInProgress = false;
            mFormListener.onFormSubmit();
        }
    }
}
