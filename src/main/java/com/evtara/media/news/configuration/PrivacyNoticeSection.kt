/*
 * One privacy notice section, with required content and an optional title.
 */
package com.evtara.media.news.configuration

import kotlinx.serialization.Serializable

@Serializable
public data class PrivacyNoticeSection(
    val title: String? = null,
    val content: String
)
