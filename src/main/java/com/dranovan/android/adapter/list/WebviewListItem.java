/*
 * Shows a web page or an HTML snippet as one item in a recycler list, reloads it only when needed,
 * and hides it when a required page element turns out empty. The constructor sets up the WebView
 * once, with JavaScript, DOM storage and a client that opens clicked links in WebActivity.
 * onBindViewHolder stores the required element id in the view's tag and then decides whether to
 * load. When a page finishes loading, the client reads that tag and runs checkRequiredContent,
 * which evaluates script in the page and posts a visibility change. The tag must therefore be set
 * before loading for the check to apply to that load.
 */
package com.dranovan.android.adapter.list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dranovan.android.R;
import com.dranovan.android.Util;
import com.dranovan.android.activity.WebActivity;
import com.dranovan.android.model.ListableModel;
import com.dranovan.android.model.Webview;

public class WebviewListItem extends RecyclerAdapterPlus.ViewHolder {
    private WebView webView;

    /**
     * Inflates without attaching to the parent, because the RecyclerView adds item views itself.
     */
    public static WebviewListItem instantiate(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.newslist_webview, parent, false);
        return new WebviewListItem(view);
    }

    public WebviewListItem(View view) {
        super(view);

        if (webView == null) {
            webView = itemView.findViewById(R.id.webview);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Any non-null URL with a context opens WebActivity with fixed base and
                    // referrer extras and a content id of 0, and returning true keeps this WebView
                    // from navigating. A null URL or context returns false, so the WebView loads
                    // the URL itself.
                    Context context = view.getContext();
                    if (url != null && context != null) {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("baseUrl", "https://www.newsportal.example/");
                        intent.putExtra("url", url);
                        intent.putExtra("referrer", "http://android.newsportal.example/");
                        intent.putExtra("contentId", 0);
                        context.startActivity(intent);
                        return true;
                    } else {
                        return false;
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url)
                {
                    super.onPageFinished(view, url);
                    // The tag holds the required element id set by onBindViewHolder. A null tag,
                    // used for items without a required element, skips the check, so those items
                    // stay visible.
                    Object target = view.getTag();
                    if (target instanceof String) {
                        String id = (String) target;
                        if (!id.isEmpty() && url != null && !url.isEmpty()) {
                            checkRequiredContent(view, id);
                        }
                    }
                }
            });
        }
    }

    // Hides the web view when the required element is missing or has no text
    private void checkRequiredContent(WebView webView, String target) {
        // Builds script that returns the element's trimmed innerText, or an empty string when no
        // element has that id. The id is inserted as-is between single quotes: for id "main" the
        // script reads document.getElementById('main') ?
        // document.getElementById('main').innerText.trim() : ''.
        String javaScript = String.format("document.getElementById('%s')" +
            " ? document.getElementById('%s').innerText.trim() : ''", target, target);
        webView.evaluateJavascript(javaScript, s -> {
            if (s != null) {
                // evaluateJavascript returns the result JSON-encoded, so a string result arrives
                // wrapped in double quotes. Stripping one leading and one trailing quote turns the
                // two-character result "" into an empty string, which is then seen as empty
                // content.
                s = s.replaceAll("^\"|\"$", "");
            } else {
                s = "";
            }
            if (s.isEmpty()) {
                // The visibility change is posted to the view's message queue instead of being set
                // directly inside the script callback.
                webView.post(() -> webView.setVisibility(View.GONE));
            } else {
                webView.post(() -> webView.setVisibility(View.VISIBLE));
            }
        });
    }

    public static void onBindViewHolder(final RecyclerAdapterPlus.ViewHolder holder, ListableModel item) {
        WebviewListItem viewHolder = (WebviewListItem)holder;
        Webview webItem = (Webview)item;
        boolean load = false;
        boolean check = webItem.getRequiredDivContent() != null && !webItem.getRequiredDivContent().isEmpty();
        if (check) {
            viewHolder.webView.setTag(webItem.getRequiredDivContent());
        } else {
            // Without a required element the view is made visible again and the tag is cleared,
            // because a recycled holder may have been hidden by an earlier item's check.
            viewHolder.webView.setVisibility(View.VISIBLE);
            viewHolder.webView.setTag(null);
        }
        // Load when nothing is loaded yet or the item is flagged as changed. With a required
        // element or without, also load when the URL differs from the one showing.
        if (viewHolder.webView.getUrl() == null || webItem.getChanged()) {
            load = true;
        }
        if (webItem.getUrl() != null) {
            if (!load) {
                // With a URL, a load is also needed when the WebView shows a different page, for
                // example a recycled holder still showing page A that is now bound to an item for
                // page B.
                load = !webItem.getUrl().equals(viewHolder.webView.getUrl());
            }
        }
        if (load) {
            if (webItem.getUrl() != null) {
                // While offline nothing loads and the changed flag stays set, so a later bind
                // tries again.
                if (Util.isOnline(holder.itemView.getContext())) {
                    viewHolder.webView.loadUrl(webItem.getUrl());
                    webItem.setChanged(false);
                }
            } else {
                if (webItem.getHTML() != null) {
                    if (Util.isOnline(holder.itemView.getContext())) {
                        // The snippet loads against a fixed base URL, so relative links and
                        // resources in it resolve against that root. The changed flag is cleared
                        // only after a load has started.
                        viewHolder.webView.loadDataWithBaseURL("https://www.newsportal.example", webItem.getHTML(), "text/html", "UTF-8", null);
                        webItem.setChanged(false);
                    }
                }
            }
        }
    }
}
