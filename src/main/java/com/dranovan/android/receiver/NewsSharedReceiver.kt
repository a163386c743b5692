/*
 * Records which app an article was shared to, using the chooser's broadcast extras and the
 * injected analytics manager.
 */
package com.dranovan.android.receiver

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.dranovan.android.analytics.managers.AnalyticsManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class NewsSharedReceiver : Hilt_NewsSharedReceiver() {
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    override fun onReceive(context: Context?, intent: Intent?) {
        // Must run first: the Hilt base class injects analyticsManager here, so later use would
        // fail without it.
        super.onReceive(context, intent)
        val clickedComponent = intent?.getParcelableExtra<ComponentName>("android.intent.extra.CHOSEN_COMPONENT")
        val articleId = intent?.getLongExtra("id", 0) ?: 0
        val title = intent?.getStringExtra("title")
        val url = intent?.getStringExtra("url") ?: ""
        // A missing id reads as 0, so the raw url extra is used instead, possibly empty.
        val articleUrl = if (articleId > 0) "https://www.news.example/article/$articleId" else url
        // Nothing is reported unless the chooser names the picked component.
        if (clickedComponent != null) {
            analyticsManager.articleShared(clickedComponent.packageName, "share", articleUrl, title)
        }
    }
}
