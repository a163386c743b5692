package com.dranovan.android.host

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.widget.RemoteViews
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAppWidgetManager

/**
 * The home screen's widget service as a device runs it: updateAppWidget(ComponentName, views) puts the views on
 * every placed widget of that provider (Robolectric's AppWidgetManager shadow handles only the by-id forms).
 * Use with `@Config(shadows = [HostAppWidgets::class])`.
 */
@Implements(AppWidgetManager::class)
class HostAppWidgets : ShadowAppWidgetManager() {
    @RealObject
    private lateinit var manager: AppWidgetManager

    @Implementation
    protected fun updateAppWidget(provider: ComponentName, views: RemoteViews) {
        updateAppWidget(manager.getAppWidgetIds(provider), views)
    }
}
