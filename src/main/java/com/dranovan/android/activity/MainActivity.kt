/*
 * Starts the news screen. If the last remote config fetch succeeded, the news list is added at
 * once. Otherwise a loading fragment is shown, and the list replaces it when either the fetch
 * callback or a 3-second timer fires, whichever comes first. A background coroutine runs account
 * verification, notification sync and city image loading one after another. It also schedules the
 * news update job, may open onboarding, and flushes the installed HTTP response cache on stop.
 */
package com.dranovan.android.activity

import android.content.Intent
import android.net.http.HttpResponseCache
import android.os.Bundle
import android.os.CountDownTimer
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.dranovan.android.R
import com.dranovan.android.domain.usecases.account.IsUserLoggedUseCase
import com.dranovan.android.domain.usecases.account.RefreshAccessTokenUseCase
import com.dranovan.android.domain.usecases.account.SyncNotificationsUseCase
import com.dranovan.android.domain.usecases.weather.GetAllCitiesImagesUseCase
import com.dranovan.android.job.NewsUpdateJob
import com.dranovan.android.ui.newslist.LoadingNewsFragment
import com.dranovan.android.ui.newslist.NewsListFragment
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.RemoteConfigManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
open class MainActivity : Hilt_MainActivity() {

    @Inject lateinit var remoteConfigManager: RemoteConfigManager
    @Inject lateinit var getAllCitiesImagesUseCase: GetAllCitiesImagesUseCase
    @Inject lateinit var syncNotificationsUseCase: SyncNotificationsUseCase
    @Inject lateinit var isUserLoggedUseCase: IsUserLoggedUseCase
    @Inject lateinit var refreshAccessTokenUseCase: RefreshAccessTokenUseCase

    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setSelectedDrawerItem(this)
        super.onCreate(savedInstanceState)

        // Show the loader fragment until the remote config has been fetched.
        if (remoteConfigManager.isLastFetchSuccess()) {
            addNewsListFragment()
        } else {
            // The fetch result is only logged, so the list is added whether the fetch succeeded or
            // failed.
            remoteConfigManager.initialize(::onRemoteConfigFetched)
            // This is a fallback, so the list still appears after 3 seconds if the fetch callback
            // is slow or never arrives.
            startTimer()
            // On recreation the fragment manager restores the loader itself, so adding it again
            // would give a second copy.
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.content, LoadingNewsFragment(), "LoadingNewsFragment")
                    .commit()
            }
        }
        NewsUpdateJob.schedule(this)

        // Each async is awaited at once, so the three steps run one at a time in this order, and
        // an exception in one stops the later ones.
        lifecycleScope.launch(Dispatchers.IO) {
            val verifyDeferred = async { verifyUserAndAccount() }
            verifyDeferred.await()

            val syncDeferred = async { syncNotificationsUseCase() }
            syncDeferred.await()

            val citiesDeferred = async { getAllCitiesImagesUseCase() }
            citiesDeferred.await()
        }

        if (OnboardActivity.Companion.shouldShowOnboard(this)) {
            startActivity(Intent(this, OnboardActivity::class.java))
        }
    }

    private fun onRemoteConfigFetched(success: Boolean) {
        Timber.i("onRemoteConfigFetched: $success")
        addNewsListFragment()
    }

    override fun onStop() {
        super.onStop()
        // getInstalled returns null when no response cache has been installed, hence the safe
        // call.
        val installed = HttpResponseCache.getInstalled()

        installed?.flush()
    }

    private fun addNewsListFragment() {
        // Both the timer and the fetch callback call this, and the tag lookup skips the work when
        // a list fragment is already present.
        val newsListFragment = supportFragmentManager.findFragmentByTag("NewsListFragment") as NewsListFragment?
        if (newsListFragment == null) {
            val loadingNewsFragment = supportFragmentManager.findFragmentByTag("LoadingNewsFragment")
            val frag = NewsListFragment()
            val arguments = newsListArguments
            if (arguments != null) {
                frag.arguments = arguments
            }

            adContainer?.visibility = ViewGroup.VISIBLE

            // commitAllowingStateLoss lets the callback or timer commit even after state has been
            // saved, when a plain commit would throw.
            supportFragmentManager.beginTransaction()
                .add(R.id.content, frag, "NewsListFragment")
                .commitAllowingStateLoss()

            if (loadingNewsFragment != null) {
                supportFragmentManager.beginTransaction()
                    .remove(loadingNewsFragment)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Refreshes the token only when the login check succeeds and returns true. A failed check, or
     * false, does nothing.
     */
    suspend fun verifyUserAndAccount() {
        val result = isUserLoggedUseCase()

        if (result is NewsResult.Success) {
            if (result.result) {
                refreshAccessTokenUseCase()
            }
        }
    }

    private fun startTimer() {
        // Cancelling first keeps two timers from running at once.
        timer?.cancel()
        // Total of 3000 ms with 1000 ms ticks. The ticks are ignored, and only onFinish matters.
        timer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                addNewsListFragment()
            }
        }
        timer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps onFinish from running a fragment transaction on a destroyed
        // activity.
        timer?.cancel()
    }

    /**
     * Subclasses override this to pass arguments to the news list. Null leaves its arguments
     * unset.
     */
    protected open val newsListArguments: Bundle?
        get() = null

    override val webUrl: String?
        get() = WEB_URL

    companion object {
        private const val WEB_URL = "http://www.dranovan.com/"
    }
}
