/*
 * Describes a feed component laid out as side-by-side columns, each holding its own feed
 * components, with an optional heading, disclaimer and row breakup.
 */
package com.evtara.media.feed.viewmodel.content

data class ChainContent(
    override val id: String,
    override val isDark: Boolean = false,
    override val isEdgeToEdge: Boolean = false,
    val heading: HeadingContent?,
    val columns: List<Column>,
    val columnsBreakup: ColumnsBreakup? = null,
    val disclaimer: DisclaimerContent?
) : PageFeedComponentContent {
    /**
     * Columns typed "a" and "b-c" give "chain-a-b-c".
     */
    override val contentType: String = "chain-${columns.joinToString("-") { it.contentType }}"

    data class Column(
        val id: String,
        val ratio: Float,
        val components: List<PageFeedComponentContent>
    ) {
        val contentType: String = components.joinToString("-") { it.contentType }
    }

    data class ColumnsBreakup(
        val rows: List<Row>
    ) {
        data class Row(
            val columnIndices: List<Int>
        ) {
            /**
             * Each listed column gets an equal share: three indices give 1/3 each, and an empty
             * row gives 0 rather than dividing by zero.
             */
            val columnRatio: Float
                get() = if (columnIndices.isEmpty()) 0f
                else 1f / columnIndices.size.toFloat()
        }
    }
}
