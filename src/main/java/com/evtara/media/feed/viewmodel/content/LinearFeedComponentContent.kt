/*
 * Models linear feed entries as a closed set of cases (ads, content items, empty-state errors and
 * loading placeholders), each exposing an id, a fixed contentType string and whether it spans the
 * full width.
 */
package com.evtara.media.feed.viewmodel.content

sealed interface LinearFeedComponentContent {
    val id: String
    val contentType: String
    val shouldSpanFullWidth: Boolean

    data class AdContent(val ad: FeedAdContent) : LinearFeedComponentContent {
        override val id: String
            get() = contentId
        override val contentType: String
            get() = "adContent"
        override val shouldSpanFullWidth: Boolean = true

        /**
         * Taken from the ad at construction; the id getter returns it.
         */
        private val contentId = ad.id
    }

    data class Content(override val id: String, val item: FeedItemContent) :
            LinearFeedComponentContent {
        /**
         * Declared in the class body, so it is not part of equals, hashCode or copy, and a copy
         * starts as false.
         */
        override var shouldSpanFullWidth: Boolean = false

        override val contentType: String
            get() = "content"
    }

    data class Empty(override val id: String, val content: FeedErrorContent) :
            LinearFeedComponentContent {
        override val shouldSpanFullWidth: Boolean = true

        override val contentType: String
            get() = "empty"
    }

    data class Loading(override val id: String, val item: FeedItemContent) :
            LinearFeedComponentContent {
        override var shouldSpanFullWidth: Boolean = false

        override val contentType: String
            get() = "loading"
    }
}
