/*
 * Builds article ad data from the current configuration: a slash-joined ad path, a fixed
 * "mediumRectangle" size and the configured placement indexes. Koin provides it as a single shared
 * instance.
 */
package com.evtara.media.news.bootstrap

import com.evtara.media.articles.bootstrap.AcAdvertisementResolver
import com.evtara.media.articles.bootstrap.AcCategoryResolver
import com.evtara.media.news.usecase.ConfigurationUseCase
import org.koin.core.annotation.Single

@Single
internal class NewsAdvertisementResolver(
    private val configurationUseCase: ConfigurationUseCase
) : AcAdvertisementResolver {

    override fun resolveAdvertisement(
        tags: List<AcCategoryResolver.Tag>,
        overridePath: String?
    ): AcAdvertisementResolver.AcAdvertisementViewData? {
        // Returns null until a configuration is available.
        return configurationUseCase.currentConfiguration?.let { configuration ->
            val sectionTagId = tags.firstOrNull { it.type == "section" }?.id?.split("/")?.lastOrNull()
            val sectionVal = sectionTagId ?: ""
            // listOfNotNull drops the unit ID if it is null.
            val tacticPath = listOfNotNull(
                configuration.advertisement.adMob.adUnitID,
                "articlepage",
                "na_$sectionVal"
            )
            AcAdvertisementResolver.AcAdvertisementViewData(
                tacticPath.joinToString("/").lowercase().filter { !it.isWhitespace() },
                "mediumRectangle",
                configuration.advertisement.articleAdPlacementIndexes
            )
        }
    }

    private companion object
}
