/*
 * Shows an embedded HTML fragment inside a WebView that is part of a story. The constructor turns
 * on JavaScript, DOM storage and third-party cookies, and installs a client that sends every link
 * to an outside ACTION_VIEW intent. Binding wraps the fragment in a small styled document, loads
 * it and makes the background transparent.
 */
package com.dranovan.android.adapter.story;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dranovan.android.R;

public class HTMLEmbedViewHolder extends StoryViewHolder {
    WebView webView;

    private static final String TAG = "HTMLEmbedViewHolder";

    public HTMLEmbedViewHolder(View view) {
        super(view);
        webView = (WebView) view.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Third-party cookies are accepted for this WebView, so embedded content served from other
        // hosts can keep cookies.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Starting the intent can throw, for example when no app handles the URL's
                    // scheme. The catch then shows a short toast instead of crashing.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(view.getContext(),
                            "No activity found to display link", Toast.LENGTH_SHORT).show();
                }
                // Links are always handed to another activity, never loaded in this view
                return true;
            }
        });
    }

    public void setHTML(String content) {
        // Wraps the fragment in a full document whose style removes body margins and uses a light
        // font from the app's assets, so "<p>Hi</p>" ends up as <body><p>Hi</p></body> inside that
        // shell. Content is joined as-is, and a null fragment becomes the text "null".
        String htmlContent =
                "<!DOCTYPE html>\n" +
                        "<html><head>" +
                        "<style>" +
                        "@font-face { font-family: 'robotolight'; src: url('file:///android_asset/sans-serif-light.ttf'); }\n" +
                        "body { margin: 0; padding: 0; font-family: 'robotolight', sans-serif-light, serif; }" +
                        "</style>" +
                        "</head>" +
                        "<body>"+content+"</body></html>";

        webView.loadDataWithBaseURL("http://www.newsportal.example/", htmlContent, "text/html", "utf-8", null);
    }

    public void setHasTransparentBackground(boolean transparent) {
        // false gives an opaque white background.
        webView.setBackgroundColor(transparent ? Color.TRANSPARENT : Color.parseColor ("#FFFFFF"));
    }
    public static StoryViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.story_element_html_embed, parent, false);
        return new HTMLEmbedViewHolder(view);
    }

    public static void onBindViewHolder(StoryViewHolder viewHolder, BodyHTMLEmbed body) {
        HTMLEmbedViewHolder holder = (HTMLEmbedViewHolder) viewHolder;
        // Each bind reloads the HTML, whatever the part's changed flag says.
        holder.setHTML(body.getHtml());
        holder.setHasTransparentBackground(true);
    }
}
