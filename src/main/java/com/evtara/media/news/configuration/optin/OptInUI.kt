/*
 * Holds opt-in UI settings: an optional logo, three colors, two buttons and HTML content.
 */
package com.evtara.media.news.configuration.optin

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
@OverrideSerializer
data class OptInUI(
    val logo: OptInUILogo? = null,
    @Required
    val toolbar: OptInColor = OptInColor(),
    @Required
    val statusbar: OptInColor = OptInColor(),
    @Required
    val window: OptInColor = OptInColor(),
    @Required
    val optInButton: OptInUIButton = OptInUIButton(),
    @Required
    val optOutButton: OptInUIButton = OptInUIButton(),
    @Required
    val html: OptInUIHtml = OptInUIHtml(),
)
