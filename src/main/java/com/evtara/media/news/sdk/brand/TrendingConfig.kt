/*
 * Per-brand trending settings, where versionPath picks the article or video version for a
 * TrendingType and enabled defaults to true.
 */
package com.evtara.media.news.sdk.brand

import com.evtara.media.news.sdk.model.trending.TrendingType
import com.evtara.media.news.sdk.model.trending.TrendingVersion

data class TrendingConfig(
    val articlesVersion: TrendingVersion,
    val videosVersion: TrendingVersion,
    val site: String,
    val enabled: Boolean = true,
) {
    fun versionPath(type: TrendingType): String {
        val version =
            when (type) {
                TrendingType.ARTICLES -> articlesVersion
                TrendingType.VIDEOS -> videosVersion
            }
        // Lowercased name, so V2 gives "v2".
        return version.name.lowercase()
    }
}
