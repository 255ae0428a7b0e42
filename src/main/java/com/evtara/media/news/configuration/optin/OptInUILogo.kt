/*
 * Serializable, override-aware value naming the logo shown on the opt-in screen.
 */
package com.evtara.media.news.configuration.optin

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
data class OptInUILogo(val name: String)
