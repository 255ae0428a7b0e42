/*
 * Converts Arc XP content into the feed's Article, FeedLink, Video and Gallery models, choosing
 * the model from the item type. The two public entry points repeat the same branching for
 * ArcxpCollectionItem and ArcxpItem. Both hand articles to shared private helpers that work on
 * ArcxpContent. For the "feed-link" subtype, the helpers find the first custom embed, turn its
 * feed link into a URL, and fall back to a plain Article when no usable link results. The token
 * only affects videos, where it sets the locked and logged-in flags.
 */
package com.evtara.media.feed.factories

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpContent
import com.evtara.media.arcxp.data.model.ArcxpContentElement
import com.evtara.media.arcxp.data.model.ArcxpItem
import com.evtara.media.arcxp.data.model.ArcxpItemType
import com.evtara.media.arcxp.data.model.embed.ArcxpCustomEmbed
import com.evtara.media.arcxp.data.model.embed.feedlink.ArcxpFeedLink
import com.evtara.media.arcxp.data.resolver.ArcxpImageResolver
import com.evtara.media.arcxp.data.resolver.ArcxpUrlResolver
import com.evtara.media.arcxp.data.usecase.ArcxpDeeplinkSupportUseCase
import com.evtara.media.feed.model.image
import com.evtara.media.feed.usecase.FeedCollectionItem
import com.evtara.media.feed.usecase.FeedCollectionItemStatus
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.canAccessContent
import kotlin.uuid.Uuid
import org.koin.core.annotation.Factory

/**
 * Holds no state of its own beyond the injected resolvers, so a fresh Koin instance per injection
 * behaves the same as a shared one.
 */
@Factory
class FeedCollectionItemFactoryImpl(
    private val imageResolver: ArcxpImageResolver,
    private val urlResolver: ArcxpUrlResolver,
    private val deeplinkSupport: ArcxpDeeplinkSupportUseCase,
) : FeedCollectionItemFactory {

    override fun mapArcxpCollectionItem(
        item: ArcxpCollectionItem,
        token: Token?,
    ): FeedCollectionItem? {
        // The when covers every ArcxpItemType, so adding a new type forces a branch here and in
        // mapArcxpItem.
        return when (item.type) {
            ArcxpItemType.ARTICLE -> {
                mapCollectionItem(item)
            }
            ArcxpItemType.VIDEO -> {
                // The axis id must parse as an Int, or the whole video is dropped with a null
                // result; for example "12" gives 12, while "abc" or a missing value returns null.
                val axisId = item.additionalProperties?.axisId?.toIntOrNull() ?: return null

                // A null token gives isLoggedIn false; isLocked is the negation of
                // token.canAccessContent for the item's entitlements.
                FeedCollectionItem.Video(
                    videoCenterId = item.id,
                    title = item.title(),
                    description = item.description(),
                    subtitle = item.subtitle(),
                    sectionName = item.primarySectionName(),
                    status = item.articleStatus?.let { status -> FeedCollectionItemStatus.from(status) },
                    axisId = axisId,
                    sectionId = item.primarySectionId(),
                    shareUrl = urlResolver.resolveItemWebsiteUrl(item),
                    displayDate = item.displayDate,
                    thumbnailImage = item.image(imageResolver),
                    durationInMilliseconds = item.additionalProperties?.durationInMilliseconds,
                    tags = item.taxonomy?.tags ?: emptyList(),
                    isLive = item.isLive(),
                    isLocked = !token.canAccessContent(item.entitlements()),
                    isLoggedIn = token is Token.Value,
                    entitlements = item.entitlements(),
                )
            }
            // Only Image content elements become gallery images, and any image whose resolver
            // result is null is dropped, so a gallery can end up with no images.
            ArcxpItemType.GALLERY -> {
                FeedCollectionItem.Gallery(
                    id = item.id,
                    title = item.title(),
                    description = item.description(),
                    subtitle = item.subtitle(),
                    sectionName = item.primarySectionName(),
                    status = item.articleStatus?.let { status -> FeedCollectionItemStatus.from(status) },
                    displayDate = item.displayDate,
                    images = item.contentElements.filterIsInstance<ArcxpContentElement.Image>().mapNotNull { image ->
                        image.image(imageResolver)?.let {
                            // A missing image id is replaced by a random UUID hex string, so that
                            // id differs on every mapping call.
                            FeedCollectionItem.Gallery.Image(
                                id = image.id ?: Uuid.random().toHexString(),
                                content = it,
                                caption = image.caption,
                                credits = image.credits.toString(),
                            )
                        }
                    },
                )
            }
            // Unknown item types yield null rather than a fallback model.
            ArcxpItemType.UNKNOWN -> null
        }
    }

    /**
     * Mirrors mapArcxpCollectionItem branch for branch for full ArcxpItem objects, so a change to
     * one mapping normally has to be made in both.
     */
    override fun mapArcxpItem(item: ArcxpItem, token: Token?): FeedCollectionItem? {
        return when (item.type) {
            ArcxpItemType.ARTICLE -> {
                mapItem(item)
            }
            ArcxpItemType.VIDEO -> {
                val axisId = item.additionalProperties?.axisId?.toIntOrNull() ?: return null

                FeedCollectionItem.Video(
                    videoCenterId = item.id,
                    title = item.title(),
                    description = item.description(),
                    subtitle = item.subtitle(),
                    sectionName = item.primarySectionName(),
                    status = item.articleStatus?.let { status -> FeedCollectionItemStatus.from(status) },
                    axisId = axisId,
                    sectionId = item.primarySectionId(),
                    shareUrl = urlResolver.resolveItemWebsiteUrl(item),
                    displayDate = item.displayDate,
                    thumbnailImage = item.image(imageResolver),
                    durationInMilliseconds = item.additionalProperties?.durationInMilliseconds,
                    tags = item.taxonomy?.tags ?: emptyList(),
                    isLive = item.isLive(),
                    isLocked = !token.canAccessContent(item.entitlements()),
                    isLoggedIn = token is Token.Value,
                    entitlements = item.entitlements(),
                )
            }
            ArcxpItemType.GALLERY -> {
                FeedCollectionItem.Gallery(
                    id = item.id,
                    title = item.title(),
                    description = item.description(),
                    subtitle = item.subtitle(),
                    sectionName = item.primarySectionName(),
                    status = item.articleStatus?.let { status -> FeedCollectionItemStatus.from(status) },
                    displayDate = item.displayDate,
                    images = item.contentElements.filterIsInstance<ArcxpContentElement.Image>().mapNotNull { image ->
                        image.image(imageResolver)?.let { resizable ->
                            FeedCollectionItem.Gallery.Image(
                                id = image.id ?: Uuid.random().toHexString(),
                                content = resizable,
                                caption = image.caption,
                                credits = image.credits.toString(),
                            )
                        }
                    },
                )
            }
            ArcxpItemType.UNKNOWN -> null
        }
    }

    /**
     * Tries the feed-link form only for the exact, case-sensitive subtype "feed-link", and falls
     * back to an Article when there is no feed link or toFeedLink finds no usable URL.
     */
    private fun mapCollectionItem(
        item: ArcxpCollectionItem,
    ): FeedCollectionItem {
        if (item.subtype == "feed-link") {
            val feedLink = findFeedLink(item.contentElements)
            if (feedLink != null) {
                toFeedLink(item, feedLink)?.let { feedLinkItem -> return feedLinkItem }
            }
        }
        return toArticle(item)
    }

    /**
     * Same feed-link-or-article choice as mapCollectionItem, applied to an ArcxpItem.
     */
    private fun mapItem(
        item: ArcxpItem,
    ): FeedCollectionItem {
        if (item.subtype == "feed-link") {
            val feedLink = findFeedLink(item.contentElements)
            if (feedLink != null) {
                toFeedLink(item, feedLink)?.let { feedLinkItem -> return feedLinkItem }
            }
        }
        return toArticle(item)
    }

    /**
     * Accepts the shared ArcxpContent type so both item kinds use it; authors keep only credits
     * with a non-null name, and null credits give an empty list.
     */
    private fun toArticle(
        item: ArcxpContent,
    ): FeedCollectionItem.Article {
        return FeedCollectionItem.Article(
            id = item.id,
            title = item.title(),
            subtitle = item.subtitle(),
            description = item.description(),
            sectionName = item.primarySectionName(),
            displayDate = item.displayDate,
            image = item.image(imageResolver),
            status = item.articleStatus?.let { status -> FeedCollectionItemStatus.from(status) },
            authors = item.credits?.by?.mapNotNull { it.name } ?: emptyList(),
        )
    }

    /**
     * Picks a URL in priority order: supported deep link, then video deep link, then web link. It
     * returns null when none applies.
     */
    private fun toFeedLink(
        item: ArcxpContent,
        feedLink: ArcxpFeedLink,
    ): FeedCollectionItem.FeedLink? {
        // The deep link counts only if it is non-blank and deeplinkSupport accepts it; otherwise
        // the next candidate is tried.
        val deepLink = feedLink.deepLink?.takeIf { it.isNotBlank() && deeplinkSupport.isDeeplinkSupported(it) }
        // A video deep link is built only for VIDEO or LIVE link types with a non-blank videoId;
        // other types skip straight to the web link.
        val videoDeepLink = feedLink.takeIf {
            it.linkType == ArcxpFeedLink.LinkType.VIDEO ||
                it.linkType == ArcxpFeedLink.LinkType.LIVE
        }?.videoId?.takeIf { it.isNotBlank() }?.let {
            deeplinkSupport.createVideoDeeplink(it)
        }
        val webLink: String? =
            feedLink.newLink
                ?.takeIf { it.startsWith("http", true) }
                ?: feedLink.newLink?.takeIf { it.isNotBlank() }?.let { "https://${feedLink.newLink}" }

        // If all three candidates are null, this returns null, and the caller then builds an
        // Article instead.
        val effectiveLink: String = deepLink ?: videoDeepLink ?: webLink
            ?: return null

        return FeedCollectionItem.FeedLink(
            id = item.id,
            title = item.title(),
            subtitle = item.subtitle(),
            description = item.description(),
            sectionName = item.primarySectionName(),
            displayDate = item.displayDate,
            image = item.image(imageResolver),
            status = item.articleStatus?.let { status -> FeedCollectionItemStatus.from(status) },
            authors = item.credits?.by?.mapNotNull { it.name } ?: emptyList(),
            url = effectiveLink,
            linkType = feedLink.linkType,
        )
    }

    /**
     * Looks only at the first CustomEmbed element; if that embed is not a Powerup or has no feed
     * link config, the result is null even when a later embed has one.
     */
    private fun findFeedLink(contentElements: List<ArcxpContentElement>): ArcxpFeedLink? {
        return contentElements
            .filterIsInstance<ArcxpContentElement.CustomEmbed>()
            .firstOrNull()
            ?.embed
            ?.let { embed ->
                when (embed) {
                    is ArcxpCustomEmbed.Powerup -> embed.config?.feedLink
                    else -> null
                }
            }
    }

    companion object
}
