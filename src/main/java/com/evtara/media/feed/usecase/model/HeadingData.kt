/*
 * Models a heading as one of two shapes sharing a title: a plain heading whose title is non-null,
 * or a list heading whose fields may all be null.
 */
package com.evtara.media.feed.usecase.model

sealed interface HeadingData {
    val title: String?

    data class SimpleHeading(
        override val title: String,
    ) : HeadingData

    data class ListHeading(
        override val title: String?,
        val subtitle: String? = null,
        val imageUrl: String? = null,
        val sponsorship: SponsorshipData? = null,
        val titleLink: String? = null,
    ) : HeadingData
}
