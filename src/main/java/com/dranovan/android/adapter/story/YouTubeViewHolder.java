/*
 * Shows an embedded video as a poster image, title and play icon, and reports taps through the
 * story click listener. The holder builds one VideoOnClickListener and attaches it to the whole
 * item view. Each setVideo call stores the video id, title and story id in that listener and
 * refreshes the views, so a click reports the values of the latest bind.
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
import com.dranovan.android.view.StoryView;

public class YouTubeViewHolder extends StoryViewHolder {
    private static final String TAG = "YouTubeViewHolder";

    private TextView videoTitle;
    private ImageView videoPoster;
    private ImageView videoIcon;
    private TextView videoDuration;
    /**
     * One fitCenter options object is reused for every poster load by this holder.
     */
    private RequestOptions glideOptions = new RequestOptions().fitCenter();
    private VideoOnClickListener clickListener;
    private StoryView.OnStoryClickListener listener;
    private String contentId;

    public YouTubeViewHolder(StoryView.OnStoryClickListener listener, View itemView) {
        super(itemView);
        this.listener = listener;
        videoTitle = itemView.findViewById(R.id.videoTitle);
        videoPoster = itemView.findViewById(R.id.videoPoster);
        videoIcon = itemView.findViewById(R.id.videoIcon);
        videoDuration = itemView.findViewById(R.id.videoDuration);
        clickListener = new VideoOnClickListener();
        itemView.setOnClickListener(clickListener);
    }

    /**
     * Every bind hides the duration view and shows the play icon. Replacing the -150x84 suffix
     * turns, say, poster-150x84.jpg into poster-640x360.jpg, and a URL without that suffix loads
     * unchanged.
     */
    public void setVideo(String videoID, String image, String title, String content_id) {
        clickListener.setVideo(videoID, title, content_id);
        videoTitle.setText(title);
        videoDuration.setVisibility(View.GONE);

        // update image to higher resolution
        String newImage = image.replace("-150x84", "-640x360");
        Glide.with(videoPoster.getContext())
                .load(newImage)
                .apply(glideOptions)
                .into(videoPoster);
        videoIcon.setVisibility(View.VISIBLE);
    }

    public static StoryViewHolder onCreateViewHolder(StoryView.OnStoryClickListener listener,
                                                     LayoutInflater inflater,
                                                     ViewGroup parent) {
        View v = inflater.inflate(R.layout.story_element_youtube_embed, parent, false);
        return new YouTubeViewHolder(listener, v);
    }

    /**
     * The part's story id is passed as the content id and reaches the listener as storyId.
     */
    public static void onBindViewHolder(StoryViewHolder storyViewHolder,
                                        BodyYouTube youTubePart) {
        ((YouTubeViewHolder) storyViewHolder).setVideo(youTubePart.getVideoId(), youTubePart.getImage(), youTubePart.getTitle(), youTubePart.getStoryId());
    }

    private class VideoOnClickListener implements View.OnClickListener {
        private String videoId;
        private String title;
        private String storyId;

        public void setVideo(String videoId, String title, String storyId) {
            this.videoId = videoId;
            this.title = title;
            this.storyId = storyId;
        }

        @Override
        public void onClick(View view) {
            // With no listener set, a tap is ignored.
            if (listener == null) return;
            listener.onYouTubeClick(videoId, title, storyId);
        }
    }
}
