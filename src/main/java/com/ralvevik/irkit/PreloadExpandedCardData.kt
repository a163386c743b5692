/*
 * Warms data for the expanded card by requesting similar images for the id and, for product cards
 * with a positive campaign id, that campaign's products. Failures are logged as warnings and
 * swallowed.
 */
package com.ralvevik.irkit

import android.util.Log
import com.ralvevik.irkit.enums.CardTypes

internal suspend fun preloadExpandedCardData(engine: IREngine, imageId: String, fetchedImage: ImageModel) {
    try {
        IRKit.getInstance().getSimilarImages(imageId)

        val cardType = fetchedImage.getCardTypeEmum()
        if (cardType == CardTypes.ProductCard && fetchedImage.campaignId > 0) {
            IRKit.getInstance().getProducts(fetchedImage.campaignId)
        }
    } catch (e: Exception) {
        Log.w(engine.TAG, "Failed to pre-load expanded card data for ID: $imageId", e)
    }
}
