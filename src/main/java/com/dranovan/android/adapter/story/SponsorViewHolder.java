/*
 * Shows a sponsor description in a story. The movement method from ListStoryView is set once in
 * the constructor, so links in the text stay tappable, and each bind only replaces the text.
 */
package com.dranovan.android.adapter.story;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranovan.android.R;
import com.dranovan.android.view.ListStoryView;

public class SponsorViewHolder extends StoryViewHolder {
    TextView description;

    public SponsorViewHolder(View view) {
        super(view);

        description = (TextView) view.findViewById(R.id.description);
        description.setMovementMethod(ListStoryView.getCustomMovement());
    }

    public void setDescription(CharSequence text) {
        description.setText(text);
    }

    public static StoryViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.story_element_sponsor, parent, false);
        return new SponsorViewHolder(view);
    }

    public static void onBindViewHolder(StoryViewHolder holder, BodySponsor body) {
        ((SponsorViewHolder)holder).setDescription(body.getDescription());
    }
}
