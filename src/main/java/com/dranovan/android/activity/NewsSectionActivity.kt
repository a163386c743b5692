/*
 * Configures the main screen for a single news section passed in the launching Intent, and hides
 * the navigation view. Both overridden properties read the same NewsSection extra: web sections
 * launch WebActivity instead of list arguments, and webUrl prefers the section's URL.
 */
package com.dranovan.android.activity

import android.content.Intent
import android.os.Bundle
import com.dranovan.android.domain.model.NewsSection

class NewsSectionActivity : MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideNavigationView()
    }

    override val newsListArguments: Bundle? get() {
        var bundle: Bundle? = null
        if (getIntent() != null && getIntent().hasExtra(EXTRA_NEWS_SECTION)) {
            val newsSection = getIntent().getParcelableExtra<NewsSection>(EXTRA_NEWS_SECTION)!!

            // Web sections and "Pickem" open in a WebActivity instead of the news list
			if ((newsSection.useWebView == true || newsSection.label == "Pickem")
				&& !newsSection.webUrl.isNullOrEmpty()
			) {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("url", newsSection.webUrl)
                // Reading this property starts WebActivity as a side effect and leaves bundle
                // null, so the caller gets no list arguments.
                startActivity(intent)
            } else {
                bundle = Bundle()
                // A section with a null id is passed on as 0.
                bundle.putInt("newsSectionId", newsSection.id ?: 0)
            }
        }
        return bundle
    }

    override val webUrl: String? get() {
        if (intent == null) return super.webUrl

        return if (!intent.hasExtra(EXTRA_NEWS_SECTION)) {
            super.webUrl
        } else {
            // Once the extra exists, its webUrl is returned even if null, with no fallback to
            // super.
            intent.getParcelableExtra<NewsSection>(EXTRA_NEWS_SECTION)!!.webUrl
        }
    }

    companion object {
        const val EXTRA_NEWS_SECTION = "newsSection"
    }
}
