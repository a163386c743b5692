/*
 * Hosts a WebView that shows a page whose URL, referrer, content id and page kind arrive as
 * fragment arguments built by newInstance. onActivityCreated reads those arguments, sends a
 * tracking event, configures the WebView with a chrome client and a navigation client, and loads
 * the URL through loadUrl with extra request headers. A loading panel is shown while pages start
 * and hidden when they finish or reach full progress. File picks requested by the page go out with
 * request code 101 and come back in onActivityResult, which answers the stored callback. Public
 * canGoBack, goBack and returnHome let callers drive back navigation and return to the starting
 * page.
 */
package com.dranovan.android.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieSyncManager
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.dranovan.android.R
import com.dranovan.android.Util
import com.dranovan.android.account.KSLAccount
import com.dranovan.android.activity.NavigationActivity
import com.dranovan.android.analytics.GTM

import java.util.Date

class WebFragment : BaseFragment() {
    /**
     * Callback stored by onShowFileChooser; it is kept until onActivityResult answers it with the
     * chosen files or null, then cleared so a later chooser starts fresh.
     */
    private var afterLollipop: ValueCallback<Array<Uri?>?>? = null
    /**
     * Single-URI upload callback; onActivityResult checks it before afterLollipop when both are
     * set.
     */
    private var mUploadMessage: ValueCallback<Uri?>? = null
    /**
     * Label sent with each tracking event. A page argument other than "image" replaces it in
     * onActivityCreated: page "radar" gives "Weather / radar".
     */
    private var SCREEN_NAME: String? = "Other / External web page"

    /**
     * Epoch milliseconds of the last finished page load, set in onPageFinished; stays -1 until a
     * page has finished.
     */
    var lastReloaded: Long = -1

    companion object {
        const val EXTRA_BASE_URL = "baseUrl"
        const val EXTRA_URL = "url"
        const val EXTRA_REFERRER = "referrer"
        const val EXTRA_CONTENT_ID = "contentId"
        const val EXTRA_PAGE = "page"

        private const val TAG = "WebFragment"

        /**
         * referrer, contentId and page are stored only when non-null or positive, so
         * onActivityCreated falls back to its defaults for them: null, 0 and an empty string.
         */
        fun newInstance(baseUrl: String?, url: String?,
                        referrer: String?, contentId: Long, page: String?): WebFragment {
            val f = WebFragment()
            val args = Bundle()
            args.putString(EXTRA_BASE_URL, baseUrl)
            args.putString(EXTRA_URL, url)
            if (referrer != null) {
                args.putString(EXTRA_REFERRER, referrer)
            }
            if (contentId > 0) {
                args.putLong(EXTRA_CONTENT_ID, contentId)
            }
            if (page != null) {
                args.putString(EXTRA_PAGE, page)
            }
            f.arguments = args
            return f
        }
    }

    var baseUrl: String? = null
    var webView: WebView? = null
    var referrer: String? = null
    var passedUrl: String? = null
    var panel: View? = null
    var contentId: Long = 0
    var page: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the reload and share items do not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v: View = inflater.inflate(R.layout.fragment_web, container, false)
        panel = v.findViewById(R.id.loading_panel)
        webView = v.findViewById<View>(R.id.webview) as WebView
        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The sync manager must exist before onResume and onPause call getInstance.
        CookieSyncManager.createInstance(activity)
        baseUrl = requireArguments().getString(EXTRA_BASE_URL)
        passedUrl = requireArguments().getString(EXTRA_URL)
        referrer = requireArguments().getString(EXTRA_REFERRER, null)
        contentId = requireArguments().getLong(EXTRA_CONTENT_ID, 0)
        // An absent page yields "", which is non-null and not "image", so SCREEN_NAME becomes
        // "Weather / " in that case.
        page = requireArguments().getString(EXTRA_PAGE, "")
        if (page != null && page != "image") {
            SCREEN_NAME = String.format("Weather / %s", page)
        }

        // Only track while attached to an activity
        if (activity != null) {
            // A positive content id is sent as text for the event label; otherwise the label is
            // "Not Specified".
            if (contentId > 0) {
                GTM.customEventTracker("webview|android", contentId.toString(), passedUrl, "screenName", SCREEN_NAME)
            } else {
                GTM.customEventTracker("webview|android", "Not Specified", passedUrl, "screenName", SCREEN_NAME)
            }
        }

        Log.i(TAG, "url: $passedUrl")
        Log.i(TAG, "contentId: $contentId")

        // Both clients must be set before loadUrl so that progress and page events reach the
        // loading panel.
        configureWebView(webView!!)

        webView!!.setWebViewClient(KSLWebViewClient(activity))
        // Enable built-in zoom controls
        if ((page != null) && (page == "image")) {
            webView!!.getSettings().setSupportZoom(true)
            webView!!.getSettings().setBuiltInZoomControls(true)
            webView!!.getSettings().setLoadWithOverviewMode(true)
            webView!!.getSettings().setUseWideViewPort(true)
            webView!!.getSettings().setDisplayZoomControls(false)
        }

        // When offline nothing is loaded; the user can retry through the reload menu item or
        // returnHome.
        if (Util.isOnline(activity)) {
            loadUrl(passedUrl!!)
        } else {
            Log.e(TAG, "couldn't load passedUrl, not online")
            Toast.makeText(activity, "No wireless connection, unable to load page", Toast.LENGTH_LONG).show()
        }
        webView!!.requestFocus(View.FOCUS_DOWN)
    }

    override fun onStart() {
        super.onStart()
        // Allow volume buttons to adjust media volume
        requireActivity().volumeControlStream = AudioManager.STREAM_MUSIC
        // The host must be a NavigationActivity; any other host throws at this cast, and a null
        // activity throws at the !!.
        val nActivity: NavigationActivity = (activity as NavigationActivity?)!!
        nActivity.hideAd()
    }

    override fun onResume() {
        super.onResume()
        // Cookie syncing runs only while the fragment is resumed; onPageFinished also forces a
        // sync after each load.
        CookieSyncManager.getInstance().startSync()
    }

    override fun onPause() {
        super.onPause()
        CookieSyncManager.getInstance().stopSync()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is dropped with the view so the fragment does not hold it after that point;
        // canGoBack, goBack and returnHome check for null for this reason.
        webView = null
    }

    private fun configureWebView(webview: WebView) {
        val settings: WebSettings = webview.getSettings()
        settings.setJavaScriptEnabled(true)
        settings.setDomStorageEnabled(true)
        webview.setWebChromeClient(object : WebChromeClient() {
            // Returning true tells the WebView that this callback will be answered;
            // onActivityResult does that for request code 101.
            override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri?>?>, fileChooserParams: FileChooserParams): Boolean {
                afterLollipop = filePathCallback
                val i = Intent()
                i.action = Intent.ACTION_GET_CONTENT
                i.type = "image/*"
                startActivityForResult(Intent.createChooser(i, "Select Picture"), 101)
                return true
            }

            override fun onProgressChanged(webview: WebView, newProgress: Int) {
                super.onProgressChanged(webview, newProgress)
                // Hides the fragment's own panel at full progress; onPageFinished separately hides
                // the panel found in the activity.
                if (newProgress == 100) panel!!.visibility = View.GONE
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                return super.onJsAlert(view, url, message, result)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // Each received title sends a tracking event with the title as its label.
                GTM.customEventTracker("External link", "Page loaded", title, "screenName", SCREEN_NAME)
            }
        })
        settings.setAllowFileAccess(true)
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
    }

    /**
     * Only request code 101 is handled. On success the single-URI callback gets intent.data, or
     * else the array callback gets the URIs from parseResult. On cancel both callbacks get null.
     * Each callback is cleared after use because the WebView expects one answer per request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                val uri = if (intent != null && resultCode == Activity.RESULT_OK) intent.data else null
                if (mUploadMessage != null) {
                    mUploadMessage!!.onReceiveValue(uri)
                } else if (afterLollipop != null) {
                    afterLollipop!!.onReceiveValue(
                        WebChromeClient.FileChooserParams.parseResult(resultCode, intent)
                    )
                    afterLollipop = null
                }
                mUploadMessage = null
            } else {
                mUploadMessage?.onReceiveValue(null)
                mUploadMessage = null
                afterLollipop?.onReceiveValue(null)
                afterLollipop = null
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.webview, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_reload -> {
                // Reloads only when online. The panel is shown at once and hidden again when
                // progress reaches 100 or the page finishes.
                if (Util.isOnline(activity)) {
                    webView!!.reload()
                    panel!!.visibility = View.VISIBLE
                } else {
                    Toast.makeText(activity, "No wireless connection, unable to load page", Toast.LENGTH_SHORT).show()
                }
            }
            // Passes the argument URL to shareUrl, not the page currently shown; nothing happens
            // if that URL is null.
            R.id.menu_share -> passedUrl?.let { shareUrl(it) }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private inner class KSLWebViewClient(var ctx: Context?) : WebViewClient() {
        /**
         * Looks up the loading panel in the activity's view tree when the client is built, so ctx
         * must be an AppCompatActivity; a missing view throws when it is assigned to this non-null
         * field.
         */
        var panel: View = (ctx as AppCompatActivity?)!!.findViewById(R.id.loading_panel)

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            super.onReceivedSslError(view, handler, error)
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Log.i(TAG, "onPageStarted() $url")
            panel.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            panel.visibility = View.GONE
            lastReloaded = Date().time
            CookieSyncManager.getInstance().sync()
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            Log.e(TAG, "received error: ($errorCode)  $failingUrl $description")
            Toast.makeText(ctx, "Unable to load page", Toast.LENGTH_SHORT).show()
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith("mailto:")) {
                startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
            } else {
                Log.d(TAG, url)
                if (url.contains("www.dranovan.com")) {
                    val headers: MutableMap<String, String> = HashMap()
                    headers["hideHeader"] = "true"
                    view.loadUrl(url, headers)
                } else {
                    view.loadUrl(url)
                }
            }
            return true
        }
    }

    /**
     * The Referer header is sent only on the first load and then cleared, so returnHome and any
     * later calls go without it; an empty referrer is skipped.
     */
    private fun loadUrl(url: String) {
        val headers: MutableMap<String, String> = HashMap()
        if (referrer != null && referrer!!.compareTo("") != 0) {
            headers["Referer"] = referrer!!
            referrer = null
        }

        // Pass user account credentials if available
        val user = KSLAccount.getCurrentUser(activity)
        // Only pages on this host get the template and hideHeader headers. They also get the
        // account id and token when a user is signed in, so those values are not sent to other
        // hosts.
        if (isKslHost(url)) {
            headers["pref-tmpl"] = "no-header no-footer"
            if (user != null) {
                headers["memberid"] = user.id
                headers["persistent"] = user.authToken
            }
            headers["hideHeader"] = "true"
        }
        webView!!.loadUrl(url, headers)
    }

    private fun isKslHost(url: String): Boolean {
        // A URL without a host, such as mailto, gives false. "news.dranovan.com" matches, but
        // "notksl.com" and "ksl.com.example.org" do not.
        val host = Uri.parse(url).host ?: return false
        return host.equals("dranovan.com", ignoreCase = true) || host.endsWith(".dranovan.com", ignoreCase = true)
    }

    /**
     * Lets the caller choose between going back through web history and leaving the fragment; this
     * returns false once the view is destroyed.
     */
    fun canGoBack(): Boolean {
        return if (webView != null) {
            webView!!.canGoBack()
        } else false
    }

    fun goBack() {
        if (webView != null) {
            webView!!.goBack()
        }
    }

    /**
     * Reloads the starting URL with the same headers as the first load, except for the cleared
     * referrer. Nothing happens when offline or when there is no view.
     */
    fun returnHome() {
        if (webView == null) {
            return
        }
        if (Util.isOnline(activity)) {
            loadUrl(passedUrl!!)
        }
    }
}
