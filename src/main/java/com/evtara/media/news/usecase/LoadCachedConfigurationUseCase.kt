/*
 * Contract whose single suspending call loads the cached configuration.
 */
package com.evtara.media.news.usecase

interface LoadCachedConfigurationUseCase {
    suspend fun loadCachedConfiguration()
}
