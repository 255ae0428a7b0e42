/*
 * Maps a TopTableListLayout's four counts onto a TopTableListLayoutDefinition and reads the styles
 * for one position from its stylesheet.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.usecase.model.TopTableListLayout
import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint

object TopTableListLayoutRegistry {

    fun TopTableListLayout.toDefinition(): LayoutDefinition {
        return TopTableListLayoutDefinition(
            extraLargeCount = extraLarge,
            largeCount = large,
            mediumCount = medium,
            smallCount = small
        )
    }

    /**
     * Each call creates a new definition and, through its getter, a new stylesheet, so nothing is
     * cached between calls.
     */
    fun getStylesForLayout(position: Int, layout: TopTableListLayout): List<FeedItemStylesBreakpoint> {
        return layout.toDefinition().stylesheet.getStylesForPosition(position)
    }

}
