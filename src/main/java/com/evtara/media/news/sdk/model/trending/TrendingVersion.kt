/*
 * Plain enum of two trending versions, with no serialization name mapping.
 */
package com.evtara.media.news.sdk.model.trending

enum class TrendingVersion {
    V1,
    V2,
}
