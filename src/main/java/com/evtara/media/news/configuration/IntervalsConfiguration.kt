package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

/**
 * Configures various configs intervals.
 */
@OverrideSerializer
@Serializable
data class IntervalsConfiguration(
    /**
     * Symbols interval.
     * default 60
     */
    val symbols: Int = 60,
    /**
     * Arc content interval.
     * default 60
     */
    val arcXpContent: Int = 60,
    /**
     * Breaking news interval.
     * default 60
     */
    val breakingNews: Int = 60
)
