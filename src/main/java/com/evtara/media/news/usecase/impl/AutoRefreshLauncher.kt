/*
 * Starts two auto-refresh jobs on the receiver scope for one feed type. One refreshes the feed
 * items on the arcXpContent interval, and the other refreshes the symbols and stocks on the
 * symbols interval, so each has its own timing.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.configuration.Configuration
import com.evtara.media.news.usecase.FeedType
import com.evtara.media.news.utils.startSingleAutoRefresh
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.launchAutoRefresh(
    configuration: Configuration,
    immediateFirst: Boolean,
    useCase: GetFeedCollectionUseCaseImpl,
    feedType: FeedType,
) {
    // The configured intervals are taken as whole seconds, so a value of 60 becomes a 60-second
    // Duration.
    startSingleAutoRefresh(
        duration = configuration.intervals.arcXpContent.toDuration(DurationUnit.SECONDS),
        startImmediately = immediateFirst) {
        useCase.refreshFeedItems(feedType)
    }
    startSingleAutoRefresh(
        duration = configuration.intervals.symbols.toDuration(DurationUnit.SECONDS),
        startImmediately = immediateFirst) {
        useCase.refreshSymbolsAndStocks(feedType)
    }
}
