package com.dranovan.android.adapter.story;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranovan.android.R;
import com.dranovan.android.view.StoryView;

/**
 * TextView displaying the title of the next story in the story list.
 *
 * Clicking this will load the next story.
 *
 */
public class NextStoryViewHolder extends StoryViewHolder {
    /**
     * Holds the next story's title; the whole box is clickable and hides when there is no title.
     */
    TextView titleView;
    StoryView.OnStoryClickListener listener;
    View nextStoryBox;

    /**
     * Shows the title of the next story and passes a tap on its box to onNextStoryClick. The
     * listener is captured when the holder is built, so binding only updates the title text and
     * the box's visibility.
     */
    public NextStoryViewHolder(final StoryView.OnStoryClickListener listener, View view) {
        super(view);

        this.listener = listener;
        titleView = (TextView) view.findViewById(R.id.nextStoryTitle);
        nextStoryBox = view.findViewById(R.id.nextStoryBox);
        nextStoryBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNextStoryClick();
                }
            }
        });
    }

    public void setIsVisible(boolean show) {
        int state = show ? View.VISIBLE : View.GONE;
        // GONE removes the box from the layout, so it takes no space when hidden.
        nextStoryBox.setVisibility(state);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public static StoryViewHolder onCreateViewHolder(StoryView.OnStoryClickListener listener, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.story_element_next_story, parent, false);
        return new NextStoryViewHolder(listener, view);
    }

    public static void onBindViewHolder(StoryViewHolder holder, BodyNextStory body) {
        NextStoryViewHolder viewHolder = (NextStoryViewHolder)holder;
        viewHolder.setTitle(body.getTitle());
        // Putting the "" literal first in the equals call means a null title is not dereferenced;
        // a null or empty title hides the box.
        viewHolder.setIsVisible(body.getTitle() != null && !"".equals(body.getTitle()));
    }
}
