package com.ralvevik.irkitui.ui.dialogs.ircode

import com.ralvevik.irkit.ImageModel

/**
 * What the details cards show of one image, worked out once per image.
 */
class ImageDetailsStateHolder(val currentImage: ImageModel) {
    val artistName: String
        get() = currentImage.artistName.ifBlank { currentImage.imageUser?.userName.orEmpty() }

    /** Year, gallery and size, in that order; empty entries are left to the card to skip. */
    val yearGallerySizeArray: List<String>
        get() = listOf(currentImage.year, currentImage.gallery, currentImage.size)

    val tags: List<String>
        get() = currentImage.tags

    val hasTags: Boolean
        get() = tags.isNotEmpty()

    val customFieldsArray: List<Pair<String, String>>
        get() = currentImage.metaContent?.fields?.map { it.key to it.value }.orEmpty()

    val hasCustomFields: Boolean
        get() = customFieldsArray.isNotEmpty()
}
