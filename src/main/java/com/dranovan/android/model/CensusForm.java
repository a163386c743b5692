/*
 * Collects a snapshot of device, app, account and permission details and turns it into JSON with
 * Gson. The constructor runs fillForm once, which sets every instance field from the given
 * Context. toJsonString then hands the whole object to Gson, so the private field names become the
 * JSON keys. Each helper reads one source: the telephony service, the weather manager, default
 * shared preferences, the package manager, or permission and notification checks. Two nested maps
 * record which of the listed packages can be launched and whether location and notification access
 * are granted.
 */
package com.dranovan.android.model;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.dranovan.android.R;
import com.dranovan.android.Util;
import com.dranovan.android.WeatherManager;
import com.dranovan.android.account.KSLAccount;

import java.util.HashMap;
import java.util.Map;

public class CensusForm {
	private static final String OS_NAME = "Android";
	private static final String TAG = "CensusForm";

	/**
	 * Package names probed by listOtherApps; they reach the JSON only as keys of otherApps.
	 */
	private static final String[] checkedApps = new String[] {
		"com.dranovan.android.classifieds",
		"com.calkins.ksl",
		"com.bonneville.kslnewsradio",
		"com.dranovan.android.weather",
		"com.deseretnews.android"
	};

	/**
	 * Keys of the permissions map, and so key names inside the JSON permissions object.
	 */
	private static final String PERMISSION_LOCATION = "location";
	private static final String PERMISSION_NOTIFICATIONS = "notifications";

	// last time of application open
	private long appLastOpen;
	// application name
	private String appName;
	// server assigned member ID
	private int memberId;
	// application local version number
	private String appVersion;
	// identifier for this device
    private String deviceId;
    // whether location and/or notification permissions have been granted
	private Map<String, Boolean> permissions;
	// carrier name for mobile device
	private String carrierName;
	// our form timestamp
	private long timestamp;
	// local device model number
	private String deviceModel;
	// horizontal resolution of local device in pixels
	private int deviceWidthPixels;
	// manufacturer of local device
	private String deviceManufacturer;
	// vertical resolution of local device in pixels
	private int deviceHeightPixels;
	// user's app settings
	private CensusSettingsForm appSettings;
	// local OS name
    private String osName;
	// local OS version number
	private String osVersion;
	// whether or not the related apps are installed
    private Map<String, Boolean> otherApps;

    /**
     * Gson skips static fields by default, so TAG, OS_NAME and the constants stay out of the
     * output while nested appSettings and both maps are written in full.
     */
    public String toJsonString() {
		Gson gson = new Gson();

		return gson.toJson(this);
	}

    private void fillForm(Context c) {
		// The timestamp marks when the form was built, not when it is serialized.
		timestamp = System.currentTimeMillis();
    	deviceId = Util.getDeviceId(c);
		deviceManufacturer = Build.MANUFACTURER;
		deviceModel = Build.MODEL;
		deviceWidthPixels = c.getResources().getDisplayMetrics().widthPixels;
		deviceHeightPixels = c.getResources().getDisplayMetrics().heightPixels;
		carrierName = getCarrierName(c);

		osName = OS_NAME;
		osVersion = Build.VERSION.RELEASE;

		appName = c.getResources().getString(R.string.packageName);
		appVersion = String.valueOf(Util.getAppVersion(c));
		appLastOpen = Util.getAppLastOpen(c);

		appSettings = new CensusSettingsForm();
		appSettings.weatherCity = getWeatherCity(c);
		appSettings.notificationsEnabled = areAppNotificationsEnabled(c);

		otherApps = listOtherApps(c);

		memberId = KSLAccount.getCurrentUserId(c);

		permissions = listPermissions(c);
	}

	private String getCarrierName(Context c) {
		TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
		// When there is no telephony service the carrier name stays null, and Gson leaves null
		// fields out of the output by default.
		return tm == null ? null : tm.getNetworkOperatorName();
	}

	private String getWeatherCity(Context c) {
		WeatherManager wm = WeatherManager.getInstance(c);
		return wm.getDefaultCity();
	}

	private boolean areAppNotificationsEnabled(Context c) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
		// Reads the in-app news notification setting, which counts as enabled when the key has
		// never been stored.
		return prefs.getBoolean("newsNotifications", true);
	}

	private boolean hasPermission(Context c, String permission) {
    	// Only an exact PERMISSION_GRANTED result yields true; every other result gives false.
    	return ActivityCompat.checkSelfPermission(c, permission) == PackageManager.PERMISSION_GRANTED;
	}

	private boolean areOsNotificationsEnabled(Context c) {
		NotificationManagerCompat nmc = NotificationManagerCompat.from(c);
		return nmc.areNotificationsEnabled();
	}

	/**
	 * Every field is filled here, so toJsonString can be called right after construction.
	 */
	public CensusForm(Context c) {
		fillForm(c);
	}

	private Map<String, Boolean> listOtherApps(Context c) {
    	Map<String, Boolean> rval = new HashMap<String, Boolean>();

    	// One entry per checked package, so the map always holds five keys, each true or false.
    	for (String app : checkedApps) {
    		boolean installed = checkForApp(c, app);
    		rval.put(app, installed);
		}

		return rval;
	}

	private boolean checkForApp(Context c, String packageName) {
		PackageManager manager = c.getPackageManager();
		try {
			// A package counts as installed only if it has a launch intent, so an installed
			// package without one, or any exception, is reported as false.
			Intent i = manager.getLaunchIntentForPackage(packageName);
			return i != null ? true : false;
		} catch (Exception e) {
			return false;
		}
	}

	private Map<String, Boolean> listPermissions(Context c) {
    	Map<String, Boolean> rval = new HashMap<String, Boolean>();

    	// Location counts as granted if either the coarse or the fine permission is held.
    	boolean hasLocation = hasPermission(c, Manifest.permission.ACCESS_COARSE_LOCATION) || hasPermission(c, Manifest.permission.ACCESS_FINE_LOCATION);
		rval.put(PERMISSION_LOCATION, hasLocation);

		// This is the system-level notification setting, separate from the in-app preference
		// stored in appSettings.
		boolean hasNotifications = areOsNotificationsEnabled(c);
		rval.put(PERMISSION_NOTIFICATIONS, hasNotifications);

		return rval;
	}

	/**
	 * Serialized as the appSettings object with the keys notificationsEnabled and weatherCity.
	 */
	private static class CensusSettingsForm {
		boolean notificationsEnabled;
		String weatherCity;
	}
}
