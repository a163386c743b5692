package com.dranovan.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import com.dranovan.android.R

/**
 * The "do not sell my personal information" request form: the page at
 * R.string.doNotSellMyDataUrl, shown in a WebView. Hosted by DoNotSellMyDataActivity.
 */
class DoNotSellMyDataFragment : Fragment() {
    private var webView: WebView? = null
    private var panel: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v: View = inflater.inflate(R.layout.fragment_web, container, false)
        panel = v.findViewById(R.id.loading_panel)
        webView = v.findViewById(R.id.webview)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = webView ?: return
        // The form is a web page with scripts, so JavaScript and DOM storage are on before the
        // first load.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                panel?.visibility = View.GONE
            }
        }
        webView.loadUrl(getString(R.string.doNotSellMyDataUrl))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webView = null
        panel = null
    }
}
