/*
 * Display data pairing a single key with a list of tag strings.
 */
package com.evtara.media.news.usecase

data class BrazeNotificationTagViewData(
    val key: String,
    val tags: List<String>,
)
