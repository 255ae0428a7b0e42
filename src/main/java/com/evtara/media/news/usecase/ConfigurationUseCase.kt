package com.evtara.media.news.usecase

import com.evtara.media.news.configuration.Configuration
import kotlinx.coroutines.flow.Flow

interface ConfigurationUseCase {
    val configuration: Flow<Configuration?>

    /** Refreshes the configuration.
     *
     * @property refreshCache if true, the cache will be refreshed. Defaults to true.
     */
    suspend fun refreshConfiguration(refreshCache: Boolean = true): Result<Unit>

    /**
     * Nullable snapshot for non-suspending callers; the configuration Flow is the observable
     * source.
     */
    val currentConfiguration: Configuration?
}
