package com.dranovan.android.ui.debug

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranovan.android.R
import com.dranovan.android.databinding.FragmentDebugMenuBinding
import com.dranovan.android.fragment.BaseFragment
import kotlinx.coroutines.launch

/**
 * displays the list of options to select by the user.
 */
class DebugMenuFragment : BaseFragment() {

    private val viewModel: DebugMenuViewModel by viewModels()
    /**
     * Assigned in onCreateView before the collector starts, so render never sees it unset.
     */
    private lateinit var binding: FragmentDebugMenuBinding

    /**
     * Called to have the fragment instantiate its user interface view.
     * @param inflater The LayoutInflater object that can be used to inflate
     *                 any views in the fragment.
     * @param container If non-null, this is the parent view that the fragment's
     *                 UI should be attached to. The fragment should not add the view itself,
     *                 but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                          from a previous saved state as given here.
     * @return Return the View for the fragment's UI.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDebugMenuBinding.inflate(layoutInflater)
        // repeats when fragment shows and stops when hidden
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarts on return, re-rendering the
            // current state each time.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                //Fragment is about to be active. It's safe now to collect the viewState
                viewModel.viewState.collect { uiState ->
                    render(uiState)
                }
            }
        }
        return binding.root
    }

    /**
     * Builds the recycler-view list, adapter, and click listener
     * @param list the list items to display
     */
    private fun buildUI(list: List<DebugMenuListItem>) {
        binding.rvOptionsList.layoutManager = LinearLayoutManager(requireContext())
        // buildUI runs for every BuildUI state the collector delivers, not only once.
        if (binding.rvOptionsList.itemDecorationCount == 0) binding.rvOptionsList.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        binding.rvOptionsList.adapter = DebugMenuAdapter(
            list,
            DebugMenuAdapter.OnClickListener { item ->
                if (item.hasNavigation) {
                    // Routing depends on exact equality with the displayed item name, so renaming
                    // a helper item silently stops its click from doing anything.
                    if (item.name == "View Google Analytics Logs") {
                        val fragment = DebugLogFragment()
                        fragment.arguments = Bundle().apply {
                            // The log kind travels in fragment arguments, which the framework
                            // restores if the fragment is recreated.
                            putInt(DebugLogFragment.EXTRA_DEBUG_KIND, DebugLogger.KIND_ANALYTICS)
                        }
                        // replace() removes this menu from content_frame, and no back-stack entry
                        // is added in this chain.
                        requireActivity().supportFragmentManager.beginTransaction()
                            .replace(R.id.content_frame, fragment, "LogFragment").commit()
                    } else if (item.name == "Reset Talsano Surveys") {
                        AlertDialog.Builder(requireContext())
                            .setTitle("Reset Talsano Surveys")
                            .setMessage("Are you sure you want to reset Talsano surveys?")
                            .setPositiveButton("Yes") { dialog, _ ->
                                viewModel.resetTalsanoSurveys()
                                dialog.dismiss()
                            }
                            .setNegativeButton("No") { dialog, _ ->
                                dialog.dismiss()
                            }
                            .show()
                    } else if (item.name == "Simulate Rich Push Notification") {
                        openDebugNotificationSimulator()
                    }
                } else {
                    // Non-helper items never act here; the ViewModel owns the value change and
                    // pushes a new state back through viewState.
                    viewModel.handleIntents(
                        DebugMenuIntents.ChangeItemValue(item)
                    )
                }
            }
        )
    }

    /**
     * render different states
     */
    private fun render(uiStates: DebugMenuUIStates) {
        when (uiStates) {
            DebugMenuUIStates.Initial -> {
                // Loading is deferred until the first Initial state is collected, so the item list
                // is built only while the fragment is at least STARTED.
                viewModel.handleIntents(DebugMenuIntents.Init)
            }

            is DebugMenuUIStates.BuildUI -> {
                buildUI(uiStates.list)
            }
        }
    }

    private fun openDebugNotificationSimulator() {
    }
}
