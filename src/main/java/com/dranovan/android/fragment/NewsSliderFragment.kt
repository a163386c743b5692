/*
 * Shows a swipeable ViewPager of news stories for a list of story ids taken from the fragment
 * arguments, one ListStoryView page per id. onCreate chooses the id list and start page, and
 * onCreateView wires the pager, its StoryPagerAdapter and a page listener. Each page loads its
 * story through LoadStoryTask, and a first visit to a page starts the tracking tasks once, guarded
 * by visitedStory. Whenever a loaded story becomes the visible one, onVisibleStoryChanged updates
 * the flags read by the toolbar menu that onViewCreated registers, then the activity's web URL and
 * ad. Following a story goes through the notification-permission launcher and then
 * performSubscription.
 */
package com.dranovan.android.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dranovan.android.Constants
import com.dranovan.android.R
import com.dranovan.android.Util
import com.dranovan.android.account.KSLAccount
import com.dranovan.android.activity.NavigationActivity
import com.dranovan.android.adapter.StoryAdapter
import com.dranovan.android.analytics.GTM
import com.dranovan.android.analytics.NewsStoryAsyncGTM
import com.dranovan.android.analytics.managers.AnalyticsManager
import com.dranovan.android.analytics.surveys.SurveyScreen
import com.dranovan.android.analytics.surveys.TalsanoSurveyManager
import com.dranovan.android.domain.usecases.analytics.ManageArticleViewEventUseCase
import com.dranovan.android.domain.usecases.comment.GetStoryCommentsCountUseCase
import com.dranovan.android.domain.usecases.main.IsStoryRedesignEnabledUseCase
import com.dranovan.android.domain.usecases.savedstories.IsSavedStoryEnableUseCase
import com.dranovan.android.domain.usecases.savedstories.IsSavedStoryUseCase
import com.dranovan.android.domain.usecases.savedstories.SaveSavedStoryUseCase
import com.dranovan.android.domain.usecases.story.SubscribeStoryUseCase
import com.dranovan.android.job.NewsUpdateJob
import com.dranovan.android.model.NewsStory
import com.dranovan.android.model.updateFollowingFlag
import com.dranovan.android.smart_octo.SmartOctoHandler
import com.dranovan.android.smart_octo.SmartOctoHandlerFactory
import com.dranovan.android.smart_octo.SmartOctoUtils
import com.dranovan.android.util.AppNotificationManager
import com.dranovan.android.util.ExoAudioPlayerManager
import com.dranovan.android.util.common.ErrorEntity
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.view.ListStoryView
import com.dranovan.android.view.StoryView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt fills the injected fields below when the fragment attaches, so they can be used from
 * onCreate onward.
 */
@AndroidEntryPoint
class NewsSliderFragment : Hilt_NewsSliderFragment() {

    @Inject
    lateinit var savedStoryUseCase: SaveSavedStoryUseCase

    @Inject
    lateinit var getStoryCommentsCountUseCase: GetStoryCommentsCountUseCase

    @Inject
    lateinit var isSavedStoryUseCase: IsSavedStoryUseCase

    @Inject
    lateinit var isSavedStoryEnableUseCase: IsSavedStoryEnableUseCase

    @Inject
    lateinit var isStoryRedesignEnabledUseCase: IsStoryRedesignEnabledUseCase

    @Inject
    lateinit var manageArticleViewEvent: ManageArticleViewEventUseCase

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Nullable, and every use goes through a safe call, so without it stories simply get no audio
     * player setup.
     */
    @JvmField
    @Inject
    var audioPlayerManager: ExoAudioPlayerManager? = null

    @Inject
    lateinit var talsanoSurveyManager: TalsanoSurveyManager

    @Inject
    lateinit var smartOctoHandlerFactory: SmartOctoHandlerFactory

    @Inject
    lateinit var subscribeStoryUseCase: SubscribeStoryUseCase

    /**
     * Story ids in page order; a page position is an index into this array, and the adapter is
     * built from the same array.
     */
    @JvmField
    var storyList: LongArray? = null

    @JvmField
    var pager: ViewPager? = null

    @JvmField
    var adapter: StoryPagerAdapter? = null

    var menu: Menu? = null

    /**
     * Set in onViewCreated; each invalidateMenu call makes the provider's onCreateMenu run again
     * and re-read the share/save, gallery and comments flags.
     */
    @JvmField
    var menuHost: MenuHost? = null

    private var progressMenuItem: MenuItem? = null
    private var progressBar: View? = null

    private var campaignSource: String? = null
    private var jobId: String? = null
    private var notificationType: String? = null
    private var notificationCategory: String? = null

    /**
     * One flag per id, the same length as storyList, so each page's tracking tasks start at most
     * once per fragment instance. It is not saved in the instance state.
     */
    private var visitedStory: BooleanArray? = null

    /**
     * -1 means no start page was given; onCreateView treats any value of 0 or below as page 0.
     * onPause copies the pager's page here, so a recreated view reopens the same page.
     */
    @JvmField
    var currentPosition: Int = -1

    /**
     * True only until the first page's FireStoryTracker has been started.
     */
    private var initialPage = true

    /**
     * Set by the page scroll listener when the list is scrolled away from its top, and cleared on
     * a page change. Under the redesign it decides whether share, save, comments and gallery
     * appear in the menu.
     */
    @JvmField
    var showShareSaveButtons = false

    /**
     * Both are set from the visible story in onVisibleStoryChanged and also gate the redesign menu
     * items.
     */
    private var currentStoryHasGallery = false
    private var currentStoryHasComments = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher must be registered before the fragment reaches STARTED, which is why this
        // happens in onCreate and not later.
        setHasOptionsMenu(true)

        registerNotificationPermissionLauncher()

        // A utmSource argument marks an open from a push notification; job id, type and category
        // are kept for the "notification|clicked" event sent in onCreateView.
        if (requireArguments().containsKey("utmSource")) {
            campaignSource = "PushNotification"
            jobId = requireArguments().getString("jobId")
            notificationType = requireArguments().getString("notificationType")
            notificationCategory = requireArguments().getString("notificationCategory")
        }

        // A single selected story takes priority over an id list and becomes a one-element list
        // shown at page 0.
        if (requireArguments().containsKey(EXTRA_SELECTED_STORY)) {
            storyList = LongArray(1)
            storyList!![0] = requireArguments().getLong(EXTRA_SELECTED_STORY)
            currentPosition = 0
        } else if (requireArguments().containsKey(EXTRA_STORY_IDS)) {
            storyList = requireArguments().getLongArray(EXTRA_STORY_IDS)
            // A saved position wins over the one passed in the arguments, so on recreation the
            // page being read is reopened.
            if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_CURRENT_POSITION)) {
                currentPosition = savedInstanceState.getInt(EXTRA_CURRENT_POSITION)
            } else if (requireArguments().containsKey(EXTRA_CURRENT_POSITION)) {
                currentPosition = requireArguments().getInt(EXTRA_CURRENT_POSITION)
            }
        }
        // With no ids the activity is finished and visitedStory stays null, which is what the
        // guards in onCreateView and onPageSelected check for.
        if (storyList == null || storyList!!.size == 0) {
            requireActivity().finish()
            return
        }

        visitedStory = BooleanArray(storyList!!.size)
    }

    lateinit var requestNotificationPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Story waiting on the permission result; cleared after a successful subscription or when the
     * user turns notifications down in the follow-up alert.
     */
    @JvmField
    var pendingSubscriptionStoryId: Long? = null

    @JvmField
    var pendingSubscriptionIsFromButton = false

    /**
     * On grant, records the preference and resumes the pending subscription in the view's
     * lifecycle scope. On denial, an alert lets the user choose; its answer is stored, and only a
     * false answer drops the pending request.
     */
    private fun registerNotificationPermissionLauncher() {
        requestNotificationPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()) { isGranted ->
            val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
            if (isGranted) {
                prefs.edit().putBoolean("permissionNotifications", true).apply()
                pendingSubscriptionStoryId?.let { storyId ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        performSubscription(storyId, pendingSubscriptionIsFromButton)
                    }
                }
            } else {
                AppNotificationManager.showEnableNotificationsAlert(requireContext()) { preferenceValue ->
                    prefs.edit().putBoolean("permissionNotifications", preferenceValue).apply()
                    if (!preferenceValue) {
                        pendingSubscriptionStoryId = null
                        pendingSubscriptionIsFromButton = false
                    }
                }
            }
        }
    }

    /**
     * Toggles following for a story that has a page in the adapter; an id not in the list gives -1
     * and nothing happens. If the story is followed, the use case is called with true and the
     * unsubscribe messages and "unselect" events are used. For example, following=true and a
     * success show the unsubscribe toast, log an unselect event (the sticky variant when started
     * from the button), and flip the flag to false.
     */
    suspend fun performSubscription(storyId: Long, isFromGetUpdatesButton: Boolean) {
        val pos = adapter?.stories?.indexOf(storyId) ?: -1
        if (pos == -1) return

        val story = adapter?.getNewsStory(pos)
        // getNewsStory returns null when that page's view is not instantiated, and the story is
        // then treated as not followed.
        val storyIsFollowing = story?.isFollowing() ?: false
        showLoadingDialog(R.string.loading)

        val result = subscribeStoryUseCase(storyId, storyIsFollowing)
        when (result) {
            is NewsResult.Error -> {
                hideLoadingDialog()
                val errorMessage = if (storyIsFollowing) R.string.error_get_updates_unsubscribe else R.string.error_get_updates_subscribe
                Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
            }

            is NewsResult.Success -> {
                hideLoadingDialog()
                val successMessage = if (storyIsFollowing) R.string.success_get_updates_unsubscribe else R.string.success_get_updates_subscribe
                Toast.makeText(requireContext(), successMessage, Toast.LENGTH_SHORT).show()

                val memberId = KSLAccount.getCurrentUserId(requireContext())
                if (isFromGetUpdatesButton) {
                    if (storyIsFollowing)
                        analyticsManager.logFollowArticleStickyUnselectEvent(memberId, storyId)
                    else
                        analyticsManager.logFollowArticleStickySelectEvent(memberId, storyId)
                } else {
                    if (storyIsFollowing)
                        analyticsManager.logFollowArticleUnselectEvent(memberId, storyId)
                    else
                        analyticsManager.logFollowArticleSelectEvent(memberId, storyId)
                }

                // The flipped flag is stored with the story, and that page's StoryAdapter is
                // notified so its items rebind with the new state.
                story?.updateFollowingFlag(!storyIsFollowing)
                story?.let { NewsStory.saveStories(requireContext(), listOf(it)) }
                adapter?.getStoryAdapter(pos)?.notifyDataSetChanged()
                pendingSubscriptionStoryId = null
                pendingSubscriptionIsFromButton = false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_news_slider, container, false)
        // Matches the finish() path in onCreate: the bare layout is returned without a pager
        // adapter.
        if (storyList == null || storyList!!.size == 0) {
            Timber.tag(TAG).e("story list length is zero")
            return view
        }

        progressBar = view.findViewById(R.id.progressBar)
        pager = view.findViewById<View>(R.id.storySlider) as ViewPager
        if (isQueueRefreshEnableUseCase() && !resources.getBoolean(R.bool.isTabletLandscape)) {
            pager?.background = ColorDrawable(resources.getColor(R.color.itemStoryBackground, null))
        }

        // Keeps one page on each side alive, so instantiateItem, and with it LoadStoryTask, runs
        // for the current page and its neighbours.
        pager!!.offscreenPageLimit = 1
        pager!!.setPageTransformer(false, StoryPageTransformer())
        pager!!.setOnPageChangeListener( object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (visitedStory == null) return
                // Ignores positions past the id list.
                if (position >= storyList!!.size) return

                // A new page starts at its top, so the share/save buttons are hidden again until
                // that page is scrolled.
                if (isStoryRedesignEnabledUseCase() && showShareSaveButtons) {
                    showShareSaveButtons = false
                    currentStoryHasGallery = false
                    currentStoryHasComments = false
                    menuHost?.invalidateMenu()
                }
                sendOctoAnalyticsForPage(position)

                // First visit only: marks the page, then starts the read tracker and the GTM story
                // event for its id.
                if (!visitedStory!![position]) {
                    visitedStory!![position] = true
                    Util.executeAsyncTask(FireStoryTracker(requireContext(), initialPage), storyList!![position])
                    val storyId = storyList!![position]
                    Util.executeAsyncTask(NewsStoryAsyncGTM(context, storyId, SCREEN_NAME, "Story", isStoryRedesignEnabledUseCase()), *arrayOfNulls<Void>(0))
                    initialPage = false
                }

                // The story is null while its page is still loading; in that case LoadStoryTask
                // and setNewsStory handle audio and chrome when the load completes and the page is
                // current.
                val enablePlayer =  adapter?.getNewsStory(position)
                enablePlayer?.let {
                    val url = it.audio?.url
                    if (!url.isNullOrEmpty()) {
                        if (it.audio?.disablePlayer != true)
                            setupAudioForStory(url, it.id.toString())
                    }
                    onVisibleStoryChanged(it)
                }

            }
        });

        if (storyList == null) {
            progressBar?.visibility = View.VISIBLE
            pager!!.visibility = View.GONE
        } else {
            // The click listener receives both the fragment and the adapter it serves.
            adapter = StoryPagerAdapter(requireContext(), storyList)
            adapter!!.listener = StoryClickListener(this, adapter!!)
            pager!!.setAdapter(adapter)
            progressBar?.visibility = View.GONE
            pager!!.visibility = View.VISIBLE
            // Selecting a position above 0 fires onPageSelected, which does the tracking. Position
            // 0 is already current and fires nothing, so it is tracked by hand below, once per fragment.
            if (currentPosition > 0) {
                pager!!.setCurrentItem(currentPosition, false)
            } else {
                if (!visitedStory!![0]) {
                    visitedStory!![0] = true
                    Util.executeAsyncTask(FireStoryTracker(requireContext(), initialPage), storyList!![0])

                    // Push opens send the GTM event with a "PushNotification" source plus a custom
                    // event. For example, category "breaking", type "alert", user 42 and job "j1"
                    // give the label "breaking|alert" and the value "42|j1".
                    if (campaignSource != null && campaignSource == "PushNotification")
                    {
                        Util.executeAsyncTask(NewsStoryAsyncGTM(context, storyList!![0], SCREEN_NAME, "Story", "PushNotification", isStoryRedesignEnabledUseCase()), *arrayOfNulls<Void>(0))
                        if (activity != null) {
                            GTM.customEventTracker(
                                "notification|clicked",
                                notificationCategory + "|" + notificationType,
                                KSLAccount.getCurrentUserId(activity).toString() + "|" + jobId
                            )
                        }
                    } else {
                        Util.executeAsyncTask(NewsStoryAsyncGTM(context, storyList!![0], SCREEN_NAME, "Story", isStoryRedesignEnabledUseCase()), *arrayOfNulls<Void>(0))
                    }

                    initialPage = false
                }
                // Unlike the trackers above, this is not guarded by visitedStory, so it fires each
                // time the view is created on page 0.
                sendOctoAnalyticsForPage(0)

                adapter?.getNewsStory(0)?.let {
                    onVisibleStoryChanged(it)
                }
            }
        }
        // Paired with exitScreen in onDestroyView.
        talsanoSurveyManager.enterScreen(SurveyScreen.ARTICLE_SCREEN)
        return view
    }

    @SuppressLint("RestrictedApi")
    override fun onDestroyView() {
        super.onDestroyView()
        talsanoSurveyManager.exitScreen(SurveyScreen.ARTICLE_SCREEN)
        if (isStoryRedesignEnabledUseCase()) {
            val navigationActivity = requireActivity() as? NavigationActivity
            navigationActivity?.supportActionBar?.apply {
                setDisplayUseLogoEnabled(true)
                setDisplayShowTitleEnabled(false)
                setTitle(null)
                setSubtitle(null)
            }
        }
    }

    /**
     * Called from onPageSelected and from setNewsStory for the current page; the member id is
     * passed as text.
     */
    private fun setupAudioForStory(audioUrl:String, storyId: String) {
        audioPlayerManager?.setupPlayer(audioUrl)
        audioPlayerManager?.setStoryId(storyId)
        audioPlayerManager?.setMemberId(KSLAccount.getCurrentUserId(context).toString())
    }

    /**
     * The lifecycle the cached handler was created for, compared by identity so that a new view
     * lifecycle gets a new handler.
     */
    private var smartOctoLifecycle: Lifecycle? = null
    private var smartOctoHandlerForView: SmartOctoHandler? = null

    /**
     * Created once per view and tied to that view's lifecycle at first access, so it
     * must not be touched before a view exists.
     */
    private val smartOctoHandler: SmartOctoHandler
        get() {
            val owner = viewLifecycleOwner
            val current = smartOctoHandlerForView
            if (current != null && smartOctoLifecycle === owner.lifecycle) return current
            return smartOctoHandlerFactory.create(owner.lifecycle, owner.lifecycleScope).also {
                smartOctoLifecycle = owner.lifecycle
                smartOctoHandlerForView = it
            }
        }

    /**
     * getOrNull turns an index outside the list into a no-op.
     */
    private fun sendOctoAnalyticsForPage(index: Int) {
        storyList?.getOrNull(index)?.let {
            smartOctoHandler.onArticleOpen(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (pager != null) {
            // Read back in onCreate only on the id-list path.
            outState.putInt(EXTRA_CURRENT_POSITION, pager!!.getCurrentItem())
        }
    }

    override fun onPause() {
        super.onPause()
        pager?.let { currentPosition = it.getCurrentItem() }
    }

    /**
     * Read by the background tasks so that they skip work after onDestroy.
     */
    var isDestroyed: Boolean = false

    override fun onDestroy() {
        super.onDestroy()
        isDestroyed = true
    }

    /**
     * Under the redesign, switches the action bar to title mode with an empty title and a "latest
     * news" subtitle. The menu provider is tied to the view lifecycle and the RESUMED state, so
     * its items show only while the view is resumed and are removed when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isStoryRedesignEnabledUseCase()) {
            val navigationActivity = requireActivity() as? NavigationActivity
            navigationActivity?.supportActionBar?.apply {
                setDisplayUseLogoEnabled(false)
                setDisplayShowTitleEnabled(true)
                setTitle("")
                setSubtitle(getString(R.string.latest_news))
            }
            val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)
            toolbar?.setSubtitleTextColor(resources.getColor(R.color.white, null))
        }

        menuHost = requireActivity() as MenuHost
        menuHost?.addMenuProvider(object : MenuProvider {
            // Runs again on every invalidateMenu. The saved state is looked up in a coroutine, so
            // the checkmark is set after the menu is already shown; the id is narrowed with toInt
            // for the use case.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.news_slider_fragment, menu)
                progressMenuItem = menu.findItem(R.id.menu_reload)
                storyList?.let { stories ->
                    val storyId = stories[pager?.getCurrentItem() ?: 0].toInt()
                    viewLifecycleOwner.lifecycleScope.launch {
                        val isSaved = isSavedStoryUseCase(storyId)
                        menu.findItem(R.id.menu_saved)?.isChecked = (isSaved as? NewsResult.Success)?.result == true
                    }
                }
                // The redesign hides the app-wide overflow items; comments and gallery need both
                // the scrolled state and content in the visible story.
                if (isStoryRedesignEnabledUseCase()) {
                    menu.findItem(R.id.menu_comments)?.isVisible = showShareSaveButtons && currentStoryHasComments
                    menu.findItem(R.id.menu_gallery)?.isVisible = showShareSaveButtons && currentStoryHasGallery
                    menu.findItem(R.id.menu_saved)?.isVisible = showShareSaveButtons
                    menu.findItem(R.id.menu_share)?.isVisible = showShareSaveButtons

                    menu.findItem(R.id.menu_ircode)?.isVisible = false
                    menu.findItem(R.id.menu_settings)?.isVisible = false
                    menu.findItem(R.id.menu_feedback)?.isVisible = false
                    menu.findItem(R.id.menu_product_updates)?.isVisible = false
                    menu.findItem(R.id.menu_apps)?.isVisible = false
                    menu.findItem(R.id.menu_about)?.isVisible = false
                } else {
                    menu.findItem(R.id.menu_comments)?.isVisible = false
                    menu.findItem(R.id.menu_gallery)?.isVisible = false
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.getItemId()) {
                    android.R.id.home -> {
                        // Pops only when there is a back-stack entry; otherwise the item is
                        // consumed and nothing happens.
                        val fm = getFragmentManager()!!
                        if (fm.getBackStackEntryCount() > 0) {
                            fm.popBackStack()
                        }
                        true
                    }

                    R.id.menu_reload -> {
                        // Swaps the item's view for the refresh layout while the news update job
                        // runs.
                        progressMenuItem?.setActionView(R.layout.actionview_refresh)
                        NewsUpdateJob.refresh(requireActivity())
                        true
                    }

                    R.id.menu_share -> {
                        adapter?.getNewsStory(pager?.getCurrentItem() ?: 0)?.let { shareStory(it) }
                        true
                    }

                    R.id.menu_saved -> {
                        // Works on the page under the pager, or page 0 without a pager. On success
                        // the menu is invalidated, so onCreateMenu queries the saved state again
                        // and updates the checkmark.
                        viewLifecycleOwner.lifecycleScope.launch {
                            val story = adapter?.getNewsStory(pager?.getCurrentItem() ?: 0) ?: return@launch
                            showLoadingDialog(R.string.loading)
                            when (val result = savedStoryUseCase(story.id.toInt())) {
                                is NewsResult.Error -> handleSavedStoryError(result.error)
                                is NewsResult.Success -> {
                                    hideLoadingDialog()
                                    menuHost?.invalidateMenu()
                                }
                            }
                        }
                        true
                    }

                    R.id.menu_comments -> {
                        // Routes to the click listener of the page's StoryAdapter, the same path a
                        // tap inside the story takes; a missing title is passed as "".
                        adapter?.getNewsStory(pager?.getCurrentItem() ?: 0)?.let { story ->
                            adapter?.getStoryAdapter(pager?.getCurrentItem() ?: 0)?.storyClickListener?.onCommentsClick(story.id, story.title ?: "")
                        }
                        true
                    }

                    R.id.menu_gallery -> {
                        adapter?.getNewsStory(pager?.getCurrentItem() ?: 0)?.let { story ->
                            adapter?.getStoryAdapter(pager?.getCurrentItem() ?: 0)?.storyClickListener?.onGalleryClick(story.id)
                        }
                        true
                    }

                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Hides the loading dialog first; a not-logged-in error logs an event and goes to login, and
     * any other error shows the error dialog.
     */
    internal fun handleSavedStoryError(error: ErrorEntity) {
        hideLoadingDialog()
        if (error is ErrorEntity.NewsErrorEntity.UserNotLogged) {
            analyticsManager.handleSavedStoryUserNotLoggedEvent()
            navigateToLogin()
        } else {
            showErrorStoryDialog()
        }
    }


    /**
     * Loads the story in the background and then marks it read. A missing or failing story is
     * logged and stops before marking. A missing id parameter becomes 0.
     */
    @SuppressLint("StaticFieldLeak")
    private inner class FireStoryTracker(
        var context: Context,
        var initialPage: Boolean
    ) : AsyncTask<Long, Void, Void>() {
        override fun doInBackground(vararg params: Long?): Void? {
            if (isDestroyed) return null
            val storyId = params.firstOrNull() ?: 0L
            try {
                NewsStory.getStory(context, storyId, isStoryRedesignEnabledUseCase())
            } catch (e: NewsStory.NoSuchStoryException) {
                Timber.tag(TAG)
                    .e("failed to load story: %s", e)
                return null
            } catch (e: NewsStory.StoryLoadException) {
                Timber.tag(TAG)
                    .e("failed to load story: %s", e)
                return null
            }
            if (isCancelled) return null
            // only mark the story as read while still attached to an activity
            if (getActivity() != null) {
                NewsStory.markStoryAsRead(context, storyId)
            }
            return null
        }
    }

    /**
     * Loads one page's story off the main thread and installs it in onPostExecute. Load failures
     * give null, so that page stays empty.
     */
    @SuppressLint("StaticFieldLeak")
    private inner class LoadStoryTask(
        var context: Context,
        var position: Int
    ) : AsyncTask<Long, Void, NewsStory?>() {
        override fun doInBackground(vararg params: Long?): NewsStory? {
            if (isCancelled) return null
            val storyId = params.firstOrNull() ?: 0L
            try {
                return NewsStory.getStory(context, storyId, isStoryRedesignEnabledUseCase())
            } catch (e: NewsStory.NoSuchStoryException) {
            } catch (e: NewsStory.StoryLoadException) {
            }
            return null
        }

        override fun onPostExecute(story: NewsStory?) {
            super.onPostExecute(story)
            // Skipped after cancellation or onDestroy, or with no adapter; an
            // IllegalArgumentException from setNewsStory drops the result.
            if ((story != null) && !isCancelled && !isDestroyed && adapter != null) {
                try {
                    adapter!!.setNewsStory(position, story)
                } catch (_: IllegalArgumentException) {
                    return
                }
                // This local shadows the field; only the page under the pager triggers the chrome
                // and menu update.
                val currentPosition = pager!!.getCurrentItem()
                if (currentPosition == position) {
                    onVisibleStoryChanged(story)
                }
            }
        }
    }

    /**
     * Parallax while swiping: the image moves at half the page offset. For example, with an image
     * 1000 px wide, a page to the right at position 0.5 gets translationX 1000 * -(0.5/2) = -250,
     * and a page at -0.5 gets +250. Only the left or current side also shifts the scroller.
     * Position 0 takes the else branch with a translation of 0.
     */
    inner class StoryPageTransformer : ViewPager.PageTransformer {
        override fun transformPage(view: View, position: Float) {
            var holder: TransformHolder? = null
            // The lookups are cached in the view tag, so findViewById runs once per page view.
            if (view.getTag() == null) {
                holder = TransformHolder()
                holder.image = view.findViewById(R.id.storyImage)
                holder.scroller = view.findViewById(R.id.scroller)
                view.setTag(holder)
            } else {
                holder = view.getTag() as TransformHolder
            }
            val pos = abs(position)
            val image = holder.image
            if (position > 0) {
                if (image != null) {
                    val width = image.getWidth()
                    image.setTranslationX(width * ((pos / 2) * -1))
                    image.invalidate()
                }
            } else {
                if (image != null) {
                    val width = image.getWidth()
                    image.setTranslationX(width * (abs((pos / 2))))
                    if (holder.scroller != null) {
                        holder.scroller!!.setTranslationX(holder.scroller!!.getWidth() * (abs(
                            (pos / 2)
                        )))
                    }
                    image.invalidate()
                }
            }
        }
    }

    /**
     * Keeps the live page views in views, indexed by position: instantiateItem fills a slot and
     * destroyItem clears it. Stories are read back from these views, so only pages inside the
     * offscreen limit can return one.
     */
    inner class StoryPagerAdapter(
        val context: Context,
        var stories: LongArray?
    ) : PagerAdapter() {
        @JvmField
        var views: Array<StoryView?> = arrayOfNulls<StoryView>(0)

        /**
         * A no-op default until onCreateView replaces it with StoryClickListener.
         */
        var listener: StoryView.OnStoryClickListener = object : StoryView.OnStoryClickListener {
            override fun onCommentsClick(storyId: Long, title: String) {
            }

            override fun onGalleryClick(storyId: Long) {
            }
        }

        /**
         * Shared by every page's RecyclerView, so item views are reused across pages.
         */
        var viewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

        var decorator: RecyclerView.ItemDecoration = StoryDecorator()

        /**
         * With no stories, views stays empty and every lookup returns null.
         */
        init {
            if (stories != null && stories!!.size > 0) {
                this.views = arrayOfNulls<StoryView>(stories!!.size)
            }
        }

        override fun getCount(): Int {
            return stories?.size ?: 0
        }

        override fun isViewFromObject(view: View, item: Any): Boolean {
            return view === item
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The fallback view is not added to the container.
            if ((stories == null) || (position >= stories!!.size)) {
                return ListStoryView(context)
            } else {
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                val view =
                    ListStoryView(context)
                val resources = context.getResources()

                if (Util.isTablet(resources)) {
                    view.addItemDecoration(decorator)
                }
                view.setRecycledViewPool(viewPool)
                container.addView(view, params)
                views[position] = view

                // set next story title
                val nextStory = getNewsStory(position + 1)
                if (nextStory != null) {
                    (view as StoryView).setNextStoryTitle(nextStory.getTitle())
                }
                // kickoff async task to load story
                val lsc = LoadStoryTask(requireContext(), position)
                // Reads the fragment's storyList, the same array this adapter was built from.
                Util.executeAsyncTask(lsc, storyList!![position])

                // Scroll depth is reported against the id of the story currently bound to this
                // page, and nothing is sent while the story is still null.
                view.setPercentageHeightScrollListener(SmartOctoUtils.getPercentageHeightScrollListener { percent ->
                    view.getNewsStory()?.apply {
                        smartOctoHandler.onScrollPercentChanged(percent, id)
                    }
                })

                if (isStoryRedesignEnabledUseCase())
                    // canScrollVertically(-1) is true once the list has left its top; the menu is
                    // invalidated only when that state flips.
                    view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            val show = recyclerView.canScrollVertically(-1)
                            if (show != showShareSaveButtons) {
                                showShareSaveButtons = show
                                menuHost?.invalidateMenu()
                            }
                        }
                    })

                return view
            }
        }

        override fun getItemPosition(item: Any): Int {
            // Pages are never moved or removed when the data set changes.
            return PagerAdapter.POSITION_UNCHANGED
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            views[position] = null
            container.removeView(item as View)
        }

        /**
         * Returns null for an out-of-range position or an empty slot. Each call that finds a view
         * also launches the article-view event, including calls from the menu and the page
         * listener.
         */
        fun getNewsStory(position: Int): NewsStory? {
            if (position >= this.views.size) {
                return null
            }
            val view = this.views[position] ?: return null
            viewLifecycleOwner.lifecycleScope.launch {
                manageArticleViewEvent()
            }
            return view.getNewsStory()
        }

        /**
         * Binds a loaded story into its page if the page still exists, then hooks up clicks and
         * the comment count. Audio is set up only when the page is current. The previous page's
         * "next story" title is also filled in.
         */
        fun setNewsStory(position: Int, story: NewsStory?) {
            if ((position < views.size) && (views[position] != null)) {
                if (isKeyTakeawaysTestFlagEnable) {
                    story?.showKeyTakeaways = true
                    story?.keyTakeaways = arrayOf (
                        "This is sample text to represent where the key takeaway will be listed and this represents how it will look with two lines",
                        "Donec adipiscing magna nunc. Suspendisse potenti. Nulla semper arcu vel orci pulvinar, et aliquet leo egestas. Suspendisse iaculis massa lacus, in pretium nibh eleifend vel.",
                        "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Curabitur in magna id ipsum mattis congue eu vel magna. Nullam vestibulum est et eros ullamcorper, a suscipit dui vehicula. Sed hendrerit mauris ut tempus suscipit."
                    )

                } else if (!isKeyTakeawaysFlagEnable) {
                    story?.showKeyTakeaways = false
                }

                if (story!= null) {
                    views[position]!!.setNewsStory(story)
                    views[position]!!.setStoryClickListener(listener)
                    loadCommentsCount(story, views[position]);
                    if (pager != null && position == pager!!.getCurrentItem()) {
                       val url = story.audio?.url
                        if (!url.isNullOrEmpty()) {
                            if (story.audio?.disablePlayer != true)
                                setupAudioForStory(url, story.id.toString())
                        }
                   }
                }
                if (position > 0) {
                    val priorStoryView = views[position - 1]
                    if (priorStoryView != null && story != null) {
                        priorStoryView.setNextStoryTitle(story.getTitle())
                    }
                }
            }
        }

        /**
         * Null when the position is out of range or the slot is not a ListStoryView, which
         * includes an empty slot.
         */
        fun getStoryAdapter     ( position: Int): StoryAdapter? {
            if (position >= views.size) {
                return null
            } else {
                val view = views.get(position)
                if (view is ListStoryView) {
                    return view.storyAdapter
                } else {
                    return null
                }
            }
        }
    }

    /**
     * Cached child views for StoryPageTransformer, stored in each page's tag.
     */
    private class TransformHolder {
        var image: View? = null
        var scroller: View? = null
    }

    /**
     * Draws filled side panels with a dividing line over both edges of the list, used only on
     * tablets. For example, width 1200, side padding 100 and edge padding 20 give a left panel
     * 0..80 with a line at 80, and a right panel 1120..1200 with a line at 1120.
     */
    class StoryDecorator : RecyclerView.ItemDecoration() {
        var paint: Paint = Paint()
        var borderPaint: Paint = Paint()

        init {
            paint.setColor(-0x101011)
            borderPaint.setColor(-0x29292a)
            borderPaint.setStrokeWidth(0f)
        }

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val w = parent.getWidth().toFloat()
            val h = parent.getHeight().toFloat()
            val paddingWidth =
                parent.getResources().getDimensionPixelSize(R.dimen.story_side_padding)
            val adjust = parent.getResources().getDimensionPixelSize(R.dimen.edge_padding)
            c.drawRect(0f, 0f, (paddingWidth - adjust).toFloat(), h, paint)
            c.drawLine(
                (paddingWidth - adjust).toFloat(),
                0f,
                (paddingWidth - adjust).toFloat(),
                h,
                borderPaint
            )
            c.drawRect(w - paddingWidth + adjust, 0f, w, h, paint)
            c.drawLine(w - paddingWidth + adjust, 0f, w - paddingWidth + adjust, h, borderPaint)
        }
    }

    /**
     * The host activity must implement this, because updateStoryChrome casts to it without a
     * check.
     */
    interface OnWebUrlChangedListener {
        fun onWebUrlChanged(webUrl: String?)
    }

    /**
     * Needs an attached activity; it passes the story's web URL to the host before choosing the
     * ad.
     */
    private fun updateStoryChrome(story: NewsStory?) {
        if ((story == null) || (activity == null)) return
        (activity as OnWebUrlChangedListener).onWebUrlChanged(story.webUrl)
        //Check Ad Unit Id specific to this story - default to global unless article has specific tag
        if (story.adUnitId != null && story.adUnitId != "") {
            (activity as NavigationActivity).loadAd(story.adUnitId, Constants.DEFAULT_AD_SIZE, story.adExtras)
        } else {
            (activity as? NavigationActivity)?.loadAd(Constants.DEFAULT_AD_EXTRAS)
        }
    }

    /**
     * Central update for the visible story: it refreshes the flags that drive menu visibility,
     * rebuilds the menu and updates the activity chrome.
     */
    private fun onVisibleStoryChanged(story: NewsStory) {
        currentStoryHasGallery = !story.gallery.isNullOrEmpty()
        currentStoryHasComments = story.hasComments()
        menuHost?.invalidateMenu()
        updateStoryChrome(story)
    }


    /**
     * Only when online and with both a story and a view. The fetch runs in the fragment's
     * lifecycleScope, so it can outlive the view and ends when the fragment is destroyed.
     */
    private fun loadCommentsCount(story: NewsStory?, storyView: StoryView?) {
        if (Util.isOnline(activity)) {
            if (story == null || storyView == null) {
                return
            }
            lifecycleScope.launch {
                fetchCommentsCount(this@NewsSliderFragment, storyView, story)
            }
        }
    }

    /**
     * Keys shared by the argument and instance-state bundles read in onCreate and written in
     * onSaveInstanceState.
     */
    companion object {
        internal const val TAG = "NewsSliderFragment"
        val EXTRA_CURRENT_POSITION = "currentPosition"
        val EXTRA_SELECTED_STORY = "selectedStory"
        val EXTRA_STORY_COUNT = "storyCount"
        val EXTRA_SECTION_NAME = "sectionName"
        val EXTRA_STORY_IDS = "storyIds"
        private const val SCREEN_NAME = "Story"
        val CAMPAIGN_STORY_SLIDER = "StorySlider"
        const val EXTRA_STORY_URL: String = "storyUrl"
        const val EXTRA_HOME_SECTION: String = "storyHomeSection"
        const val EXTRA_AD_UNIT_ID: String = "storyAdUnitId"
        const val EXTRA_AD_EXTRAS: String = "storyAdExtras"
        internal const val MONETIZE_DURATION = 30
    }
}
