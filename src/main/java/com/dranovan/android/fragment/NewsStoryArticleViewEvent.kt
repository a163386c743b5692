/*
 * Suspending extension on NewsSliderFragment that only forwards to manageArticleViewEvent.
 */
package com.dranovan.android.fragment

internal suspend fun NewsSliderFragment.recordArticleViewEvent() {
    manageArticleViewEvent()
}
