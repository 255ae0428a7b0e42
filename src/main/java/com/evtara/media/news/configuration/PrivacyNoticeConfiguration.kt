/*
 * Holds the privacy notice as an ordered list of sections, empty by default.
 */
package com.evtara.media.news.configuration

import kotlinx.serialization.Serializable

@Serializable
public data class PrivacyNoticeConfiguration(
    val sections: List<PrivacyNoticeSection> = emptyList()
)
