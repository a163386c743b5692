/*
 * Drives a scrollable home-screen list of news stories. onUpdate binds each widget instance's list
 * view to NewsListWidgetService through a remote adapter and installs one broadcast template for
 * item taps. Taps come back to onReceive as ACTION_CLICK and open StoryActivity for the chosen
 * story, and a global news-update broadcast makes every placed instance reload its list data.
 * onReceive handles these two actions first and then hands every intent to the base class, which
 * dispatches the standard widget callbacks such as onUpdate.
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
import com.dranovan.android.service.NewsListWidgetService

/**
 * Implementation of App Widget functionality.
 */
class NewsListWidget : AppWidgetProvider() {
    companion object {
        const val SOURCE_NEWS_LIST_WIDGET = "NewsListWidget"
        const val ACTION_CLICK = "com.dranovan.android.widget.NewsListWidget.actionClick"
        const val EXTRA_STORY_ID = "com.dranovan.android.widget.NewsListWidget.storyId"

        private const val TAG = "NewsListWidget"
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ACTION_CLICK) {
            // A click without EXTRA_STORY_ID yields story id 0, which is still forwarded to
            // StoryActivity.
            val storyId = intent.getLongExtra(EXTRA_STORY_ID, 0L)
            val newStoryIntent = Intent(context, StoryActivity::class.java).apply {
                // The action is rebuilt from the clock in milliseconds on every click, so two
                // launches in different milliseconds never carry the same action string.
                action = "newsstack-cachebust-${System.currentTimeMillis()}"
                putExtra("storyId", storyId)
                putExtra("campaignSource", SOURCE_NEWS_LIST_WIDGET)
                // A broadcast receiver's context has no activity task of its own, so starting an
                // activity from it requires FLAG_ACTIVITY_NEW_TASK.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(newStoryIntent)
        } else if (intent.action == "com.dranovan.android.NewsStory.ACTION_NEWS_UPDATE_GLOBAL") {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(context, NewsListWidget::class.java)
            )
            // Each call makes the list's remote views factory refetch its items; with no placed
            // widgets the id array is empty and nothing is notified.
            for (appWidgetId in appWidgetIds) {
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.list_view)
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
            val rvIntent = Intent(context, NewsListWidgetService::class.java).apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            }
            // Intent equality ignores extras, so encoding the whole intent, extras included, into
            // its data URI keeps the adapter intent for each appWidgetId distinct and stops the
            // system from serving different widgets from one factory.
            rvIntent.data = Uri.parse(rvIntent.toUri(Intent.URI_INTENT_SCHEME))
            val views = RemoteViews(context.packageName, R.layout.news_list_widget).apply {
                setRemoteAdapter(appWidgetId, R.id.list_view, rvIntent)
                // While the adapter reports no items, empty_view is shown in place of list_view.
                setEmptyView(R.id.list_view, R.id.empty_view)
            }
            // Template to display when an item is clicked
            val templateIntent = Intent(context, NewsListWidget::class.java).apply {
                action = ACTION_CLICK
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            }
            rvIntent.data = Uri.parse(rvIntent.toUri(Intent.URI_INTENT_SCHEME))
            // List items supply only fill-in intents, whose extras are merged into this template
            // on a tap; FLAG_MUTABLE is what lets the system apply that fill-in before the
            // broadcast reaches onReceive.
            views.setPendingIntentTemplate(
                R.id.list_view,
                PendingIntent.getBroadcast(
                    context, 0, templateIntent,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }
}
