/*
 * Keeps the feed configuration in memory as a state flow that collectors observe for changes.
 */
package com.evtara.media.feed.repository

import com.evtara.media.feed.configuration.FeedConfiguration
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.annotation.Single

@Single
public class FeedConfigurationRepositoryImpl : FeedConfigurationRepository {
    override val configuration: MutableStateFlow<FeedConfiguration?> = MutableStateFlow(null)

    override fun setConfiguration(value: FeedConfiguration) {
        // Setting a value equal to the current one emits nothing, because StateFlow conflates by
        // equality.
        configuration.value = value
    }
}
