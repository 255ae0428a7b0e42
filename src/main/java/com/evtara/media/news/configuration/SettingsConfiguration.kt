/*
 * Holds settings texts, an accessibility URL and FAQ entries; each field defaults to empty, so
 * partial payloads still construct.
 */
package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

@Serializable
@OverrideSerializer
data class SettingsConfiguration(
    val about: String = "",
    val termsAndConditions: String = "",
    val accessibilityUrl: String = "",
    val faq: List<Faq> = emptyList()
)
