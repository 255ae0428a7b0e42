/*
 * Picks the feed configuration for a feed type from a Configuration, and may return null.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.configuration.Configuration
import com.evtara.media.news.configuration.FeedConfiguration

interface FeedConfigurationResolverUseCase {
    fun resolveFeedConfiguration(
        feedType: FeedType,
        configuration: Configuration
    ): FeedConfiguration?
}
