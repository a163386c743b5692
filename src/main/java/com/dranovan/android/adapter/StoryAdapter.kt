/*
 * Builds the screen for one NewsStory as an ordered list of BodyPart rows and serves that list to
 * a RecyclerView. generateStoryParts runs once from init and fills the list in a fixed order. The
 * title section comes first, then media, key takeaways or a Get Updates button, the body with ads
 * placed among it, the footer sections, a bottom ad and a next-story row. Stories that open in a
 * web view stop after a short text and a button. The adapter records the indices of the title,
 * comment-button and next-story rows so the update methods can change one part and rebind only its
 * row. Each part supplies its own view type and binds its own holder.
 */
package com.dranovan.android.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.dranovan.android.R
import com.dranovan.android.account.KSLAccount
import com.dranovan.android.adapter.story.BlockAd
import com.dranovan.android.adapter.story.BodyAuthor
import com.dranovan.android.adapter.story.BodyBox
import com.dranovan.android.adapter.story.BodyDisclaimerText
import com.dranovan.android.adapter.story.BodyFollowStoryToggle
import com.dranovan.android.adapter.story.BodyGetUpdatesButton
import com.dranovan.android.adapter.story.BodyHTMLEmbed
import com.dranovan.android.adapter.story.BodyHeading
import com.dranovan.android.adapter.story.BodyIWitnessButton
import com.dranovan.android.adapter.story.BodyImage
import com.dranovan.android.adapter.story.BodyKeyTakeaways
import com.dranovan.android.adapter.story.BodyMostViewed
import com.dranovan.android.adapter.story.BodyNextStory
import com.dranovan.android.adapter.story.BodyPart
import com.dranovan.android.adapter.story.BodyQuote
import com.dranovan.android.adapter.story.BodyRelatedStory
import com.dranovan.android.adapter.story.BodySidebarBox
import com.dranovan.android.adapter.story.BodySidebarBoxEmbed
import com.dranovan.android.adapter.story.BodySponsor
import com.dranovan.android.adapter.story.BodyText
import com.dranovan.android.adapter.story.BodyTitleImage
import com.dranovan.android.adapter.story.BodyVideo
import com.dranovan.android.adapter.story.BodyWebViewButton
import com.dranovan.android.adapter.story.BodyYouTube
import com.dranovan.android.adapter.story.ComposeBodyPart
import com.dranovan.android.adapter.story.ExoAudioPlayer
import com.dranovan.android.adapter.story.StoryViewHolder
import com.dranovan.android.adapter.story.components.ArticleCommentButton
import com.dranovan.android.adapter.story.components.MiniPhotoGallery
import com.dranovan.android.adapter.story.components.PhotoItem
import com.dranovan.android.adapter.story.components.RelatedStories
import com.dranovan.android.analytics.managers.AnalyticsManager
import com.dranovan.android.domain.usecases.main.IsAudioPlayerUseCase
import com.dranovan.android.domain.usecases.main.IsShowFollowStoryToggleEnabledUseCase
import com.dranovan.android.domain.usecases.main.IsShowGetUpdatesButtonEnabledUseCase
import com.dranovan.android.domain.usecases.main.IsStoryRedesignEnabledUseCase
import com.dranovan.android.domain.usecases.savedstories.IsSavedStoryUseCase
import com.dranovan.android.extensions.hasFirstCharacterStyling
import com.dranovan.android.model.MostViewedStory
import com.dranovan.android.model.NewsStory
import com.dranovan.android.ui.theme.KslTheme
import com.dranovan.android.view.StoryView
import javax.inject.Inject
import org.jsoup.Jsoup

/**
 * Story adapter
 */
class StoryAdapter @Inject constructor(
    private val context: Context,
    private val story: NewsStory,
    private val exoPlayer: ExoPlayer,
    private val isAudioPlayerUseCase: IsAudioPlayerUseCase,
    private val isStoryRedesignEnabledUseCase: IsStoryRedesignEnabledUseCase,
    private val isSavedStoryUseCase: IsSavedStoryUseCase,
    private val isShowGetUpdatesButtonEnabledUseCase: IsShowGetUpdatesButtonEnabledUseCase,
    private val isShowFollowStoryToggleEnabledUseCase: IsShowFollowStoryToggleEnabledUseCase,
    private val analyticsManager: AnalyticsManager
) : RecyclerView.Adapter<StoryViewHolder>() {

    /**
     * Set to true only when an "html" body bit is added; text bits that contain a div also become
     * HTML embeds but leave this flag unchanged.
     */
    private var hasEmbeds = false

    /**
     * Handed to each view holder when it is created, so it should be set before the RecyclerView
     * creates holders; the Compose rows read this field when clicked instead.
     */
    var storyClickListener: StoryView.OnStoryClickListener? = null

    val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Filled only by generateStoryParts; an index here is the adapter position, and a part's type
     * is its view type.
     */
    private var parts: MutableList<BodyPart> = ArrayList()

    /**
     * A value of -1 means the row was never added. With a null body all stay -1, and on the
     * web-view path only titlePartPosition is set.
     */
    private var titlePartPosition = -1
    private var commentButtonPartPosition = -1
    private var followTogglePartPosition = -1
    private var nextStoryPartPosition = -1

    /**
     * The part list and every feature-flag decision are fixed at construction; a flag that changes
     * later does not rebuild the list.
     */
    init {
        generateStoryParts(story, context)
    }

    /**
     * Updates the comment count displayed in the title section.
     * Only triggers a rebind of the title part to avoid full re-layout.
     */
    fun setCommentCount(count: Int) {
        // The bounds check and the safe cast make this a no-op if no title row exists or the row
        // at that index is another part type.
        if (titlePartPosition >= 0 && parts.isNotEmpty() && titlePartPosition < parts.size) {
            (parts[titlePartPosition] as? BodyTitleImage)?.let { titleSection ->
                titleSection.commentCount = count
                // The count is stored on the title part, which later code reads, so only that row
                // needs rebinding.
                notifyItemChanged(titlePartPosition)
                // Also update the comment button so it reflects the new count
                if (commentButtonPartPosition >= 0 && commentButtonPartPosition < parts.size) {
                    // The Compose comment button reads commentCount from the title part while
                    // composing, so rebinding its row makes it show the new value.
                    notifyItemChanged(commentButtonPartPosition)
                }
            }
        }
    }

    /**
     * Bumps the refresh key of the TitleImage part so it is rebound.
     */
    fun refreshTitleSection() {
        // Same guard as setCommentCount: nothing happens unless index titlePartPosition holds a
        // BodyTitleImage.
        if (titlePartPosition >= 0 && parts.isNotEmpty() && titlePartPosition < parts.size) {
            (parts[titlePartPosition] as? BodyTitleImage)?.let { titleSection ->
                titleSection.refreshKey = titleSection.refreshKey + 1
                // Incrementing refreshKey gives the title part a changed value to react to when it
                // is rebound.
                notifyItemChanged(titlePartPosition)
            }
        }
    }

    /**
     * Updates the next story title displayed at the bottom of the story.
     */
    fun setNextStoryTitle(title: CharSequence?) {
        // On the web-view path or with a null body this index stays -1, so the call has no effect.
        if (nextStoryPartPosition >= 0 && parts.isNotEmpty() && nextStoryPartPosition < parts.size) {
            (parts[nextStoryPartPosition] as? BodyNextStory)?.let { nextStorySection ->
                nextStorySection.setTitle(title)
                notifyItemChanged(nextStoryPartPosition)
            }
        }
    }

    /**
     * Rebinds the Key Takeaways part so its expanded/collapsed state is shown.
     * Only triggers a rebind of the Key Takeaways part.
     */
    fun toggleKeyTakeawaysExpanded() {
        // No position is cached for this part, so a linear search finds it; indexOfFirst gives -1
        // when the story has no takeaways, and then nothing is rebound.
        val keyTakeawaysPosition = parts.indexOfFirst { it is BodyKeyTakeaways }
        if (keyTakeawaysPosition >= 0) {
            notifyItemChanged(keyTakeawaysPosition)
        }
    }

    /**
     * Called by RecyclerView to display the data at the specified position.
     */
    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        // All binding logic lives in the part; the adapter only looks it up by position.
        parts[position].onBindViewHolder(holder)
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     */
    override fun getItemCount(): Int {
        return parts.size
    }

    /**
     * Has embeds boolean.
     *
     * @return the boolean
     */
    fun hasEmbeds(): Boolean {
        return hasEmbeds
    }

    /**
     * Gets the type of body part.
     */
    override fun getItemViewType(position: Int): Int {
        // An empty list reports type 0. getItemCount is 0 in that case, so RecyclerView should not
        // normally ask.
        return if (parts.isEmpty()) 0 else parts[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        // The BodyPart factory picks the layout from viewType; the current user id is read again
        // each time a holder is created.
        return BodyPart.onCreateViewHolder(
            parent,
            viewType,
            storyClickListener,
            inflater,
            analyticsManager,
            story.id,
            KSLAccount.getCurrentUserId(context),
            isStoryRedesignEnabledUseCase
        )
    }

    /**
     * Counts words in the visible text of an HTML string. Jsoup strips the tags, the text is split
     * on spaces and trailing empty pieces are dropped, and the loop then returns the index of the
     * last non-empty piece plus one. For example "<p>One two three</p>" gives "One two three",
     * then 3. Null or empty input becomes "", which splits to [""], is dropped to [], and returns
     * 0.
     */
    fun getWordCount(stringOfWords: String?): Int {
        val trimmed = Jsoup.parse(stringOfWords ?: "").text()
        val lastWord = trimmed.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
        for(i in lastWord.indices.reversed()){
            if(!lastWord[i].equals("")){
                return lastWord.subList(0, i + 1).size
            }
        }
        return 0
    }

    /**
     * Generates body parts and add to the holding collection
     */
    protected fun generateStoryParts(story: NewsStory, context: Context?) {
        // With no body, no part is added at all and the adapter stays empty.
        if (story.body == null) {
            return
        }

        // totalLength sums words over text bits only. Each count is taken from the whole map's
        // string form, so keys and other values are counted along with the text.
        var totalLength = 0
        for (bit in story.body!!) {
            val type = bit["type"].toString() + ""
            if (PART_TEXT == type) {
                totalLength += getWordCount(bit.toString())
            }
        }
        // Add the story information section
        val titleImage = BodyTitleImage()
        titleImage.story = story
        titleImage.isSavedStoryUseCase = isSavedStoryUseCase
        // Set the first video for the redesigned title section
        if (isStoryRedesignEnabledUseCase() && !story.videos.isNullOrEmpty()) {
            titleImage.firstVideo = story.videos?.firstOrNull()
        }
        parts.add(titleImage)
        titlePartPosition = 0

        // Videos
        if (story.videos != null) {
            // If redesign is enabled, skip the first video (it's shown in the title section)
            val videosToShow = if (isStoryRedesignEnabledUseCase() && story.videos!!.isNotEmpty()) {
                // Example: with three videos and the redesign on, the title shows the first video
                // and two BodyVideo rows follow.
                story.videos!!.drop(1)
            } else {
                story.videos!!.toList()
            }
            
            for (video in videosToShow) {
                val storyPart = BodyVideo()
                storyPart.setData(video, story)
                parts.add(storyPart)
            }
        }

        // Audio
        if (story.audio != null && story.audio?.url?.isEmpty() == false && isAudioPlayerUseCase()) {
            if (story.audio == null || !story.audio!!.disablePlayer) {
                val audioPlayer = ExoAudioPlayer()
                audioPlayer.setupPlayer(exoPlayer)
                parts.add(audioPlayer)
            }
        }
        
        // Key Takeaways - (for conventional stories only, not Partner/Sponsored/Featured/Breaking)
        val shouldShowKeyTakeaways = story.showKeyTakeaways && 
            story.keyTakeaways != null && 
            story.keyTakeaways!!.isNotEmpty() &&
            !story.isPartner && 
            !story.isSponsored && 
            !story.isFeatured && 
            !story.isBreakingNews
        
        // Determine if Get Updates button will be added (so we can pass flag to takeaways)
        val willAddGetUpdatesButton = isShowGetUpdatesButtonEnabledUseCase() && story.isUpdateable
        
        // Track if key takeaways was added
        var keyTakeawaysWasAdded = false
        
        if (shouldShowKeyTakeaways) {
            val keyTakeaways = BodyKeyTakeaways()
            keyTakeaways.functionSetStory(story)
            keyTakeaways.setShowGetUpdatesButton(willAddGetUpdatesButton)
            parts.add(keyTakeaways)
            keyTakeawaysWasAdded = true
        }

        // "Get Updates" button - placed after Key Takeaways
        // Only show if key takeaways were NOT added (fallback case)
        // When key takeaways exist, the button is integrated into that view
        if (willAddGetUpdatesButton && !keyTakeawaysWasAdded) {
            val getUpdatesButton = BodyGetUpdatesButton()
            getUpdatesButton.functionSetStory(story)
            getUpdatesButton.setShouldOverlap(false)
            parts.add(getUpdatesButton)
        }

        // Web-view stories get only the description and a button to open the external link, then
        // return early. They get no body, no ads, no footer and no next-story row, so the
        // comment-button and next-story indices stay -1.
        if (story.openInWebview && story.extLinkUrl != "") {
            if (story.description?.isNotEmpty() == true) {
                val storyPart = BodyText()
                storyPart.setText(story.description)
                // Enable drop-cap for first paragraph when redesign is enabled
                storyPart.isFirstParagraph = isStoryRedesignEnabledUseCase()
                parts.add(storyPart)
            }
            val webButton = BodyWebViewButton()
            webButton.setTitle(context?.getString(R.string.storyWebViewButtonMessage))
            webButton.setUrl(story.extLinkUrl)
            parts.add(webButton)
            return
        }
        // The sponsor row goes above the body, after the header rows.
        if (story.sponsor != null) {
            val sponsorBit = BodySponsor()
            sponsorBit.setDescription(story.sponsor?.description)
            parts.add(sponsorBit)
        }
        // drop marks that the drop-cap paragraph has been chosen; imageCount counts ads placed in
        // the body; innerCount holds the words seen since the last such ad.
        var imageCheck: BodyImage
        var drop = 0
        var imageCount = 0
        var innerCount = 0
        for (bit in story.body!!) {
            val type = bit["type"] as String?
            when (type) {
                PART_TEXT -> {
                    val textContent = bit["text"] as String?
                    if (textContent != null) {
                        // A text bit containing a div is rendered as HTML rather than as styled
                        // text.
                        if (textContent.contains("<div")) {
                            // this is an embed!
                            val textEmbed = BodyHTMLEmbed()
                            textEmbed.setHtml(textContent)
                            parts.add(textEmbed)
                        } else {
                            val textPart = BodyText()
                            textPart.setText(textContent)
                            // Only apply drop-cap to the first paragraph of text
                            if (drop == 0 && textPart.text?.hasFirstCharacterStyling() != true) {
                                textPart.isFirstParagraph = true
                                drop = 1
                            }
                            parts.add(textPart)
                        }
                    }
                }
                PART_IMAGE -> {
                    imageCheck = BodyImage()
                    imageCheck.setCaption(bit["desc"] as String?)
                    imageCheck.setCredit(bit["credit"] as String?)
                    imageCheck.setUrl(bit["image"] as String?)
                    // If removeFilter holds a value that is not a Boolean, the cast throws and the
                    // image falls back to false.
                    try {
                        imageCheck.setRemoveFilter(bit["removeFilter"] as Boolean?)
                    } catch (e: Exception) {
                        imageCheck.setRemoveFilter(false)
                    }
                    parts.add(imageCheck)
                }
                PART_BOX -> {
                    val box = BodyBox()
                    box.setTitle(bit["title"] as String?)
                    // A box bit carries an "inner" list of maps; each map adds one section, built
                    // from its image and desc, in list order.
                    val inner = bit["inner"] as List<Map<String, Any>>
                    for (section in inner) {
                        box.addSection(section["image"] as String?, section["desc"] as String?)
                    }
                    parts.add(box)
                }
                PART_HEADING -> {
                    val head = BodyHeading()
                    head.setText(bit["text"] as String?)
                    parts.add(head)
                }
                PART_HTML -> {
                    val textEmbed = BodyHTMLEmbed()
                    textEmbed.setChanged(true) //forcing to acknowledge change and make webview
                    textEmbed.setHtml(bit["code"] as String?)
                    parts.add(textEmbed)
                    // Only "html" bits set this flag, so hasEmbeds() reports true only for them.
                    hasEmbeds = true
                }
                PART_YOUTUBE -> {
                    val youTube = BodyYouTube()
                    youTube.setTitle(bit["title"] as String?)
                    youTube.setVideoId(bit["youtubeId"] as String?)
                    youTube.setImage(bit["image"] as String?)
                    youTube.setStoryId(story.id.toString())
                    parts.add(youTube)
                }
                PART_QUOTE -> {
                    val quote = BodyQuote()
                    // The quote text is wrapped in double-quote characters before it is shown.
                    quote.setQuote("\"" + (bit["quote"] as String?) + "\"")
                    quote.setAttribution(bit["attribution"] as String?)
                    parts.add(quote)
                }
                // A beacon adds no row but still adds its words to innerCount below.
                PART_BEACON -> {
                    // beacons are not displayed
                }
                // This branch matches bits whose type is "headline".
                PART_SIDEBAR_BOX -> {
                    val sidebarBoxEmbed = BodySidebarBoxEmbed()
                    sidebarBoxEmbed.boxTitle = (bit["boxTitle"] as String?)
                    sidebarBoxEmbed.title = (bit["title"] as String?)
                    sidebarBoxEmbed.description = (bit["description"] as String?)
                    sidebarBoxEmbed.link = (bit["link"] as String?)
                    sidebarBoxEmbed.image = (bit["image"] as String?)
                    parts.add(sidebarBoxEmbed)
                }
            }
            // Every bit, displayed or not, adds its map's word count toward the next ad. Above 900
            // total words, an ad follows each bit that pushes innerCount past 400, and the count
            // then resets. For example, with bits of 150 words an ad comes after bits 3, 6 and so
            // on. From 401 to 900 words only the first crossing adds an ad, because imageCount
            // must be 0; at 400 or fewer the body has no ads. adExtras and adUnitId must be
            // non-null here.
            innerCount += getWordCount(bit.toString())
            if (totalLength > 900) {
                if (innerCount > 400) {
                    val adSection = BlockAd()
                    adSection.setAdExtras(story.adExtras!!, context)
                    adSection.adUnitId = story.adUnitId!!
                    parts.add(adSection)
                    imageCount++
                    innerCount = 0
                }
            } else if (totalLength > 400 && innerCount > 400 && imageCount == 0) {
                val adSection = BlockAd()
                adSection.setAdExtras(story.adExtras!!, context)
                adSection.adUnitId = story.adUnitId!!
                parts.add(adSection)
                imageCount++
                innerCount = 0
            }
        }
        
        // Add authors sidebar before the footer (only if redesign is enabled)
        if (isStoryRedesignEnabledUseCase() && story.authors != null) {
            val validAuthors = story.authors!!.filterNotNull()
            if (validAuthors.isNotEmpty()) {
                val authorsSection = BodyAuthor()
                authorsSection.authors = validAuthors
                parts.add(authorsSection)
            }
        }
        
        // Follow Story Toggle - placed after body content, before footer
        if (isShowFollowStoryToggleEnabledUseCase() && story.isUpdateable) {
            val followToggle = BodyFollowStoryToggle()
            followToggle.functionSetStory(story)
            parts.add(followToggle)
            followTogglePartPosition = parts.size - 1
        }
        
        // Add comments button above related section (only if redesign is enabled)
        if (isStoryRedesignEnabledUseCase()) {
            val commentsButton = ComposeBodyPart()
            commentsButton.setContent {
                val titleImage = parts.getOrNull(titlePartPosition) as? BodyTitleImage
                val commentCount = titleImage?.commentCount ?: 0
                ArticleCommentButton(
                    commentCount = commentCount,
                    onClick = {
                        storyClickListener?.onCommentsClick(story.id, story.title ?: "")
                    })
            }
            parts.add(commentsButton)
            commentButtonPartPosition = parts.size - 1
        }

        // Key Takeaways Disclaimer (only when key takeaways are shown)
        if (story.showKeyTakeaways && 
            story.keyTakeaways != null && 
            story.keyTakeaways!!.isNotEmpty() &&
            !story.isPartner && 
            !story.isSponsored && 
            !story.isFeatured && 
            !story.isBreakingNews) {
            val disclaimerText = BodyDisclaimerText()
            context?.let {
                disclaimerText.setDisclaimerText(it.getString(R.string.key_takeaways_disclaimer))
            }
            parts.add(disclaimerText)
        }

        // Add sidebar box sections
        if (story.sidebarBox != null) {
            // One sidebar row per entry, in list order.
            for (box in story.sidebarBox!!) {
                val sidebarBox = BodySidebarBox()
                sidebarBox.setSidebarBox(box)
                parts.add(sidebarBox)
            }
        }

        if (story.hasIWitness()) {
            parts.add(BodyIWitnessButton())
        }

        // Add photo gallery carousel
        // Only show if there are at least 2 photos in the gallery array
        if (isStoryRedesignEnabledUseCase()) {
            val galleryPhotos = story.gallery
            if (galleryPhotos != null && galleryPhotos.isNotEmpty()) {
                val items = galleryPhotos
                    .mapNotNull { photo ->
                        val url = photo?.url
                        if (photo != null && url != null) {
                            PhotoItem(
                                url = url,
                                caption = photo.description
                            )
                        } else {
                            null
                        }
                    }
                // Only show gallery if there are at least 2 photos
                if (items.size > 1) {
                    val photoGallery = ComposeBodyPart()
                    photoGallery.setContent {
                        KslTheme {
                            MiniPhotoGallery(
                                photos = items,
                                onSeeAllClick = {
                                    storyClickListener?.onGalleryClick(story.id, 0)
                                },
                                onPhotoClick = { index ->
                                    storyClickListener?.onGalleryClick(story.id, index)
                                }
                            )
                        }
                    }
                    parts.add(photoGallery)
                }
            }
        }

        // Add related links at the bottom before the next story button
        if (story.relatedLinks != null) {
            // Links that are null or whose URL is null or empty are removed; filterNotNull then
            // gives the list its non-null element type.
            val validLinks = story.relatedLinks!!.filter { link ->
                link?.url != null && link.url?.isNotEmpty() == true
            }.filterNotNull()
            
            if (validLinks.isNotEmpty()) {
                parts.addAll(createRelatedStoryParts(validLinks))
            }
        }

        // Add "Most Viewed" section before ad and next story (only if redesign is enabled)
        if (isStoryRedesignEnabledUseCase() && story.mostViewed != null) {
            // Most Viewed is redesign-only, and null entries are removed before the empty check.
            val validMostViewed = story.mostViewed!!.filterNotNull()
            if (validMostViewed.isNotEmpty()) {
                parts.add(createMostViewedSection(validMostViewed))
            }
        }

        // Always add ad at the end
        val adSection = BlockAd()
        // The bottom ad reuses the story's ad extras with "pos=app" rewritten, so "pos=app&a=1"
        // becomes "pos=apparticlebottom&a=1".
        adSection.setAdExtras(story.adExtras!!.replace("pos=app".toRegex(), "pos=apparticlebottom"), context)
        adSection.adUnitId = story.adUnitId!!
        parts.add(adSection)
        
        // Always add next story part at the end (title set later)
        val nextStory = BodyNextStory()
        // The next-story row is always last; its title arrives later through setNextStoryTitle.
        parts.add(nextStory)
        nextStoryPartPosition = parts.size - 1
    }
    
    private fun createRelatedStoryParts(validLinks: List<NewsStory.RelatedLink>): List<BodyPart> {
        // The redesign gives one Compose row for all links; the legacy layout gives a heading plus
        // one row per link, so n links give n + 1 rows.
        return if (isStoryRedesignEnabledUseCase()) {
            // Compose design
            listOf(createComposeRelatedStories(validLinks))
        } else {
            // Legacy design with heading + list
            createLegacyRelatedStories(validLinks)
        }
    }
    
    private fun createComposeRelatedStories(validLinks: List<NewsStory.RelatedLink>): BodyPart {
        val part = ComposeBodyPart()
        part.setContent {
            // The dimension is resolved inside the composition, so it follows the current
            // configuration.
            val paddingHorizontal = dimensionResource(R.dimen.story_side_padding)
            
            // Keyed on the adapter, so the lambda is kept across recompositions; it reads
            // storyClickListener only when a link is clicked and parses the URL string into a Uri.
            val relatedStoryClickListener: (String) -> Unit = remember(this) {
                { url ->
                    this.storyClickListener?.let { listener ->
                        val uri = Uri.parse(url)
                        listener.onRelatedStoryClick(uri)
                    }
                }
            }
            
            RelatedStories(
                relatedLinks = validLinks,
                onLinkClick = relatedStoryClickListener,
                modifier = Modifier.padding(horizontal = paddingHorizontal, vertical = 24.dp)
            )
        }
        return part
    }
    
    private fun createLegacyRelatedStories(validLinks: List<NewsStory.RelatedLink>): List<BodyPart> {
        // This local list shadows the adapter's parts field; the caller appends it to the field
        // with addAll.
        val parts = mutableListOf<BodyPart>()
        
        // Add the "Related Links" header
        val relatedHeader = BodyHeading()
        relatedHeader.setText(RELATED_LINKS)
        parts.add(relatedHeader)
        
        // Add each related link as a BodyRelatedStory
        for (relatedLink in validLinks) {
            val relatedStory = BodyRelatedStory()
            relatedStory.setStory(relatedLink)
            parts.add(relatedStory)
        }
        
        return parts
    }

    /**
     * Creates the "Most Viewed" section body part.
     */
    private fun createMostViewedSection(mostViewedStories: List<MostViewedStory>): BodyPart {
        // The stories are assigned to the part as given; nulls were removed by the caller.
        val mostViewedSection = BodyMostViewed()
        mostViewedSection.stories = mostViewedStories
        return mostViewedSection
    }

    /**
     * The PART_ constants are the "type" values read from each body map, and RELATED_LINKS is the
     * legacy heading text.
     */
    companion object {
        private const val TAG = "StoryAdapter"
        const val RELATED_LINKS = "Related Links"

        // body part types
        const val PART_TEXT = "text"
        const val PART_BEACON = "beacon"
        const val PART_BOX = "box"
        const val PART_HEADING = "heading"
        const val PART_HTML = "html"
        const val PART_IMAGE = "image"
        const val PART_QUOTE = "quote"
        const val PART_YOUTUBE = "youtube"
        /**
         * Body bits of type "headline" are the ones rendered as sidebar-box embeds.
         */
        const val PART_SIDEBAR_BOX = "headline"
    }

}
