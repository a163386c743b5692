/*
 * Builds sample MostViewedStory objects and renders them through MostViewedSection, with three and
 * then two stories, and through MostViewedStoryItem alone with 16 dp padding. Each lambda reads
 * the clock when it runs and sets published a fixed number of seconds earlier, so the stories
 * always appear one hour, two hours or one day old, whenever the preview is drawn. Every click
 * callback is an empty lambda.
 */
package com.dranovan.android.adapter.story.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranovan.android.model.MostViewedStory

// Preview content for MostViewedSection and MostViewedStoryItem
internal object ComposableSingletonsMostViewedSectionKt {
    /**
     * Three stories, published 3600, 7200 and 86400 seconds before now, so they are one hour, two
     * hours and one day old.
     */
    internal val `lambda$_1199008187`: @Composable () -> Unit = {
        val now = System.currentTimeMillis() / 1000
        val storys = listOf(MostViewedStory().apply {
            sid = 51417569L
            title = "Footage shows officers confront father days before 'nightmare' hike that hospitalized children"
            // link is a path with no host, and image starts with '//' and has no scheme.
            link = "/article/51417569"
            image = "//img.news.example/slc/3123/312311/31231154.jpeg"
            // Timestamps is built the same way, and only published is set on it.
            timestamps = MostViewedStory.Timestamps().apply {
                published = now - 3600
            }
        }, MostViewedStory().apply {
            sid = 51417556L
            title = "Weber State erred in creating list of 'prohibited' words, says Utah System of Higher Ed head"
            link = "/article/51417556"
            image = "//img.news.example/slc/3123/312312/31231210.jpeg"
            timestamps = MostViewedStory.Timestamps().apply {
                published = now - 7200
            }
        }, MostViewedStory().apply {
            sid = 51417573L
            title = "Corner Canyon drops game to No. 2 St. Frances in Overtime national championship"
            link = "/article/51417573"
            image = "//img.news.example/slc/3120/312034/31203453.jpeg"
            timestamps = MostViewedStory.Timestamps().apply {
                // 86400 seconds is 24 hours, so this story is a day old.
                published = now - 86400
            }
        })
        MostViewedSection(
            storys,
            {}
        )
    }

    /**
     * Two stories; the second title is cut short compared with the same story in the three-item
     * list.
     */
    internal val `lambda$273338522`: @Composable () -> Unit = {
        val now = System.currentTimeMillis() / 1000
        val storys = listOf(MostViewedStory().apply {
            sid = 51417569L
            title = "Footage shows officers confront father days before 'nightmare' hike that hospitalized children"
            link = "/article/51417569"
            image = "//img.news.example/slc/3123/312311/31231154.jpeg"
            timestamps = MostViewedStory.Timestamps().apply {
                published = now - 3600
            }
        }, MostViewedStory().apply {
            sid = 51417556L
            title = "Weber State erred in creating list of 'prohibited' words"
            link = "/article/51417556"
            image = "//img.news.example/slc/3123/312312/31231210.jpeg"
            timestamps = MostViewedStory.Timestamps().apply {
                published = now - 7200
            }
        })
        MostViewedSection(
            storys,
            {}
        )
    }

    /**
     * A single item on its own, with the 16 dp padding supplied through its modifier parameter.
     */
    internal val `lambda$1397835272`: @Composable () -> Unit = {
        val now = System.currentTimeMillis() / 1000
        MostViewedStoryItem(
            MostViewedStory().apply {
                sid = 51417569L
                title = "Footage shows officers confront father days before 'nightmare' hike that hospitalized children"
                link = "/article/51417569"
                image = "//img.news.example/slc/3123/312311/31231154.jpeg"
                timestamps = MostViewedStory.Timestamps().apply {
                    published = now - 3600
                }
            },
            {},
            Modifier.padding(16.dp)
        )
    }
}
