/*
 * Wraps FAQ content under one required key, en, which decodes into a CapiFAQEn value.
 */
package com.evtara.media.news.sdk.model.capiconfiguration.destination

import kotlinx.serialization.Serializable

@Serializable
data class CapiFAQ(
    val en: CapiFAQEn
)
