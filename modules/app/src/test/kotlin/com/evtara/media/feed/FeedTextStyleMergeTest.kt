package com.evtara.media.feed

import com.evtara.media.feed.factories.layout.mergeWith
import com.evtara.media.feed.viewmodel.content.FeedTextStyle
import org.junit.Assert.assertEquals
import org.junit.Test

/** Merging text styles keeps every field that either side sets. */
class FeedTextStyleMergeTest {
    @Test
    fun aMinimumLineCountSurvivesTheMergeFromEitherSide() {
        assertEquals(2, FeedTextStyle(minLines = 2).mergeWith(FeedTextStyle(maxLines = 3)).minLines)
        assertEquals(2, FeedTextStyle(maxLines = 3).mergeWith(FeedTextStyle(minLines = 2)).minLines)
    }
}
