package com.dranovan.android.fragment

/** Performs the pending subscription for `storyId`. */
internal suspend fun NewsSliderFragment.performStorySubscription(storyId: Long) {
    // Whether the request came from the button is taken from the pending flag.
    performSubscription(storyId, pendingSubscriptionIsFromButton)
}
