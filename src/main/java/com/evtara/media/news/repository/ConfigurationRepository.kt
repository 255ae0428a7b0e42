/*
 * Holds the latest configuration as a nullable state flow and fetches one on demand, refreshing
 * the cache by default.
 */
package com.evtara.media.news.repository

import com.evtara.media.news.configuration.Configuration
import kotlinx.coroutines.flow.StateFlow

interface ConfigurationRepository {

    val configuration: StateFlow<Configuration?>

    suspend fun fetchConfiguration(refreshCache: Boolean = true): Configuration
}
