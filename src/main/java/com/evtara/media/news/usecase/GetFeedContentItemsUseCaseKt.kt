/*
 * Maps NewsFeedCollectionItem variants to ContentFeedItemViewData for display. Each per-type
 * extension copies fields from the wrapped item along with the wrapper's read flag, and toViewData
 * picks the matching extension by subtype. Article mapping also builds related-article entries,
 * and gallery mapping can localize a missing section name through I18N.
 */
@file:JvmName("GetFeedContentItemsUseCaseKt")

package com.evtara.media.news.usecase

import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.news.formatter.formatMillisecondsToMinutesSeconds
import com.evtara.media.news.constants.Sizes
import com.evtara.media.news.localization.KWordTranslation
import com.dralanor.trikot.kword.I18N

/**
 * A null durationInMilliseconds leaves duration null; otherwise the value goes through toInt
 * before it is formatted as minutes and seconds.
 */
fun NewsFeedCollectionItem.Video.toContentFeedItemViewData() = ContentFeedItemViewData.Video(
    id = item.id,
    title = item.title,
    subtitle = item.subtitle,
    description = item.description,
    thumbnailImage = item.thumbnailImage,
    displayDate = item.displayDate,
    sectionId = item.sectionId,
    sectionName = item.sectionName,
    duration = item.durationInMilliseconds?.let { formatMillisecondsToMinutesSeconds(it.toInt()) },
    axisId = item.axisId,
    isRead = isRead,
    isLive = item.isLive,
    shareUrl = item.shareUrl,
    isLocked = item.isLocked,
    entitlements = item.entitlements,
    status = item.status
)

/**
 * isBookmarked is always false for galleries, while articles copy it from the wrapper.
 */
fun NewsFeedCollectionItem.Gallery.toContentFeedItemViewData(
    i18N: I18N? = null
) = ContentFeedItemViewData.Gallery(
    id = item.id,
    images = item.images.mapNotNull { image ->
        image?.let {
            // Null images are dropped, and caption and credits are joined with a space with nulls
            // skipped, so caption "Sunset" with no credits gives "Sunset", and neither gives an
            // empty string.
            ContentFeedItemViewData.Gallery.Image(it.content, it.id, listOfNotNull(it.caption, it.credits).joinToString(" "))
        }
    },
    title = item.title,
    description = item.description,
    displayDate = item.displayDate,
    // Falls back to the localized "galleries" label when the item has no section
    sectionName = item.sectionName ?: i18N?.get(KWordTranslation.GALLERIES),
    isRead = isRead,
    isBookmarked = false
)

fun NewsFeedCollectionItem.Article.toContentFeedItemViewData(
    related: List<NewsFeedCollectionItem.Article> = emptyList()
) = ContentFeedItemViewData.Article(
    id = item.id,
    articleIds = related.map { it.item.id },
    related = related.map {
        // Entries keep the order of related, so they line up with articleIds. A related article
        // with no image gets a null imageUrl.
        AcRelatedArticle(
            id = it.item.id,
            imageUrl = it.item.image?.imageUrl(Sizes.RELATED_ARTICLE_IMAGE_WIDTH, Sizes.RELATED_ARTICLE_IMAGE_HEIGHT),
            title = it.item.title,
            description = it.item.description,
            displayDate = it.item.displayDate,
            section = it.item.sectionName
        )
    },
    title = item.title,
    description = item.description,
    image = item.image,
    displayDate = item.displayDate,
    category = item.sectionName,
    isRead = isRead,
    isBookmarked = isBookmarked,
    status = item.status
)

/**
 * Only Article uses related, after non-articles are dropped from it: [Article A, Video V] passes
 * just A. Galleries are mapped without I18N, and FeedLink yields null, so callers must handle null
 * results.
 */
fun NewsFeedCollectionItem.toViewData(related: List<NewsFeedCollectionItem> = emptyList()): ContentFeedItemViewData? = when (this) {
    is NewsFeedCollectionItem.Article -> toContentFeedItemViewData(related.filterIsInstance<NewsFeedCollectionItem.Article>())
    is NewsFeedCollectionItem.Video -> toContentFeedItemViewData()
    is NewsFeedCollectionItem.Gallery -> toContentFeedItemViewData()
    is NewsFeedCollectionItem.FeedLink -> null
}
