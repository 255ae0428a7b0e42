/*
 * Tags a string id with its content kind, so equal ids of different kinds stay unequal as values.
 */
package com.evtara.media.news.repository

sealed interface ContentId {
    val id: String

    data class Article(override val id: String) : ContentId

    data class Video(override val id: String) : ContentId

    data class FeedLink(override val id: String) : ContentId

    data class Gallery(override val id: String) : ContentId
}
