package com.evtara.media.feed

import com.evtara.media.feed.factories.layout.mergeWith
import com.evtara.media.feed.utils.batchRanges
import com.evtara.media.feed.utils.mergeRanges
import com.evtara.media.feed.viewmodel.content.FeedItemStyles
import com.evtara.media.feed.viewmodel.content.FeedTextStyle
import org.junit.Assert.assertEquals
import org.junit.Test

/** The feed's merging rules: page requests of one collection, and style sheets. */
class FeedMergingRulesTest {
    @Test
    fun overlappingAndTouchingRequestsMergeThenSplitInPagesOfTwenty() {
        val merged = mergeRanges(listOf(30..39, 0..9, 5..14, 15..19))
        assertEquals(listOf(0..19, 30..39), merged)
        assertEquals(listOf(0..19, 20..34), batchRanges(mergeRanges(listOf(0..34)), 20))
        assertEquals(listOf(0..3, 4..7, 8..9), batchRanges(listOf(0..9), 4))
        assertEquals(emptyList<IntRange>(), batchRanges(listOf(0..9), 0))
    }

    @Test
    fun aStyleKeepsItsOwnValuesAndTakesTheOthersOnlyWhereItHasNone() {
        val own = FeedItemStyles(headline = FeedTextStyle(textSize = 18f, visible = false))
        val fallback = FeedItemStyles(
            headline = FeedTextStyle(textSize = 14f, maxLines = 2, visible = true),
            description = FeedTextStyle(maxLines = 3),
        )
        val merged = own.mergeWith(fallback)
        assertEquals(FeedTextStyle(textSize = 18f, maxLines = 2, visible = false), merged.headline)
        assertEquals(FeedTextStyle(maxLines = 3), merged.description)
        assertEquals(own, own.mergeWith(null))
    }
}
