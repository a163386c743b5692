/*
 * Decides whether the app may post notifications, and offers a dialog that sends the user to the
 * system notification settings. Runtime permission checks apply only on Android 13 (TIRAMISU) and
 * newer; older versions always report true.
 */
package com.dranovan.android.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager

import com.dranovan.android.R

@Suppress("unused")
object AppNotificationManager {
	
	fun permissionForNotifications(context: Context): Boolean {
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// When the "permissionNotifications" preference is false, the runtime check is skipped
			// and the method returns true. A missing preference counts as true.
			if (isPermissionForNotificationsAllowed(context)) {
				// Check runtime state
				val permission = ContextCompat.checkSelfPermission(context,
					android.Manifest.permission.POST_NOTIFICATIONS)
				return permission == PackageManager.PERMISSION_GRANTED
			}
		}
		
		return true
	}
	
	/**
	 * Unlike permissionForNotifications, this ignores the stored preference and reports only the
	 * runtime grant.
	 */
	fun permissionForNotificationsSettings(context: Context): Boolean {
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// Check runtime state
			val permission = ContextCompat.checkSelfPermission(context,
				android.Manifest.permission.POST_NOTIFICATIONS)
			return permission == PackageManager.PERMISSION_GRANTED
		}
		
		return true
	}
	
	private fun isPermissionForNotificationsAllowed(context: Context): Boolean {
		val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
		return sharedPreferences.getBoolean("permissionNotifications", true)
	}
	
	/**
	 * The dialog cannot be cancelled, so the callback fires only from a button: true after
	 * settings are opened, false for "maybe later".
	 */
	fun showEnableNotificationsAlert(context: Context, onAlertResult: ((Boolean) -> Unit)? = null) {
		val builder = AlertDialog.Builder(context)
		builder.setTitle(context.getString(R.string.notifications_disabled_title))
		
		builder.setMessage(context.getString(R.string.notifications_disabled_body))
			.setPositiveButton(context.getString(R.string.notifications_allow)) { _, _ ->
				launchMessagesNotificationsSettings(context)
				onAlertResult?.invoke(true)
			}
			.setNegativeButton(context.getString(R.string.maybe_later)) { _, _ ->
				onAlertResult?.invoke(false)
			}
			.setCancelable(false)
			.create().show()
	}
	
	private fun launchMessagesNotificationsSettings(context: Context) {
		val intent = SystemSettingsNavigator.intentForNotificationSettingsForChannel(context)
		context.startActivity(intent)
	}
}
