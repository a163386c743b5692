/*
 * Loads a news story on a background thread and reports a screen view for it to GTM, with content
 * metadata as parameters. doInBackground returns FAILED when there is no context or the task was
 * cancelled, FAILED_WITH_MESSAGE when the story cannot be loaded, and SUCCESS after trackScreen.
 * onPostExecute then shows a toast for load failures and, for any status other than SUCCESS, opens
 * MainActivity as a new task with clear-top.
 */
package com.dranovan.android.analytics;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.internal.LinkedTreeMap;
import com.dranovan.android.model.NewsStory;
import com.dranovan.android.ui.main.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class NewsStoryAsyncGTM extends AsyncTask<Void, Void, NewsStoryAsyncGTM.Status> {
    private static final String TAG = "NewsStoryAsyncGTM";

    private Context context;
    private long storyId;
    private String screenPrefix;
    private String contentType;
    private String campaignSource;
    private boolean useV2;

    public NewsStoryAsyncGTM(Context context, long storyId, String screenPrefix, String contentType, String campaignSource, boolean useV2) {
        this.context = context;
        this.storyId = storyId;
        this.screenPrefix = screenPrefix;
        this.contentType = contentType;
        this.campaignSource = campaignSource;
        this.useV2 = useV2;
    }

    /**
     * Same as the full constructor but with no campaign source, so no push-campaign fields are
     * sent.
     */
    public NewsStoryAsyncGTM(Context context, long storyId, String screenPrefix, String contentType, boolean useV2) {
        this.context = context;
        this.storyId = storyId;
        this.screenPrefix = screenPrefix;
        this.contentType = contentType;
        this.campaignSource = null;
        this.useV2 = useV2;
    }

    @Override
    protected Status doInBackground(Void... voids) {
        if (context == null || isCancelled()) {
            return Status.FAILED;
        }

        NewsStory story;
        try {
            story = NewsStory.getStory(context, storyId, useV2);
            // A null story is handled like a missing one, so both end in FAILED_WITH_MESSAGE.
            if (story == null)
                throw new NewsStory.NoSuchStoryException(
                        "Unable to load story " + storyId);
        } catch (NewsStory.NoSuchStoryException | NewsStory.StoryLoadException e) {
            Log.e(TAG, "failed to load story: " + e);
            return Status.FAILED_WITH_MESSAGE;
        }

        // Cancellation is checked again after loading, so a task cancelled during the load sends
        // no event.
        if (isCancelled()) {
            return Status.FAILED;
        }

        String title = story.title;
        if (story.title == null) {
            title = "Unknown (#" + storyId + ")";
        }

        // With the prefix "Video", a story titled "Budget" is reported as "Video / Budget".
        if (screenPrefix != null) {
            title = screenPrefix + " / " + title;
        }


        Map<String, Object>[] body = story.getBody();

        // Tags are stripped, then every character except spaces is removed, so the length is the
        // space count, and one is added per text part. For "<p>Hello big world</p>" this gives 2 +
        // 1 = 3. Body parts are read as Gson LinkedTreeMaps, and any exception ends the loop,
        // keeping the count reached so far.
        long charCount = 0;
        try {
            for (Map part : body) {
                if (part != null && ((LinkedTreeMap) part).get("type").equals("text")) {
                    charCount += (((String) ((LinkedTreeMap) part).get("text")).replaceAll("<.*?>", "").replaceAll("[^ ]", "").length() + 1);
                }
            }
        }catch(Exception e){
            //if something goes wrong just keep going
        }

        Map<String, String> params = new HashMap<>();
        params.put("template", contentType);
        params.put("contentId", String.valueOf(storyId));
        params.put("team", story.contentTeam);
        params.put("contentSource", story.contentSource);
        params.put("topic", story.contentCategory);
        params.put("wordCount", String.valueOf(charCount));
        params.put("author", story.byline);
        params.put("pubDate", getUtcTime(story.time));
        params.put("updatedDate", getUtcTime(story.updatedTime));

        // defaults for all analytics calls
        params.put("contentgrouping1", "News");
        // contentgrouping2 holds the parent section when there is one, with the home section moved
        // to contentgrouping3. With no home section, neither key is set.
        if (story.homeSectionName != null) {
            // support for subsections
            if (story.parentSectionName != null) {
                params.put("contentgrouping2", story.parentSectionName);
                params.put("contentgrouping3", story.homeSectionName);
            } else {
                params.put("contentgrouping2", story.homeSectionName);
            }

        }

        // Any non-null campaign source adds fixed push-campaign fields, with the story id as the
        // campaign. The source value itself is not sent.
        if(campaignSource != null){
            params.put("source", "Android App");
            params.put("medium", "push");
            params.put("campaign", String.valueOf(storyId));
        }

        GTM.trackScreen(title, params);

        return Status.SUCCESS;
    }

    @Override
    protected void onPostExecute(Status status) {
        super.onPostExecute(status);

        if (context == null) return;

        if (status == Status.FAILED_WITH_MESSAGE) {
            Toast.makeText(context, "Could not load story", Toast.LENGTH_SHORT).show();
        }

        // FAILED_WITH_MESSAGE both shows the toast and navigates, while FAILED only navigates.
        if (status != Status.SUCCESS) {
            // on failure, move the user to the home screen
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Formats the given date as an ISO-8601 UTC timestamp.
     * @param time the date to format
     * @return the formatted timestamp
     */
    private String getUtcTime(Date time){
        // The trailing Z is a literal and the zone is set to GMT, so the output is UTC time. A new
        // formatter is built per call, so no SimpleDateFormat instance is shared.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
        return sdf.format(time);
    }

    public enum Status {
        FAILED,
        FAILED_WITH_MESSAGE,
        SUCCESS
    }
}
