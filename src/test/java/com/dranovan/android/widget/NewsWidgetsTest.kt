/*
 * Adds each headline widget through Robolectric's shadow AppWidgetManager, then drives its
 * RemoteViewsService factory as a launcher's list would: onCreate, then onDataSetChanged, then
 * count and getViewAt. A row is inflated with RemoteViews.apply so its texts and image can be
 * read. A tap is replayed by reading the row's fill-in intent out of the RemoteViews by reflection
 * and merging it into the provider's click template. The result goes to a new provider instance,
 * and the test reads the activity it starts. The last test makes the backend fail and expects an
 * empty stack.
 */
package com.dranovan.android.widget

import com.dranovan.android.host.AppRunner
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.graphics.drawable.BitmapDrawable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import android.widget.TextView
import com.dranovan.android.R
import com.dranovan.android.activity.StoryActivity
import com.dranovan.android.db.NewsDatabase
import com.dranovan.android.host.AppHost
import com.dranovan.android.service.NewsListWidgetService
import com.dranovan.android.service.NewsStackWidgetService
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalBackend

/** The headline widgets as a user adds them to the home screen, filled from the local server. */
@RunWith(AppRunner::class)
class NewsWidgetsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppHost.start()
        }
    }

    /**
     * A getter, so each use reads the application Robolectric currently holds.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Adds the widget, then asks its service for rows as the launcher's list would. */
    private fun rows(provider: Class<out android.appwidget.AppWidgetProvider>, layout: Int,
                     service: Class<out RemoteViewsService>): Pair<Int, RemoteViewsService.RemoteViewsFactory> {
        AppHost.installed()
        // createWidget places the widget and returns its id.
        val id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(provider, layout)
        // The widget id goes in the extra where AppWidgetManager puts it for a collection service.
        val intent = Intent(app, service).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        // The same intent goes to onGetViewFactory, as the system passes the binding intent.
        val factory = Robolectric.buildService(service, intent).create().get().onGetViewFactory(intent)
        factory.onCreate()
        // Under the RemoteViewsFactory contract, onDataSetChanged is where data is loaded, so
        // count and getViewAt are read only after it.
        factory.onDataSetChanged()
        return id to factory
    }

    /**
     * apply inflates the RemoteViews into real views under a FrameLayout parent, so findViewById
     * works on the result.
     */
    private fun shown(rv: RemoteViews): View = rv.apply(app, FrameLayout(app))

    /** The row's fill-in intent (RemoteViews keeps it for the host's collection view). */
    private fun fillIn(rv: RemoteViews): Intent {
        // getDeclaredField looks only at the object's own class, so each name must be declared on
        // that exact class.
        fun field(o: Any, name: String) = o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)
        // The row's click is kept as a SetOnClickResponse entry in the private action list; first
        // throws if the row has no click.
        val click = (field(rv, "mActions") as List<*>).first { it!!.javaClass.simpleName == "SetOnClickResponse" }!!
        // The fill-in intent sits inside that action's response.
        return field(field(click, "mResponse"), "mFillIntent") as Intent
    }

    /** The story a tap on [rv] opens: the widget's click template filled in with the row's intent. */
    private fun tap(rv: RemoteViews, provider: Class<*>, action: String): Intent {
        // FLAG_NO_CREATE returns the template the provider already registered, or null if it never
        // made one, and shadowOf then fails.
        val template = PendingIntent.getBroadcast(app, 0, Intent(app, provider).setAction(action),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)
        // Intent.fillIn with flags 0 merges the row's extras and fills only the fields the
        // template leaves unset, as a tap on a collection row does.
        val click = Intent(shadowOf(template).savedIntent).apply { fillIn(fillIn(rv), 0) }
        (provider.getDeclaredConstructor().newInstance() as android.content.BroadcastReceiver).onReceive(app, click)
        // The activity intent the provider started in response to the click.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun newsListWidgetShowsOneRowPerHeadlineAndOpensTheTappedStory() {
        val (_, factory) = rows(NewsListWidget::class.java, R.layout.news_list_widget, NewsListWidgetService::class.java)
        // The news list widget has one row for each of the 15 headlines the local server gives.
        assertEquals(15, factory.count)
        val rv = factory.getViewAt(0)
        assertEquals("City council approves new downtown park", shown(rv).findViewById<TextView>(R.id.title).text.toString())
        val open = tap(rv, NewsListWidget::class.java, NewsListWidget.ACTION_CLICK)
        assertEquals(StoryActivity::class.java.name, open.component?.className)
        // 40100001 is the id of the first headline's story.
        assertEquals(40100001L, open.getLongExtra("storyId", 0))
    }

    @Test
    fun newsStackWidgetShowsTheTopTenHeadlinesWithTheirPhotosAndOpensTheTappedStory() {
        val (_, factory) = rows(NewsStackWidget::class.java, R.layout.news_stack_widget, NewsStackWidgetService::class.java)
        // The stack widget keeps only the top ten of those headlines.
        assertEquals(10, factory.count)
        val card = shown(factory.getViewAt(0))
        assertEquals("City council approves new downtown park", card.findViewById<TextView>(R.id.title).text.toString())
        // the story's photo as the image host serves it (32 px wide), not the placeholder
        assertEquals(32, (card.findViewById<ImageView>(R.id.image).drawable as? BitmapDrawable)?.bitmap?.width)
        val open = tap(factory.getViewAt(0), NewsStackWidget::class.java, NewsStackWidget.ACTION_CLICK)
        assertEquals(StoryActivity::class.java.name, open.component?.className)
        assertEquals(40100001L, open.getLongExtra("storyId", 0))
    }

    @Test
    fun newsStackWidgetHasNoCardsWhenTheServerCannotGiveStories() {
        NewsDatabase.getInstance(app).clean() // nothing cached from an earlier load
        // The try/finally clears the failure even when an assertion fails, so later tests still
        // get stories.
        LocalBackend.failing("sectionStories")
        try {
            val (_, factory) = rows(NewsStackWidget::class.java, R.layout.news_stack_widget, NewsStackWidgetService::class.java)
            // With nothing cached and no stories from the server, the factory reports zero cards.
            assertEquals(0, factory.count)
        } finally {
            LocalBackend.failing(null)
        }
    }
}
