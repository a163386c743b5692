/*
 * Matches a link against a fixed list of host and path filters and wraps a match in a DeepLink.
 * Subclasses can refine the result through build.
 */
package com.dranovan.android.util

import android.net.Uri

open class DeepLink(
	val uri: Uri,
	val filter: Filter) {
	
	enum class Type {
		LOGIN,
		NOTIFICATIONS,
	}
	
	data class Filter(
		val host: String,
		val pathPrefix: String,
		val type: Type)
	
	companion object {
		
		private val filters = listOf(Filter(host = "www.news.example", pathPrefix = "login",
			type = Type.LOGIN), Filter(host = "www.news.example", pathPrefix = "notifications",
			type = Type.NOTIFICATIONS))
		
		suspend fun create(uri: Uri): DeepLink? {
			
			// The first matching filter in list order wins. The pathPrefix is read as a regex and
			// may match anywhere in the path, not only at its start.
			val filter = filters.firstOrNull {
				(it.host == uri.host) && uri.path?.contains(it.pathPrefix.toRegex()) == true
			}
			
			return filter?.let { DeepLink(uri, it).build() }
		}
	}
	
	suspend fun isSupported(uri: Uri): Boolean {
		return when (val deepLink = create(uri)) {
			null -> {
				false
			}
			else -> {
				// A null scheme becomes "" and so gives false.
				return listOf("http", "https").contains(uri.scheme ?: "")
			}
		}
	}
	
	open suspend fun build(): DeepLink {
		return this
	}
}
