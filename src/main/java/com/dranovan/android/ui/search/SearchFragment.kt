/*
 * Shows a search box above a result list and passes each typed or submitted query to
 * SearchViewModel as an intent. The view model's state flow drives render, which fills the list or
 * swaps the data in its adapter. binding exists only between onCreateView and onDestroyView, so
 * every view access is null-safe. The survey enter and exit calls bracket that same span.
 */
package com.dranovan.android.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dranovan.android.R
import com.dranovan.android.adapter.list.RecyclerAdapterPlus
import com.dranovan.android.analytics.surveys.SurveyScreen
import com.dranovan.android.analytics.surveys.TalsanoSurveyManager
import com.dranovan.android.databinding.FragmentSearchBinding
import com.dranovan.android.model.ListableModel
import com.dranovan.android.util.common.ErrorEntity
import com.dranovan.android.view.RecyclerViewPlus
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SearchFragment: Hilt_SearchFragment(){

    //variables
    private var binding: FragmentSearchBinding? = null

    @Inject
    lateinit var talsanoSurveyManager: TalsanoSurveyManager

    //VMs
    private val viewModel: SearchViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSearchBinding.inflate(layoutInflater)

        // Paired with exitScreen in onDestroyView, so the search survey screen counts as entered
        // exactly while the view exists.
        talsanoSurveyManager.enterScreen(SurveyScreen.SEARCH_SCREEN)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the collectors start, so the query listener and empty text are in place
        // before the first state is rendered.
        init()

        with(lifecycleScope) {
            launch {
                // The block is cancelled once the view lifecycle falls below CREATED, which is
                // view destruction, so render stops before binding is cleared.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    viewModel.viewState.collect(::render)
                }
            }
            // Needs its own launch because collect suspends until cancelled, so one coroutine
            // cannot collect both flows.
            launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    viewModel.navigation.collect(::navigation)
                }
            }
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
        talsanoSurveyManager.exitScreen(SurveyScreen.SEARCH_SCREEN)
        // Any render reaching this fragment afterwards finds a null binding, and its safe calls do
        // nothing.
        binding = null
    }

    @VisibleForTesting
    internal fun render(uiState: SearchUIState) {
        // Only the Searching state hides the list in favour of its progress view; Init, results,
        // error and clear all show it.
        binding?.newsList?.setListShown(uiState != SearchUIState.Searching)
        when(uiState){
            SearchUIState.Init -> init()
            is SearchUIState.ShowResults -> showResults(uiState.data)
            SearchUIState.SearchError -> showMessageDialog(message = getString(R.string.newsListFragmentToastError))
            SearchUIState.Searching -> {}
            // An empty list goes through the normal results path, so the list's empty text appears
            // instead of the old results.
            SearchUIState.ClearSearchBox -> showResults(arrayListOf())
        }
    }

    @VisibleForTesting
    internal fun navigation(navigation: SearchNavigation) {}

    private fun init(){
        binding?.newsList?.setEmptyText(R.string.searchFragmentEmptyText)
        binding?.newsList?.setListShown(true)
        binding?.newsList?.setIsRefreshing(false)
        binding?.searchText?.setIconifiedByDefault(false)
        binding?.searchText?.queryHint = getString(R.string.searchHint)
        // Both callbacks return false, leaving the SearchView's default handling in place; submit
        // differs from typing only by the true flag passed to OnSearch.
        binding?.searchText?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                viewModel.handleIntent(SearchIntents.OnSearch(query,true))
                return false
            }
            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.handleIntent(SearchIntents.OnSearch(newText))
                return false
            }
        })
    }

    private fun showResults(data: List<ListableModel>?) {

        val adapter = binding?.newsList?.adapter
        // The first results build the adapter and wire the list's dialog callbacks; later results
        // reuse that adapter.
        if(adapter == null) {
            binding?.newsList?.onShowDialog = object: RecyclerViewPlus.OnDialogShow{
                override fun onHideLoadingDialog() {
                  hideLoadingDialog()
                }

                override fun onHandleError(error: ErrorEntity?) {
                    // A not-logged-in error opens login; any other error, including null, shows
                    // its message, which may itself be null.
                    if(error is ErrorEntity.NewsErrorEntity.UserNotLogged){
                        navigateToLogin()
                    }else{
                        showMessageDialog(message = error?.message)
                    }
                }

                override fun onShowLoadingDialog() {
                    showLoadingDialog(R.string.loading)
                }

                override fun showDialog(message: Int, image: Int) {
                    showAlertDialog(message, image)
                }
            }
            binding?.newsList?.setAdapter(RecyclerAdapterPlus(activity as AppCompatActivity?).apply {
                setData(data?.toMutableList())
                withStoryFeatured = false
            })
        }else{
            // The list is told about the swap before the adapter redraws every row.
            adapter.swapData(data?.toMutableList())
            binding?.newsList?.onDataSwapped()
            adapter.notifyDataSetChanged()
        }
        // Only an empty, non-null list forces the list shown; null data leaves visibility as
        // render set it.
        if (data != null) {
            if (data.isEmpty()) {
                binding?.newsList?.setListShown(true)
            }
        }
    }

}
