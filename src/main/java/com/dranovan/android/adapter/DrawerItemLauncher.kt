package com.dranovan.android.adapter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dranovan.android.util.AppStoreUri

/** a SectionItemMain that launches the app associated with the corresponding package name. **/
open class DrawerItemLauncher(
    @StringRes titleResId: Int,
    @DrawableRes imgResId: Int,
    var packageName: String
) : SectionItemMain(titleResId) {
    companion object {
        private const val TAG = "DrawerItemLauncher"
    }

    init {
        this.imgResId = imgResId
    }

    public override fun onClick(view: View) {
        super.onClick(view)
        val context = view.context
        val pm = context.packageManager

        // getLaunchIntentForPackage returns null when the package is not installed; that case and
        // any thrown exception both fall through to the store link.
        try {
            // try to open the app normally
            val intent = pm.getLaunchIntentForPackage(packageName)
            if (intent != null) {
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                context.startActivity(intent)
                return
            }
        } catch (e: Exception) {
            // fall through to the app store
        }

        // app is not current installed; direct user to play store link
        val store = AppStoreUri.getAppUri(packageName, "com.dranovan.android", "appnav")
        val marketIntent = Intent(Intent.ACTION_VIEW).apply {
            data = store
            // NEW_TASK lets this start even when the view's context is not an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        // If no installed app handles the store URI, the failure is only logged and the click does
        // nothing.
        try {
            context.startActivity(marketIntent)
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "ERROR: unable to find app in app store")
        }
    }
}
