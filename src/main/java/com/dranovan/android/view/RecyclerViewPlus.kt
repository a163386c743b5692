/*
 * Wraps a RecyclerView in a FrameLayout inflated from a layout resource and switches between a
 * progress container, the list, and an empty-text view based on the adapter's item count. Infinite
 * scrolling uses one scroll listener. It reports the last fully visible position and asks for the
 * next page near the end, and the isLoadingMore flag stops repeat requests until setAdapter,
 * onDataSwapped or onLoadMoreFailed clears it. Story actions come from a dropdown popup and from
 * swipe underlay buttons. Saving runs a Hilt-provided use case in a main-thread coroutine and
 * reports loading, result and errors to the onShowDialog host and to analytics.
 */
package com.dranovan.android.view

import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranovan.android.R
import com.dranovan.android.Util
import com.dranovan.android.adapter.list.ItemClickListener
import com.dranovan.android.adapter.list.RecyclerAdapterPlus
import com.dranovan.android.adapter.list.StoryListItem
import com.dranovan.android.analytics.managers.AnalyticsManager
import com.dranovan.android.domain.usecases.savedstories.IsSavedStoryEnableUseCase
import com.dranovan.android.domain.usecases.savedstories.SaveSavedStoryUseCase
import com.dranovan.android.model.NewsStory
import com.dranovan.android.model.Webview
import com.dranovan.android.receiver.NewsSharedReceiver
import com.dranovan.android.util.common.ErrorEntity
import com.dranovan.android.util.common.NewsResult
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RecyclerViewPlus : FrameLayout {
    /**
     * Host callback for loading, result and error dialogs. Every call through it is null-safe, so
     * with no host set the actions still run but show nothing.
     */
    @JvmField
    var onShowDialog: OnDialogShow? = null

    fun setOnShowDialog(onShowDialog: OnDialogShow?) {
        this.onShowDialog = onShowDialog
    }
    var mEmptyTextView: TextView? = null
    var recyclerView: RecyclerView? = null
    var webview: Webview? = null
    private var mLayoutRes: Int = 0
    private var mAdapter: RecyclerAdapterPlus? = null
    private var layoutManager: GridLayoutManager? = null
    private var mListContainer: View? = null
    private var mProgressContainer: View? = null
    private var onInfiniteScrollListener: OnInfiniteScrollListener? = null
    private var isLoadingMore: Boolean = false
    private var swipeHelper: SwipeHelper? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * Parent job of scope. Coroutines launched for saving run on the main dispatcher, so the UI
     * calls after the use case returns stay on the main thread.
     */
    private var job: CompletableJob = Job()
    internal val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Reads the adapter back from the RecyclerView rather than mAdapter. The !! throws if the
     * inflated layout has no android.R.id.list view.
     */
    val adapter: RecyclerAdapterPlus?
        get() = recyclerView!!.adapter as RecyclerAdapterPlus?

    private val storiesItemClickListenerListener = object : ItemClickListener {

        override fun dropDownMenuClick(
            story: NewsStory?,
            anchorView: View,
            position: Int,
            isFeaturedList: Boolean
        ) {
            showPopupMenuWindow(story, anchorView, position, isFeaturedList)
        }
    }

    constructor(context: Context?) : super(context!!) {
        createLayout()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        createLayout()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs,
        defStyle
    ) {
        createLayout()
    }

    /**
     * Clears isLoadingMore so a new data set can trigger paging again, then refreshes the list and
     * empty-text visibility.
     */
    fun setAdapter(adapter: RecyclerAdapterPlus?) {
        isLoadingMore = false
        mAdapter = adapter
        adapter?.setDropDownMenuClickListener(storiesItemClickListenerListener)
        recyclerView?.adapter = mAdapter
        onDataSwapped()
    }

    fun setEmptyText(text: String?) {
        mEmptyTextView?.text = text
    }

    fun setEmptyText(resourceId: Int) {
        mEmptyTextView?.setText(resourceId)
    }

    fun setIsRefreshing(isRefreshing: Boolean) {
        swipeRefreshLayout?.isRefreshing = isRefreshing
    }

    /**
     * Pull-to-refresh is enabled only while a non-null listener is set; passing null turns the
     * gesture off.
     */
    fun setRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener?) {
        swipeRefreshLayout?.setOnRefreshListener(listener)
        swipeRefreshLayout?.isEnabled = listener != null
    }

    /**
     * A null adapter or zero items counts as empty. In that case the empty text is shown, the
     * RecyclerView is gone, and setListShown(false) shows the progress container and hides the
     * list container. Any items reverse all four views.
     */
    fun onDataSwapped() {
        isLoadingMore = false

        val adapter = recyclerView!!.adapter as RecyclerAdapterPlus?

        val showEmptyTextView =
            adapter == null || adapter.itemCount == 0

        setEmptyTextShown(showEmptyTextView)
        setListShown(!showEmptyTextView)
    }

    /**
     * Only clears the guard, so the next scroll near the end asks for the same page again.
     */
    fun onLoadMoreFailed() {
        isLoadingMore = false
    }

    /**
     * The !! calls throw if the layout lacks the progressContainer or listContainer views.
     */
    fun setListShown(isShown: Boolean) {
        if (isShown) {
            mProgressContainer!!.visibility = View.GONE
            mListContainer!!.visibility = View.VISIBLE
        } else {
            mProgressContainer!!.visibility = View.VISIBLE
            mListContainer!!.visibility = View.GONE
        }
    }

    /**
     * A null layoutRes keeps the current layout. The adapter and scroll listener are set again
     * because createLayout replaces the RecyclerView and layout manager with new instances.
     */
    fun recreateLayout(layoutRes: Int? = null) {
        layoutRes?.let { mLayoutRes = it }
        // The new layout replaces the old one and gets its adapter and scroll listener
        removeAllViews()
        createLayout()
        setAdapter(mAdapter)
        setOnInfiniteScrollListener(onInfiniteScrollListener)
    }

    /**
     * Each call adds another OnScrollListener to the current RecyclerView, while the stored
     * listener field is replaced.
     */
    fun setOnInfiniteScrollListener(listener: OnInfiniteScrollListener?) {
        onInfiniteScrollListener = listener
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Reports the last fully visible position on every scroll event, posted so it runs
                // after the current layout pass.
                recyclerView.post {
                    onInfiniteScrollListener?.onScrollChanged(
                        layoutManager!!.findLastCompletelyVisibleItemPosition()
                    )
                }

                if (onInfiniteScrollListener == null || isLoadingMore) return

                // Request the next page once the last items become fully visible
                if (layoutManager!!.findLastCompletelyVisibleItemPosition() >= layoutManager!!.itemCount - 2) {
                    isLoadingMore = true
                    recyclerView.post { onInfiniteScrollListener!!.onLoadMore(layoutManager!!.itemCount) }
                }
            }
        })
    }

    /**
     * Runs from every constructor and from recreateLayout. A zero mLayoutRes falls back to the
     * default layout, and the inflated views attach directly to this FrameLayout.
     */
    protected fun createLayout() {
        val inflater = LayoutInflater.from(context)

        if (mLayoutRes == 0) mLayoutRes = R.layout.recycler_view_plus

        val root = inflater.inflate(mLayoutRes, this, true)

        mListContainer = root.findViewById<View>(R.id.listContainer)
        mProgressContainer = root.findViewById<View>(R.id.progressContainer)
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout)
        recyclerView = root.findViewById(android.R.id.list)
        mEmptyTextView = root.findViewById(R.id.emptyListText)
        // A span count of 1 gives a single-column grid. This layout manager is the one the scroll
        // listener queries for positions and item count.
        layoutManager = GridLayoutManager(context, 1)
        recyclerView?.layoutManager = layoutManager
        // The starting state shows the progress container and the empty text until onDataSwapped
        // sees data.
        setListShown(false)
        setEmptyTextShown(true)
        swipeRefreshLayout?.isEnabled = false
        swipeRefreshLayout?.setColorSchemeResources(R.color.colorAccent)
        // Each layout rebuild also rebuilds the swipe actions for the new RecyclerView.
        buildSwipe()
    }

    /**
     * Toggles the RecyclerView and empty text in opposite directions; the !! calls need both views
     * in the layout.
     */
    private fun setEmptyTextShown(isShown: Boolean) {
        if (isShown) {
            recyclerView!!.visibility = View.GONE
            mEmptyTextView!!.visibility = View.VISIBLE
        } else {
            recyclerView!!.visibility = View.VISIBLE
            mEmptyTextView!!.visibility = View.GONE
        }
    }

    /**
     * Builds swipe actions only when none exist, such as when the feature check failed during the
     * last build.
     */
    fun reBuildSwipe() {
        if (swipeHelper == null) buildSwipe()
    }

    /**
     * Builds a fresh popup for each tap. The save label reads "unsave" only when the story is
     * non-null and already saved.
     */
    private fun showPopupMenuWindow(
        story: NewsStory?,
        view: View,
        pos: Int,
        isFeaturedList: Boolean = false
    ) {
        val layoutInflater =
            context.applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupLayout =
            layoutInflater.inflate(R.layout.story_menu_popup_layout, null)

        val menuShareStory = popupLayout.findViewById<FrameLayout>(R.id.menu_share_story)
        val menuSaveStory = popupLayout.findViewById<FrameLayout>(R.id.menu_save_story)
        val textSaveStoryMenu =
            popupLayout.findViewById<TextView>(R.id.text_save_story_menu)
        val menuCopyStory = popupLayout.findViewById<FrameLayout>(R.id.menu_copy_link_story)

        if (story != null && story.isSaved()) {
            textSaveStoryMenu.text = resources.getString(R.string.menu_unsave_story)
        } else {
            textSaveStoryMenu.text = resources.getString(R.string.menu_save_story)
        }

        val popupWindow = PopupWindow(popupLayout)

        popupLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // The width is fixed at 250 dp. The height uses the layout's measured height after the
        // unspecified measure above.
        popupWindow.width = StoryListItem.getDp(250f, context)

        popupWindow.height =
            View.MeasureSpec.makeMeasureSpec(popupLayout.measuredHeight, View.MeasureSpec.UNSPECIFIED)
        popupWindow.elevation = 12f
        // Focusable and outside-touchable, so the popup takes focus and receives touches outside
        // its bounds.
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true

        // Dispatches on the tapped view's id. With a null story no action runs, but the popup is
        // still dismissed after every tap.
        val onClickListener = OnClickListener {
            story?.let { newsStory ->
                when (it.id) {
                    R.id.menu_copy_link_story -> {
                        copyArticle(newsStory)
                    }
                    R.id.menu_save_story -> {
                        // Launched on scope because saveUnSaveStory is a suspend function.
                        scope.launch {
                            saveUnSaveStory(newsStory, pos, isFeaturedList)
                        }
                    }
                    R.id.menu_share_story -> {
                        shareArticle(newsStory)
                    }
                }
            }
            popupWindow.dismiss()
        }

        menuShareStory.setOnClickListener(onClickListener)
        menuSaveStory.setOnClickListener(onClickListener)
        menuCopyStory.setOnClickListener(onClickListener)

        // Offsets are in pixels. For a 100 px tall anchor the y offset is round(100 × -0.2) = -20.
        popupWindow.showAsDropDown(
            view,
            -150,
            (view.height * -0.2).roundToInt(),
            Gravity.CENTER
        )
    }

    /**
     * Swipe actions exist only when the saved-story feature use case returns true. Otherwise
     * swipeHelper stays null and no helper is built.
     */
    private fun buildSwipe() {
        val entryPoint = EntryPointAccessors.fromApplication(
            context,
            SaveStoryEntryPoint::class.java
        )
        val isRefreshListEnable = entryPoint.isSavedStoryEnable()
        if (isRefreshListEnable()) {
            val saveSavedStoryUseCase = entryPoint.saveSavedStoryUseCase()
            swipeHelper = object : SwipeHelper(context, recyclerView!!) {
                override fun instantiateUnderlayButton(
                    viewHolder: RecyclerView.ViewHolder,
                    underlayButtons: MutableList<UnderlayButton>?
                ) {
                    // Only StoryListItem holders with a non-null story get buttons. Each gets a
                    // save/unsave button and a share button, in that order.
                    if (viewHolder is StoryListItem) {
                        val story = viewHolder.story
                        val iconRes =
                            if (story != null && story.isSaved()) R.drawable.sharp_bookmark_24 else R.drawable.sharp_bookmark_border_24
                        val labelRes =
                            if (story != null && story.isSaved()) R.string.unSave else R.string.save
                        story?.let {
                            underlayButtons?.add(
                                SwipeHelper.UnderlayButton(
                                    context?.getString(labelRes)?.uppercase(Locale.ROOT) ?: "SAVE",
                                    context?.let {
                                        AppCompatResources.getDrawable(
                                            it,
                                            iconRes
                                        )
                                    },
                                    Util.isTablet(resources),
                                    Color.parseColor("#EBEBEB"),
                                    Color.parseColor("#343434"),
                                    clickListener = object : UnderlayButtonClickListener {
                                        override fun onClick(newsStory: NewsStory, pos: Int) {
                                            // Follows the same flow as saveUnSaveStory but does
                                            // not pass isFeaturedList to refreshItem, and it also
                                            // updates the swipe button through
                                            // onRefreshButtonTypeSaved.
                                            scope.launch {
                                                showLoadingDialog()
                                                when (val result =
                                                    saveSavedStoryUseCase(newsStory.id.toInt())) {
                                                    is NewsResult.Error -> {
                                                        hideLoadingDialog()
                                                        handleErrorEntity(result.error)
                                                    }
                                                    is NewsResult.Success -> {
                                                        hideLoadingDialog()
                                                        this@RecyclerViewPlus.adapter?.refreshItem(
                                                            pos,
                                                            result.result
                                                        )
                                                        onRefreshButtonTypeSaved(
                                                            pos,
                                                            result.result
                                                        )
                                                        // A true result means the story is now saved; false
                                                        // means it was removed.
                                                        if (result.result) {
                                                            showSavedStoryDialog()
                                                        } else {
                                                            showRemoveStoryDialog()
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    },
                                    newsStory = story,
                                    type = SwipeHelper.UnderlayButton.UnderLayButtonType.SAVED
                                )
                            )
                        }

                        story?.let {
                            underlayButtons?.add(
                                SwipeHelper.UnderlayButton(
                                    context?.getString(R.string.menuShare)
                                        ?.uppercase(Locale.ROOT) ?: "SHARE",
                                    context?.let {
                                        AppCompatResources.getDrawable(
                                            it,
                                            R.drawable.share_24
                                        )
                                    } ?: null,
                                    Util.isTablet(resources),
                                    Color.parseColor("#EBEBEB"),
                                    Color.parseColor("#343434"),
                                    clickListener = object : UnderlayButtonClickListener {
                                        override fun onClick(newsStory: NewsStory, pos: Int) {
                                            shareArticle(newsStory)
                                        }
                                    },
                                    newsStory = story,
                                    type = SwipeHelper.UnderlayButton.UnderLayButtonType.SHARED
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Toggles the saved state through the use case, updates the adapter row at pos, then shows the
     * matching confirmation. The loading dialog is hidden on both branches before anything else
     * runs.
     */
    suspend fun saveUnSaveStory(
        newsStory: NewsStory,
        pos: Int,
        isFeaturedList: Boolean = false
    ) {
        val entryPoint = EntryPointAccessors.fromApplication(
            context,
            SaveStoryEntryPoint::class.java
        )
        val saveSavedStoryUseCase = entryPoint.saveSavedStoryUseCase()
        showLoadingDialog()
        when (val result = saveSavedStoryUseCase(newsStory.id.toInt())) {
            is NewsResult.Error -> {
                hideLoadingDialog()
                handleErrorEntity(result.error)
            }
            is NewsResult.Success -> {
                hideLoadingDialog()
                this@RecyclerViewPlus.adapter?.refreshItem(
                    pos,
                    result.result,
                    isFeaturedList
                )
                if (result.result) {
                    showSavedStoryDialog()
                } else {
                    showRemoveStoryDialog()
                }
            }
        }
    }


    /**
     * onScrollChanged fires after every scroll event. onLoadMore fires once per near-end crossing
     * and receives the item count at that moment.
     */
    interface OnInfiniteScrollListener {
        fun onScrollChanged(lastVisiblePosition: Int)
        fun onLoadMore(currentItemCount: Int)
    }

    /**
     * Each confirmation also sends its own analytics event through a freshly resolved
     * AnalyticsManager.
     */
    internal fun showSavedStoryDialog() {
        onShowDialog?.showDialog(R.drawable.sharp_bookmark_24, R.string.added_to_saved_stories)
        getAnalyticsManager().handleSavedStorySaveEvent()
    }

    internal fun showRemoveStoryDialog() {
        onShowDialog?.showDialog(
            R.drawable.sharp_bookmark_border_24,
            R.string.remove_from_saved_stories
        )
        getAnalyticsManager().handleSavedStoryRemoveEvent()
    }

    private fun showCopiedLinkStoryDialog() {
        onShowDialog?.showDialog(R.drawable.ic_copy_link_menu, R.string.dialog_copy_link_success)
        getAnalyticsManager().handleSavedStoryRemoveEvent()
    }

    internal fun showLoadingDialog() {
        onShowDialog?.onShowLoadingDialog()
    }

    internal fun hideLoadingDialog() {
        onShowDialog?.onHideLoadingDialog()
    }

    /**
     * The host always gets the error. Only UserNotLogged errors also send an analytics event.
     */
    internal fun handleErrorEntity(error: ErrorEntity?) {
        onShowDialog?.onHandleError(error)
        when (error) {
            is ErrorEntity.NewsErrorEntity.UserNotLogged -> {
                getAnalyticsManager().handleSavedStoryUserNotLoggedEvent()
            }
        }
    }

    /**
     * Sends a plain-text share chooser carrying the story's subject and text.
     */
    internal fun shareArticle(story: NewsStory) {
        val intent = Intent(android.content.Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, story.shareSubject)
        intent.putExtra(Intent.EXTRA_TEXT, story.shareText)
        context.startActivity(
            Intent.createChooser(
                intent,
                context.getString(R.string.menuShare),
                // the receiver logs the share once the user picks an app
                PendingIntent.getBroadcast(
                    context,
                    100,
                    Intent(context, NewsSharedReceiver::class.java)
                        .putExtra("id", story.id)
                        .putExtra("title", story.title),
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                ).intentSender
            )
        )
        // Analytics is sent only when the send intent carries an explicit component.
        intent.component?.packageName?.let {
            getAnalyticsManager().articleShared(
                it,
                "share",
                "https://www.news.example/article/${story.id}",
                story.title
            )
        }
    }

    /**
     * Copies the article link as plain text, using the story title as the clip label.
     */
    private fun copyArticle(story: NewsStory) {
        val clipboard =
            context.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip =
            ClipData.newPlainText(story.title.toString(), "https://www.news.example/article/${story.id}")
        clipboard.setPrimaryClip(clip)
        // The in-app confirmation appears only up to API 32, since newer Android versions show
        // their own clipboard confirmation.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            showCopiedLinkStoryDialog()
        }
    }

    /**
     * Resolves the entry point again on every call, with no caching in this view.
     */
    private fun getAnalyticsManager(): AnalyticsManager {
        return EntryPointAccessors.fromApplication(
            context,
            SaveStoryEntryPoint::class.java
        ).analyticManager()
    }

    /**
     * Implemented by the host screen; image and message are drawable and string resource ids.
     */
    interface OnDialogShow {
        fun showDialog(image: Int, message: Int)
        fun onShowLoadingDialog()
        fun onHideLoadingDialog()
        fun onHandleError(error: ErrorEntity?)
    }

    companion object {
        const val TAG: String = "RecyclerViewPlus"
    }

    /**
     * Lets this view, which is not injected itself, get singleton-scoped dependencies from the
     * application context through Hilt.
     */
    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    interface SaveStoryEntryPoint {
        fun saveSavedStoryUseCase(): SaveSavedStoryUseCase
        fun isSavedStoryEnable(): IsSavedStoryEnableUseCase
        fun analyticManager(): AnalyticsManager
    }
}
