/*
 * Turns app actions such as login, sharing, video play, saved-story taps, streaming, audio
 * playback and follow-article toggles into GTM screen views and custom events. Most methods build
 * fixed string arguments and a label, often a pipe-joined member id and content id, and pass them
 * directly to GTM. Literal keys such as "screenName" or "contentId" are placed just before their
 * values. The class holds no state, so its calls can come in any order.
 */
package com.dranovan.android.analytics.managers

import com.dranovan.android.analytics.GTM
import org.json.JSONObject

class AnalyticsManager {

    fun logEvent(event: String) {

    }

    fun init() {

    }

    /**
     * Passes the name to GTM.trackScreen unchanged, with no extra dimensions.
     */
    fun firebaseAnalyticsTrackScreen(screenName: String) {
        GTM.trackScreen(screenName)
    }

    fun firebaseAnalyticsOnLogin(success: Boolean, type: String?) {
        // The success flag picks the second argument, and type is forwarded even when it is null.
        GTM.customEventTracker(
                "Account",
                if (success) "Login" else "Login failed",
                type,
                "screenName",
                "Login"
        )
    }

    fun expandCollapseKeyTakeaways(expand: Boolean?, userId: Int, contentID: String?) {
        // A userId of 0 leaves the member part empty, so contentID "abc" gives "|abc", while
        // userId 7 gives "7|abc". A null contentID becomes the text "null" through the template.
        val label =
            (if (userId == 0) "|$contentID" else "$userId|$contentID")
        // A null expand flag sends a null action instead of a default.
        val action = if (expand != null) {
            if (expand) "expand" else "collapse"
        } else {
            null
        }
        GTM.customEventTracker("Key Takeaways", action, label)
    }

    fun articleShared(socialNetwork: String, socialAction: String?, socialTarget: String?, storyTitle: String?) {
        // The social arguments are forwarded in order, with the "screenName" key placed before
        // storyTitle. The ArticleShareEvent name is then also passed to logEvent.
        GTM.customEventTracker(
                socialNetwork,
                socialAction,
                socialTarget,
                "screenName",
                storyTitle
        )
        logEvent(ArticleShareEvent)
    }

    fun logIRCodeLaunchedEvent() {
        // The launch event has no target, so the label is an empty string.
        GTM.customEventTracker("ircode", "button click", "")
    }

    fun logIRCodeProductClickEvent(url: String) {
        GTM.customEventTracker("ircode", "url click", url)
    }

    fun logVideoEvent(titleRaw: String?, contentId: String?) {
        // titleRaw is used twice: once as the label, and once with a "Youtube: " prefix as the
        // screen name. A null title gives "Youtube: null".
        GTM.customEventTracker(
                "Video",
                "Play",
                titleRaw,
                "contentId",
                contentId,
                "screenName",
                "Youtube: " + titleRaw
        )
    }

    fun handleSavedStoryUserNotLoggedEvent() {
        // The three saved-story methods differ only in the suffix of the first argument: login,
        // save or remove.
        GTM.customEventTracker(
                "saved story|login",
                "Click Saved Story",
                "Saved Story"
        )
    }

    fun handleSavedStorySaveEvent() {
        GTM.customEventTracker(
                "saved story|save",
                "Click Saved Story",
                "Saved Story"
        )
    }

    fun handleSavedStoryRemoveEvent() {
        GTM.customEventTracker(
                "saved story|remove",
                "Click Saved Story",
                "Saved Story"
        )
    }

    fun handleStreamsTrackScreenView() {
        // The content-grouping and template dimensions are sent together with the streaming list
        // screen view.
        val dimensions: MutableMap<String, String> = HashMap()
        dimensions["contentgrouping1"] = "News"
        dimensions["contentgrouping2"] = "Streaming"
        dimensions["template"] = "Streaming"
        GTM.trackScreen(
                "Streaming / List",
                dimensions
        )
    }

    fun handleStreamsTrackAudioEvent(streamCallLetters: String?) {
        GTM.customEventTracker("Audio", "Start stream", streamCallLetters, "screenName", "Streaming / List")
    }

    fun logPlayEvent(memberId: String?, content_id: String?) {
        // A null memberId becomes empty, but a null content_id becomes "null", so null and "55"
        // give "|55". This event passes null in the second position.
        GTM.customEventTracker("audio player|start", null, (memberId ?: "") + "|" + content_id)
    }

    fun logPauseEvent(memberId: String?, content_id: String?, secs_played: Long, secs_total: Long) {
        // The timing values go into a JSON string passed as the second argument, for example
        // secondsPlayed 30 and totalDuration 120.
        val jsonObject = JSONObject()
        jsonObject.put("secondsPlayed", secs_played)
        jsonObject.put("totalDuration", secs_total)
        GTM.customEventTracker("audio player|manual pause", jsonObject.toString(), (memberId ?: "") + "|" + content_id)
    }

    fun logCompleteEvent(memberId: String?, content_id: String?, secs_played: Long, secs_total: Long) {
        // This builds the same timing JSON and label as the pause event; only the first argument
        // differs.
        val jsonObject = JSONObject()
        jsonObject.put("secondsPlayed", secs_played)
        jsonObject.put("totalDuration", secs_total)
        GTM.customEventTracker("audio player|complete", jsonObject.toString(), (memberId ?: "") + "|" + content_id)
    }

    fun logExitEvent(memberId: String?, content_id: String?, secs_played: Long, secs_total: Long) {
        // This sends "interrupted pause" as the event string, with the same timing JSON and label.
        val jsonObject = JSONObject()
        jsonObject.put("secondsPlayed", secs_played)
        jsonObject.put("totalDuration", secs_total)
        GTM.customEventTracker("audio player|interrupted pause", jsonObject.toString(), (memberId ?: "") + "|" + content_id)
    }

    // follow article engagement events
    fun logFollowArticleSelectEvent(memberId: Int, content_id: Long){
        // Unlike the Key Takeaways label, a zero member id is kept here, so member 0 and content
        // 99 give "0|99".
        GTM.customEventTracker("follow article|end|select", "news", "$memberId|$content_id")
    }

    fun logFollowArticleUnselectEvent(memberId: Int, content_id: Long){
        GTM.customEventTracker("follow article|end|unselect", "news", "$memberId|$content_id")
    }

    fun logFollowArticleStickySelectEvent(memberId: Int, content_id: Long){
        // The sticky variants differ from the end variants only in the middle part of the first
        // argument.
        GTM.customEventTracker("follow article|sticky|select", "news", "$memberId|$content_id")
    }

    fun logFollowArticleStickyUnselectEvent(memberId: Int, content_id: Long){
        GTM.customEventTracker("follow article|sticky|unselect", "news", "$memberId|$content_id")
    }

    /**
     * These are string event names; articleShared passes ArticleShareEvent to logEvent.
     */
    companion object {
        // Event names
        const val ArticleViewEvent = "article_views"
        const val ArticleCompleteEvent = "article_complete"
        const val LoginEvent = "app_login"
        const val AccountCreationEvent = "account_creation"
        const val CommentEvent = "comment"
        const val ArticleShareEvent = "article_share"

        const val VideoViewEvent = "video_view"
    }
}
