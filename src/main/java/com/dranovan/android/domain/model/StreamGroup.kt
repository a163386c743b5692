package com.dranovan.android.domain.model

class StreamGroup constructor(groupName: String?) {

    var name: String? = groupName
    /**
     * Mutable, so the stream use cases fill, sort and trim it in place.
     */
    var items: MutableList<StreamItem> = mutableListOf()
}
