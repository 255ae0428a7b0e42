/*
 * Models a show list source as a polymorphic serializable type, where the serial name picks the
 * variant.
 */
package com.evtara.media.news.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface ShowListConfigurationDataSource {
    /**
     * Show ids are optional and default to null.
     */
    @Serializable
    @SerialName("arcxp")
    data class ArcxpShows(
        val showIds: List<String>? = null
    ) : ShowListConfigurationDataSource

    @Serializable
    @SerialName("capi")
    data class CapiShows(
        val collectionIds: List<String>
    ) : ShowListConfigurationDataSource

    companion object
}
