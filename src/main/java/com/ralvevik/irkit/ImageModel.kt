/*
 * Models an image for the lens in two shapes: FullImage, built from a backend ImageDto through
 * fromImageDto, and Placeholder, which has only ids and relies on the base class's defaults. The
 * base class derives the card's text and its tap link from whichever shape it holds. fetchImage is
 * the one path here that reaches the network: it loads the dto by id and maps it through
 * fromImageDto. On any failure it gives null instead.
 */
package com.ralvevik.irkit

import com.ralvevik.irkit.dto.ImageDto
import com.ralvevik.irkit.dto.ImageUserDto
import com.ralvevik.irkit.dto.MetaContent
import com.ralvevik.irkit.dto.ProductInCampaignDto
import com.ralvevik.irkit.enums.CardTypes
import com.ralvevik.irkit.enums.ImageStatus

/**
 * A recognised image as the lens shows it. [FullImage] carries the backend's data;
 * [Placeholder] stands for an image known only by its id.
 */
sealed class ImageModel {
    /**
     * Key for fetchImage and the backend lookups; fetchImage returns null for an empty id.
     */
    abstract val imageId: String
    abstract val trackingId: String
    /**
     * Null when the image did not come from a recognition bucket, as fromImageDto allows.
     */
    abstract val bucketName: String?
    abstract val title: String
    abstract val displayImageUrl: String

    /**
     * Defaults used by Placeholder; FullImage overrides each with the dto's value.
     */
    open val description: String = ""
    open val campaignId: Int = 0
    open val campaignName: String? = null
    open val cardType: CardTypes = CardTypes.GeneralCard
    open val status: ImageStatus = ImageStatus.PUBLISHED
    open val artistName: String = ""
    /**
     * Consulted by line2 when artistName is blank.
     */
    open val imageUser: ImageUserDto? = null
    open val products: List<ProductInCampaignDto> = emptyList()
    open val metaContent: MetaContent? = null
    /**
     * Mapped straight from the dto flag, with false when missing.
     */
    open val showInChromeTab: Boolean = false
    open val tags: List<String> = emptyList()
    open val year: String = ""
    open val gallery: String = ""
    open val size: String = ""

    /** Set when the image was opened from a deep link rather than a scan. */
    var fromDeepLink: Boolean = false

    /** The link a tap on the card opens: the default link, else the first. */
    val links: MetaContent.Link?
        get() = metaContent?.links?.let { all -> all.firstOrNull { it.isDefault } ?: all.firstOrNull() }

    /** Collapsed card, first line. */
    val line1: String
        get() = title

    /** Collapsed card, second line: the artist (or owner), else the campaign. */
    val line2: String
        get() = artistName.ifBlank { imageUser?.userName.orEmpty() }.ifBlank { campaignName.orEmpty() }

    /**
     * fromImageDto never sets countSimilar, so images built there keep 0.
     */
    data class FullImage(
        override val imageId: String,
        override val trackingId: String,
        override val bucketName: String?,
        override val title: String,
        override val displayImageUrl: String,
        override val description: String = "",
        override val campaignId: Int = 0,
        override val campaignName: String? = null,
        override val cardType: CardTypes = CardTypes.GeneralCard,
        override val status: ImageStatus = ImageStatus.PUBLISHED,
        override val artistName: String = "",
        override val imageUser: ImageUserDto? = null,
        override val products: List<ProductInCampaignDto> = emptyList(),
        override val metaContent: MetaContent? = null,
        override val showInChromeTab: Boolean = false,
        override val tags: List<String> = emptyList(),
        override val year: String = "",
        override val gallery: String = "",
        override val size: String = "",
        val imageWidth: Int = 0,
        val imageHeight: Int = 0,
        val countSimilar: Int = 0,
        val isFromManualCapture: Boolean = false,
    ) : ImageModel()

    /**
     * Equality and copy use only these three constructor values. With imageId "a", trackingId and
     * bucketName left at their defaults, two instances are equal. Their line1 and line2 are both
     * "".
     */
    data class Placeholder(
        override val imageId: String,
        override val trackingId: String = "",
        override val bucketName: String? = null,
    ) : ImageModel() {
        /**
         * Declared in the body, so it is outside the data class's equals, hashCode and copy.
         */
        override val title: String = ""
        override val displayImageUrl: String = ""
    }

    companion object {
        /**
         * Turns every null text of the dto into "" and a null trackingId into "". An unknown or
         * missing cardType becomes GeneralCard, and an unknown status becomes PUBLISHED. A dto
         * with cardType "ART" gives ArtCard, because the match ignores case.
         */
        fun fromImageDto(
            dto: ImageDto,
            trackingId: String?,
            bucketName: String?,
            isFromManualCapture: Boolean
        ): FullImage = FullImage(
            imageId = dto.imageId,
            trackingId = trackingId.orEmpty(),
            bucketName = bucketName,
            title = dto.title.orEmpty(),
            displayImageUrl = dto.imageUrl.orEmpty(),
            description = dto.description.orEmpty(),
            campaignId = dto.campaignId,
            campaignName = dto.campaignName,
            cardType = CardTypes.fromValue(dto.cardType),
            status = ImageStatus.fromValue(dto.status),
            artistName = dto.artistName.orEmpty(),
            imageUser = dto.user,
            products = dto.products.orEmpty(),
            metaContent = dto.metaContent,
            showInChromeTab = dto.showInChromeTab,
            tags = dto.tags.orEmpty(),
            year = dto.year.orEmpty(),
            gallery = dto.gallery.orEmpty(),
            size = dto.size.orEmpty(),
            imageWidth = dto.imageWidth,
            imageHeight = dto.imageHeight,
            isFromManualCapture = isFromManualCapture,
        )

        /** Loads an image by id from the backend; null when it can't be had. */
        suspend fun fetchImage(imageId: String?, trackingId: String?, bucketName: String?): ImageModel? {
            // Returns before any network call, so a null id costs nothing.
            if (imageId.isNullOrEmpty()) return null
            return try {
                // getImage suspends on the IO dispatcher; a missing image throws ServerError and
                // lands in the catch.
                fromImageDto(BackendService.getImage(imageId), trackingId, bucketName, false)
            } catch (e: Exception) {
                // Logs only the message, not the stack trace, then falls back to null.
                android.util.Log.e("ImageModel", "fetchImage($imageId) failed: ${e.message}")
                null
            }
        }
    }
}
