/*
 * Holds two optional theme strings, light and dark, each null unless set.
 */
package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer

import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
data class CssTheme(val lightTheme: String? = null, val darkTheme: String? = null)
