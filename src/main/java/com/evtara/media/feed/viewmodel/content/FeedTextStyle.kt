package com.evtara.media.feed.viewmodel.content

/**
 * How one text of a feed item shows; a field left null takes its default (readable as
 * the OrDefault values).
 */
data class FeedTextStyle(
    val textSize: Float? = null,
    val lineHeight: Float? = null,
    val alignment: Alignment? = null,
    val minLines: Int? = null,
    val maxLines: Int? = null,
    val visible: Boolean? = null,
) {
    enum class Alignment {
        START,
        CENTER,
        END,
    }

    val textSizeOrDefault: Float = textSize ?: DEFAULT_TEXT_SIZE
    val lineHeightOrDefault: Float = lineHeight ?: (textSizeOrDefault * LINE_HEIGHT_RATIO)
    val alignmentOrDefault: Alignment = alignment ?: Alignment.START
    val minLinesOrDefault: Int = minLines ?: 1
    val maxLinesOrDefault: Int = maxLines ?: Int.MAX_VALUE
    val visibleOrDefault: Boolean = visible ?: true

    companion object {
        private const val DEFAULT_TEXT_SIZE = 14f
        private const val LINE_HEIGHT_RATIO = 1.3f
        private const val AD_LABEL_TEXT_SIZE = 11f

        /**
         * The small label above an ad.
         */
        fun adLabelFeedTextStyle(textAlignment: Alignment): FeedTextStyle =
            FeedTextStyle(textSize = AD_LABEL_TEXT_SIZE, alignment = textAlignment, maxLines = 1)
    }
}
