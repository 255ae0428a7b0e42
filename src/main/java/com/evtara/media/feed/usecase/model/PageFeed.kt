/*
 * Models a page feed as one of four states: Empty, Error with an optional cause, and Loading and
 * Data, which both carry a list of PageFeedComponent. The companion holds a fixed Loading value
 * made of two clusters of sample articles, so a loading state can be drawn before real data
 * arrives. Two extension functions choose an item's StorySettings from its position:
 * Cluster.settings branches on the cluster's layout, and TopTableList.settings walks the tier
 * counts held in its layout.
 */
package com.evtara.media.feed.usecase.model

import com.evtara.media.feed.model.FeedSourceResizableImage
import com.evtara.media.feed.usecase.FeedCollectionItem

sealed interface PageFeed {
    data object Empty : PageFeed

    /**
     * The cause defaults to null, so Error() can be built without a Throwable, and consumers must
     * handle a missing cause.
     */
    data class Error(val error: Throwable? = null) : PageFeed

    /**
     * Loading holds components too, so a loading state can still be drawn from content such as
     * loadingPageFeed.
     */
    data class Loading(
        val components: List<PageFeedComponent>
    ) : PageFeed

    data class Data(
        val components: List<PageFeedComponent>
    ) : PageFeed

    companion object {
        // Placeholder feed shown while the real page feed is loading
        val loadingPageFeed: Loading = Loading(
            components = listOf(
                PageFeedComponent.Cluster(
                    ClusterLayout.TWO_COLUMN_ONE_EXTRA_LARGE_TWO_LARGE,
                    StorySettings(FeedImageAspectRatio.Ratio(16, 9), true, true, true, true, true, true, true),
                    StorySettings(FeedImageAspectRatio.Ratio(4, 3), true, true, true, true, true, true, true),
                    StorySettings(FeedImageAspectRatio.Ratio(16, 9), false, false, true, true, true, true, true),
                    listOf(
                        FeedCollectionItem.Article(
                            "",
                            "LISTEN: Duthie on Battle of Ontario, why core four needs to win it for the Leafs and more",
                            null, null, null, null, null,
                            FeedSourceResizableImage(""),
                            emptyList(),
                        ),
                        FeedCollectionItem.Article(
                            "",
                            "Barcelona defender Koundé faces a spell out with hamstring injury",
                            null, null, null, null, null,
                            FeedSourceResizableImage(""),
                            emptyList(),
                        ),
                        FeedCollectionItem.Article(
                            "",
                            "Scottie Scheffler ‘wasn’t far off,’ finishes 4th at Masters",
                            null, null, null, null, null,
                            FeedSourceResizableImage(""),
                            emptyList(),
                        ),
                    ),
                    null,
                    HeadingData.SimpleHeading("Cluster 3"),
                ),
                PageFeedComponent.Cluster(
                    ClusterLayout.TWO_COLUMN_ONE_EXTRA_LARGE_TWO_LARGE,
                    StorySettings(FeedImageAspectRatio.Ratio(16, 9), true, true, true, true, true, true, true),
                    StorySettings(FeedImageAspectRatio.Ratio(4, 3), true, true, true, true, true, true, true),
                    StorySettings(FeedImageAspectRatio.Ratio(16, 9), false, false, true, true, true, true, true),
                    listOf(
                        FeedCollectionItem.Article(
                            "",
                            "LISTEN: Duthie on Battle of Ontario, why core four needs to win it for the Leafs and more",
                            null, null, null, null, null,
                            FeedSourceResizableImage(""),
                            emptyList(),
                        ),
                        FeedCollectionItem.Article(
                            "",
                            "Barcelona defender Koundé faces a spell out with hamstring injury",
                            null, null, null, null, null,
                            FeedSourceResizableImage(""),
                            emptyList(),
                        ),
                        FeedCollectionItem.Article(
                            "",
                            "Scottie Scheffler ‘wasn’t far off,’ finishes 4th at Masters",
                            null, null, null, null, null,
                            FeedSourceResizableImage(""),
                            emptyList(),
                        ),
                    ),
                    null,
                    HeadingData.SimpleHeading("Cluster 3 again"),
                ),
            )
        )
    }
}

/**
 * Maps an item's position in the cluster to the StorySettings for that slot; index 0 always yields
 * xLargeStorySettings. Example for THREE_COLUMN_ONE_EXTRA_LARGE_TWO_LARGE_FOUR_MEDIUM: 0 gives
 * xLarge, 1 and 2 give large, and 3 and up give medium. No index is rejected, so values past the
 * layout's capacity or below zero get that layout's else tier. The when has no else, so each new
 * ClusterLayout value needs its own branch here.
 */
fun PageFeedComponent.Cluster.settings(index: Int): StorySettings = when (layout) {
    ClusterLayout.TWO_COLUMN_ONE_EXTRA_LARGE_TWO_LARGE -> {
        when (index) {
            0 -> xLargeStorySettings
            else -> largeStorySettings
        }
    }
    ClusterLayout.TWO_COLUMN_ONE_EXTRA_LARGE_FOUR_MEDIUM -> {
        when (index) {
            0 -> xLargeStorySettings
            else -> mediumStorySettings
        }
    }
    ClusterLayout.THREE_COLUMN_ONE_EXTRA_LARGE_FOUR_LARGE -> {
        when (index) {
            0 -> xLargeStorySettings
            else -> largeStorySettings
        }
    }
    ClusterLayout.THREE_COLUMN_ONE_EXTRA_LARGE_TWO_LARGE_FOUR_MEDIUM -> {
        when (index) {
            0 -> xLargeStorySettings
            in 1..2 -> largeStorySettings
            else -> mediumStorySettings
        }
    }
    // Single-tier layouts: every index, including out-of-range ones, gets xLargeStorySettings.
    ClusterLayout.ONE_COLUMN_ONE_EXTRA_LARGE,
    ClusterLayout.TWO_COLUMN_TWO_EXTRA_LARGE -> {
        xLargeStorySettings
    }
}

/**
 * Splits indices into consecutive tiers by the layout's extraLarge, large and medium counts.
 * Example with counts 1, 2 and 3: index 0 is xLarge, 1–2 large, 3–5 medium, and 6 and up small. A
 * zero count empties its range, so that tier is skipped, and negative indices fall through to
 * small.
 */
fun PageFeedComponent.TopTableList.settings(index: Int): StorySettings = when (index) {
    in 0 until layout.extraLarge -> xLargeStorySettings
    in layout.extraLarge until layout.extraLarge + layout.large -> largeStorySettings
    in layout.extraLarge + layout.large until layout.extraLarge + layout.large + layout.medium -> mediumStorySettings
    else -> smallStorySettings
}
