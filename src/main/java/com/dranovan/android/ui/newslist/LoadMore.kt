/*
 * Mutable paging flags for a list's "load more" requests; start and reset each overwrite all four
 * fields, so none carry over between loads.
 */
package com.dranovan.android.ui.newslist

data class LoadMore(
    var isLoading: Boolean = false,
    var isLoadingSilently: Boolean = false,
    var ignoredRequest: Boolean = false,
    var itemCountBefore: Int = 0
) {
    /**
     * The item count from before the load is kept so the list size afterwards can be compared with
     * it.
     */
    fun start(itemCount: Int) {
        isLoading = true
        isLoadingSilently = false
        ignoredRequest = false
        itemCountBefore = itemCount
    }

    fun reset() {
        isLoading = false
        isLoadingSilently = false
        ignoredRequest = false
        itemCountBefore = 0
    }
}
