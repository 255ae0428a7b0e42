/*
 * Gives each list content configuration variant a fixed string type key, and the when must cover
 * every variant because it is the function's return expression.
 */
package com.evtara.media.feed.usecase

import com.evtara.media.arcxp.data.model.page.ArcxpListContentConfig

fun ArcxpListContentConfig.toTypeKey(): String = when (this) {
    is ArcxpListContentConfig.Axis -> "axis-collection"
    is ArcxpListContentConfig.ArcxpCollection -> "arcxp-collection"
    is ArcxpListContentConfig.ArcxpSection -> "arcxp-section"
    ArcxpListContentConfig.Unknown -> ""
}
