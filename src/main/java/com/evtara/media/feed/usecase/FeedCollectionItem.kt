/*
 * Models the entries a feed collection can hold as one sealed family of immutable data classes
 * that share the same display fields, with each kind adding its own content. Video is the only
 * kind that derives values at construction: its id and its player VideoId both come from whichever
 * source id is present.
 */
package com.evtara.media.feed.usecase

import com.evtara.media.arcxp.data.model.embed.feedlink.ArcxpFeedLink
import com.evtara.media.feed.model.FeedResizableImage
import com.evtara.media.player.model.AxisContentId
import com.evtara.media.player.model.VideoId
import kotlin.time.Instant

/**
 * Sealed, so a `when` over this type can cover every subtype without an else branch, and adding a
 * new kind makes each such exhaustive `when` fail to compile until it handles it.
 */
sealed interface FeedCollectionItem {
    /**
     * Callers pass this to every kind except Video, which computes it from its own fields.
     */
    val id: String
    val title: String
    val subtitle: String?
    val description: String?
    val displayDate: Instant?
    val sectionName: String?
    val status: FeedCollectionItemStatus?

    data class Article(
        override val id: String,
        override val title: String,
        override val subtitle: String?,
        override val description: String?,
        override val displayDate: Instant?,
        override val sectionName: String?,
        override val status: FeedCollectionItemStatus?,
        val image: FeedResizableImage?,
        val authors: List<String>,
    ) : FeedCollectionItem

    /**
     * Carries no single lead image; the list may be empty.
     */
    data class Gallery(
        override val id: String,
        override val title: String,
        override val subtitle: String?,
        override val description: String?,
        override val displayDate: Instant?,
        override val sectionName: String?,
        override val status: FeedCollectionItemStatus?,
        val images: List<Image>,
    ) : FeedCollectionItem {
        /**
         * Unlike Article's image, content here is required.
         */
        data class Image(
            val id: String,
            val content: FeedResizableImage,
            val caption: String?,
            val credits: String?,
        )
    }

    /**
     * Carries the same fields as Article, plus the link target and its type.
     */
    data class FeedLink(
        override val id: String,
        override val title: String,
        override val subtitle: String?,
        override val description: String?,
        override val displayDate: Instant?,
        override val sectionName: String?,
        override val status: FeedCollectionItemStatus?,
        val image: FeedResizableImage?,
        val authors: List<String>,
        val url: String,
        val linkType: ArcxpFeedLink.LinkType,
    ) : FeedCollectionItem

    /**
     * Because tags has a default but later parameters do not, a caller that leaves out tags must
     * pass the later arguments by name.
     */
    data class Video(
        override val title: String,
        override val subtitle: String?,
        override val description: String?,
        override val displayDate: Instant?,
        override val sectionName: String?,
        override val status: FeedCollectionItemStatus?,
        val videoCenterId: String?,
        val axisId: Int,
        val sectionId: String?,
        val thumbnailImage: FeedResizableImage?,
        val durationInMilliseconds: Int?,
        val tags: List<Map<String, String>> = emptyList(),
        val shareUrl: String?,
        val isLive: Boolean,
        val isLocked: Boolean,
        val isLoggedIn: Boolean,
        val entitlements: List<String>,
    ) : FeedCollectionItem {
        // Falls back to the Axis id when there is no video center id
        override val id: String = videoCenterId ?: axisId.toString()
        /**
         * This reads id, so id must stay declared above it to be initialized first. For example,
         * videoCenterId "abc" gives ArcxpVideoCenter("abc"), while null with axisId 42 gives
         * Axis(AxisContentId(42)) and an id of "42".
         */
        val videoId: VideoId = if (videoCenterId == null) VideoId.Axis(AxisContentId(axisId)) else {
            VideoId.ArcxpVideoCenter(id)
        }
    }
}
