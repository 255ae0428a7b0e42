/*
 * Maps use-case feed types to view-model feed types: span counts, video content styles, style
 * options, block styles and string keys for data sources. Each function is a standalone pure
 * mapping with no shared state. The JvmName annotation fixes the class name that Java callers see.
 */
@file:JvmName("FeedContentFactoryKt")

package com.evtara.media.news.viewmodel.feed

import com.evtara.media.news.configuration.FeedConfigurationItemDataSource
import com.evtara.media.news.usecase.FeedBlockStyle
import com.evtara.media.news.usecase.FeedContentItemStyle
import com.evtara.media.news.usecase.FeedItemViewData

/**
 * For 1, 2 and 3, the result times the receiver is 6 (1×6, 2×3, 3×2). Any other value, including 0
 * and negatives, falls back to 6.
 */
fun Int.toSpanCount() = when (this) {
    1 -> 6
    2 -> 3
    3 -> 2
    else -> 6
}

/**
 * The when is used as a value, so it must cover every case. Adding a style constant without a
 * matching branch stops compilation.
 */
fun FeedContentItemStyle.toVideoFeedContentStyle() = when (this) {
    FeedContentItemStyle.MAIN -> ArticleVideoFeedContentStyle.MAIN
    FeedContentItemStyle.DEFAULT -> ArticleVideoFeedContentStyle.DEFAULT
    FeedContentItemStyle.COMPACT -> ArticleVideoFeedContentStyle.COMPACT
    FeedContentItemStyle.LEADER_PROFILE -> ArticleVideoFeedContentStyle.LEADER_PROFILE
    FeedContentItemStyle.ONLY_TEXT -> ArticleVideoFeedContentStyle.ONLY_TEXT
    FeedContentItemStyle.BIG -> ArticleVideoFeedContentStyle.BIG
    FeedContentItemStyle.HEADLINE -> ArticleVideoFeedContentStyle.HEADLINE
}

fun FeedItemViewData.ContentItemStyleOptions.GalleryOptions.toVMGalleryOptions() =
    ArticleVideoFeedContentStyleOptions.VMGalleryOptions(interactive)

/**
 * Takes maxLines from the description options and converts the gallery options through
 * toVMGalleryOptions.
 */
fun FeedItemViewData.ContentItemStyleOptions.toFeedContentStyleOptions() =
    ArticleVideoFeedContentStyleOptions(descriptionOptions.maxLines, galleryOptions.toVMGalleryOptions())

fun FeedBlockStyle.toBlockStyle() = when (this) {
    FeedBlockStyle.BIG_6 -> FeedContent.Block.Style.BIG_6
    FeedBlockStyle.COLUMN -> FeedContent.Block.Style.COLUMN
    FeedBlockStyle.GRID -> FeedContent.Block.Style.GRID
}

/**
 * Keys are built from the itemType text in lowercase plus an identifier. For example, an itemType
 * printing as VIDEO with sectionId 7 gives "video-section-7".
 */
fun FeedConfigurationItemDataSource.toDataSourceKey() = when (this) {
    FeedConfigurationItemDataSource.MainCollection -> "main-collection"
    is FeedConfigurationItemDataSource.Collection -> "${itemType.toString().lowercase()}-collection-$collectionAlias"
    is FeedConfigurationItemDataSource.Section -> "${itemType.toString().lowercase()}-section-$sectionId"
    is FeedConfigurationItemDataSource.CapiCollection -> "capi-collection-$collectionId"
}
