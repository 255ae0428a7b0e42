package com.evtara.media.news.usecase.impl

import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.bootstrap.ZenvaZoApp
import com.evtara.media.news.configuration.CrossPromotionBrand
import com.evtara.media.news.configuration.FeedConfigurationItem
import com.evtara.media.news.usecase.ContentFeedItemViewData
import com.evtara.media.news.usecase.FeedBlockStyle
import com.evtara.media.news.usecase.FeedContentItemStyle
import com.evtara.media.news.usecase.FeedItemViewData
import com.evtara.media.news.usecase.FeedShowViewData
import com.evtara.media.news.usecase.MyNewsFeedViewData
import com.evtara.media.news.usecase.ShowsViewData
import com.dralanor.trikot.datasources.extensions.value

/**
 * Returns the first result of this type whose index matches, and ignores any later duplicates.
 * Returns null when none matches.
 */
internal fun List<FeedResult>.getWeatherContent(index: Int) =
	(firstOrNull { it is FeedResult.Weather && it.index == index } as? FeedResult.Weather)?.weather

internal fun List<FeedResult>.getStockListContent(index: Int) =
	(firstOrNull { it is FeedResult.MyStockList && it.index == index } as? FeedResult.MyStockList)?.stocks

/**
 * Takes no index: only the first ContentItems result is used, wherever it sits.
 */
internal fun List<FeedResult>.getContentItems() =
	(firstOrNull { it is FeedResult.ContentItems } as? FeedResult.ContentItems)?.contentItems

internal fun List<FeedResult>.getBlockContentItems(index: Int) =
	(firstOrNull { it is FeedResult.BlockContentItems && it.index == index } as? FeedResult.BlockContentItems)?.contentItems?.value

internal fun List<FeedResult>.getCarouselContentItems(index: Int) =
	(firstOrNull { it is FeedResult.Carousel && it.index == index } as? FeedResult.Carousel)?.contentItems?.value

internal fun List<FeedResult>.getAutoplayVideoContent(index: Int): ContentFeedItemViewData.Video? =
	(firstOrNull { it is FeedResult.AutoplayVideo && it.index == index } as? FeedResult.AutoplayVideo)?.contentItem?.value

internal fun List<FeedResult>.getForYouFeed(index: Int): MyNewsFeedViewData? =
	(firstOrNull { it is FeedResult.ForYou && it.index == index } as? FeedResult.ForYou)?.forYou?.value

internal fun List<FeedResult>.getShowFeed(index: Int): FeedShowViewData? =
	(firstOrNull { it is FeedResult.Show && it.index == index } as? FeedResult.Show)?.show?.value

internal fun List<FeedResult>.getShowListContent(index: Int): ShowsViewData? =
	(firstOrNull { it is FeedResult.ShowList && it.index == index } as? FeedResult.ShowList)?.shows?.value

// Drops any ad that directly follows another ad.
internal fun List<FeedItemViewData>.removeAdjacentAds(): List<FeedItemViewData> {
	// An empty list comes back as the same instance. Otherwise a new list is built and the
	// receiver is never changed.
	if (isEmpty()) {
		return this
	}

	// The first item is always kept, even when it is an ad.
	val newList = mutableListOf(first())

	// Walks every item but the first. Each item is checked against the last item kept, so a run of
	// ads of any length collapses to its first ad: [Ad, Ad, Story, Ad, Ad, Ad] becomes [Ad, Story,
	// Ad].
	for (feedItem in takeLast(count() - 1)) {
		if (feedItem is FeedItemViewData.Ad && newList.last() is FeedItemViewData.Ad) {
			continue
		}

		newList.add(feedItem)
	}

	return newList
}

/**
 * These mappings use no else branch, so adding a constant to the source enum stops compilation
 * until it is mapped here.
 */
internal fun CrossPromotionBrand.toZenvaZoApp(): ZenvaZoApp.NewsApp = when (this) {
	CrossPromotionBrand.BNN -> ZenvaZoApp.NewsApp(NewsBrand.BNN)
	CrossPromotionBrand.CP24 -> ZenvaZoApp.NewsApp(NewsBrand.CP24)
	CrossPromotionBrand.CTV_NEWS -> ZenvaZoApp.NewsApp(NewsBrand.CTV_NEWS)
}

internal fun FeedConfigurationItem.ContentBlock.Style.toFeedBlockStyle(): FeedBlockStyle = when (this) {
	FeedConfigurationItem.ContentBlock.Style.BIG_6 -> FeedBlockStyle.BIG_6
	FeedConfigurationItem.ContentBlock.Style.COLUMN -> FeedBlockStyle.COLUMN
	FeedConfigurationItem.ContentBlock.Style.GRID -> FeedBlockStyle.GRID
}

internal fun FeedConfigurationItem.ContentItem.Style.toFeedItemStyle(): FeedContentItemStyle = when (this) {
	FeedConfigurationItem.ContentItem.Style.MAIN -> FeedContentItemStyle.MAIN
	FeedConfigurationItem.ContentItem.Style.DEFAULT -> FeedContentItemStyle.DEFAULT
	FeedConfigurationItem.ContentItem.Style.COMPACT -> FeedContentItemStyle.COMPACT
	FeedConfigurationItem.ContentItem.Style.LEADER_PROFILE -> FeedContentItemStyle.LEADER_PROFILE
	FeedConfigurationItem.ContentItem.Style.BIG -> FeedContentItemStyle.BIG
	FeedConfigurationItem.ContentItem.Style.ONLY_TEXT -> FeedContentItemStyle.ONLY_TEXT
	FeedConfigurationItem.ContentItem.Style.HEADLINE -> FeedContentItemStyle.HEADLINE
}

internal fun FeedConfigurationItem.ContentItem.StyleOptions.toFeedItemStyleOptions(): FeedItemViewData.ContentItemStyleOptions =
	FeedItemViewData.ContentItemStyleOptions(
		FeedItemViewData.ContentItemStyleOptions.DescriptionOptions(
			description.displayed,
			description.maxLines
		),
		FeedItemViewData.ContentItemStyleOptions.DisplayTimeOptions(
			displayTime.displayed
		),
		FeedItemViewData.ContentItemStyleOptions.SectionOptions(
			section.displayed
		),
		FeedItemViewData.ContentItemStyleOptions.BookmarkOptions(
			bookmark.enabled
		),
		FeedItemViewData.ContentItemStyleOptions.StatusOptions(
			status.displayed
		),
		FeedItemViewData.ContentItemStyleOptions.GalleryOptions(
			gallery.interactive
		)
	)
