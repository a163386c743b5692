/*
 * Shows current conditions for the weather manager's default city in one layout that is pushed to
 * every placed instance at once. Both onUpdate and onReceive lead to update, which asks
 * buildUpdate for fresh views and applies them through the provider's ComponentName. When no
 * weather is known for the default city, nothing is pushed. A tap on the conditions area opens
 * MainActivity.
 */
package com.dranovan.android.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.dranovan.android.R
import com.dranovan.android.Util
import com.dranovan.android.WeatherManager
import com.dranovan.android.ui.main.MainActivity

/**
 * Implementation of App Widget functionality.
 */
class WeatherWidget : AppWidgetProvider() {
    companion object {
        const val ACTION_WEATHER_UPDATE = "WEATHER_WIDGET_UPDATE"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super runs first so standard widget broadcasts still reach onUpdate; any non-null
        // action, whether ACTION_WEATHER_UPDATE or a standard one, then also ends in a rebuild
        // here.
        super.onReceive(context, intent)

        when (intent.action) {
            // Ignore broadcasts that carry no action
            null -> return
        }

        update(context)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    /**
     * appWidgetIds is not needed because update targets all instances through the component name.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        update(context)
    }

    private fun update(context: Context) {

        // A null result leaves every widget showing its previous views.
        val views = buildUpdate(context) ?: return

        val thisWidget = ComponentName(context, WeatherWidget::class.java)

        // Update the widget
        AppWidgetManager.getInstance(context).updateAppWidget(thisWidget, views)
    }

    private fun buildUpdate(context: Context): RemoteViews? {
        // The !! throws a NullPointerException if no WeatherManager instance is returned, so a
        // rebuild cannot proceed without one.
        val weatherManager = WeatherManager.getInstance(context.applicationContext)!!
        val defaultCity = weatherManager.defaultCity
        val cityWeather = weatherManager.getCityWeather(defaultCity) ?: return null

        // Build an update that holds updated layout
        val updateViews = RemoteViews(context.packageName, R.layout.weather_widget)

        val webIntent = Intent(context, MainActivity::class.java).apply {
            // PendingIntent matching compares actions but not extras, so a fresh time-based action
            // yields a new PendingIntent on each rebuild rather than matching an earlier one.
            action = "wxwidget-cachebust=${System.currentTimeMillis()}"
            putExtra("campaignSource", "WeatherWidget")
        }
        // Register for a click event
        updateViews.setOnClickPendingIntent(
            R.id.conditions, PendingIntent.getActivity(
                context, 0, webIntent,
                PendingIntent.FLAG_MUTABLE
            )
        )

        // Update our widget information
        updateViews.setTextViewText(R.id.conditionsCity, cityWeather.displayName)
        // The temperature is shown exactly as cityWeather supplies it, with no formatting applied
        // here.
        updateViews.setTextViewText(R.id.conditionsTemp, cityWeather.temperature)
        updateViews.setImageViewResource(
            R.id.conditionsIcon,
            Util.getIconResId(cityWeather.conditionsIcon)
        )

        // Views are only returned once text, icon and click target are all set, so a partial
        // layout is never pushed.
        return updateViews
    }
}
