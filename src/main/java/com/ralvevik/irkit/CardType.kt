package com.ralvevik.irkit

import com.ralvevik.irkit.enums.CardTypes

/**
 * The card an image is shown with. An image with products always gets the product card.
 */
fun ImageModel.getCardTypeEmum(): CardTypes =
    if (products.isNotEmpty()) CardTypes.ProductCard else cardType

val ImageModel.cardTypeEmum: CardTypes
    @JvmName("cardTypeEmumOf")
    get() = getCardTypeEmum()
