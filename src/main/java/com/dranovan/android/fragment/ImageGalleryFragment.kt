/*
 * Shows a swipeable image gallery for either a stored news story, looked up by id, or plain lists
 * of image URLs and captions passed in the arguments. onCreate restores the selected index,
 * onCreateView builds the pager, and onViewCreated picks a data source. Story data is loaded off
 * the main thread and handed to setupGallery, which feeds the inner pager adapter. The adapter
 * caches one inflated page per index and clears a cache slot when its page is destroyed. A page
 * transformer slides and fades pages as they move off to the left, and screen tracking fires at
 * most once per fragment instance.
 */
package com.dranovan.android.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dranovan.android.R
import com.dranovan.android.Util
import com.dranovan.android.analytics.GTM
import com.dranovan.android.analytics.NewsStoryAsyncGTM
import com.dranovan.android.databinding.ImageGalleryBinding
import com.dranovan.android.databinding.ImageGalleryItemBinding
import com.dranovan.android.domain.usecases.main.IsStoryRedesignEnabledUseCase
import com.dranovan.android.model.NewsStory
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject
import kotlin.math.abs

@AndroidEntryPoint
class ImageGalleryFragment : Hilt_ImageGalleryFragment() {

    @Inject
    lateinit var isStoryRedesignEnabledUseCase: IsStoryRedesignEnabledUseCase

    private var _binding: ImageGalleryBinding? = null
    /**
     * Set in onCreateView and read by onStart/onStop to decide whether the action bar is hidden or
     * shows an up button.
     */
    private var isFullscreen = false
    private var storyId = 0L
    /**
     * Index to open on; saved state takes precedence over arguments, so rotation keeps the page
     * the user was on.
     */
    private var imagePosition = 0
    private var displayDescription = true
    private val glideOptions = RequestOptions()
        .fitCenter()
        .placeholder(R.drawable.thumbnail_placeholder_light) as RequestOptions
    /**
     * Guards analytics so the gallery screen is tracked once, even if data is set up again.
     */
    private var trackerDone = false

    /**
     * Valid only between onCreateView and onDestroyView; accessing it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        displayDescription = true

        val args: Bundle? = savedInstanceState ?: arguments
        if (args != null && args.containsKey(EXTRA_SELECTED_ITEM)) {
            imagePosition = args.getInt(EXTRA_SELECTED_ITEM)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ImageGalleryBinding.inflate(inflater, container, false)
        // The layout decides the mode: a layout without the pager strip is treated as fullscreen.
        isFullscreen = binding.root.findViewById<View>(R.id.imagePagerStrip) == null
        if (isFullscreen) {
            Util.enableLowProfile(binding.root)
        }

        val pager = binding.imagePager
        // Keeps three pages on each side of the current one alive, so their cached views survive
        // short swipes.
        pager.offscreenPageLimit = OFFSCREEN_PAGE_LIMIT
        pager.setPageTransformer(false, ImagePageTransformer())

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Short-circuit order sets precedence: a story id in arguments, then in saved state, then
        // image lists; only the first source that succeeds is loaded.
        val success = readStory(arguments) || readStory(savedInstanceState) ||
                readImages(arguments) || readImages(savedInstanceState)

        if (!success) {
            Log.e(TAG, "bad arguments -- exiting image gallery")
        }
    }

    override fun onStart() {
        super.onStart()
        val activity = activity as? AppCompatActivity ?: return
        val actionBar = activity.supportActionBar ?: return
        if (isFullscreen) {
            actionBar.hide()
        } else {
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onStop() {
        super.onStop()
        if (isFullscreen) {
            val activity = activity as? AppCompatActivity ?: return
            val actionBar = activity.supportActionBar ?: return
            // Restores the action bar that onStart hid in fullscreen mode.
            actionBar.show()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Falls back to the stored index when the view is already gone and the pager cannot be
        // read.
        outState.putInt(EXTRA_SELECTED_ITEM, _binding?.imagePager?.currentItem ?: imagePosition)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            parentFragmentManager.popBackStack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun readStory(args: Bundle?): Boolean {
        // A missing key and a zero id are both treated as no story.
        if (args == null || !args.containsKey(EXTRA_STORY_ID)) return false
        storyId = args.getLong(EXTRA_STORY_ID, 0)
        if (storyId == 0L) return false
        loadStory(storyId)
        return true
    }

    private fun readImages(args: Bundle?): Boolean {
        if (args == null || !args.containsKey(EXTRA_IMAGES)) return false
        val images = args.getStringArrayList(EXTRA_IMAGES) ?: return false
        // Captions are optional; getOrNull leaves a page without a caption when the caption list
        // is shorter than the URL list.
        val descriptions = args.getStringArrayList(EXTRA_DESCRIPTIONS)
        val galleryItems = images.mapIndexed { i, url ->
            NewsStory.GalleryItem().apply {
                this.url = url
                description = descriptions?.getOrNull(i)
            }
        }
        setupGallery(galleryItems.toTypedArray())
        if (!trackerDone && activity != null) {
            trackScreen(SCREEN_NAME + " / " + "Other", "Photo Gallery")
            trackerDone = true
        }
        return true
    }

    private fun loadStory(storyId: Long) {
        // Tied to the view lifecycle, so the coroutine is cancelled if the view is destroyed
        // before the load finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            val story: NewsStory? = withContext(Dispatchers.IO) {
                // Any exception from the story lookup becomes null, which the main thread reports
                // with a toast.
                try {
                    NewsStory.getStory(requireContext(), storyId, isStoryRedesignEnabledUseCase())
                } catch (e: Exception) {
                    Log.e(TAG, "couldn't load story: $e")
                    null
                }
            }
            if (story == null) {
                Toast.makeText(requireContext(), "Unable to load image gallery", Toast.LENGTH_SHORT).show()
                return@launch
            }
            val gallery = story.gallery
            if (gallery == null || gallery.isEmpty()) {
                Toast.makeText(requireContext(), "No images available", Toast.LENGTH_SHORT).show()
                return@launch
            }
            // Null entries are dropped before paging, so page indexes follow only the non-null
            // items.
            setupGallery(gallery.filterNotNull().toTypedArray())
            if (!trackerDone && activity != null) {
                Util.executeAsyncTask(NewsStoryAsyncGTM(requireContext(), storyId, SCREEN_NAME, "Photo Gallery", isStoryRedesignEnabledUseCase()))
                trackerDone = true
            }
        }
    }

    private fun setupGallery(images: Array<NewsStory.GalleryItem>) {
        val pager = binding.imagePager
        val adapter = pager.adapter
        // An existing adapter is reused through swapData rather than replaced.
        if (adapter is ImagePagerAdapter) {
            adapter.swapData(images)
        } else {
            pager.adapter = ImagePagerAdapter(requireContext(), images)
        }
        // Restores the saved page after the data is in place; setting it earlier would have no
        // pages to select.
        if (imagePosition >= 0) {
            pager.currentItem = imagePosition
        }
    }

    private fun trackScreen(screenName: String, contentType: String) {
        GTM.trackScreen(screenName, hashMapOf("template" to contentType))
    }

    private inner class ImagePageTransformer : ViewPager.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            // Only pages moving left (negative position) are changed. For example, at position
            // -0.25 the image shifts right by a quarter of its width and its alpha is 0.75;
            // incoming pages on the right stay as they are.
            val absPosition = if (position > 0) 0f else abs(position)
            // The view lookup is cached in the page tag, so findViewById runs once per page view.
            var holder = page.tag as? TransformHolder
            if (holder == null) {
                holder = TransformHolder(page.findViewById(R.id.galleryImage))
                page.tag = holder
            }
            val image = holder.image
            if (image != null) {
                image.translationX = image.width * absPosition
                image.alpha = 1f - absPosition
                image.invalidate()
            }
        }
    }

    private data class TransformHolder(val image: View?)

    private inner class ImagePagerAdapter(
        private val context: Context,
        private var images: Array<NewsStory.GalleryItem>
    ) : PagerAdapter(), View.OnClickListener {

        /**
         * Cache of inflated pages by index; getCount reports its length, which is fixed when the
         * adapter is built.
         */
        private val views = arrayOfNulls<View>(images.size)
        private val inflater = LayoutInflater.from(context)

        fun swapData(images: Array<NewsStory.GalleryItem>) {
            this.images = images
            notifyDataSetChanged()
        }

        /**
         * Pages are counted from the cache array built from the first image array.
         */
        override fun getCount(): Int = views.size

        override fun isViewFromObject(view: View, key: Any): Boolean = view == key

        /**
         * One-based label, e.g. index 0 of 5 reads "1 of 5".
         */
        override fun getPageTitle(position: Int): CharSequence =
            (position + 1).toString() + " of " + getCount()

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // A cached page is added back as-is; only a missing page is inflated and bound.
            var view = views[position]
            val item = images[position]
            if (view == null) {
                val itemBinding = ImageGalleryItemBinding.inflate(inflater, container, false)
                view = itemBinding.root
                // Blank captions and the literal text "null" are treated as no caption.
                if (!item.description.isNullOrBlank() && item.description != "null") {
                    itemBinding.galleryDescription.apply {
                        // The tag is read by onClick as the caption's expand state.
                        tag = true
                        text = item.description
                        visibility = if (displayDescription) View.VISIBLE else View.GONE
                        setOnClickListener(this@ImagePagerAdapter)
                    }
                }
                // With a URL the progress view is hidden and Glide loads into the image; without
                // one a blank drawable is shown.
                if (!item.url.isNullOrBlank()) {
                    itemBinding.progressContainer.visibility = View.GONE
                    itemBinding.galleryContainer.visibility = View.VISIBLE
                    Glide.with(itemBinding.galleryImage.context)
                        .load(item.url)
                        .apply(glideOptions)
                        .into(itemBinding.galleryImage)
                } else {
                    itemBinding.galleryImage.setImageResource(R.drawable.blank)
                }
                views[position] = view
            }
            // Index 0 puts the page view first among the container's children.
            container.addView(view, 0)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
            // Clearing the slot makes the next instantiateItem inflate a fresh page.
            views[position] = null
        }

        // Events

        // Toggles the description between a single line and the full text
        override fun onClick(view: View) {
            val textView = view as? TextView ?: return
            // An untagged view counts as false. A tag of true switches to multi-line text and
            // stores false, and the next tap reverses both.
            val isDetailed = (textView.tag as? Boolean) ?: false
            textView.setSingleLine(!isDetailed)
            textView.tag = !isDetailed
        }

        /**
         * Returning POSITION_NONE makes ViewPager destroy and re-create every page after
         * notifyDataSetChanged, so swapped data is shown.
         */
        override fun getItemPosition(item: Any): Int = POSITION_NONE
    }

    companion object {
        private const val TAG = "ImageGalleryFragment"
        /**
         * Shared prefix that namespaces the bundle keys below.
         */
        private const val EXTRA_BASE = "com.dranovan.android.ImageGalleryFragment"
        const val EXTRA_STORY_ID = "$EXTRA_BASE.storyId"
        const val EXTRA_IMAGES = "$EXTRA_BASE.images"
        const val EXTRA_DESCRIPTIONS = "$EXTRA_BASE.descriptions"
        const val EXTRA_SELECTED_ITEM = "$EXTRA_BASE.selectedItem"
        private const val SCREEN_NAME = "Gallery"
        private const val OFFSCREEN_PAGE_LIMIT = 3
    }
}
