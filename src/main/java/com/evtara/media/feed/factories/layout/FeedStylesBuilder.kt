/*
 * Collects the style settings for one breakpoint inside the stylesheet DSL and turns them into a
 * FeedItemStyles. Scalar settings are stored as passed. Each text section and the image overlay is
 * built by running the caller's block on a fresh nested builder, and only the built result is
 * kept. Every field starts as null and stays null unless its setter runs, so build passes null for
 * anything that was not configured.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.viewmodel.content.FeedAspectRatio
import com.evtara.media.feed.viewmodel.content.FeedItemDistribution
import com.evtara.media.feed.viewmodel.content.FeedItemStyles
import com.evtara.media.feed.viewmodel.content.FeedTextStyle
import com.evtara.media.feed.viewmodel.content.ImageOverlayStyle

@FeedStylesheetDsl
class FeedStylesBuilder internal constructor() {

    /**
     * Each of these fields holds null until its setter is called, and a second call to the same
     * setter replaces the earlier value rather than merging with it.
     */
    private var overlineStyle: FeedTextStyle? = null
    private var headlineStyle: FeedTextStyle? = null
    private var descriptionStyle: FeedTextStyle? = null
    private var displayDateAndBylineStyle: FeedTextStyle? = null
    private var distribution: FeedItemDistribution? = null
    private var aspectRatio: FeedAspectRatio? = null
    private var horizontalWeight: Float? = null
    private var overlayStyle: ImageOverlayStyle? = null


    /**
     * Can be called more than once, and each call creates a new FeedItemStyles from the current
     * field values.
     */
    fun build(): FeedItemStyles {
        return FeedItemStyles(
            itemDistribution = distribution,
            imageAspectRatio = aspectRatio,
            imageHorizontalWeight = horizontalWeight,
            overline = overlineStyle,
            headline = headlineStyle,
            description = descriptionStyle,
            displayDateAndByline = displayDateAndBylineStyle,
            imageOverlayStyle = overlayStyle
        )
    }

    fun itemDistribution(itemDistribution: FeedItemDistribution) {
        distribution = itemDistribution
    }

    fun description(block: FeedTextStyleBuilder.() -> Unit) {
        // A new FeedTextStyleBuilder is created on every call, so properties set in an earlier
        // description block are dropped and only the last block's result is kept.
        descriptionStyle = FeedTextStyleBuilder().apply(block).build()
    }

    fun displayDateAndByline(block: FeedTextStyleBuilder.() -> Unit) {
        displayDateAndBylineStyle = FeedTextStyleBuilder().apply(block).build()
    }

    fun headline(block: FeedTextStyleBuilder.() -> Unit) {
        headlineStyle = FeedTextStyleBuilder().apply(block).build()
    }

    fun imageAspectRatio(imageAspectRatio: FeedAspectRatio) {
        aspectRatio = imageAspectRatio
    }

    fun imageHorizontalWeight(imageHorizontalWeight: Float) {
        horizontalWeight = imageHorizontalWeight
    }

    fun imageOverlay(block: FeedImageOverlayStyleBuilder.() -> Unit) {
        // The overlay follows the same pattern: a new FeedImageOverlayStyleBuilder per call, whose
        // built result replaces any earlier overlay.
        overlayStyle = FeedImageOverlayStyleBuilder().apply(block).build()
    }

    fun overline(block: FeedTextStyleBuilder.() -> Unit) {
        overlineStyle = FeedTextStyleBuilder().apply(block).build()
    }
}
