/*
 * Holds an opt-in button's localized label and its background and text color strings.
 */
package com.evtara.media.news.configuration.optin

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
@OverrideSerializer
data class OptInUIButton(
    @Required val label: OptinLocalizedText = OptinLocalizedText("", ""),
    @Required val backgroundColor: String = "",
    @Required val textColor: String = ""
)
