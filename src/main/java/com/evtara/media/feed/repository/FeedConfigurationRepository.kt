/*
 * Exposes the current feed configuration as observable state, which is null until one is set.
 */
package com.evtara.media.feed.repository

import com.evtara.media.feed.configuration.FeedConfiguration
import kotlinx.coroutines.flow.StateFlow

public interface FeedConfigurationRepository {
    public val configuration: StateFlow<FeedConfiguration?>
    public fun setConfiguration(value: FeedConfiguration)
}
