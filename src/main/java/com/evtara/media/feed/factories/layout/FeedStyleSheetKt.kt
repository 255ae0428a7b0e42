/*
 * Merges feed styles field by field. The receiver's non-null values win and the other style fills
 * only its nulls; a null other returns the receiver unchanged. Nested text and overlay styles
 * merge the same way, and breakpoint lists are merged by matching minWidth.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.viewmodel.content.FeedItemStyles
import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint
import com.evtara.media.feed.viewmodel.content.FeedTextStyle
import com.evtara.media.feed.viewmodel.content.ImageOverlayStyle

fun FeedItemStyles.mergeWith(other: FeedItemStyles?): FeedItemStyles {
    other ?: return this
    // Example: a receiver headline with textSize 28f and no lineHeight, merged over one with
    // 18f/24f, gives 28f/24f. A receiver with a null headline takes the other's headline whole.
    return FeedItemStyles(
        itemDistribution = itemDistribution ?: other.itemDistribution,
        imageAspectRatio = imageAspectRatio ?: other.imageAspectRatio,
        imageHorizontalWeight = imageHorizontalWeight ?: other.imageHorizontalWeight,
        overline = overline?.mergeWith(other.overline) ?: other.overline,
        headline = headline?.mergeWith(other.headline) ?: other.headline,
        description = description?.mergeWith(other.description) ?: other.description,
        displayDateAndByline = displayDateAndByline?.mergeWith(other.displayDateAndByline) ?: other.displayDateAndByline,
        imageOverlayStyle = imageOverlayStyle?.mergeWith(other.imageOverlayStyle) ?: other.imageOverlayStyle,
    )
}

fun List<FeedItemStylesBreakpoint>.mergeWith(other: List<FeedItemStylesBreakpoint>?): List<FeedItemStylesBreakpoint> {
    other ?: return this

    val result = mutableListOf<FeedItemStylesBreakpoint>()

    // Receiver breakpoints keep their order. Each is merged with the first entry of other that has
    // the same minWidth, whatever its widgetSlot.
    forEach { breakpoint ->
        val otherBreakpoint = other.firstOrNull { it.minWidth == breakpoint.minWidth }

        if (otherBreakpoint != null) {
            result += breakpoint.mergeWith(otherBreakpoint)
        } else {
            result += breakpoint
        }
    }

    // An entry of other is appended only when no result entry has both its minWidth and its
    // widgetSlot. An entry with the same width but a different slot is therefore merged above and
    // also added here. Example with no slots: receiver widths 0 and 600 against other widths 0 and
    // 900 give 0 (merged), 600, 900.
    other.forEach { breakpoint ->
        if (result.isEmpty() || result.none { it.minWidth == breakpoint.minWidth && it.widgetSlot == breakpoint.widgetSlot }) {
            result += breakpoint
        }
    }

    return result
}

fun FeedItemStylesBreakpoint.mergeWith(other: FeedItemStylesBreakpoint?): FeedItemStylesBreakpoint {
    other ?: return this
    // minWidth and widgetSlot always come from the receiver; only the styles are merged.
    return FeedItemStylesBreakpoint(
        minWidth = minWidth,
        widgetSlot = widgetSlot,
        styles = styles.mergeWith(other.styles),
    )
}

fun FeedTextStyle.mergeWith(other: FeedTextStyle?): FeedTextStyle {
    other ?: return this
    return FeedTextStyle(
        textSize = textSize ?: other.textSize,
        lineHeight = lineHeight ?: other.lineHeight,
        alignment = alignment ?: other.alignment,
        minLines = minLines ?: other.minLines,
        maxLines = maxLines ?: other.maxLines,
        visible = visible ?: other.visible
    )
}

fun ImageOverlayStyle.mergeWith(other: ImageOverlayStyle?): ImageOverlayStyle {
    other ?: return this
    return ImageOverlayStyle(
        iconSize = iconSize ?: other.iconSize,
        label = label?.mergeWith(other.label) ?: other.label,
        liveLabel = liveLabel?.mergeWith(other.liveLabel) ?: other.liveLabel,
        showLabel = showLabel ?: other.showLabel
    )
}
