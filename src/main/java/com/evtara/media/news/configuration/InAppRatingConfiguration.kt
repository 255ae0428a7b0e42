package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer

/**
 * A class for defining the default configuration values for overriding
 */
@OverrideSerializer
@kotlinx.serialization.Serializable
data class InAppRatingConfiguration(
    val enabled: Boolean = false,
    val daysSinceInstall: Int = 14,
    val numberOfSessions: Int = 7,
    val minutesBetweenSessions: Int = 60,
    val daysBeforeRetry: Int = 30,
    val numberOfVideoOrArticleOpen: Int = 0,
    val numberOfFavoriteSection: Int = 0,
)
