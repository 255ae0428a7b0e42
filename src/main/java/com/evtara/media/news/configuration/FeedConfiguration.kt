/*
 * Models a feed as one of two serializable variants, which kotlinx.serialization picks by the
 * class discriminator value "config" or "arcxp".
 */
package com.evtara.media.news.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface FeedConfiguration {
    /**
     * Every field has a default, so a "config" object with no other fields decodes to an empty
     * page.
     */
    @Serializable
    @SerialName("config")
    data class ConfigPage(
        val mainContent: FeedConfigurationMainContent = FeedConfigurationMainContent(),
        val items: List<FeedConfigurationItem> = emptyList(),
    ) : FeedConfiguration

    /**
     * Only pageUri lacks a default, so input without it fails to decode.
     */
    @Serializable
    @SerialName("arcxp")
    data class ArcxpPage(
        val pageUri: String,
        val pageSections: List<String> = emptyList(),
        val adUnit: String? = null,
        val insertedItems: List<InsertedFeedConfigurationItem> = emptyList(),
    ) : FeedConfiguration
}
