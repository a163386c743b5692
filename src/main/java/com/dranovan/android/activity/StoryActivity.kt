package com.dranovan.android.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.dranovan.android.R
import com.dranovan.android.fragment.IWitnessFormFragment
import com.dranovan.android.fragment.NewsSliderFragment

/**
 * Activity for showing a news story.
 */
class StoryActivity : NavigationActivity(), IWitnessFormFragment.OnFormActionListener,
    NewsSliderFragment.OnWebUrlChangedListener {

    private var currentWebUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hideNavigationView()

        // Extract news story

        var newsStoryId: Long
        val intent = this.intent
        if (intent != null) {
            val fragArgs = Bundle()
            // The mere presence of the source extra marks the launch as a push notification,
            // whatever value it holds. The job, type and category strings are copied as found and
            // may be null.
            if (intent.hasExtra(EXTRA_SOURCE)) {
                // External Source
                fragArgs.putString(EXTRA_SOURCE, SOURCE_PUSH_NOTIFICATION)
                fragArgs.putString(EXTRA_JOB_ID, intent.getStringExtra(EXTRA_JOB_ID))
                fragArgs.putString(EXTRA_NOTIFICATION_TYPE, intent.getStringExtra(EXTRA_NOTIFICATION_TYPE))
                fragArgs.putString(EXTRA_NOTIFICATION_CATEGORY, intent.getStringExtra(EXTRA_NOTIFICATION_CATEGORY))
            }

            // The branches are checked in order, so a single story id wins over an id array, which
            // wins over a link.
            if (intent.hasExtra(EXTRA_STORY_ID)) {
                // Single story
                newsStoryId = getIntent().getLongExtra(EXTRA_STORY_ID, -1)
                // -1 is the default that getLongExtra returns when the value can't be read as a
                // long, so it is treated as no story.
                if (newsStoryId == -1L) {
                    finish()
                    return
                }
                fragArgs.putLong(NewsSliderFragment.EXTRA_SELECTED_STORY, newsStoryId)
            } else if (intent.hasExtra(EXTRA_STORY_IDS)) {
                // Multiple story ids
                val storyIds = getIntent().getLongArrayExtra(EXTRA_STORY_IDS)
                if (null == storyIds || storyIds.isEmpty()) {
                    finish()
                    return
                }
                // The position defaults to 0 when the extra is absent.
                var pos = getIntent().getIntExtra(EXTRA_INITIAL_POSITION, 0)
                fragArgs.putLongArray(NewsSliderFragment.EXTRA_STORY_IDS, storyIds)
                fragArgs.putInt(NewsSliderFragment.EXTRA_CURRENT_POSITION, pos)
            } else if (intent.dataString != null) {
                if (intent.dataString!!.startsWith("app://news.example/story/")) {
                    newsStoryId = intent.data?.lastPathSegment?.toLongOrNull() ?: run { finish(); return }
                    fragArgs.putLong(NewsSliderFragment.EXTRA_SELECTED_STORY, newsStoryId)
                } else {
                    finish()
                    return
                }
            } else {
                finish()
                return
            }
            // Argument parsing still runs on recreation, but the restored fragment is reused and
            // the new bundle is discarded.
            if (supportFragmentManager.findFragmentByTag(STORY_FRAGMENT_TAG) == null) {
                val fragment = NewsSliderFragment()
                fragment.arguments = fragArgs
                supportFragmentManager.beginTransaction()
                    .add(R.id.content, fragment, STORY_FRAGMENT_TAG).commit()
            }
        }
    }

    /**
     * Used to show other news articles.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Links that don't match the story prefix, or that end in a non-numeric segment, are
        // ignored, and the current story stays on screen.
        if (intent.dataString != null) {
            if (intent.dataString!!.startsWith("app://news.example/story/")) {
                val parsedStoryId = intent.data?.lastPathSegment?.toLongOrNull() ?: return

                val existingFragment = supportFragmentManager.findFragmentByTag(STORY_FRAGMENT_TAG)
                val fragment = NewsSliderFragment()
                // The new fragment receives only the selected story id; source and notification
                // extras from the original launch are not carried over.
                val args = Bundle()
                args.putLong(NewsSliderFragment.EXTRA_SELECTED_STORY, parsedStoryId)
                fragment.arguments = args
                // Replacing an existing fragment under the same tag keeps later lookups by
                // STORY_FRAGMENT_TAG pointing at the newest slider.
                val ft = supportFragmentManager.beginTransaction()
                if (null != existingFragment) {
                    ft.replace(R.id.content, fragment, STORY_FRAGMENT_TAG)
                } else {
                    ft.add(R.id.content, fragment, STORY_FRAGMENT_TAG)
                }
                ft.commit()
            }
        }
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // These items come from the menu built by the superclass. They are hidden before the story
        // menu is inflated, and the safe calls allow them to be missing.
        menu.findItem(R.id.menu_login)?.isVisible = false
        menu.findItem(R.id.menu_ircode)?.isVisible = false
        menuInflater.inflate(R.menu.menu_story, menu)

        return true
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The up button is routed through the back dispatcher, so it behaves like a back
                // press.
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onFormSubmit() {
    }

    override fun onFormCancel() {
        // Cancelling the witness form pops the top back-stack entry.
        supportFragmentManager.popBackStack()
    }

    override fun onWebUrlChanged(webUrl: String?) {
        // Called by the slider whenever its displayed URL changes; the value may be null.
        currentWebUrl = webUrl
    }

    override val webUrl: String? get() {
        // Prefer the URL last reported by the story slider
        return currentWebUrl ?: super.webUrl
    }

    companion object {
        const val TAG = "StoryActivity"
        private const val STORY_FRAGMENT_TAG = "StoryFragment"

        const val EXTRA_SOURCE = "utmSource"
        const val SOURCE_PUSH_NOTIFICATION = "PushNotification"
        const val EXTRA_JOB_ID: String = "jobId"
        const val EXTRA_STORY_ID: String = "storyId"
        const val EXTRA_NOTIFICATION_TYPE: String = "notificationType"
        const val EXTRA_NOTIFICATION_CATEGORY: String = "notificationCategory"
        const val EXTRA_STORY_IDS: String = "storyIds"
        const val EXTRA_INITIAL_POSITION: String = "initialPosition"
    }

}
