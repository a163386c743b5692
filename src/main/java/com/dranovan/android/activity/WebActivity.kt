/*
 * Hosts a WebFragment built from the launching intent's URL, referrer, content id and page extras,
 * and marks the story as read when a positive content id is present. Back presses first walk back
 * through the fragment's own history and leave the activity only when it has none.
 */
package com.dranovan.android.activity

import android.os.Bundle
import com.dranovan.android.R
import com.dranovan.android.fragment.WebFragment
import com.dranovan.android.model.NewsStory

class WebActivity : NavigationActivity() {

    /**
     * The same tag is used to add the fragment and to find it on back press, so changing it after
     * onCreate makes onBackPressed miss the fragment.
     */
    var fragmentTag: String = "WebFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hideNavigationView()

        if (supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
            val intent = intent
            if (intent == null) {
                finish()
            }

            val baseUrl = getIntent().getStringExtra(EXTRA_BASE_URL)
            val url = getIntent().getStringExtra(EXTRA_URL)
            val referrer = getIntent().getStringExtra(EXTRA_REFERRER)
            // A content id of 0, the default when absent, means no story, so nothing is marked as
            // read.
            val contentId = getIntent().getLongExtra(EXTRA_CONTENT_ID, 0)
            val page = getIntent().getStringExtra(EXTRA_PAGE)

            if (contentId > 0) {
                NewsStory.markStoryAsRead(applicationContext, contentId)
            }

            val fragment =
                WebFragment.newInstance(baseUrl, url, referrer, contentId, page)
            supportFragmentManager.beginTransaction().add(R.id.content, fragment, fragmentTag)
                .commit()
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        if (fragment is WebFragment) {
            // When the fragment can go back, the back press is consumed there and the activity
            // stays open.
            if (fragment.canGoBack()) {
                fragment.goBack()
                return
            } else {
                super.onBackPressed()
                return
            }
        }
        super.onBackPressed()
    }

    companion object {
        private const val TAG: String = "WebActivity"
        /**
         * Extras the web activity accepts.
         */
        const val EXTRA_BASE_URL: String = "baseUrl"

        const val EXTRA_URL: String = "url"

        const val EXTRA_REFERRER: String = "referrer"

        const val EXTRA_CONTENT_ID: String = "contentId"

        const val EXTRA_PAGE: String = "page"
    }
}
