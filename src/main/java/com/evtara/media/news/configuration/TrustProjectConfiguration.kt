package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

/**
 * Trust Project configuration.
 *
 */
@OverrideSerializer
@Serializable
data class TrustProjectConfiguration(
    val enabled: Boolean = false,
    val reportAnError: ReportAnErrorConfiguration? = null,
    val editorialStandardsUrl: String? = null,
    val whyTrustUsUrl: String? = null,
    val label: LabelConfiguration? = null,
) {
    /**
     * Label configuration.
     */
    @OverrideSerializer
    @Serializable
    data class LabelConfiguration(
        val learnMoreUrl: String? = null,
        val labelDefinitionMap: Map<String, String> = emptyMap(),
    )

    /**
     * Report an error configuration.
     */
    @OverrideSerializer
    @Serializable
    data class ReportAnErrorConfiguration(
        val defaultUrl: String? = null,
        val sectionUrls: Map<String, String> = emptyMap(),
    )
}
