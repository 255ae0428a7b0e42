/*
 * Holds a show card's id and title, with nullable image URLs and texts.
 */
package com.evtara.media.news.usecase

data class ShowCardViewData(
    val id: String,
    val title: String,
    val thumbnailImageUrl: String?,
    val posterImageUrl: String?,
    val tagline: String?,
    val description: String?
)
