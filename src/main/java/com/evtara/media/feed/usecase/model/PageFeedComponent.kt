/*
 * Defines the closed set of immutable feed building blocks: promos, lists, clusters, video, ads,
 * HTML and nested chains. Each variant is a data class, so value equality and copy come built in.
 */
package com.evtara.media.feed.usecase.model

import com.evtara.media.feed.model.FeedResizableImage
import com.evtara.media.feed.usecase.FeedCollectionItem

/**
 * Being sealed, every implementation must sit in this module and package, so a `when` over it can
 * be exhaustive without an else branch, and adding a variant makes each such `when` fail to
 * compile until it handles the new case.
 */
sealed interface PageFeedComponent {

    data class LargePromo(
        val layout: LargePromoLayout,
        val largeStorySettings: StorySettings,
        val item: FeedCollectionItem,
        val overrideImage: FeedResizableImage?
    ) : PageFeedComponent

    data class MediumPromo(
        val layout: MediumPromoLayout,
        val mediumStorySettings: StorySettings,
        val item: FeedCollectionItem,
        val overrideImage: FeedResizableImage?
    ) : PageFeedComponent

    /**
     * The widget is nullable, so a StandaloneWidget can exist with nothing to show, and consumers
     * must handle null.
     */
    data class StandaloneWidget(
        val widget: ClusterWidget?
    ) : PageFeedComponent

    data class VideoBlock(
        val item: FeedCollectionItem.Video,
        val settings: StorySettings
    ) : PageFeedComponent

    /**
     * footerLink defaults to null so callers may omit it, whereas StandardList's disclaimer has no
     * default and must always be passed, even as null.
     */
    data class SimpleList(
        val id: String,
        val contentType: String,
        val items: List<FeedCollectionItem>,
        val heading: HeadingData.ListHeading?,
        val layout: SimpleListLayout,
        val settings: SimpleListSettings,
        val footerLink: LinkData? = null
    ) : PageFeedComponent

    data class StandardList(
        val id: String,
        val contentType: String,
        val items: List<FeedCollectionItem>,
        val heading: HeadingData.ListHeading?,
        val layout: StandardListLayout,
        val settings: StandardListSettings,
        val disclaimer: DisclaimerData?
    ) : PageFeedComponent

    data class Cluster(
        val layout: ClusterLayout,
        val xLargeStorySettings: StorySettings,
        val largeStorySettings: StorySettings,
        val mediumStorySettings: StorySettings,
        val items: List<FeedCollectionItem>,
        val widget: ClusterWidget?,
        val heading: HeadingData.SimpleHeading?
    ) : PageFeedComponent

    data class TopTableList(
        val items: List<FeedCollectionItem>,
        val xLargeStorySettings: StorySettings,
        val largeStorySettings: StorySettings,
        val mediumStorySettings: StorySettings,
        val smallStorySettings: StorySettings,
        val layout: TopTableListLayout
    ) : PageFeedComponent

    /**
     * Components may themselves be Chains, so any code that walks a Chain has to cope with nesting
     * of any depth.
     */
    data class Chain(
        val components: List<PageFeedComponent>,
        val heading: HeadingData?,
        val columns: List<Column>,
        val columnsBreakup: ColumnsBreakup? = null,
        val disclaimer: DisclaimerData?
    ) : PageFeedComponent {

        /**
         * Nothing here checks the ratio's range, and itemCount may be null.
         */
        data class Column(
            val ratio: Float,
            val itemCount: Int?
        )

        data class ColumnsBreakup(
            val rows: List<Row>
        ) {

            /**
             * The indices are plain Ints, and nothing in this type checks them against any bounds.
             */
            data class Row(val columnIndices: List<Int>)
        }
    }

    data class Ad(
        val ad: FeedAd
    ) : PageFeedComponent

    /**
     * The markup is held as a raw string, with no parsing or escaping done here.
     */
    data class HtmlBlock(
        val html: String
    ) : PageFeedComponent
}
