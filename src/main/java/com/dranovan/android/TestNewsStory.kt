/*
 * Builds a fixed NewsStory fixture for tests: the initializer sets the story's fields to constant
 * values, adds three identical related links and four identical gallery items, then calls
 * generateHtml once everything is set.
 */
package com.dranovan.android

import com.dranovan.android.model.NewsStory
import java.util.Date

class TestNewsStory : NewsStory() {

    init {
        id = 1
        title = TEST_STORY_TITLE
        byline = TEST_STORY_AUTHOR
        // The modify time is set later than the publish time below.
        setModifyTime(Date(1361399280))
        time = Date(1310465280)
        description = "Story description"
        imageUrl = "http://img.newsroom.example/slc/2509/250979/25097960.jpg"
        setShareLink("http://www.newsroom.example/")
        shareSubject = "Shared article from Newsroom"
        shareText = TEST_STORY_TITLE
        adExtras = "pos=app"
        adUnitId = "YOUR_AD_UNIT_ID"
        setFlags(arrayOf())

        // Each array is created full of nulls and then every slot is filled, so the story holds no
        // null entries; the sizes come from the companion constants.
        relatedLinks = arrayOfNulls<RelatedLink>(TEST_RELATED_COUNT)
        // 0..<TEST_RELATED_COUNT runs over indices 0, 1 and 2.
        for (i in 0..<TEST_RELATED_COUNT) {
            val l = RelatedLink()
            l.title = TEST_RELATED_TITLE
            l.url = "1"
            relatedLinks?.set(i, l)
        }

        gallery = arrayOfNulls<GalleryItem>(TEST_GALLERY_COUNT)
        for (i in 0..<TEST_GALLERY_COUNT) {
            val gi = GalleryItem()
            gi.url = "http://img.newsroom.example/slc/2509/250979/25097960.jpg"
            gi.description = TEST_STORY_BODY
            gallery?.set(i, gi)
        }

        // Runs after every field above is assigned; moving it earlier would build the HTML from
        // fields that are not yet set.
        generateHtml()
    }

    companion object {
        const val TAG: String = "TestNewsStory"
        const val TEST_STORY_TITLE: String = "Test Story"
        const val TEST_STORY_BODY: String = "Lorem ipsum"
        const val TEST_STORY_AUTHOR: String = "Example author"
        const val TEST_RELATED_TITLE: String = "Related story"
        /**
         * Tests can check results against these constants instead of repeating the literal values.
         */
        const val TEST_RELATED_COUNT: Int = 3
        const val TEST_GALLERY_COUNT: Int = 4
    }
}
