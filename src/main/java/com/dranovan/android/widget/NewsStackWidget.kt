/*
 * Drives a stacked home-screen view of news stories, with NewsStackWidgetService providing the
 * cards. onUpdate gives each widget instance its own remote adapter on the stack view plus a
 * broadcast template for card taps. A tap returns to onReceive as ACTION_CLICK and opens
 * StoryActivity tagged with this widget as its campaign source. A global news-update broadcast
 * refreshes the data of every placed instance, and every intent is then passed on to the base
 * class so the standard widget callbacks still fire.
 */
package com.dranovan.android.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import com.dranovan.android.R
import com.dranovan.android.activity.StoryActivity
import com.dranovan.android.service.NewsStackWidgetService

/**
 * Implementation of App Widget functionality.
 */
class NewsStackWidget : AppWidgetProvider() {
    companion object {
        const val SOURCE_NEWS_STACK_WIDGET = "NewsStackWidget"

        const val ACTION_CLICK = "com.dranovan.android.widget.NewsStackWidget.actionClick"
        const val ACTION_NEWS_UPDATE = "com.dranovan.android.widget.NewsStackWidget.actionNewsUpdate"
        const val EXTRA_STORY_ID = "com.dranovan.android.widget.NewsStackWidget.storyId"

        private const val TAG = "NewsStackWidget"
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ACTION_CLICK) {
            // The story id falls back to 0 when the tapped card's fill-in intent did not carry
            // EXTRA_STORY_ID.
            val storyId = intent.getLongExtra(EXTRA_STORY_ID, 0L)
            val newStoryIntent = Intent(context, StoryActivity::class.java).apply {
                // A time-based action makes every launch intent differ from the previous one, even
                // for the same story.
                action = "newsstack-cachebust-${System.currentTimeMillis()}"
                putExtra("storyId", storyId)
                putExtra("campaignSource", SOURCE_NEWS_STACK_WIDGET)
                // Required because the start comes from a broadcast receiver context rather than
                // an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(newStoryIntent)
        } else if (intent.action == "com.dranovan.android.NewsStory.ACTION_NEWS_UPDATE_GLOBAL") {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(context, NewsStackWidget::class.java)
            )
            for (appWidgetId in appWidgetIds) {
                // Invalidates only the stack's collection data; the adapter binding and click
                // template set in onUpdate stay as they are.
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.stack_view)
            }
        }
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            val rvIntent = Intent(context, NewsStackWidgetService::class.java).apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            }
            // Writing the intent's own URI form into its data makes adapter intents for different
            // appWidgetIds compare unequal, since extras alone don't affect intent equality.
            rvIntent.data = Uri.parse(rvIntent.toUri(Intent.URI_INTENT_SCHEME))
            val views = RemoteViews(context.packageName, R.layout.news_stack_widget).apply {
                setRemoteAdapter(appWidgetId, R.id.stack_view, rvIntent)
                // empty_view replaces the stack whenever the adapter has no items.
                setEmptyView(R.id.stack_view, R.id.empty_view)
            }
            // Template to display when an item is clicked
            val templateIntent = Intent(context, NewsStackWidget::class.java).apply {
                action = ACTION_CLICK
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            }
            rvIntent.data = Uri.parse(rvIntent.toUri(Intent.URI_INTENT_SCHEME))
            // The mutable template lets each card's fill-in intent add its extras, such as
            // EXTRA_STORY_ID, before the broadcast is sent back to this provider.
            views.setPendingIntentTemplate(
                R.id.stack_view,
                PendingIntent.getBroadcast(
                    context, 0, templateIntent,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            // Replaces the whole view tree of this instance, so the adapter and template must both
            // be set on views before this call.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }
}
