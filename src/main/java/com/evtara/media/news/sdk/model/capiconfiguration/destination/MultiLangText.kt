/*
 * Serializable wrapper for one required string, en; kotlinx decoding fails when it is missing.
 */
package com.evtara.media.news.sdk.model.capiconfiguration.destination

import kotlinx.serialization.Serializable

@Serializable
data class MultiLangText(
    val en: String,
)
