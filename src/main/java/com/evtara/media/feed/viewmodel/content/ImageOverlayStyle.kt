/*
 * Holds optional overlay settings and resolves each one to a non-null value at construction. The
 * defaults are a 24 icon size, a default text style, a live label size of 16 and a visible label.
 */
package com.evtara.media.feed.viewmodel.content

data class ImageOverlayStyle(
    val iconSize: Float? = null,
    val label: FeedTextStyle? = null,
    val liveLabel: FeedTextStyle? = null,
    val showLabel: Boolean? = null
) {
    val iconSizeOrDefault: Float = iconSize ?: DEFAULT_ICON_SIZE
    val labelOrDefault: FeedTextStyle = label ?: FeedTextStyle()
    val liveLabelOrDefault: FeedTextStyle = liveLabel ?: FeedTextStyle(16f)
    val showLabelOrDefault = showLabel ?: true

    private companion object {
        const val DEFAULT_ICON_SIZE = 24f
    }
}
