/*
 * A serializable configuration with one applicationId string; its default value is reused whenever
 * an override does not supply one.
 */
package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer

import kotlinx.serialization.Serializable

@Serializable
@OverrideSerializer
data class ChromecastConfiguration(val applicationId: String = "")
