/*
 * Turns taps inside a story view of the pager into navigation and actions. Gallery, comments,
 * related-story and form screens open as fragment transactions: each replaces R.id.content and
 * goes on the back stack, so Back returns to the pager. Web links, video and YouTube open as
 * activities, while sharing, saving, subscriptions and analytics are handed back to the host
 * fragment. The listener keeps no state of its own and reads the host's pager, adapter, current
 * position and fragment manager, so it needs the host to be attached; the `!!` on fragmentManager
 * throws otherwise.
 */
package com.dranovan.android.fragment

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.dranovan.android.R
import com.dranovan.android.account.KSLAccount
import com.dranovan.android.activity.WebActivity
import com.dranovan.android.activity.YouTubeActivity
import com.dranovan.android.analytics.GTM
import com.dranovan.android.model.NewsStory
import com.dranovan.android.ui.comments.NewsCommentsFragment
import com.dranovan.android.ui.video.floatingplayer.FloatingPlayerActivity
import com.dranovan.android.util.AppNotificationManager
import com.dranovan.android.view.StoryView
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Handles clicks coming from the story views shown in the pager.
 */
internal class StoryClickListener(
    private val host: NewsSliderFragment,
    private val adapter: NewsSliderFragment.StoryPagerAdapter,
) : StoryView.OnStoryClickListener {

    /**
     * Opens the gallery for the story with no starting image; the two-argument overload also
     * passes the index to select.
     */
    override fun onGalleryClick(id: Long) {
        val ft = host.fragmentManager!!.beginTransaction()
        val igf = ImageGalleryFragment()
        val bundle = Bundle().apply {
            putLong("com.dranovan.android.ImageGalleryFragment.storyId", id)
        }
        igf.arguments = bundle
        ft.replace(R.id.content, igf).addToBackStack(null).commit()
    }

    override fun onGalleryClick(id: Long, selectedIndex: Int) {
        val ft = host.fragmentManager!!.beginTransaction()
        val igf = ImageGalleryFragment()
        val bundle = Bundle().apply {
            putLong("com.dranovan.android.ImageGalleryFragment.storyId", id)
            putInt("com.dranovan.android.ImageGalleryFragment.selectedItem", selectedIndex)
        }
        igf.arguments = bundle
        ft.replace(R.id.content, igf).addToBackStack(null).commit()
    }

    override fun onCommentsClick(id: Long, title: String) {
        val ft = host.fragmentManager!!.beginTransaction()
        val ncf = NewsCommentsFragment()
        val args = Bundle().apply {
            putLong("com.dranovan.android.NewsCommentsFragment.storyId", id)
            putString("com.dranovan.android.NewsCommentsFragment.storyTitle", title)
        }

        // Pass ad and story context so comments can be attributed correctly.
        val currentId = host.pager?.currentItem ?: 0
        val story = host.adapter?.getNewsStory(currentId)
        story?.adUnitId?.let { args.putString("storyAdUnitId", it) }
        story?.adExtras?.let { args.putString("storyAdExtras", it) }
        story?.webUrl?.let { args.putString("storyUrl", it) }
        story?.homeSectionName?.let { args.putString("storyHomeSection", it) }

        ncf.arguments = args
        ft.replace(R.id.content, ncf).addToBackStack(null).commit()
    }

    override fun onIWitnessClick() {
        val formFragment = IWitnessFormFragment()
        // The request id is put in explicitly as null, so the key is present but empty.
        val args = Bundle().apply { putString("requestId", null) }
        formFragment.arguments = args
        formFragment.show(host.fragmentManager!!, "form")
    }

    override fun onRelatedStoryClick(id: Long) {
        // Id 0 is treated as "no story", and the click is ignored.
        if (id == 0L) return
        val fragmentTransaction = host.fragmentManager!!.beginTransaction()
        val fragment = NewsSliderFragment()
        Timber.tag(NewsSliderFragment.TAG).i("opening related story id: %s", id)
        // A new slider fragment is opened on the related story instead of moving within the
        // current pager.
        val bundle = Bundle().apply { putLong(NewsSliderFragment.EXTRA_SELECTED_STORY, id) }
        fragment.arguments = bundle
        fragmentTransaction.replace(R.id.content, fragment).addToBackStack(null).commit()
    }

    @Suppress("NestedBlockDepth")
    override fun onWebViewButtonClick(link: String) {
        // Any link with "ksl" anywhere in it stays in the app's WebActivity, with fixed base and
        // referrer URLs and content id 0. Every other link goes to ACTION_VIEW for the system to
        // resolve. If no activity can take the intent, a toast is shown and the error is logged
        // instead of crashing.
        if (link.contains("ksl")) {
            val intent = Intent(host.activity, WebActivity::class.java).apply {
                putExtra("baseUrl", "http://www.dranovan.com/")
                putExtra("url", link)
                putExtra("referrer", "http://android.dranovan.com/")
                putExtra("contentId", 0)
            }
            try {
                host.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    host.activity,
                    "Unable to open link",
                    Toast.LENGTH_SHORT
                ).show()
                Timber.tag(NewsSliderFragment.TAG)
                    .e("unable to start activity: %s", e)
            }
        } else {
            Timber.tag(NewsSliderFragment.TAG).i("opening related link: %s", link)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = link.toUri()
            }
            try {
                host.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    host.activity,
                    "Unable to open link",
                    Toast.LENGTH_SHORT
                ).show()
                Timber.tag(NewsSliderFragment.TAG).e("unable to start activity: $e")
            }
        }
    }

    @Suppress("NestedBlockDepth")
    override fun onRelatedStoryClick(link: Uri) {
        // This is the same routing as the String overload, matched on the Uri's string form. The
        // sidebar handlers below also reach web links through this overload.
        if (link.toString().contains("ksl")) {
            val intent = Intent(host.activity, WebActivity::class.java).apply {
                putExtra("baseUrl", "http://www.dranovan.com/")
                putExtra("url", link.toString())
                putExtra("referrer", "http://android.dranovan.com/")
                putExtra("contentId", 0)
            }
            try {
                host.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    host.activity,
                    "Unable to open link",
                    Toast.LENGTH_SHORT
                ).show()
                Timber.tag(NewsSliderFragment.TAG)
                    .e("unable to start activity: %s", e)
            }
        } else {
            Timber.tag(NewsSliderFragment.TAG).i("opening related link: %s", link)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = link
            }
            try {
                host.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    host.activity,
                    "Unable to open link",
                    Toast.LENGTH_SHORT
                ).show()
                Timber.tag(NewsSliderFragment.TAG)
                    .e("unable to start activity: %s", e)
            }
        }
    }

    @Suppress("NestedBlockDepth")
    override fun onMostViewedStoryClick(link: String) {
        Timber.tag(NewsSliderFragment.TAG).i("opening most viewed story: %s", link)

        // Links without a scheme are relative to the site, so prefix the host.
        val url = if (!link.startsWith("http")) {
            "https://www.dranovan.com$link"
        } else {
            link
        }
        val intent = Intent(host.activity, WebActivity::class.java).apply {
            putExtra("baseUrl", "http://www.dranovan.com/")
            putExtra("url", url)
            putExtra("referrer", "http://android.dranovan.com/")
            putExtra("contentId", 0)
        }
        try {
            host.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(host.activity, "Unable to open link", Toast.LENGTH_SHORT)
                .show()
            Timber.tag(NewsSliderFragment.TAG)
                .e("unable to start activity: %s", e)
        }
    }

    @Suppress("LongMethod")
    override fun onVideoClick(video: NewsStory.Video, story: NewsStory) {
        // The `!!` throws if the adapter has no stories yet. The content id is the string form of
        // the story at the host's current position, not of `story`.
        val stories = adapter.stories!!
        val position = host.currentPosition
        val contentId = "${stories[position]}"
        var captionsUrl = video.captionsUrl
        // Videos hosted on the media server have a caption file next to the mp4.
        if (captionsUrl == null && video.url!!.contains("media.dranovan.com")) {
            captionsUrl = video.url!!.replace(".mp4", ".srt")
        }
        val floatingIntent = Intent(host.activity, FloatingPlayerActivity::class.java).apply {
            putExtra("com.dranovan.android.ui.video.videoplayer.VPFragment.videoUrl", video.url)
            putExtra("com.dranovan.android.ui.video.videoplayer.VPFragment.videoTitle", video.title)
            putExtra("com.dranovan.android.ui.video.videoplayer.VPFragment.captionsUrl", captionsUrl)
            putExtra("com.dranovan.android.ui.video.videoplayer.VPFragment.posterUrl", video.poster)
            putExtra("com.dranovan.android.ui.video.videoplayer.VPFragment.storyId", story.id.toString())
            putExtra("com.dranovan.android.ui.video.videoplayer.VPFragment.homeSectionName", story.homeSectionName)
            // Monetize is true when the duration is zero or negative, or at least
            // MONETIZE_DURATION; only positive durations below that limit turn it off.
            putExtra(
                "com.dranovan.android.ui.video.videoplayer.VPFragment.monetize",
                video.duration <= 0 || video.duration >= NewsSliderFragment.MONETIZE_DURATION
            )
            if (contentId.isNotEmpty()) {
                putExtra("com.dranovan.android.ui.video.videoplayer.VPFragment.contentId", contentId)
            }
        }
        // Unlike the link handlers, this launch is not guarded against ActivityNotFoundException.
        host.startActivity(floatingIntent)
    }

    /**
     * Launch YouTube video in YouTubeActivity.
     */
    override fun onYouTubeClick(videoId: String, title: String?, contentId: String?) {
        val youTubeIntent = Intent(host.activity, YouTubeActivity::class.java).apply {
            putExtra("videoId", videoId)
            putExtra("videoTitle", title)
            // Null or empty content ids add no extra, so the two-argument overload, which passes
            // "", never sets contentId.
            if (contentId != null && contentId.isNotEmpty()) {
                putExtra("contentId", contentId)
            }
        }
        Timber.tag(NewsSliderFragment.TAG)
            .e("onYouTubeClick = %s", videoId)
        host.startActivity(youTubeIntent)
    }

    override fun onYouTubeClick(videoId: String, title: String?) = onYouTubeClick(videoId, title, "")

    override fun onNextStoryClick() {
        if (host.pager != null) {
            val currentPage: Int = host.pager!!.currentItem
            if (host.adapter != null) {
                val nextPage = currentPage + 1
                // The pager stops at the last page; for example, with a count of 5 and the current
                // item 4, next page 5 is not below 5 and nothing happens.
                if (nextPage < host.adapter!!.count) {
                    host.pager!!.setCurrentItem(nextPage, true)
                }
            }
        }
    }

    override fun onScrolledToBottom(story: NewsStory) {
        // The event label is "userId|storyId" for a signed-in user, for example "42|1001", or
        // "|1001" when the account id is 0.
        val id: Int = KSLAccount.getCurrentUserId(adapter.context)
        GTM.customEventTracker(
            "scroll depth|android",
            "article complete",
            (if (id != 0) "$id|" else "|") + story.id,
            "screenName",
            story.title
        )

        host.analyticsManager.logEvent("article_complete")
    }

    override fun onImageCaptionClick(caption: String?) {
        host.showMessageDialog(host.getString(R.string.photo_caption), caption)
    }

    override fun onSidebarBoxClick(sidebarBox: NewsStory.SidebarBox?) {
        if (sidebarBox != null) {
            onRelatedStoryClick(Uri.parse(sidebarBox.link))
        }
    }

    override fun onSidebarBoxEmbedClick(link: String?) {
        if (link != null) {
            onRelatedStoryClick(link.toUri())
        }
    }

    override fun onKeyTakeawaysExpandCollapseClick(isExpanded: Boolean?) {
        // Keep the other story views in step with the one that was toggled.
        for ((i, v) in adapter.views.withIndex()) {
            if (i != host.currentPosition) {
                v?.toggleKeyTakeawaysExpanded()
            }
        }
    }

    override suspend fun onGetUpdatesClick(
        storyId: Long,
        isFromGetUpdatesButton: Boolean
    ) {
        val context = host.requireContext()
        // Without notification permission, the story id and source flag are stored on the host
        // before the permission request is launched, and the method returns without subscribing.
        // Only when the check passes does this method call performSubscription.
        if (!AppNotificationManager.permissionForNotificationsSettings(context)) {
            host.pendingSubscriptionStoryId = storyId
            host.pendingSubscriptionIsFromButton = isFromGetUpdatesButton
            host.requestNotificationPermissionLauncher.launch(
                Manifest.permission.POST_NOTIFICATIONS
            )
            return
        }

        host.performSubscription(storyId, isFromGetUpdatesButton)
    }

    override fun onSaveClick(id: Long) {
        // Running in the view lifecycle scope cancels the save when the fragment's view is
        // destroyed.
        host.viewLifecycleOwner.lifecycleScope.launch {
            host.saveStoryClick(id, adapter)
        }
    }

    override fun onShareClick(id: Long) {
        // Like onCommentsClick, this shares the pager's current story and ignores the `id`
        // argument; a missing story does nothing.
        val currentID: Int = host.pager?.currentItem ?: 0
        val story: NewsStory? = host.adapter?.getNewsStory(currentID)
        if (story != null) host.shareStory(story)
    }
}
