/*
 * Shows one news section as an infinitely scrolling list. The section id and starting item count
 * come from the fragment arguments, the section is looked up through the sections use case, and a
 * loader with id 0 delivers the list models. onLoadFinished copies each delivery, adds pooled
 * native ads and an Olympics medals widget, then either builds the adapter and its scroll and
 * dialog listeners the first time or swaps in the new data. Load-more, pull-to-refresh and the
 * reload menu all restart that same loader with a fresh bundle, and loadMore carries the paging
 * state between restarts. While the fragment is started, a local broadcast receiver turns download
 * error codes into toasts.
 */
package com.dranovan.android.ui.newslist

import android.app.SearchManager
import android.app.SearchableInfo
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.lifecycleScope
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.dranovan.android.R
import com.dranovan.android.Util
import com.dranovan.android.activity.NavigationActivity
import com.dranovan.android.activity.StoryActivity
import com.dranovan.android.adapter.list.RecyclerAdapterPlus
import com.dranovan.android.analytics.GTM
import com.dranovan.android.analytics.surveys.SurveyScreen
import com.dranovan.android.analytics.surveys.TalsanoSurveyManager
import com.dranovan.android.db.ContentDatabase
import com.dranovan.android.domain.model.CityWeather
import com.dranovan.android.domain.model.NewFeaturedNewsStories
import com.dranovan.android.domain.model.NewsSection
import com.dranovan.android.domain.model.OlympicMedalsResult
import com.dranovan.android.domain.usecases.main.GetOlympicMedalsUseCase
import com.dranovan.android.domain.usecases.main.IsOlympicsWidgetEnabledUseCase
import com.dranovan.android.domain.usecases.sections.GetDefaultSectionUseCase
import com.dranovan.android.domain.usecases.sections.GetSectionsUseCase
import com.dranovan.android.domain.usecases.weather.GetWeatherUseCase
import com.dranovan.android.job.NewsUpdateJob
import com.dranovan.android.loader.NewsListLoader
import com.dranovan.android.model.ListableModel
import com.dranovan.android.model.LoadingPrompt
import com.dranovan.android.model.NativeAdModel
import com.dranovan.android.model.OlympicsWidgetModel
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.ui.main.MainActivity
import com.dranovan.android.util.ExoAudioPlayerManager
import com.dranovan.android.util.common.ErrorEntity
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.view.RecyclerViewPlus

import dagger.hilt.android.AndroidEntryPoint

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

@AndroidEntryPoint
class NewsListFragment : Hilt_NewsListFragment(), LoaderManager.LoaderCallbacks<List<ListableModel>> {
    protected var position = -1
    /**
     * Set after the first loader delivery has loaded the ad and tracked the screen, and cleared in
     * onStop. Because of this, later deliveries from load-more or reload do not track again, but
     * each new start of the fragment does.
     */
    protected var firedGTM = false
    var listView: RecyclerViewPlus? = null
    /**
     * The reload menu item. startReload gives it a spinner action view, and load completion,
     * loader reset and download errors clear that view back to null.
     */
    var progress: MenuItem? = null
    /**
     * The bundle last handed to the loader. It is rebuilt from scratch before every initLoader or
     * restartLoader call.
     */
    var args: Bundle? = null

    @Inject
    lateinit var newsRepository: NewsRepository

    @Inject
    lateinit var getSectionsUseCase: GetSectionsUseCase

    @Inject
    lateinit var getOlympicMedalsUseCase: GetOlympicMedalsUseCase

    @Inject
    lateinit var isOlympicsWidgetEnabledUseCase: IsOlympicsWidgetEnabledUseCase

    @Inject
    lateinit var getDefaultSectionUseCase: GetDefaultSectionUseCase

    @Inject
    lateinit var getWeatherUseCase: GetWeatherUseCase

    @Inject
    lateinit var audioPlayerManager: ExoAudioPlayerManager

    @Inject
    lateinit var talsanoSurveyManager: TalsanoSurveyManager
    private var newsParentSectionName: String? = null
    /**
     * Defaults to 1 in onCreate. The value 1 turns on the home survey screen, ribbon tracking, the
     * weather refresh and the Olympics widget, and 14 turns on the sports survey screen.
     */
    private var newsSectionId = 0
    var newsSection: NewsSection? = null
    /**
     * Paging state shared by the infinite-scroll listener, loadMoreStories, startReload,
     * onLoadFinished and onLoaderReset.
     */
    private val loadMore = LoadMore()
    var searchView: SearchView? = null
    /**
     * Counts the automatic refreshes caused by empty deliveries. Nothing here resets it, so one
     * fragment instance triggers at most MAX_DOWNLOAD_ATTEMPTS of them.
     */
    private var downloadAttempts = 0
    /**
     * The number of items requested from the loader. It starts at 25 or at EXTRA_COUNT and grows
     * by LOAD_MORE_INCREMENT on each load-more, for example 25, then 50, then 75.
     */
    var listCount = 25
    /**
     * Null until the first getNativeAd call builds the pool. The same instances are inserted again
     * on every delivery and released in onDestroy.
     */
    private var nativeAdsPoolModel: MutableList<NativeAdModel>? = null
    /**
     * Served for ad index 1 in place of pool slot 1. It is cached once created and released
     * together with the pool.
     */
    private var secondNativeAd: NativeAdModel? = null
    /**
     * The last medals result received. onResume compares new results against it and refreshes the
     * list only when they differ.
     */
    private var olympicsMedalsResult: OlympicMedalsResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the fragment never receives onCreateOptionsMenu or
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
        // The fallback section when the arguments carry no EXTRA_NEWS_SECTION_ID.
        newsSectionId = 1

        // Get the newsSection id and count
        val extras = arguments
        if (extras != null) {
            if (extras.containsKey(EXTRA_NEWS_SECTION_ID)) {
                newsSectionId = extras.getInt(EXTRA_NEWS_SECTION_ID)
            }
            if (extras.containsKey(EXTRA_COUNT)) {
                listCount = extras.getInt(EXTRA_COUNT)
            }
        }

        // Talsano screen tracking
        if (newsSectionId == 14) {
            // Each enterScreen here is matched by an exitScreen in onDestroyView, chosen by the
            // same section id checks.
            talsanoSurveyManager.enterScreen(SurveyScreen.SPORTS_SCREEN)
        }
        if (newsSectionId == 1) {
            talsanoSurveyManager.enterScreen(SurveyScreen.HOME_SCREEN)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.fragment_news_list, container, false)

        // Get a reference to the list view
        listView = rootView.findViewById(R.id.news_list)
        if (listView != null) {
            listView!!.setEmptyText(R.string.newsListFragmentEmptyText)
        }

        // Pull to refresh
        if (listView != null) {
            // Pull-to-refresh runs the same startReload path as the reload menu item.
            listView!!.setRefreshListener { startReload() }
        }

        // Story background for tablets in portrait
        if (isQueueRefreshFlagEnable && Util.isTablet(resources)) {
            // Only portrait tablets get the story background colour, and only when the queue
            // refresh flag is on.
            if (!resources.getBoolean(R.bool.isTabletLandscape)) {
                listView?.setBackgroundColor(
                    resources.getColor(
                        R.color.itemStoryBackground,
                        null
                    )
                )
            }
        }


        // The section lookup suspends, so it runs in lifecycleScope. The loader is started only
        // once a section has been found, so this path never hands the loader a null section.
        lifecycleScope.launch {
            when (val sectionsRes = getSectionsUseCase()) {
                is NewsResult.Error -> {
                    showMessageDialog(message = "Empty list of sections")
                    return@launch
                }
                is NewsResult.Success -> {
                    // Cleared before the search. If several sections share the id, the last match
                    // wins.
                    newsSection = null

                    val sections = sectionsRes.result
                    if (!sections.isNullOrEmpty()) {
                        for (section in sections) {
                            if (section.id == newsSectionId) {
                                newsSection = section
                            }
                        }
                    } else {
                        // When the section list is null or empty, the default section is used
                        // whatever newsSectionId asked for.
                        newsSection = getDefaultSectionUseCase()
                    }

                    //fetch nav parent category
                    if (newsSection == null || newsSection!!.parentId != 0) {
                        val parentSection = newsSection?.let {
                            getSectionsUseCase.getSectionByIdFromDB(it.parentId)
                        }
                        newsParentSectionName = parentSection?.label
                    }

                    if (newsSection == null) {
                        showMessageDialog(message = "couldn't find " + newsSectionId + " section in section list")
                        return@launch
                    }

                    (activity as AppCompatActivity?)?.supportActionBar?.title = newsSection?.label

                    // Uses the same keys as loadMoreStories and startReload, so every loader start
                    // sees a bundle of the same shape.
                    args = Bundle()
                    args!!.putParcelable("newsSection", newsSection)
                    args!!.putInt("count", listCount)
                    args!!.putBoolean("queueRefresh", isQueueRefreshFlagEnable)

                    // initLoader reuses an existing loader with id 0, for example after the view
                    // is recreated, and redelivers its last data. Only when no such loader exists
                    // does it call onCreateLoader.
                    loaderManager.initLoader(0, args, this@NewsListFragment)
                }
            }

        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        //Talsano screen tracking
        if (newsSectionId == 14) {
            talsanoSurveyManager.exitScreen(SurveyScreen.SPORTS_SCREEN)
        }
        if (newsSectionId == 1) {
            talsanoSurveyManager.exitScreen(SurveyScreen.HOME_SCREEN)
        }
    }

    /**
     * If the adapter's id list contains the selected story, the whole list and the story's index
     * are passed so the story screen can page between stories. Otherwise only the single id is
     * sent. Example: ids [7, 9, 12] and a tap on 9 give initialPosition 1.
     */
    override fun onStorySelected(listableId: Long) {
        val adapter = listView!!.adapter ?: return
        val intent = Intent(activity, StoryActivity::class.java)

        val ids = adapter.listStoryIds()
        if (ids == null) {
            intent.putExtra("storyId", listableId)
        } else {
            var i = 0
            // A linear search that stops at the first match. If the id is absent, i ends equal to
            // ids.size.
            while (i < ids.size && ids[i] != listableId) {
                i += 1
            }
            if (i < ids.size) {
                intent.putExtra("storyIds", ids)
                intent.putExtra("initialPosition", i)
            } else {
                intent.putExtra("storyId", listableId)
            }
        }
        startActivity(intent)
    }

    override fun onLoadFinished(loader: Loader<List<ListableModel>>, data: List<ListableModel>) {
        // if there is no stories in the data, go and refresh DB, but only try it two times, to avoid an infinite loop
        val list: List<ListableModel> = data
        // An empty delivery asks NewsUpdateJob for a refresh, at most twice. A third empty
        // delivery just shows the empty list.
        if (list.isEmpty() && downloadAttempts < MAX_DOWNLOAD_ATTEMPTS) {
            NewsUpdateJob.refresh(requireActivity())
            downloadAttempts += 1
        }
        // Fire GTM event for screen tracking
        if (activity != null && !firedGTM) {
            (activity as NavigationActivity).loadAd(newsSection?.adExtras)
            // A null or empty label and section id 1 both track as "Home". Any other section
            // tracks under its own label.
            val pageTitle: String = if (newsSection!!.label?.isNotEmpty() == true) {
                if (newsSection!!.id == 1) {
                    "Home"   // 'Overwrite Section Tracking Name' for default section
                } else {
                    newsSection!!.label ?: ""
                }
            } else {
                "Home"
            }
            val nameParams = HashMap<String, String?>()
            nameParams["contentgrouping1"] = "News"
            // With a parent, the parent becomes grouping2 and the page title grouping3. Example:
            // parent "Sports" and title "Football" give grouping2 "Sports" and grouping3
            // "Football". Without a parent, the title is grouping2.
            if (newsParentSectionName != null && newsParentSectionName!!.isNotEmpty()) {
                nameParams["contentgrouping2"] = newsParentSectionName
                nameParams["contentgrouping3"] = pageTitle
            } else {
                nameParams["contentgrouping2"] = pageTitle
            }
            nameParams["template"] = "Homepage"
            GTM.trackScreen("Section / " + pageTitle, nameParams)

            // Creating Ribbon Impressions from ribbon stories in ListView
            if (newsSection!!.id == 1) {
                // Home
                val ribbonList = GTM.getRibbonImpressions()
                // Ribbon impressions are logged only for section 1, and only when there are any.
                if (ribbonList.size > 0) {
                    GTM.logRibbonTracker(ribbonList)
                }
            }
            firedGTM = true
        }
        // The loader's list is copied so the ad and widget insertions never change the loader's
        // own data.
        val finalList = ArrayList<ListableModel>(list)

        // Ads and the widget are added only to non-empty lists, so an empty result stays empty and
        // the empty text can show.
        if (list.isNotEmpty()) {
            // Ads are inserted first, so their positions count only stories. The widget, inserted
            // next, can shift every ad after it by one slot.
            addNativeAds(finalList)
            addOlympicsWidget(list = finalList)
        }

        val adapter = listView?.adapter
        // The listeners are installed only on the first delivery, together with the new adapter.
        // Later deliveries reuse them.
        if (adapter == null) {
            //set infinitescrollListener
            listView!!.setOnInfiniteScrollListener(
                object : RecyclerViewPlus.OnInfiniteScrollListener {
                    override fun onScrollChanged(lastVisiblePosition: Int) {
                        // Check if framework never fired OnLoadMoreListener
                        if (loadMore.ignoredRequest && lastVisiblePosition < loadMore.itemCountBefore - 4) {
                            loadMore.isLoadingSilently = true
                        }
                    }

                    override fun onLoadMore(currentItemCount: Int) {
                        // An unchanged item count means the previous load-more added nothing.
                        // Example: itemCountBefore 50 and currentItemCount 50. The request is
                        // marked ignored and reported as failed, which stops paging until the user
                        // scrolls back up.
                        if (currentItemCount == loadMore.itemCountBefore && !loadMore.isLoadingSilently) {
                            loadMore.ignoredRequest = true
                            listView?.onLoadMoreFailed()
                            return
                        }

                        // Show the footer view (loading indicator)
                        val listAdapter = listView?.adapter
                        if (!loadMore.isLoadingSilently && listAdapter != null) {
                            // The LoadingPrompt footer is added only for visible loads. The
                            // swapped-in data of the next delivery replaces it.
                            listAdapter.appendListItem(LoadingPrompt())
                        }
                        loadMoreStories(currentItemCount)
                        // The silent flag is used up by a single load.
                        loadMore.isLoadingSilently = false
                    }
                })

            listView?.setOnShowDialog(object : RecyclerViewPlus.OnDialogShow {
                override fun onShowLoadingDialog() {
                    showLoadingDialog(R.string.loading)
                }

                override fun onHideLoadingDialog() {
                    hideLoadingDialog()
                }

                override fun showDialog(message: Int, icon: Int) {
                    showAlertDialog(message, icon)
                }

                override fun onHandleError(error: ErrorEntity?) {
                    if (error is ErrorEntity.NewsErrorEntity.UserNotLogged) {
                        navigateToLogin()
                        return
                    }

                    showMessageDialog(message = error?.message)
                }
            })


            // The adapter is built with the decorated copy, not the raw delivery.
            val adapterPlus = RecyclerAdapterPlus(activity as AppCompatActivity?)
            adapterPlus.setData(finalList)
            adapterPlus.setIsQueueRefresh(isQueueRefreshFlagEnable)
            listView?.setAdapter(adapterPlus)
        } else if (finalList.size > 0) {
            adapter.swapData(finalList)
            listView?.onDataSwapped()
            adapter.notifyDataSetChanged()
        }

        if (progress != null) {
            // Clears the reload spinner and the pull-to-refresh indicator once data arrives.
            MenuItemCompat.setActionView(progress, null)
        }
        listView!!.setIsRefreshing(false)
        // Marks paging idle after the delivery.
        loadMore.isLoading = false
    }

    /**
     * Dropping the adapter here means the next delivery takes the first-delivery path again and
     * reinstalls the adapter and listeners.
     */
    override fun onLoaderReset(loader: Loader<List<ListableModel>>) {
        loadMore.reset()
        listView!!.setAdapter(null)
        if (progress != null) {
            MenuItemCompat.setActionView(progress, null)
        }
        listView!!.setIsRefreshing(false)
    }

    /**
     * Paging requests the whole list again with a larger count instead of fetching the next page.
     * loadMore.start records the count reached so far, which the scroll listener later compares
     * against.
     */
    protected fun loadMoreStories(currentItemCount: Int) {
        loadMore.start(currentItemCount)

        // Calculate the next number to request
        listCount += LOAD_MORE_INCREMENT
        args = Bundle()
        args!!.putParcelable("newsSection", newsSection)
        args!!.putInt("count", listCount)
        args!!.putBoolean("queueRefresh", isQueueRefreshFlagEnable)
        // restartLoader discards the previous loader, so results still pending from it are never
        // delivered.
        loaderManager.restartLoader(0, args, this)
    }

    override fun onStart() {
        super.onStart()
        // The download-error receiver is registered only between onStart and onStop.
        startEventListener()
    }

    override fun onStop() {
        super.onStop()
        val mainActivity = activity as MainActivity?
        mainActivity!!.hideAd()
        stopEventListener()
        firedGTM = false
    }

    override fun onResume() {
        // The audio player is cleaned up before super.onResume, every time the fragment resumes.
        audioPlayerManager.cleanupPlayer()
        super.onResume()
        // Every resume asks NewsUpdateJob to refresh the list view, whether or not the medals
        // request below succeeds.
        refreshListView()

        // Load the Olympic medals for the widget on the Home screen
        if (newsSectionId == 1 && isOlympicsWidgetEnabledUseCase()) {
            // The medals request runs on the IO dispatcher. The result is applied on Main because
            // olympicsMedalsResult and the list view are touched from the UI thread.
            lifecycleScope.launch(Dispatchers.IO) {
                // During the 2024 Olympics season, use 2024 as the medal year
                val maxYear = Calendar.getInstance().get(Calendar.YEAR)
                // A fixed year is used while the repository reports the Olympics season flag.
                // Otherwise the current calendar year is used.
                val medalYear = if (newsRepository.isOlympics2024SeasonEnabled()) 2024 else maxYear

                when(val medalsResult = getOlympicMedalsUseCase(medalYear, 1)) {
                    is NewsResult.Error -> {
                        Timber.d("Olympics widget failed to load: ${medalsResult.error.message}")
                    }
                    is NewsResult.Success -> {
                        val result = medalsResult.result
                        if (result != null) {
                            launch(Dispatchers.Main) {
                                // Comparing by equality avoids a second list refresh on each
                                // resume when the medals have not changed.
                                if (olympicsMedalsResult != result) {
                                    olympicsMedalsResult = result
                                    refreshListView()
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    override fun onDestroy() {
        // The ad pool belongs to the fragment rather than to its view, so it is released in
        // onDestroy and not in onDestroyView.
        super.onDestroy()
        // Release native ad instances
        releaseNativeAds()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.news_list_fragment, menu)

        // hide the search by default
        menu.findItem(R.id.menu_search)?.isVisible = false

        // Kept so load callbacks and the error receiver can swap its spinner action view.
        progress = menu.findItem(R.id.menu_reload)

        // get the search action menu item and its search view
        val searchItem = menu.findItem(R.id.menu_search)
        // The search view is attached to a menu item that was just hidden, so it is reachable only
        // if something makes that item visible again.
        searchView = MenuItemCompat.getActionView(searchItem) as SearchView

        // get the system search service
        val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        if (searchView != null) {
            // The searchable configuration is read for the hosting activity's component.
            val searchableInfo: SearchableInfo? = searchManager.getSearchableInfo(requireActivity().componentName)
            searchView?.apply {
                try {
                    setSearchableInfo(searchableInfo)
                } catch (e: Exception) {
                }
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextChange(newText: String): Boolean {
                        // Returning false leaves query handling to the SearchView's default
                        // behaviour.
                        return false
                    }

                    override fun onQueryTextSubmit(query: String): Boolean {
                        return false
                    }
                })
                setOnSuggestionListener(object : SearchView.OnSuggestionListener {
                    override fun onSuggestionSelect(position: Int): Boolean {
                        return false
                    }

                    override fun onSuggestionClick(position: Int): Boolean {
                        // The suggestion row id is treated as a story id. The click is tracked
                        // with the current query, then opened like a list selection.
                        val itemId = searchView!!.suggestionsAdapter.getItemId(position)

                        GTM.customEventTracker(
                            "Search", *arrayOf<String>(
                                "Click",
                                searchView!!.query.toString(),
                                "screenName",
                                "Search",
                            )
                        )
                        this@NewsListFragment.onStorySelected(itemId)
                        return true
                    }
                })
            }

            // have the search action expand and collapse
            searchItem.setOnActionExpandListener(
                object : MenuItem.OnActionExpandListener {
                    // Tracks the cancel with the current query. Returning true lets the collapse
                    // go ahead.
                    override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                        GTM.customEventTracker(
                            "Search", *arrayOf(
                                "Cancel",
                                searchView!!.query.toString(),
                                "screenName",
                                "Search"
                            )
                        )
                        return true
                    }

                    override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                        return true
                    }
                }
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_reload -> {
                // Consumes the click after starting a forced reload.
                startReload()
                true
            }
            R.id.menu_search -> super.onOptionsItemSelected(item)
            else -> super.onOptionsItemSelected(item)
        }
    }

    /***
     * Listen for local download error events
     */
    private fun startEventListener() {
        // Returns early when detached. The stop listener applies the same check, so registration
        // and unregistration stay paired.
        val activity = activity ?: return
        val manager = LocalBroadcastManager.getInstance(activity)
        // Only intents with exactly this action reach localReceiver.
        manager.registerReceiver(localReceiver, IntentFilter("com.dranovan.android.job.NewsUpdateService.downloadError"))
    }

    /***
     * Stop listening to local download error events
     */
    private fun stopEventListener() {
        val activity = activity ?: return
        val manager = LocalBroadcastManager.getInstance(activity)
        manager.unregisterReceiver(localReceiver)
    }

    /***
     * Receives local download error events
     */
    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing code defaults to 0, which falls through to the generic error message.
            val errorCode = intent.getIntExtra(NewsUpdateJob.EXTRA_ERROR_CODE, 0)

            // Show an error... or just bring what we already have
            @StringRes var errorMessage: Int = R.string.newsListFragmentToastError
            when (errorCode) {
                NewsUpdateJob.ERROR_NO_CONNECTION, NewsUpdateJob.ERROR_IO_ERROR -> errorMessage = R.string.newsListFragmentToastNoConnection
                // A value of 0 suppresses both the toast and the empty-text update below.
                NewsUpdateJob.ERROR_RATE_LIMITED -> errorMessage = 0 // no toast for this error
                NewsUpdateJob.ERROR_PARSE_ERROR -> errorMessage = R.string.newsListFragmentToastParseError
            }
            if (progress != null) {
                MenuItemCompat.setActionView(progress, null)
            }
            if (listView != null) {
                listView!!.setIsRefreshing(false)
            }
            // The empty text is changed only while the fragment is attached to an activity.
            if (errorMessage != 0) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                if (activity != null) {
                    listView!!.setEmptyText(errorMessage)
                }
            }
        }
    }

    /**
     * For section 1, the ribbon data is cleared and the weather is refreshed in the background
     * first. Paging is then reset and the loader restarted with forceReload, asking for
     * LOAD_MORE_INCREMENT items.
     */
    private fun startReload() {
        if (progress != null) {
            MenuItemCompat.setActionView(progress, R.layout.actionview_refresh)
        }

        if (newsSectionId == 1) {
            // Stored ribbon data is cleared through ContentDatabase before the home section
            // reloads.
            ContentDatabase(context).delete("ribbon", "ribbon")
            lifecycleScope.launch(Dispatchers.IO) {
                getWeatherUseCase()
            }
        }
        listView!!.setIsRefreshing(true)
        // Re-initialize the loader with the initial item count
        loadMore.reset()
        args = Bundle()
        args!!.putParcelable("newsSection", newsSection)
        args!!.putInt("count",  LOAD_MORE_INCREMENT)
        args!!.putBoolean("forceReload", true)
        args!!.putBoolean("queueRefresh", isQueueRefreshFlagEnable)
        loaderManager.restartLoader(0, args, this)
    }

    private fun refreshListView(){
        // The refresh is delegated to NewsUpdateJob with the hosting activity. onResume and the
        // medals callback both call this.
        NewsUpdateJob.updateListView(requireActivity())
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<ListableModel>> {
        // Called by initLoader and restartLoader. The bundle they pass goes straight to
        // NewsListLoader.
        return NewsListLoader(requireContext(), args)
    }

    /**
     * The widget goes right after the first CityWeather. With no weather item, it goes before the
     * first NewFeaturedNewsStories, and failing that at the head of the list. Example: [weather,
     * story, story] becomes [weather, widget, story, story]. Nothing is added when there is no
     * result or the medals list is empty.
     */
    private fun addOlympicsWidget(list: ArrayList<ListableModel>) {
        olympicsMedalsResult?.let { result ->
            if (result.medals.isNotEmpty()) {
                val elemToInsert = OlympicsWidgetModel(
                    result.medals,
                    result.sponsorLogo,
                    result.sponsorLink
                )

                val index = list.indexOfFirst { it is CityWeather }
                if (index != -1) {
                    list.add(index + 1, elemToInsert)
                } else {
                    // If do not have weather widget use other fallback
                    val featuredIndex = list.indexOfFirst { it is NewFeaturedNewsStories }
                    if (featuredIndex != -1) {
                        list.add(featuredIndex, elemToInsert)
                    } else {
                        if (list.isNotEmpty()) {
                            list.add(0, elemToInsert)
                        } else {
                            list.add(elemToInsert)
                        }
                    }
                }
            }
        }
    }

    /**
     * Phones only, and only when the section has an ad unit and ad extras.
     */
    private fun addNativeAds(list: ArrayList<ListableModel>) {
        // Don't show ads to tablet users
        if (Util.isTablet(requireActivity().resources)) {
            return
        }

        // Don't show native ads if the ad unit couldn't be read from the API
        val section = newsSection
        if (section == null || section.adUnitId == null || section.adUnitId == "" || section.adExtras == null) {
            return
        }

        // Insert a native ad every 10 items, starting at position 5
        var lastAdIndex = 0
        var i = 5
        // Positions are counted in the growing list, so ads land at 5, 15 and 25 with nine items
        // between them. Example: 30 items get ads at 5, 15 and 25, and the list grows to 33.
        // Insertion stops early when getNativeAd returns null.
        while (i < list.size) {
            val nativeAd: NativeAdModel? = getNativeAd(lastAdIndex)
            if (nativeAd == null) {
                return   // No more ads available
            }
            val location = i
            list.add(location, nativeAd)
            lastAdIndex++
            i += 10
        }
    }

    /**
     * The pool is built once, with one shared request carrying the section's ad extras, the US
     * privacy string and the section URL. An index at or past the pool size returns null, which
     * caps each list at 15 ads. Index 1 gets a separately cached ad with its own request, so pool
     * slot 1 is never handed out.
     */
    private fun getNativeAd(index: Int): NativeAdModel? {
        val section = newsSection ?: return null

        // Load the native ads if they haven't been loaded yet
        if (nativeAdsPoolModel == null) {
            val adRequestBuilder = AdManagerAdRequest.Builder()
            if (section.adExtras != null) {
                for ((paramKey, paramValue) in section.adExtras!!) {
                    adRequestBuilder.addCustomTargeting(paramKey, paramValue)
                }
            }

            // set the IAB US privacy string for ad targeting
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
            // Read from the default shared preferences and added to targeting only when non-empty.
            val iabUsPrivacyString = sharedPreferences.getString("IABUSPrivacy_String", "")
            if (!iabUsPrivacyString.isNullOrEmpty()) {
                adRequestBuilder.addCustomTargeting("IABUSPrivacy_String", iabUsPrivacyString)
            }

            // set the content URL from the section
            section.webUrl?.let {
                adRequestBuilder.setContentUrl(it)
            }
            val req = adRequestBuilder.build()
            // Every pooled ad shares the same request and is created with false as its last
            // argument. The index 1 ad is created with true.
            nativeAdsPoolModel = ArrayList(NATIVE_ADS_POOL_SIZE)
            for (i in 0 until NATIVE_ADS_POOL_SIZE) {
                nativeAdsPoolModel?.apply { add(NativeAdModel(requireContext(), section.adUnitId ?: "", req, false)) }
            }
        }

        // Handle index out of range
        if (index >= nativeAdsPoolModel!!.size) {
            return null
        }

        // The second native ad uses its own request
        if (index == 1) {
            // Returning the cached instance keeps ad index 1 on the same object across deliveries,
            // just as the pool does for the other indices.
            secondNativeAd?.let { return it }
            // This request carries only the ad extras and a fixed content URL, without the privacy
            // string or the section URL.
            val adRequestBuilder = AdManagerAdRequest.Builder()
            val adExtras = section.adExtras
            if (adExtras != null) {
                for ((paramKey, paramValue) in adExtras) {
                    adRequestBuilder.addCustomTargeting(paramKey, paramValue)
                }
            }

            adRequestBuilder.setContentUrl("http://www.newsportal.example/")
            val req = adRequestBuilder.build()
            val ad = NativeAdModel(requireContext(), section.adUnitId ?: "", req, true)
            secondNativeAd = ad
            return ad
        }

        return nativeAdsPoolModel!![index]
    }

    private fun releaseNativeAds() {
        // Releases every pooled ad and the separate index 1 ad. Both may still be null if no ads
        // were ever requested.
        if (nativeAdsPoolModel != null) {
            for (adNativeModel in nativeAdsPoolModel!!) {
                adNativeModel.releaseAd()
            }
        }
        secondNativeAd?.releaseAd()
    }

    companion object {
        /**
         * Argument key read in onCreate to choose the section. When it is absent, section 1 is
         * used.
         */
        @JvmField
        /***
         * News Section ID
         */
        val EXTRA_NEWS_SECTION_ID: String = "newsSectionId"

        /**
         * Argument key for the starting value of listCount. When it is absent, 25 is used.
         */
        @JvmField
        /***
         * The number of items to load at once

         */
        val EXTRA_COUNT: String = "count"


        private const val SCREEN_NAME = "Section"

        /***
         * The number of items to load at once
         */
        private const val LOAD_MORE_INCREMENT = 25

        /***
         * The number of native ad instances to pool
         */
        private const val NATIVE_ADS_POOL_SIZE = 15
        private const val MAX_DOWNLOAD_ATTEMPTS = 2        // limit automatic refreshes to avoid an infinite loop
    }
}
