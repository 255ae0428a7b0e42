/*
 * Pairs a timestamp's visible text with a separate description for accessibility.
 */
package com.evtara.media.feed.viewmodel.content

data class TimestampDisplay(
    val text: String,
    val contentDescription: String,
)
