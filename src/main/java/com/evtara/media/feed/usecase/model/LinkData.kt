/*
 * A link with display text and a target URL, both required and non-null.
 */
package com.evtara.media.feed.usecase.model

data class LinkData(
    val text: String,
    val url: String
)
