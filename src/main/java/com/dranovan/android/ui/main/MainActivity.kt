/*
 * Runs the main screen as a loop with MainViewModel: lifecycle callbacks, tab taps, back presses
 * and new intents go in as MainIntents through handleIntent, and each MainUIStates that comes back
 * on viewState is turned by render into a fragment swap in R.id.content, a tab selection or a
 * started activity. The Init state loops back: render answers it by sending Init with the copied
 * launch intent. Fragment tags such as "NewsListFragment" and "LoadingNewsFragment" are both
 * written and looked up here, so they must match. The menu captured in onCreateOptionsMenu is read
 * by updateMenuOptions on every prepare.
 */
package com.dranovan.android.ui.main

import android.content.Intent
import android.net.http.HttpResponseCache
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dranovan.android.R
import com.dranovan.android.activity.OnboardActivity
import com.dranovan.android.activity.SettingsActivity
import com.dranovan.android.domain.model.NewsSection
import com.dranovan.android.fragment.WebFragment
import com.dranovan.android.job.NewsUpdateJob
import com.dranovan.android.ui.base.BaseActivity
import com.dranovan.android.ui.login.LoginActivity
import com.dranovan.android.ui.newslist.LoadingNewsFragment
import com.dranovan.android.ui.newslist.NewsListFragment
import com.dranovan.android.ui.savedstories.SavedStoriesListFragment
import com.dranovan.android.ui.search.SearchFragment
import com.dranovan.android.ui.sections.SectionsFragment
import com.dranovan.android.ui.streaming.StreamActivity
import com.dranovan.android.ui.streaming.StreamFragment
import com.dranovan.android.ui.tutorial.Tutorial
import com.dranovan.android.ui.weather.NewWeatherFragment
import com.dranovan.android.ui.weather.WeatherActivity
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Scoped to this activity by viewModels(), so the same instance and its state outlive
     * configuration changes.
     */
    private val viewModel: MainViewModel by viewModels()

    /**
     * Null until onCreateOptionsMenu runs, so updateMenuOptions does nothing before the menu
     * exists.
     */
    private var toolbarMenu: Menu? = null

    /** The launch intent as it came: BaseActivity's onCreate takes its campaignSource off before the view model reads it. */
    private var launchIntent: Intent? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Intent(it) builds a separate Intent, so edits made to intent inside super.onCreate don't
        // reach the copy; this line must stay above super.onCreate.
        launchIntent = intent?.let { Intent(it) }
        super.onCreate(savedInstanceState)

        NewsUpdateJob.schedule(this)
        // The bottom bar stays hidden until the view model emits DrawBottomNavigation, which calls
        // drawNavigationBar.
        hideBottomNavigationView()

        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setHomeButtonEnabled(false)

        // Show onboarding when needed
        if (OnboardActivity.shouldShowOnboard(this)) {
            // Onboarding starts on top while this activity keeps creating underneath;
            // triggerTabTutorial checks the same condition, so the tutorial waits until onboarding
            // is done.
            startActivity(Intent(this, OnboardActivity::class.java))
        }

        lifecycleScope.launch {
            // With CREATED, collection goes on after onStop and ends only at destroy, so
            // transactions can run after state is saved; commit would throw there, which is why
            // every transaction below uses commitAllowingStateLoss.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.viewState.collect { render(it) }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // A separate flow for one-off navigation events; Finish is its only case.
                viewModel.navigation.collect { navigation(it) }
            }
        }

        // Re-initialise without an intent when restoring from a saved state
        if (savedInstanceState != null) {
            // After restore the FragmentManager brings back the fragments itself, and Init is sent
            // with null rather than launchIntent.
            viewModel.handleIntent(MainIntents.Init(null))
        }

        checkForUpdate()

        // The callback is enabled and takes every back press, so the activity closes only when the
        // view model sends MainNavigation.Finish; it is told whether Home is the selected tab.
        onBackPressedDispatcher.addCallback(this) {
            viewModel.handleIntent(
                MainIntents.OnBackButtonPressed(
                    bottomNavigationView?.selectedItemId == R.id.home,
                ),
            )
        }
    }

    /**
     * Each state maps to one method; both ShowNewsList and ShowHomeTab end in addHomeFragment.
     */
    private fun render(uiStates: MainUIStates) {
        when (uiStates) {
            is MainUIStates.Init -> viewModel.handleIntent(MainIntents.Init(launchIntent))
            is MainUIStates.ShowNewsList -> addHomeFragment()
            is MainUIStates.ShowLoading -> addLoadingFragment()
            is MainUIStates.ShowWeatherTab -> addWeatherFragment(uiStates.city)
            is MainUIStates.ShowWeatherActivity -> showWeatherActivity()
            is MainUIStates.OnStart -> handlingOnStart()
            is MainUIStates.ShowStreamingActivity -> showStreamingActivity()
            is MainUIStates.ShowStreamingTab -> addStreamingFragment()
            is MainUIStates.ShowHomeTab -> addHomeFragment()
            is MainUIStates.ShowSearchTab -> addSearchFragment()
            is MainUIStates.ShowSectionsTab -> addSectionsFragment()
            is MainUIStates.ShowSavedStoriesFragment -> addSavedStoriesFragment()
            is MainUIStates.ShowStreamingTabSelected -> onStreamingTabSelected()
            is MainUIStates.ShowWeatherTabSelected -> onWeatherTabSelected()
            is MainUIStates.ShowSectionFragment -> addSectionSelectedFragment(uiStates.section)
            is MainUIStates.ShowWebActivity -> addSectionWebSelectedFragment(uiStates.url)
            is MainUIStates.DrawBottomNavigation -> drawNavigationBar()
            is MainUIStates.UpdateToolbarMenu -> invalidateOptionsMenu()
            is MainUIStates.HideLoading -> hideLoadingFragment()
            is MainUIStates.SelectHomeTab -> selectHomeTab()
            is MainUIStates.ShowLoginActivity -> showLoginActivity()
            is MainUIStates.ShowNotifications -> showNotificationsActivity()
        }
    }

    private fun navigation(navigation: MainNavigation) {
        when (navigation) {
            is MainNavigation.Finish -> finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start; the view model may answer with OnStart, which reaches
        // handlingOnStart.
        viewModel.handleIntent(MainIntents.OnStart)
        // Forces onPrepareOptionsMenu, and through it updateMenuOptions, to run again.
        invalidateOptionsMenu()
    }

    override fun onResume() {
        super.onResume()
        triggerTabTutorial()
    }

    /** The tab tutorial waits for the bottom tabs, and for onboarding to be done. */
    private fun triggerTabTutorial() {
        if (bottomNavigationView?.visibility == View.VISIBLE && !OnboardActivity.shouldShowOnboard(this)) {
            triggerTutorialsDisplay()
        }
    }

    override fun onDisplayTutorials() {
        // The bottom_nav anchor is held in a WeakReference, so the tutorial does not keep the view
        // alive.
        displayTutorials(
            listOf(
                Tutorial.Builder()
                    .id(Tutorial.Id.TAB_NAVIGATION)
                    .position(Tutorial.Position.TOP)
                    .anchor(WeakReference(findViewById(R.id.bottom_nav)))
                    .build(),
            ),
        )
    }

    override fun onStop() {
        super.onStop()

        // Flush the HTTP response cache to disk.
        val hrc = HttpResponseCache.getInstalled()
        // getInstalled returns null when no cache is installed, and the safe call then skips the
        // flush.
        hrc?.flush()
    }

    private fun drawNavigationBar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setHomeButtonEnabled(false)
        // Once the bar is visible, triggerTabTutorial can pass its visibility check, so the
        // tutorial is tried again here rather than waiting for the next onResume.
        showBottomNavigationView()
        triggerTabTutorial()
    }

    private fun addLoadingFragment() {
        // Uses add, not replace, so the loading fragment sits over whatever R.id.content already
        // shows until hideLoadingFragment removes it.
        supportFragmentManager.beginTransaction()
            .add(
                R.id.content,
                LoadingNewsFragment(),
                "LoadingNewsFragment",
            )
            .commitAllowingStateLoss()
    }

    private fun hideLoadingFragment() {
        // Returns quietly when no fragment carries the tag, so calling it with nothing loading is
        // harmless.
        val loadingFragment =
            supportFragmentManager.findFragmentByTag("LoadingNewsFragment") ?: return
        supportFragmentManager.beginTransaction()
            .remove(loadingFragment)
            .commitAllowingStateLoss()
    }

    // Shows the main news list
    private fun addHomeFragment() {
        // Reuses the tagged instance if the manager still holds one; the ad container is made
        // visible only when a new list is built.
        var fragment = supportFragmentManager.findFragmentByTag("NewsListFragment") as NewsListFragment?
        if (fragment == null) {
            fragment = NewsListFragment()
            adContainer?.visibility = View.VISIBLE
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, fragment, "NewsListFragment")
            .commitAllowingStateLoss()
        // Removes the loading fragment by tag if it is still found after the replace is queued.
        hideLoadingFragment()
    }

    // Shows the news list of a single section
    private fun addSectionSelectedFragment(section: NewsSection) {
        val fragment = NewsListFragment()
        val bundle = Bundle()
        // A section with a null id is passed as 0, e.g. NewsSection(id = null) gives newsSectionId
        // = 0.
        bundle.putInt("newsSectionId", section.id ?: 0)
        fragment.arguments = bundle

        supportFragmentManager.beginTransaction()
            .replace(
                R.id.content,
                fragment,
                "NewsListSectionFragment",
            )
            .commitAllowingStateLoss()
    }

    private fun addSectionWebSelectedFragment(url: String) {
        val fragment = WebFragment.newInstance(null, url, null, 0, null)
        supportFragmentManager.beginTransaction().replace(R.id.content, fragment, "WebFragment")
            .commitAllowingStateLoss()
    }

    private fun addSavedStoriesFragment() {
        val fragment = SavedStoriesListFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, fragment, "SavedStoriesListFragment")
            .commitAllowingStateLoss()
    }

    private fun addWeatherFragment(requestedCity: String?) {
        val fragment = NewWeatherFragment()
        // With no city, the fragment gets no arguments bundle at all rather than an empty one.
        requestedCity?.let {
            val bundle = Bundle()
            bundle.putString("city", it)
            fragment.arguments = bundle
        }
        // Committed without a tag, so no findFragmentByTag lookup here can find this fragment
        // later.
        supportFragmentManager.beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss()
    }

    private fun addStreamingFragment() {
        // Reported each time the streaming state arrives, even when the fragment is already shown.
        reportShortcutUsed(BaseActivity.Shortcuts.STREAMING)
        // findFragmentByTag returns null once another replace has removed the stream fragment, so
        // returning to the tab builds a new one, while a repeated tap keeps the current instance.
        if (supportFragmentManager.findFragmentByTag("StreamFragment") == null) {
            val fragment = StreamFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, fragment, "StreamFragment").commitAllowingStateLoss()
        }
    }

    private fun addSectionsFragment() {
        if (supportFragmentManager.findFragmentByTag("SectionFragment") == null) {
            val fragment = SectionsFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, fragment, "SectionFragment").commitAllowingStateLoss()
        }
    }

    private fun addSearchFragment() {
        if (supportFragmentManager.findFragmentByTag("SearchFragment") == null) {
            val fragment = SearchFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, fragment, "SearchFragment").commitAllowingStateLoss()
        }
    }

    override fun onHomeTabTapped() {
        viewModel.handleIntent(MainIntents.OnHomeTabTapped)
    }

    override fun onNewIntent(intent: Intent) {
        viewModel.handleIntent(MainIntents.NewIntent(intent))
        // The view model receives the new intent directly. setIntent is not called here, so
        // getIntent still returns the launch intent.
        super.onNewIntent(intent)
    }

    override fun onWeatherTabTapped(requestedCity: String?) {
        // The view model gets no city here; the city addWeatherFragment uses comes from
        // ShowWeatherTab.city.
        viewModel.handleIntent(MainIntents.OnWeatherTabTapped)
    }

    override fun onStreamingTabTapped() {
        viewModel.handleIntent(MainIntents.OnStreamingTabTapped)
    }

    override fun onSectionsTabTapped() {
        viewModel.handleIntent(MainIntents.OnSectionsTabTapped)
    }

    override fun onSearchTabTapped() {
        viewModel.handleIntent(MainIntents.OnSearchTabTapped)
    }

    override fun onSectionTapped(section: NewsSection) {
        viewModel.handleIntent(MainIntents.OnSectionSelected(section))
    }

    override fun onSavedStoriesTapped() {
        viewModel.handleIntent(MainIntents.OnSavedStoriesSelected)
    }

    override val webUrl: String?
        get() = WEB_URL

    fun onWeatherSelected() {
        viewModel.handleIntent(MainIntents.WeatherSelected)
    }

    fun onStreamSelected() {
        viewModel.handleIntent(MainIntents.StreamingSelected)
    }

    private fun onWeatherTabSelected() {
        bottomNavigationView?.selectedItemId = R.id.weather
    }

    fun selectHomeTab() {
        bottomNavigationView?.selectedItemId = R.id.home
    }

    private fun showWeatherActivity() {
        startActivity(Intent(this, WeatherActivity::class.java))
    }

    private fun showLoginActivity() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    private fun showNotificationsActivity() {
        val intent = Intent(this, SettingsActivity::class.java)
        // SettingsActivity receives autoLaunchNotifications set to true.
        intent.putExtra("autoLaunchNotifications", true)
        startActivity(intent)
    }

    private fun onStreamingTabSelected() {
        bottomNavigationView?.selectedItemId = R.id.streaming
    }

    private fun showStreamingActivity() {
        startActivity(Intent(this, StreamActivity::class.java))
    }

    private fun handlingOnStart() {
        // If the manager holds no fragments at all, nothing is on screen, so initialisation runs
        // again without an intent.
        if (supportFragmentManager.fragments.isEmpty()) {
            viewModel.handleIntent(MainIntents.Init(null))
        }
    }

    private fun updateMenuOptions() {
        // The local copy shadows the field after the null check, so the lines below need no safe
        // call on the menu itself.
        val toolbarMenu = this.toolbarMenu ?: return

        toolbarMenu.findItem(R.id.menu_login)?.isVisible = true
        // Visibility follows irCodeManager.isEnabled as read at each prepare, while search is
        // always hidden here.
        toolbarMenu.findItem(R.id.menu_ircode)?.isVisible = irCodeManager.isEnabled
        toolbarMenu.findItem(R.id.menu_feedback)?.isVisible = true
        toolbarMenu.findItem(R.id.menu_product_updates)?.isVisible = true
        toolbarMenu.findItem(R.id.menu_search)?.isVisible = false
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        updateMenuOptions()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Stored before OnCreateMenu is sent, so an UpdateToolbarMenu reply finds toolbarMenu
        // already set; returning true shows the menu.
        this.toolbarMenu = menu
        viewModel.handleIntent(MainIntents.OnCreateMenu)
        return true
    }

    companion object {
        private const val WEB_URL = "http://www.newsroom.example/"
    }
}
