/*
 * Provides one fixed Configuration with placeholder URLs, two FAQ sections of two entries each,
 * two market indexes, and default rating, advertisement and interval settings. The same instance
 * backs both the synchronous currentConfiguration and the configuration state flow. The flow's
 * value never changes, because nothing in the class writes to it. refreshConfiguration reports
 * success without touching either.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.configuration.ArticleConfiguration
import com.evtara.media.news.configuration.Configuration
import com.evtara.media.news.configuration.Faq
import com.evtara.media.news.configuration.FaqItem
import com.evtara.media.news.configuration.InAppRatingConfiguration
import com.evtara.media.news.configuration.IntervalsConfiguration
import com.evtara.media.news.configuration.NewsArcxpConfiguration
import com.evtara.media.news.configuration.SettingsConfiguration
import com.evtara.media.news.configuration.StocksConfiguration
import com.evtara.media.news.configuration.StocksSymbol
import com.evtara.media.news.configuration.advertisement.AdvertisementConfiguration
import com.evtara.media.news.usecase.ConfigurationUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class ConfigurationUseCasePreview : ConfigurationUseCase {
    /**
     * Declared first because the properties below read it during initialization; placed after
     * them, they would read an uninitialized null despite the non-null types.
     */
    private val defaultConfiguration = Configuration(
        article = ArticleConfiguration(autoPlayEnabled = false),
        arcxp = NewsArcxpConfiguration(
            baseUrl = "baseUrl",
        ),
        settings = SettingsConfiguration(
            faq = listOf(
                Faq(
                    "This is a nice header",
                    listOf(
                        FaqItem("This is a question", "This is an answer"),
                        FaqItem("This is a question", "This is an answer")
                    )
                ),
                Faq(
                    "This is an other nice header",
                    listOf(
                        FaqItem("This is a question", "This is an answer"),
                        FaqItem("This is a question", "This is an answer")
                    )
                )
            )
        ),
        stocks = StocksConfiguration(
            apiBaseUrl = "apiBaseUrl",
            apiOriginHeader = "apiOriginHeader",
            marketIndexes = listOf(
                StocksSymbol("symbol1", "name1"),
                StocksSymbol("symbol2", "name2")
            ),
            canadianStockSymbol = "canadianStockSymbol",
            americanStockSymbol = "americanStockSymbol",
        ),
        inAppRating = InAppRatingConfiguration(),
        advertisement = AdvertisementConfiguration(),
        intervals = IntervalsConfiguration(),
    )
    /**
     * A MutableStateFlow always holds a value, so collectors of configuration get
     * defaultConfiguration at once and never the null the declared type allows.
     */
    private val configurationFlow = MutableStateFlow(defaultConfiguration)
    /**
     * Same instance as the flow's value, so currentConfiguration and configuration always agree.
     */
    override val currentConfiguration: Configuration = defaultConfiguration

    /**
     * refreshCache is ignored, and every call returns success at once, so callers take the success
     * path with no loading work.
     */
    override suspend fun refreshConfiguration(refreshCache: Boolean): Result<Unit> {
        return Result.success(Unit)
    }

    override val configuration: Flow<Configuration?> = configurationFlow
}
