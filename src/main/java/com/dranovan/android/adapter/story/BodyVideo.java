/*
 * Pairs a story video with the story it belongs to, so VideoViewHolder can show the video and pass
 * both objects to the click listener. setData sets the two fields together.
 */
package com.dranovan.android.adapter.story;

import com.dranovan.android.model.NewsStory;

public class BodyVideo extends BodyPart {
    NewsStory.Video video;
    NewsStory story;

    @Override
    public void onBindViewHolder(StoryViewHolder viewHolder) {
        VideoViewHolder.onBindViewHolder(viewHolder, this);
    }

    public void setData(NewsStory.Video video, NewsStory story) {
        this.video = video;
        this.story = story;
    }

    public NewsStory.Video getVideo() {
        return video;
    }

    public NewsStory getStory() {
        return story;
    }

    @Override
    public int getType() {
        return 9;
    }
}
