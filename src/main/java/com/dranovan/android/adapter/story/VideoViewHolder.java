/*
 * Shows a video card in a story: title, optional duration, a poster loaded through Glide, and a
 * play icon for YouTube videos. One click listener per holder, set on the root view, gets the
 * current video and story on each bind. A tap calls onVideoClick, or onYouTubeClick with the
 * YouTube id and the last non-empty content id.
 */
package com.dranovan.android.adapter.story;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dranovan.android.R;
import com.dranovan.android.model.NewsStory;
import com.dranovan.android.view.StoryView;

public class VideoViewHolder extends StoryViewHolder {
    private StoryView.OnStoryClickListener listener;
    /**
     * Starts empty and changes only when a bound video has a non-empty content id. A recycled
     * holder therefore keeps the earlier video's id when the new video has none.
     */
    private String contentId;
    private TextView videoTitle;
    private ImageView videoPoster;
    private ImageView videoIcon;
    private TextView videoDuration;

    private RequestOptions glideOptions;
    private VideoOnClickListener clickListener;

    public VideoViewHolder(final StoryView.OnStoryClickListener listener, View view) {
        super(view);

        contentId = "";
        glideOptions = new RequestOptions().centerCrop();
        this.listener = listener;
        videoTitle = view.findViewById(R.id.videoTitle);
        videoPoster = view.findViewById(R.id.videoPoster);
        videoIcon = view.findViewById(R.id.videoIcon);
        videoDuration = view.findViewById(R.id.videoDuration);
        // The listener is registered once and updated by each bind, so taps always use the latest
        // bound data.
        clickListener = new VideoOnClickListener();
        view.setOnClickListener(clickListener);
    }

    public void setData(NewsStory.Video video, NewsStory story) {
        clickListener.setData(video, story);

        String videoContentId = video.getContentId();
        if (videoContentId != null && !videoContentId.isEmpty()) {
            contentId = videoContentId;
        }
        videoTitle.setText(video.getTitle());
        // Durations of zero or less hide the field rather than showing an empty value.
        if (video.duration > 0) {
            videoDuration.setText(video.getFormattedDuration());
            videoDuration.setVisibility(View.VISIBLE);
        } else {
            videoDuration.setVisibility(View.GONE);
        }

        if (video.poster != null && video.poster.compareTo("") != 0) {
            // Swaps the "-150x84" size suffix for "-640x360" to load a larger poster, so
            // "clip-150x84.jpg" becomes "clip-640x360.jpg"; posters without that suffix load
            // unchanged.
            String videoPosterUrl = video.poster.replace("-150x84", "-640x360");
            Glide.with(videoPoster.getContext()).load(videoPosterUrl).apply(glideOptions).into(videoPoster);
        } else {
            // Clearing cancels any pending load, so an earlier request cannot fill a recycled
            // holder's poster.
            Glide.with(videoPoster.getContext()).clear(videoPoster);
            videoPoster.setImageDrawable(null);
        }

        if (video.youtubeId != null && !video.youtubeId.equals("")) {
            videoIcon.setVisibility(View.VISIBLE);
        } else {
            videoIcon.setVisibility(View.GONE);
        }
    }

    public static StoryViewHolder onCreateViewHolder(StoryView.OnStoryClickListener listener, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.story_element_video, parent, false);
        return new VideoViewHolder(listener, view);
    }

    public static void onBindViewHolder(StoryViewHolder holder, BodyVideo body) {
        VideoViewHolder viewHolder = (VideoViewHolder)holder;
        viewHolder.setData(body.getVideo(), body.getStory());
    }

    private class VideoOnClickListener implements View.OnClickListener {
        private NewsStory.Video video;
        private NewsStory story;

        public void setData(NewsStory.Video video, NewsStory story) {
            this.video = video;
            this.story = story;
        }

        @Override
        public void onClick(View v) {
            // With no listener, taps are ignored.
            if (listener == null) {
                return;
            }

            // Videos without a YouTube id go to onVideoClick with the full video and story. Others
            // go to onYouTubeClick with the id, title and stored content id.
            if (video.youtubeId == null || video.youtubeId.compareTo("") == 0) {
                listener.onVideoClick(video, story);
            } else {
                listener.onYouTubeClick(video.youtubeId, video.title, contentId);
            }
        }
    }
}
