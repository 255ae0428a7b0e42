/*
 * Carries disclaimer text with an optional link whose text and URL may each be null.
 */
package com.evtara.media.feed.usecase.model

data class DisclaimerData(
    val text: String,
    val linkText: String?,
    val linkUrl: String?,
)
