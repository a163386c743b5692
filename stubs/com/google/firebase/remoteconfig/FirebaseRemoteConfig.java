/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here
 * serves. Stands for com.google.firebase.remoteconfig.FirebaseRemoteConfig: a small working
 * replacement. It keeps the defaults it is given (a map, or an XML defaults resource read through
 * the default FirebaseApp's context); fetch asks the config host (FETCH_URL, for the default
 * FirebaseApp's project) off the main thread for the parameter values, and activate makes the
 * fetched values the ones the getters answer before the defaults. A failed fetch fails its task and
 * leaves the values as they were.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";

    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    /** Last fetch states, with the real API's values. */
    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;
    public static final int LAST_FETCH_STATUS_FAILURE = 1;
    public static final int LAST_FETCH_STATUS_THROTTLED = 2;

    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    /** Remote Config's fetch endpoint; %s is the project id. */
    private static final String FETCH_URL =
            "https://firebaseremoteconfig.googleapis.com/v1/projects/%s/namespaces/firebase:fetch";

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    /** Values of the last activated fetch; none before the first one. */
    private final Map<String, String> activated = new HashMap<>();
    /** Values of the last successful fetch, until activate takes them. */
    private Map<String, String> fetched;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private int lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;
    private long fetchTimeMillis = -1L;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        synchronized (this) {
            this.settings = settings;
        }
        return Tasks.forResult(null);
    }

    /** Values may be String, Boolean, Long, Double or byte[] (UTF-8 text), as in the real API. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            Object value = entry.getValue();
            values.put(entry.getKey(), value instanceof byte[]
                    ? new String((byte[]) value, StandardCharsets.UTF_8) : String.valueOf(value));
        }
        synchronized (this) {
            this.defaults.clear();
            this.defaults.putAll(values);
        }
        return Tasks.forResult(null);
    }

    /**
     * Reads a {@code <defaultsMap><entry><key/><value/></entry></defaultsMap>} XML resource. The
     * context is the default FirebaseApp's; without one the defaults stay as they were and the task
     * fails.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Context context = appContext();
        if (context == null) {
            IllegalStateException e = new IllegalStateException(
                    "Default FirebaseApp is not initialized; cannot read the defaults resource");
            Log.w(TAG, e.getMessage());
            return Tasks.forException(e);
        }
        Map<String, String> values = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) {
                            values.put(key, value);
                        } else {
                            Log.w(TAG, "An entry in the defaults XML has an invalid key and/or value tag.");
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            Log.e(TAG, "Encountered an error while parsing the defaults XML file.", e);
            return Tasks.forException(e);
        }
        synchronized (this) {
            this.defaults.clear();
            this.defaults.putAll(values);
        }
        return Tasks.forResult(null);
    }

    /** True when there were fetched values that were not activated yet; they are activated now. */
    public synchronized Task<Boolean> activate() {
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        activated.clear();
        activated.putAll(fetched);
        fetched = null;
        return Tasks.forResult(true);
    }

    /**
     * Within the interval after the last successful fetch completes at once (its values are the
     * ones fetched then); otherwise asks the config host on a thread of its own. The task fails
     * when the host can't be reached or answers with an error.
     */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        synchronized (this) {
            if (lastFetchStatus == LAST_FETCH_STATUS_SUCCESS
                    && System.currentTimeMillis() - fetchTimeMillis < minimumFetchIntervalInSeconds * 1000) {
                return Tasks.forResult(null);
            }
        }
        TaskCompletionSource<Void> result = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                Map<String, String> values = download();
                synchronized (this) {
                    fetched = values;
                    lastFetchStatus = LAST_FETCH_STATUS_SUCCESS;
                    fetchTimeMillis = System.currentTimeMillis();
                }
                result.setResult(null);
            } catch (Exception e) {
                Log.w(TAG, "Remote Config fetch failed: " + e);
                synchronized (this) {
                    lastFetchStatus = LAST_FETCH_STATUS_FAILURE;
                }
                result.setException(e);
            }
        }, "RemoteConfigFetch").start();
        return result.getTask();
    }

    /** POSTs to the config host; its answer's "entries" are the parameter values, all strings. */
    private static Map<String, String> download() throws Exception {
        String project = FirebaseApp.getInstance().getOptions().getProjectId();
        HttpURLConnection connection = (HttpURLConnection) new URL(String.format(FETCH_URL, project)).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write("{}".getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("config host answered " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            JSONObject entries = new JSONObject(body.toString("UTF-8")).optJSONObject("entries");
            Map<String, String> values = new HashMap<>();
            if (entries != null) {
                for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, entries.getString(key));
                }
            }
            return values;
        } finally {
            connection.disconnect();
        }
    }

    /** The state of the last fetch: none yet, success or failure, and when it last succeeded. */
    public synchronized FirebaseRemoteConfigInfo getInfo() {
        final int status = lastFetchStatus;
        final long time = fetchTimeMillis;
        final FirebaseRemoteConfigSettings current = settings;
        return new FirebaseRemoteConfigInfo() {
            @Override
            public long getFetchTimeMillis() {
                return time;
            }

            @Override
            public int getLastFetchStatus() {
                return status;
            }

            @Override
            public FirebaseRemoteConfigSettings getConfigSettings() {
                return current;
            }
        };
    }

    public Task<Boolean> fetchAndActivate() {
        FirebaseRemoteConfigSettings settings;
        synchronized (this) {
            settings = this.settings;
        }
        return fetch(settings.getMinimumFetchIntervalInSeconds()).onSuccessTask(unused -> activate());
    }

    public String getString(String key) {
        String value = value(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    public boolean getBoolean(String key) {
        synchronized (this) {
            for (Map<String, String> source : sources()) {
                String value = source.get(key);
                if (value == null) {
                    continue;
                }
                if (TRUE_REGEX.matcher(value).matches()) {
                    return true;
                }
                if (FALSE_REGEX.matcher(value).matches()) {
                    return false;
                }
            }
        }
        return DEFAULT_VALUE_FOR_BOOLEAN;
    }

    public long getLong(String key) {
        synchronized (this) {
            for (Map<String, String> source : sources()) {
                String value = source.get(key);
                if (value == null) {
                    continue;
                }
                try {
                    return Long.parseLong(value);
                } catch (NumberFormatException ignored) {
                    // not a long here: the next source answers
                }
            }
        }
        return DEFAULT_VALUE_FOR_LONG;
    }

    /** The activated value wins over the default, as in the real API. */
    private synchronized String value(String key) {
        String value = activated.get(key);
        return value != null ? value : defaults.get(key);
    }

    @SuppressWarnings("unchecked")
    private Map<String, String>[] sources() {
        return new Map[] { activated, defaults };
    }

    private static Context appContext() {
        try {
            return FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException e) {
            return null;
        }
    }
}
