/*
 * Describes an episode video with its ids, share link, live and lock flags, and entitlements.
 */
package com.evtara.media.news.usecase

data class ShowPageEpisodeContent(
    val videoId: String,
    val shareUrl: String?,
    val axisId: Int,
    val isLive: Boolean,
    val isLocked: Boolean,
    val entitlements: List<String>
)
