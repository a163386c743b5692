/*
 * Classic view holder for a story heading. onCreateViewHolder inflates the heading layout, and the
 * static onBindViewHolder copies a BodyHeading's Spanned into its TextView, which keeps the HTML
 * styling.
 */
package com.dranovan.android.adapter.story;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranovan.android.R;

/**
 * Section heading inside a story body.
 */
public class HeadingViewHolder extends StoryViewHolder {
    TextView headingView;

    public HeadingViewHolder(View view) {
        super(view);

        headingView = (TextView) view.findViewById(R.id.heading);
    }

    public void setText(CharSequence text) {
        headingView.setText(text);
    }

    public static StoryViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the view itself; the parent only
        // supplies layout params.
        View view = inflater.inflate(R.layout.story_element_heading, parent, false);
        return new HeadingViewHolder(view);
    }

    /**
     * The cast requires a holder made by onCreateViewHolder. Any other holder type throws
     * ClassCastException.
     */
    public static void onBindViewHolder(StoryViewHolder holder, BodyHeading body) {
        ((HeadingViewHolder) holder).setText(body.getText());
    }
}
