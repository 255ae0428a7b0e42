/*
 * Models Arcxp custom embeds as a sealed type that kotlinx.serialization decodes by the JSON "id"
 * value, with each known id mapped to a data class holding its config.
 */
package com.evtara.media.arcxp.data.model.embed

import com.evtara.media.arcxp.data.model.embed.custom.ArcxpEmbedCustomWidgetConfig
import com.evtara.media.arcxp.data.model.embed.powerup.ArcxpCustomPowerupConfig
import com.evtara.media.arcxp.data.model.embed.video.ArcxpEmbedVideoConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Custom embeds, told apart by their "id" field.
 */
@Serializable
@JsonClassDiscriminator("id")
sealed interface ArcxpCustomEmbed {
    @Serializable
    @SerialName("bmw-video-embed")
    data class Video(val config: ArcxpEmbedVideoConfig) : ArcxpCustomEmbed

    @Serializable
    @SerialName("bmw-betting-info")
    data class BettingInfo(val config: ArcxpEmbedCustomWidgetConfig) : ArcxpCustomEmbed

    /**
     * BettingInfo and MarketChart share the same config type, so only the "id" value decides which
     * case is built.
     */
    @Serializable
    @SerialName(MARKET_CHART_EMBED)
    data class MarketChart(val config: ArcxpEmbedCustomWidgetConfig) : ArcxpCustomEmbed

    /**
     * The "id" for this case is the playlist constant, not a powerup name.
     */
    @Serializable
    @SerialName(PLAYLIST_EMBED)
    data class Powerup(val config : ArcxpCustomPowerupConfig) : ArcxpCustomEmbed

    @Serializable
    data object Unknown : ArcxpCustomEmbed {
        override fun toString(): String = "Unknown"
    }

    companion object {
        const val PLAYLIST_EMBED = "bmw-playlist-embed"
        const val MARKET_CHART_EMBED = "bmw-market-chart-embed"
    }
}
