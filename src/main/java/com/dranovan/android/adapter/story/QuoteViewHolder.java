/*
 * Shows a pull quote as styled text with an optional attribution line below it. Binding sets the
 * quote and then the attribution, whose view is hidden when there is nothing to show.
 */
package com.dranovan.android.adapter.story;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranovan.android.R;

public class QuoteViewHolder extends StoryViewHolder {
    TextView quoteView;
    TextView attributionView;

    public QuoteViewHolder(View view) {
        super(view);

        quoteView = (TextView) view.findViewById(R.id.quote);
        attributionView = (TextView) view.findViewById(R.id.attribution);
    }

    public void setQuote(Spanned text) {
        quoteView.setText(text);
    }

    public void setAttribution(CharSequence text) {
        // Only a String that equals "" counts as empty here, so an empty Spanned or other
        // zero-length CharSequence is still shown. Hiding without clearing the text keeps an
        // earlier attribution from showing on a recycled holder.
        if (text == null || "".equals(text)) {
            attributionView.setVisibility(View.GONE);
        } else {
            attributionView.setText(text);
            attributionView.setVisibility(View.VISIBLE);
        }
    }

    public static StoryViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.story_element_quote, parent, false);
        return new QuoteViewHolder(view);
    }

    public static void onBindViewHolder(StoryViewHolder holder, BodyQuote body) {
        QuoteViewHolder viewHolder = (QuoteViewHolder) holder;
        viewHolder.setQuote(body.getQuote());
        viewHolder.setAttribution(body.getAttribution());
    }
}
