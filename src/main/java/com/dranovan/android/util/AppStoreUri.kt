package com.dranovan.android.util

import android.net.Uri

import kotlin.jvm.JvmStatic

@Suppress("Unused")
object AppStoreUri {
	
	/**
	 * Gets the app store uri of the specified app.
	 *
	 * @param packageName App's package name.
	 */
	@JvmStatic
	fun getAppUri(packageName: String): Uri {
		return Uri.parse("market://details?id=$packageName")
	}
	
	/**
	 * Gets the app store uri of the specified app with inbound referrals.
	 *
	 * @param packageName App's package name.
	 * @param source The UTM source.
	 * @param medium The UTM medium.
	 */
	@JvmStatic
	fun getAppUri(packageName: String, source: String, medium: String): Uri {
		// URL-encoded referrer: utm_source%3D + %26utm_medium%3D
		return Uri.parse("market://details?id=$packageName&referrer=utm_source%3D" + source +
				"%26utm_medium%3D" + medium)
	}
	
	/**
	 * Gets the app store uri of the publisher of the specified app.
	 *
	 * @param packageName App's package name.
	 */
	fun getPublisherUri(packageName: String): Uri? {
		
		// Rebuilt on every call. Only the listed package has a publisher; any other package gives
		// null.
		val publisherUriMap: MutableMap<String, String> = mutableMapOf()
		publisherUriMap["com.dranovan.android"] = "Example Publisher Group"
		
		val publisher = publisherUriMap[packageName]
		return if (null != publisher) Uri.parse("market://search?q=pub:$publisher") else null
	}
	
	/**
	 * Gets the app store uri of the publisher of the specified app with inbound referrals.
	 *
	 * @param packageName App's package name.
	 * @param source The UTM source.
	 * @param medium The UTM medium.
	 */
	fun getPublisherUri(packageName: String, source: String, medium: String): Uri? {
		
		// Must list the same packages as the map in the single-argument overload.
		val publisherUriMap: MutableMap<String, String> = mutableMapOf()
		publisherUriMap["com.dranovan.android"] = "Example Publisher Group"
		
		val publisher = publisherUriMap[packageName]
		return if (null != publisher) {
			// The referrer value is percent-encoded so that it stays one query parameter, e.g.
			// source "a", medium "b" gives referrer=utm_source%3Da%26utm_medium%3Db.
			Uri.parse("market://search?q=pub:$publisher" +
					"&referrer=utm_source%3D" + source + "%26utm_medium%3D" + medium)
		} else {
			null
		}
	}
}
