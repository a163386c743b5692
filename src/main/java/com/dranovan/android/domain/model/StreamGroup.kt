package com.dranovan.android.domain.model

class StreamGroup constructor(groupName: String?) {

    var name: String? = groupName
    /**
     * The list is created mutable but exposed as read-only List.
     */
    var items: List<StreamItem> = mutableListOf()
}
