/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here
 * serves. Stands for com.google.firebase.remoteconfig.FirebaseRemoteConfig: a small working
 * replacement with no server. It keeps the defaults it is given (a map, or an XML defaults resource
 * read through the default FirebaseApp's context) and answers the getters from them; fetch finds
 * nothing new, so activate has nothing to apply.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";

    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;
    public static final int LAST_FETCH_STATUS_FAILURE = 1;
    public static final int LAST_FETCH_STATUS_THROTTLED = 2;

    private volatile int lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;
    private volatile long fetchTimeMillis = -1L;

    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    /** Values of the last activated fetch; with no server there are none. */
    private final Map<String, String> activated = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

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

    /** With no server there is never a fetched config to activate, so the result is false. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /** Completes at once: there is no server, so nothing new is fetched. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        fetchTimeMillis = System.currentTimeMillis();
        lastFetchStatus = LAST_FETCH_STATUS_SUCCESS;
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        FirebaseRemoteConfigSettings settings;
        synchronized (this) {
            settings = this.settings;
        }
        fetch(settings.getMinimumFetchIntervalInSeconds());
        return activate();
    }

    /** The state of the last fetch: none yet, or a success (a fetch here never fails). */
    public FirebaseRemoteConfigInfo getInfo() {
        final int status = lastFetchStatus;
        final long time = fetchTimeMillis;
        final FirebaseRemoteConfigSettings configSettings;
        synchronized (this) {
            configSettings = this.settings;
        }
        return new FirebaseRemoteConfigInfo() {
            @Override public long getFetchTimeMillis() { return time; }
            @Override public int getLastFetchStatus() { return status; }
            @Override public FirebaseRemoteConfigSettings getConfigSettings() { return configSettings; }
        };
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
