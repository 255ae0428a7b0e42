package com.evtara.media.news.repository.preview

import com.evtara.media.news.configuration.Configuration
import com.evtara.media.news.repository.ConfigurationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds one default configuration for previews; fetching returns it unchanged, whatever
 * refreshCache is.
 */
class ConfigurationRepositoryPreview : ConfigurationRepository {
    override val configuration: StateFlow<Configuration?> = MutableStateFlow(Configuration())

    override suspend fun fetchConfiguration(refreshCache: Boolean): Configuration =
        configuration.value ?: Configuration()
}
