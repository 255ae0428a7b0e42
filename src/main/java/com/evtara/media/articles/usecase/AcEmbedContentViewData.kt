/*
 * Holds embed content with an optional width that defaults to null.
 */
package com.evtara.media.articles.usecase

public data class AcEmbedContentViewData(
    val content: String,
    val width: Int? = null,
)
