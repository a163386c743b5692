package com.dranovan.android.domain.usecases.streams

import com.dranovan.android.domain.model.StreamGroup
import com.dranovan.android.repository.NewsRepository
import javax.inject.Inject

class GetStreamGroupUseCase @Inject constructor(
    private val repository: NewsRepository
) {
    suspend operator fun invoke(): ArrayList<StreamGroup> {
        //STEP 1: Initialize a new StreamGroup to hold items that are streaming live.
        val data = ArrayList<StreamGroup>()
        val liveStreamGroup = StreamGroup("Now Live")

        val streamList = repository.getStreams()

        if (streamList != null) {
            //STEP 2: Iterate through the StreamItems list and...
            //STEP 2.1: skip items that have ended with a set end time, and
            // add the live ones to the liveStreamGroup.
            for (stream in streamList) {
                // An ended stream is dropped only if it has an end time; ended streams with
                // endTime 0 still pass on to the live check.
                if (stream.isEnded && stream.endTime != 0L)
                    continue //skip to the next item if this one has ended
                //rename "KSL News Radio" to "KSL NewsRadio"
                if (stream.title == "KSL News Radio") {
                    // The title is changed on the repository's item itself, before the live check.
                    stream.title = "KSL NewsRadio"
                }
                if (stream.isLive) {
                    liveStreamGroup.items.add(stream)
                }
            }

            //STEP 3: If any items have been added to liveStreamGroup, add the group to the ArrayList.
            if (liveStreamGroup.items.size > 0) {
                // No list or no live items gives an empty list, not an empty group.
                data.add(liveStreamGroup)
            }
        }
        return data
    }
}
