package com.dranovan.android.util

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView

/**
 * Plays YouTube videos inside a WebView.
 */
object VideoHelper {
    private const val EMBED_URL = "https://www.youtube.com/embed/"

    /**
     * Loads the YouTube embed player for [videoId] into [webView], sized to the view and set to
     * play inline; the user starts it with the player's own button.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @JvmStatic
    fun initWebViewVideoPreview(context: Context, webView: WebView, videoId: String) {
        webView.settings.javaScriptEnabled = true
        webView.settings.mediaPlaybackRequiresUserGesture = true
        webView.setBackgroundColor(context.getColor(android.R.color.black))
        val html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/>" +
            "<style>html,body{margin:0;padding:0;height:100%;background:#000}" +
            "iframe{position:absolute;top:0;left:0;width:100%;height:100%;border:0}</style></head>" +
            "<body><iframe src=\"" + EMBED_URL + android.net.Uri.encode(videoId) +
            "?playsinline=1&rel=0\" allow=\"autoplay; encrypted-media; fullscreen\" allowfullscreen>" +
            "</iframe></body></html>"
        webView.loadDataWithBaseURL("https://www.youtube.com", html, "text/html", "UTF-8", null)
    }
}
