/*
 * Plays a video preview in a WebView built in code, using the id, title and content id from the
 * launching intent. onCreate reads the extras before initUI, because initUI needs videoId to load
 * the preview through VideoHelper. The WebView is then added to the binding's container. onStart
 * logs a video analytics event each time the activity becomes visible.
 */
package com.dranovan.android.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dranovan.android.analytics.managers.AnalyticsManager
import com.dranovan.android.databinding.YoutubeActivityBinding
import com.dranovan.android.util.VideoHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Activity for previewing videos within a WebView.
 */
@AndroidEntryPoint
class YouTubeActivity : Hilt_YouTubeActivity() {
    private lateinit var binding: YoutubeActivityBinding

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Extra tags
     */
    var videoId: String? = null
    var videoTitle: String? = null
    var videoTitleRaw: String? = null
    var contentId: String? = null

    private lateinit var webView: WebView

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = YoutubeActivityBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)


        if (intent == null || !intent.hasExtra(EXTRA_VIDEO_ID)) {
            finish()
        }

        videoId = getIntent().getStringExtra(EXTRA_VIDEO_ID)
        // These defaults are replaced below only when the matching extras are present.
        videoTitle = "video play"
        videoTitleRaw = ""
        contentId = ""

        if (intent.hasExtra(EXTRA_VIDEO_TITLE)) {
            // For a title extra of "Intro", videoTitle becomes "video play - Intro" and
            // videoTitleRaw becomes " - Intro". The raw form is the one sent to analytics.
            videoTitle += " - " + getIntent().getStringExtra(EXTRA_VIDEO_TITLE)
            videoTitleRaw = " - " + getIntent().getStringExtra(EXTRA_VIDEO_TITLE)
        }

        if (intent.hasExtra(EXTRA_CONTENT_ID)) {
            contentId = getIntent().getStringExtra(EXTRA_CONTENT_ID)
        }

        initUI()
    }

    private fun initUI() {
        webView = WebView(this)
        // Setting a plain WebViewClient keeps page navigation inside this WebView instead of
        // handing links to another app.
        webView.setWebViewClient(WebViewClient())
        // The preview is set up before the WebView is attached to the container. With a null id,
        // an empty WebView is still added.
        videoId?.let { initVideo(it) }
        val viewGroup = binding.webViewContainer
        viewGroup.addView(webView)
    }

    private fun initVideo(videoId: String) {
        VideoHelper.initWebViewVideoPreview(this, webView, videoId)
    }

    override fun onStart() {
        super.onStart()
        // Logged on every start, so returning from the background records another event.
        analyticsManager.logVideoEvent(videoTitleRaw, contentId)

    }

    companion object {
        const val EXTRA_VIDEO_ID: String = "videoId"
        const val EXTRA_VIDEO_TITLE: String = "videoTitle"
        const val EXTRA_CONTENT_ID: String = "contentId"
    }
}
