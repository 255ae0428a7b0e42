/*
 * Holds opt-in terms-and-conditions as localized text; @Required demands the key despite its empty
 * default.
 */
package com.evtara.media.news.configuration.optin

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
@OverrideSerializer
data class OptInUIHtml(
    @Required val termsAndConditions: OptinLocalizedText = OptinLocalizedText("", "")
)
