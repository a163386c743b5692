/*
 * Binds a story body element to a tappable button that carries a URL. onCreateViewHolder inflates
 * the layout and wires the holder. onBindViewHolder hides the button when the element has no
 * title. Otherwise it sets the title, shows the button and stores the URL in the button's tag,
 * which the click handler reads to call the listener's onWebViewButtonClick.
 */
package com.dranovan.android.adapter.story;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranovan.android.R;
import com.dranovan.android.view.StoryView;

public class WebViewButtonViewHolder extends StoryViewHolder {
    View webViewButton;
    TextView titleView;
    StoryView.OnStoryClickListener listener;

    /**
     * The click handler reads the URL from the view's tag at click time, so each rebinding changes
     * the target without registering a new listener.
     */
    public WebViewButtonViewHolder(final StoryView.OnStoryClickListener listener, View parent) {
        super(parent);
        this.listener = listener;
        webViewButton = parent.findViewById(R.id.webViewButton);
        titleView = (TextView) parent.findViewById(R.id.webViewButtonTitle);
        webViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = (String) v.getTag();
                // A button whose tag was never set has no URL, so a click on it does nothing.
                if(url != null) {
                    listener.onWebViewButtonClick(url);
                }
            }
        });
    }

    public void setIsVisible(boolean isVisible) {
        webViewButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setUrl(String url) {
        webViewButton.setTag(url);
    }

    public static StoryViewHolder onCreateViewHolder(StoryView.OnStoryClickListener listener,
                                                     LayoutInflater inflater,
                                                     ViewGroup parent) {
        View v = inflater.inflate(R.layout.story_element_webview_button, parent, false);
        return new WebViewButtonViewHolder(listener, v);
    }

    public static void onBindViewHolder(StoryViewHolder storyViewHolder,
                                        BodyWebViewButton wvbPart) {
        // A null or empty title hides the button and leaves the stored URL tag as it was.
        if (wvbPart.getTitle() == null || "".equals(wvbPart.getTitle())) {
            ((WebViewButtonViewHolder) storyViewHolder).setIsVisible(false);
        } else {
            ((WebViewButtonViewHolder) storyViewHolder).setTitle(wvbPart.getTitle());
            ((WebViewButtonViewHolder) storyViewHolder).setIsVisible(true);
            ((WebViewButtonViewHolder) storyViewHolder).setUrl(wvbPart.getUrl());
        }
    }
}
