package com.ralvevik.irkit.enums

/**
 * The result card an image is shown with; [value] is the backend's "cardType" string.
 */
enum class CardTypes(val value: String) {
    ArtCard("art"),
    Contact("contact"),
    GeneralCard("general"),
    ProductCard("product");

    companion object {
        /** Unknown or missing values give the general card. */
        fun fromValue(value: String?): CardTypes =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: GeneralCard
    }
}
