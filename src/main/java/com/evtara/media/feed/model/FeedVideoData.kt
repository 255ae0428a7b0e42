/*
 * Video metadata identified by an integer axisId, with optional text and sharing fields.
 */
package com.evtara.media.feed.model

data class FeedVideoData(
    val axisId: Int,
    val title: String,
    val subtitle: String?,
    val description: String?,
    val sectionId: String?,
    val shareUrl: String?,
    val isLive: Boolean,
)
