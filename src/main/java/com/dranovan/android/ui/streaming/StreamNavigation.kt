/*
 * The only navigation event the view model emits, carrying a nullable stream id.
 */
package com.dranovan.android.ui.streaming

sealed class StreamNavigation {
    data class EventStreamReceived(val streamId: String?) : StreamNavigation()
}
