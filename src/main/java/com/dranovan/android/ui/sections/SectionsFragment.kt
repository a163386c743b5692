/*
 * Builds and shows the navigation drawer list of news sections and app shortcuts, and sends taps
 * back to a view model. The fragment collects two flows from SectionsViewModel: an Init state
 * makes init() set up the RecyclerView with a placeholder list and then request the real list, and
 * a later ShowItemList state swaps in entries built from the fetched sections. createDrawerItems
 * assembles every entry in a fixed order from manifest meta-data, resource flags and the section
 * list. Clicks go back to the view model as intents, and the resulting screen states are forwarded
 * to the hosting MainActivity.
 */
package com.dranovan.android.ui.sections

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranovan.android.R
import com.dranovan.android.activity.WebActivity
import com.dranovan.android.adapter.DrawerItem
import com.dranovan.android.adapter.DrawerItemLauncher
import com.dranovan.android.adapter.GeneralItemSection
import com.dranovan.android.adapter.GeneralItemSubsection
import com.dranovan.android.adapter.SectionAdapter
import com.dranovan.android.adapter.SectionItemHeading
import com.dranovan.android.adapter.SectionItemMain
import com.dranovan.android.databinding.FragmentSectionsBinding
import com.dranovan.android.domain.model.NewsSection
import com.dranovan.android.ui.debug.DebugMenuActivity
import com.dranovan.android.ui.main.MainActivity
import com.dranovan.android.util.WrapContentLinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SectionsFragment() : Hilt_SectionsFragment() {
    /**
     * Meta-data keys read from each activity entry in the app manifest; an activity becomes a
     * drawer shortcut only when it declares both.
     */
    private val itemNameAttr = "com.dranovan.android.DRAWER_ITEM_NAME"
    private val itemDrawableAttr = "com.dranovan.android.DRAWER_ITEM_DRAWABLE"

    /**
     * Holds the first list built in init(), which is made before any sections are fetched.
     */
    private var links: List<DrawerItem>? = null
    private var adapterLinks: SectionAdapter? = null
    private val viewModel: SectionsViewModel by viewModels()
    /**
     * Starts at 0, not RecyclerView.NO_ID (-1). So the first init() passes 0 as the selected id
     * and then resets it, and any later init() uses the constructor without a selection.
     */
    private var itemSelectedId: Long = 0

    private var binding: FragmentSectionsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSectionsBinding.inflate(layoutInflater)
        return binding?.root
    }

    /**
     * Both collectors run in the fragment's lifecycleScope but only while the view lifecycle is at
     * least CREATED, so collection stops when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.viewState.collect {
                    render(it)
                }
            }
        }
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.navigation.collect {
                    navigate(it)
                }
            }
        }
        // A non-null bundle means the fragment is being recreated, so the view model is told to
        // restore its sections state instead of relying on a fresh Init.
        if(savedInstanceState != null){
            viewModel.handleIntent(SectionsIntents.OnRecreateSections)
        }
    }

    /**
     * The screen-state branches cast the host activity to MainActivity, so this fragment must only
     * be hosted there or the cast throws.
     */
    internal fun render(uiState: SectionsUIState) {
        when (uiState){
            is SectionsUIState.Init -> {
                init(uiState.savedStoryEnable)
            }
            is SectionsUIState.ShowItemList -> {
                // Unlike init(), this passes userIsAdmin, so debug entries can only appear once
                // the fetched list arrives.
                adapterLinks?.swapData(createDrawerItems(uiState.sections, uiState.savedStoryEnable, uiState.userIsAdmin))
            }
            is SectionsUIState.ShowSectionScreen -> {
                (activity as MainActivity).onSectionTapped(uiState.section)
            }
            SectionsUIState.ShowSavedStoriesScreen -> {
                (activity as MainActivity).onSavedStoriesTapped()
            }
        }
    }

    /**
     * Must run before ShowItemList is rendered, because swapData goes through adapterLinks, which
     * is null until this method creates it.
     */
    private fun init(savedStoryEnable: Boolean) {
        binding?.sectionsLinks?.layoutManager =
            WrapContentLinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        links = createDrawerItems(null, savedStoryEnable)

        if (itemSelectedId != RecyclerView.NO_ID) {
            adapterLinks = SectionAdapter(
                layoutInflater,
                links,
                itemSelectedId,
                onItemClicked
            )
            itemSelectedId = RecyclerView.NO_ID
        } else {
            adapterLinks = SectionAdapter(layoutInflater, links, onItemClicked)
        }
        // Stable ids must be set before the adapter is attached to the RecyclerView.
        adapterLinks?.setHasStableIds(true)
        binding?.sectionsLinks?.adapter = adapterLinks

        // Requested last, so the adapter already exists when the resulting ShowItemList state is
        // rendered.
        viewModel.handleIntent(SectionsIntents.GetItemList)
    }

    /**
     * Navigation events are collected but currently have no effect.
     */
    internal fun navigate(navigation: SectionsNavigation) {
    }

    private val onItemClicked: (NewsSection) -> Unit = { item ->
        viewModel.handleIntent(SectionsIntents.OnSectionTapped(item))
    }

    private val onSavedStoriesClicked: () -> Unit = {
        viewModel.handleIntent(SectionsIntents.OnSavedStoriesTapped)
    }

    /**
     * Returns an empty list if the package lookup fails or the package reports no activities.
     * Otherwise the order is: first heading, manifest shortcuts, saved stories, section heading,
     * sections, Other heading, obituaries, marketplace, then debug entries.
     */
    private fun createDrawerItems(sections: List<NewsSection>?, enableSavedStory: Boolean, userIsAdmin: Boolean = false): List<DrawerItem> {
        val drawerItems: MutableList<DrawerItem> = ArrayList()

        val pm = requireActivity().getPackageManager()

        var packageInfo: PackageInfo
        try {
            packageInfo = pm.getPackageInfo(
                requireActivity().getPackageName(),
                PackageManager.GET_ACTIVITIES or PackageManager.GET_META_DATA
            )
        } catch (e1: PackageManager.NameNotFoundException) {
            return drawerItems
        }

        val activities = packageInfo.activities
        if (activities != null) {
            drawerItems.add(SectionItemHeading(R.string.navHeadingSectionMyKSL, true))
            for (act in activities) {
                if (null == act.metaData) {
                    continue
                }
                val itemName = act.metaData.getInt(itemNameAttr, 0)
                val itemDrawable = act.metaData.getInt(itemDrawableAttr, 0)
                // Only an activity whose name meta-data equals navMainIwitness and whose drawable
                // is non-zero is added; getInt returns 0 when a key is absent.
                if (itemName == R.string.navMainIwitness && itemDrawable != 0) {
                    val componentName = ComponentName(act.packageName, act.name)
                    val launchIntent = Intent()
                    launchIntent.setComponent(componentName)

                    val itemBuilder = SectionItemMain.Builder(itemName)
                    itemBuilder.image(itemDrawable)
                    itemBuilder.intent(launchIntent)

                    drawerItems.add(itemBuilder.build())
                }
            }

            if (enableSavedStory) {
                val itemBuilder = SectionItemMain.Builder(R.string.navSavedStories)
                itemBuilder.image(R.drawable.sharp_bookmark_border_24)
                    .newIcon(true)
                    .onItemClick(onSavedStoriesClicked)
                drawerItems.add(itemBuilder.build())
            }

            drawerItems.add(SectionItemHeading(R.string.navHeadingSection))

            // Example: sections A(id 2, parent 0), B(id 3, parent 2), C(id 4, parent 0) give
            // Section A, Subsection B, Section C. Any id 1 entry is skipped, and C, the last
            // top-level section, has its spacer hidden.
            if(sections != null){
                var lastSection: GeneralItemSection? = null
                for(section in sections){
                    if(section.id != 1) { // filter unwanted topic
                        if (section.parentId == 0) {
                            lastSection = GeneralItemSection(section, true, 0)
                            drawerItems.add(lastSection)
                        } else {
                            drawerItems.add(GeneralItemSubsection(section))
                        }
                    }
                }
                lastSection?.setSpacerVisible(false)
            }

            //Add Other section
            drawerItems.add(SectionItemHeading(R.string.navHeadingSectionOther))

            // Opens the obituaries page inside WebActivity, passing the base URL and target URL as
            // extras.
            var intent = Intent(requireActivity(), WebActivity::class.java)
            intent.putExtra("baseUrl", getString(R.string.www_ksl_com))
            intent.putExtra("url", "https://www.thememories.com/ksl/obituaries?utm_source=kslnewsapp&utm_medium=android&utm_campaign=navigation")
            drawerItems.add(
                SectionItemMain.Builder(R.string.navMainObituaries)
                    .image(R.drawable.ic_action_obits)
                    .intent(intent)
                    .build()
            )

            val marketplaceWebView = (resources.getString(R.string.marketplaceWebView))
            // compareTo returning 0 means an exact, case-sensitive match with "true". Any other
            // resource value falls through to the external-app launcher.
            if (marketplaceWebView.compareTo("true") == 0) {
                intent = Intent(requireActivity(), WebActivity::class.java)
                intent.putExtra("baseUrl", getString(R.string.www_ksl_com))
                intent.putExtra("url", "http://www.newsportal.example/classifieds/")
                drawerItems.add(
                    SectionItemMain.Builder(R.string.navMainMarketplace)
                        .image(R.drawable.ic_marketplace)
                        .intent(intent)
                        .build()
                )
            } else {
                // The launcher targets the separate classifieds package rather than an activity
                // inside this app.
                drawerItems.add(object : DrawerItemLauncher(
                    R.string.navMainMarketplace,
                    R.drawable.ic_action_exit_to_app,
                    "com.dranovan.android.classifieds"
                ) {
                    // Records in the private "appData" preferences that the marketplace entry was
                    // clicked, before the base class performs the launch.
                    override fun onClick(v: View) {
                        val appData = v.context.getSharedPreferences("appData", Context.MODE_PRIVATE)
                        val edit = appData?.edit()
                        if (edit != null) {
                            edit.putBoolean("clickedMarketplaceItem", true)
                            edit.apply()
                        }
                        super.onClick(v)
                    }
                })
            }

            // The debug entries appear only for an admin account.
            if (userIsAdmin) {
                // The debug entry starts DebugMenuActivity directly and shows a spacer below it.
                drawerItems.add(SectionItemHeading(R.string.navMainDebug))
                drawerItems.add(
                    SectionItemMain.Builder(R.string.navDebug)
                        .image(R.drawable.adb_24)
                        .spacer(true)
                        .intent(Intent(requireActivity(), DebugMenuActivity::class.java))
                        .build()
                )
            }
        }
        return drawerItems
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // This drops the reference to the view hierarchy once the fragment's view is destroyed.
        binding = null
        // The adapter is also released, since it is tied to the destroyed RecyclerView; init()
        // creates a new one the next time the view is set up.
        adapterLinks = null
    }
}
