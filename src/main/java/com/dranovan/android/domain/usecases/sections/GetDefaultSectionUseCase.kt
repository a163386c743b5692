package com.dranovan.android.domain.usecases.sections

import com.dranovan.android.domain.model.NewsSection
import javax.inject.Inject

/**
 * Use case for getting the default section.
 * The default section will be "Latest News" with specific values.
 */
class GetDefaultSectionUseCase @Inject constructor() {

    /**
     * Builds a new instance on every call; order 1000 matches the slot saveData gives the first
     * synced section.
     */
    operator fun invoke(): NewsSection {
        return NewsSection(
            id = 1,
            0,
            label = "Latest News",
            0,
            0,
            webUrl = "https://www.news.example/",
            adUnitId = "/0000/AD_UNIT_PLACEHOLDER",
            adExtras = linkedMapOf("pt" to "Section", "pos" to "app", "v" to "news"),
            order = 1000,
            subsections = listOf()

        )
    }
}
