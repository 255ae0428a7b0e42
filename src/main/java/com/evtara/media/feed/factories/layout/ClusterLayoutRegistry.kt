/*
 * Resolves a ClusterLayout to its layout definition, then uses that definition's stylesheet to get
 * the breakpoint styles for one item position. Layouts missing from the map fall back to
 * DefaultLayout, whose stylesheet has no ranges added, so a lookup through it yields an empty
 * list.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.usecase.model.ClusterLayout
import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint

object ClusterLayoutRegistry {

    private val layoutsByType = mapOf(
        ClusterLayout.ONE_COLUMN_ONE_EXTRA_LARGE to OneColumnOneExtraLargeLayout,
        ClusterLayout.TWO_COLUMN_ONE_EXTRA_LARGE_TWO_LARGE to TwoColumnOneExtraLargeTwoLargeLayout,
        ClusterLayout.TWO_COLUMN_ONE_EXTRA_LARGE_FOUR_MEDIUM to TwoColumnOneExtraLargeFourMediumLayout,
        ClusterLayout.TWO_COLUMN_TWO_EXTRA_LARGE to TwoColumnTwoExtraLargeLayout,
        ClusterLayout.THREE_COLUMN_ONE_EXTRA_LARGE_FOUR_LARGE to ThreeColumnOneExtraLargeFourLarge,
        ClusterLayout.THREE_COLUMN_ONE_EXTRA_LARGE_TWO_LARGE_FOUR_MEDIUM to ThreeColumnOneExtraLargeTwoLargeFourMediumLayout
    )

    fun findLayoutDefinition(layout: ClusterLayout): LayoutDefinition {
        // Any layout that is not one of the six keys ends up here.
        return layoutsByType[layout] ?: DefaultLayout
    }

    fun getStylesForLayout(position: Int, layout: ClusterLayout): List<FeedItemStylesBreakpoint> {
        return findLayoutDefinition(layout).stylesheet.getStylesForPosition(position)
    }

}
