/*
 * Runs a debounced news search and turns its results into list rows for the screen. handleIntent
 * forwards typed text to onSearch, which checks the length, sets the Searching state and restarts
 * a one-second timer. When the timer finishes, it logs an analytics event and calls
 * searchNewsUseCase with the text and 20. It then fetches full stories for the returned ids
 * through getStoriesFromAPIUseCase and publishes them as ShowResults. A failure in either call
 * sets SearchError. textToSearch and forceSearch are shared between onSearch and the timer
 * callback, so the timer searches whatever text was stored last.
 */
package com.dranovan.android.ui.search

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import com.dranovan.android.Util
import com.dranovan.android.analytics.GTM
import com.dranovan.android.domain.model.SearchResult
import com.dranovan.android.domain.usecases.newsstories.GetStoriesFromAPIUseCase
import com.dranovan.android.domain.usecases.suggestions.SearchNewsUseCase
import com.dranovan.android.model.ListableModel
import com.dranovan.android.model.NewsStory
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.viewmodels.BaseViewModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchViewModel @Inject constructor(
    private val searchNewsUseCase: SearchNewsUseCase,
    private val getStoriesFromAPIUseCase: GetStoriesFromAPIUseCase
) : BaseViewModel<SearchUIState, SearchNavigation>(SearchUIState.Init) {

    /**
     * Written by onSearch and read in onFinish, so a newer keystroke replaces the query that a
     * pending timer will send.
     */
    private var textToSearch: String = ""
    /**
     * Set on every call from requestSearch; when true, it lets text of one to three characters
     * start a search.
     */
    private var forceSearch = false

    /**
     * Debounces typing: the search runs once a second has passed without new input.
     */
    private val timer = object : CountDownTimer(1000, 1000) {
        // Ticks are ignored; only the finish of the countdown does work.
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            // Launched in viewModelScope, so both use-case calls run as coroutines tied to this
            // ViewModel's lifetime.
            viewModelScope.launch {
                sendSearchEvent(textToSearch)
                val results = searchNewsUseCase.invoke(textToSearch, 20)

                when (results) {
                    is NewsResult.Error -> {
                        setViewState(SearchUIState.SearchError)
                    }
                    is NewsResult.Success -> {
                        handleSuggestionResult(results.result)
                    }
                }
            }
        }
    }

    /**
     * The launched Job is returned so that a caller can wait on the handling or cancel it.
     */
    fun handleIntent(intents: SearchIntents): Job = viewModelScope.launch {
        when (intents) {
            is SearchIntents.OnSearch ->  onSearch(intents.text, intents.requestSearch)
            SearchIntents.ClearTextTapped -> {
                setViewState(SearchUIState.ClearSearchBox)
            }
        }
    }

    private suspend fun onSearch(text: String, requestSearch: Boolean) {
        textToSearch = text
        forceSearch = requestSearch

        // Cancelling before any branch means only the last input within a second triggers a
        // search. Text that becomes too short or empty also drops a pending search.
        timer.cancel()

        // A search needs more than three characters (four or more) unless one was explicitly
        // requested. Shorter non-empty text returns the screen to its initial state.
        if (textToSearch.isNotEmpty() && (textToSearch.length > 3 || forceSearch)) {
            setViewState(SearchUIState.Searching)
            timer.start()
        } else if (textToSearch.isEmpty()) {
            setViewState(SearchUIState.ClearSearchBox)
        } else {
            setViewState(SearchUIState.Init)
        }
    }

    private suspend fun handleSuggestionResult(suggestions: List<SearchResult>) {
        val ids = suggestions.map { it.id }

        when (val newsResult = getStoriesFromAPIUseCase.invoke(ids)) {
            is NewsResult.Error -> {
                setViewState(SearchUIState.SearchError)
            }
            is NewsResult.Success -> {
                showSearchResult(newsResult.result)
            }
        }
    }

    private fun showSearchResult(stories: List<NewsStory>){
        val rows: List<ListableModel> = populateRows(stories)
        setViewState(SearchUIState.ShowResults(rows))
    }

    private fun sendSearchEvent(query: String) {
        GTM.customEventTracker("Search", "Click", query, "screenName", "Search")
    }


    private fun populateRows(news: List<NewsStory>): List<ListableModel> {
        val rows: MutableList<ListableModel> = ArrayList<ListableModel>()
        // The format and the current time are created once per call and shared by every row passed
        // to Util.toAge.
        val dateFormat = SimpleDateFormat("EEE, MMMM d - h:mm a", Locale.US)
        val nowMillis = System.currentTimeMillis()

        if (news.isNotEmpty()) {
            for (article in news) {
                // image thumbnail url is set to the image url
                if (article.imageUrl != null && article.imageUrl != ""){
                    article.imageThumbnailUrl = article.imageUrl
                } else {
                    article.imageThumbnailUrl = null
                }

                val time: Date? = article.time

                if (time != null) {
                    val updatedTime: Date? = article.updatedTime
                    // The update time is used only when it is strictly later than the original
                    // time. For example, a time of 10:00 with an updatedTime of 9:00 falls back to
                    // 10:00.
                    val timeToShow: Date = updatedTime?.takeIf { it.after(time) } ?: time
                    val dateText = Util.toAge(nowMillis, timeToShow.time, dateFormat)
                    article.formattedTime = dateText
                } else {
                    article.formattedTime = null
                }

                val listableModel = article as ListableModel

                article.getByline()

                rows.add(listableModel)
            }
        }
        // An empty story list yields no rows, which are still shown as ShowResults rather than as
        // an error.
        return rows
    }
}
