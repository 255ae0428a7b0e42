/*
 * Serializable wrapper whose content list holds the decoded trending entries.
 */
package com.evtara.media.news.sdk.model.trending

import kotlinx.serialization.Serializable

@Serializable
data class RootTrending(
    val content: List<TrendingModel>
)
