/*
 * Selects one of three layouts for a feed block: BIG_6, column or grid.
 */
package com.evtara.media.news.usecase

enum class FeedBlockStyle {
    BIG_6,
    COLUMN,
    GRID
}
