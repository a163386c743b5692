/*
 * Draws the saved stories from SavedStoriesViewModel's states and turns pull-to-refresh, list
 * errors and some states back into intents for it. Two coroutines collect viewState into render
 * and navigation into navigate while the view exists. render hides the list for Loading and shows
 * a dialog for errors. Both ShowEmpty and ShowStories go to showStories, which builds the list
 * adapter on its first call and afterwards swaps its data. The binding lives only from
 * onCreateView to onDestroyView, so every use of it is null-safe.
 */
package com.dranovan.android.ui.savedstories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dranovan.android.R
import com.dranovan.android.adapter.list.RecyclerAdapterPlus
import com.dranovan.android.databinding.FragmentSavedStoriesListBinding
import com.dranovan.android.model.ListableModel
import com.dranovan.android.util.common.ErrorEntity
import com.dranovan.android.view.RecyclerViewPlus
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * List of the user's saved stories. Hosted by MainActivity (from the Sections tab) and by
 * SavedStoriesActivity.
 */
@AndroidEntryPoint
class SavedStoriesListFragment : Hilt_SavedStoriesListFragment() {

    /**
     * Null outside the view's lifetime, so view updates that arrive then are dropped.
     */
    private var binding: FragmentSavedStoriesListBinding? = null

    /**
     * Created lazily on first access and scoped to the fragment, so it outlives a view recreation.
     */
    private val viewModel: SavedStoriesViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSavedStoriesListBinding.inflate(inflater, container, false)
        binding?.heading?.title?.setText(R.string.navSavedStories)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.newsList?.setEmptyText(R.string.savedStoriesEmptyText)
        // Pull to refresh reloads the list from the saved stories store.
        binding?.newsList?.setRefreshListener {
            viewModel.handleIntent(SavedStoriesIntents.RefreshList)
        }

        // Launched again on every onViewCreated. repeatOnLifecycle on the view's lifecycle ends
        // each collection when that view is destroyed, so collectors from old views don't pile up.
        with(lifecycleScope) {
            launch {
                // CREATED keeps collecting while the view is stopped, so states are still rendered
                // in the background.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    viewModel.viewState.collect(::render)
                }
            }
            launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    viewModel.navigation.collect(::navigate)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @VisibleForTesting
    internal fun render(uiState: SavedStoriesUIStates) {
        when (uiState) {
            // The initial state starts the login check and the first load.
            SavedStoriesUIStates.Initial -> viewModel.handleIntent(SavedStoriesIntents.Init)
            // Loading only hides the list; the error and data branches show it again.
            SavedStoriesUIStates.Loading -> binding?.newsList?.setListShown(false)
            // The login check failed: this screen is closed like a back press.
            SavedStoriesUIStates.Finish -> activity?.onBackPressedDispatcher?.onBackPressed()
            is SavedStoriesUIStates.ShowError -> {
                // Errors show the list again and stop the refresh indicator, so a failed
                // pull-to-refresh doesn't leave it spinning.
                binding?.newsList?.setListShown(true)
                binding?.newsList?.setIsRefreshing(false)
                showMessageDialog(message = uiState.message)
            }
            // After a story is removed the list is loaded again.
            SavedStoriesUIStates.ShowRemoveSuccess -> viewModel.handleIntent(SavedStoriesIntents.RefreshList)
            // An empty result takes the same path as data, so a first empty load still creates the
            // adapter.
            SavedStoriesUIStates.ShowEmpty -> showStories(emptyList())
            is SavedStoriesUIStates.ShowStories -> showStories(uiState.stories)
        }
    }

    @VisibleForTesting
    internal fun navigate(navigation: SavedStoriesNavigation) {
        when (navigation) {
            // SavedStoriesNavigation has only this one case.
            SavedStoriesNavigation.ToLoginScreen -> navigateToLogin()
        }
    }

    private fun showStories(data: List<ListableModel>) {
        // With no view there is nothing to draw.
        val list = binding?.newsList ?: return
        val adapter = list.adapter
        // The first load creates the adapter and its dialog callbacks; later loads swap the data.
        if (adapter == null) {
            // The list uses these callbacks to ask this fragment for dialogs and to pass its
            // errors back to the view model as Error intents.
            list.onShowDialog = object : RecyclerViewPlus.OnDialogShow {
                override fun showDialog(image: Int, message: Int) {
                    showAlertDialog(image, message)
                }

                override fun onShowLoadingDialog() {
                    showLoadingDialog(R.string.loading)
                }

                override fun onHideLoadingDialog() {
                    hideLoadingDialog()
                }

                override fun onHandleError(error: ErrorEntity?) {
                    viewModel.handleIntent(SavedStoriesIntents.Error(error))
                }
            }
            list.setAdapter(RecyclerAdapterPlus(activity as AppCompatActivity?).apply {
                // toMutableList makes a new list, so the adapter doesn't share the caller's list.
                setData(data.toMutableList())
                withStoryFeatured = false
            })
        } else {
            adapter.swapData(data.toMutableList())
            list.onDataSwapped()
            // notifyDataSetChanged redraws every row, because the swap reports no per-item
            // changes.
            adapter.notifyDataSetChanged()
        }
        // Both paths end here, which undoes the hidden list and the refresh indicator.
        list.setIsRefreshing(false)
        list.setListShown(true)
    }
}
