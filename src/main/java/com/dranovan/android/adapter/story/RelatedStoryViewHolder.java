/*
 * Shows a bulleted link to a related story. Binding puts the title text in the TextView and the
 * story's URL in the root view's tag. A tap reads that tag and calls one of two listener methods,
 * depending on whether the tag parses as an int.
 */
package com.dranovan.android.adapter.story;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranovan.android.R;
import com.dranovan.android.view.StoryView;

/**
 * TextView displaying a related story link at the bottom of the story.
 *
 * Clicking it opens the related story.
 *
 */
public class RelatedStoryViewHolder extends StoryViewHolder {
    private static final String RELATED_BULLET_POINT = "\u2022";
    View linkView;
    TextView linkTitle;
    StoryView.OnStoryClickListener listener;

    public RelatedStoryViewHolder(final StoryView.OnStoryClickListener listener, View view) {
        super(view);

        this.listener = listener;
        linkView = view;
        linkTitle = (TextView) view.findViewById(R.id.relatedTitle);
        // A numeric tag such as "12345" is passed as an int id. Anything that fails to parse,
        // whether a full link or a number beyond int range, is passed as a Uri instead. A null tag
        // or a null listener does nothing.
        linkView.setOnClickListener(view1 -> {
            if (listener != null) {
                String tag = (String) view1.getTag();
                if (tag != null) {
                    try {
                        listener.onRelatedStoryClick(Integer.parseInt(tag));
                    } catch (NumberFormatException nfe) {
                        listener.onRelatedStoryClick(Uri.parse(tag));
                    }
                }
            }
        });
    }

    public void setTitle(CharSequence title) {
        // "Storm update" becomes "• Storm update", and a null title becomes "• null".
        title = RELATED_BULLET_POINT + " " + title;
        linkTitle.setText(title);
    }

    public void setUrl(String url) {
        // Setting the tag on each bind means a tap always reads the URL of the item currently
        // bound to this view.
        linkView.setTag(url);
    }

    public static StoryViewHolder onCreateViewHolder(StoryView.OnStoryClickListener listener, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.story_element_related_story, parent, false);
        return new RelatedStoryViewHolder(listener, view);
    }

    public static void onBindViewHolder(StoryViewHolder holder, BodyRelatedStory body) {
        RelatedStoryViewHolder viewHolder = (RelatedStoryViewHolder)holder;
        viewHolder.setTitle(body.getTitle());
        viewHolder.setUrl(body.getUrl());
    }
}
