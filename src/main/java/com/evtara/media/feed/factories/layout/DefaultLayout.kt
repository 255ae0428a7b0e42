/*
 * Fallback layout that holds an empty stylesheet with no ranges.
 */
package com.evtara.media.feed.factories.layout

internal object DefaultLayout : LayoutDefinition {
    override val stylesheet: FeedStyleSheet = FeedStyleSheet()
}
