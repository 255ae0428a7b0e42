/*
 * Exposes the Smart ID and public IP held in a SmartIdCache, and resolves a Smart ID on demand
 * when the current configuration enables it. The display flow follows the cache: a non-null ID is
 * emitted directly, while null switches to the cache's error flow. The resolver is handed the same
 * cache, and when resolution is disabled the cache's ID is cleared and its error set to
 * "Disabled".
 */
package com.evtara.media.news.sdk.usecase.impl

import com.evtara.media.news.sdk.model.configuration.SmartIdConfiguration
import com.evtara.media.news.sdk.usecase.CapiConfigurationUseCase
import com.evtara.media.news.sdk.usecase.SmartIdUseCase
import com.evtara.media.smartid.SmartIdCache
import com.evtara.media.smartid.SmartIdConfig
import com.evtara.media.smartid.SmartIdResolver

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class SmartIdUseCaseImpl(
    private val configurationUseCase: CapiConfigurationUseCase,
    private val smartIdCache: SmartIdCache,
) : SmartIdUseCase {
    @OptIn(ExperimentalCoroutinesApi::class)
    override val displaySmartIdFlow: Flow<String?> =
        smartIdCache.smartIdFlow
            .transformLatest {
                // transformLatest cancels the previous inner flow on each new cache value, so an
                // error flow stops once an ID arrives; for example, null then "abc" ends on "abc".
                val flow = it?.let { flowOf(it) } ?: smartIdCache.previousErrorFlow
                emitAll(flow)
            }

    override val displayPublicIPFlow: Flow<String?> =
        smartIdCache.publicIPFlow

    // Read once, when the use case is created.
    override val cachedSmartId: String? = smartIdCache.smartId

    /**
     * Returns null when there is no configuration, no Smart ID settings, or enabled is false, and
     * callers cannot tell these cases apart.
     */
    private fun getSmartIdResolver() =
        configurationUseCase.currentConfiguration
            ?.destinationConfiguration
            ?.settings
            ?.smartId
            ?.let {
                // Builds a new resolver on every call.
                if (it.enabled) {
                    SmartIdResolver(
                        config = it.toConfig(),
                        cache = smartIdCache,
                    )
                } else {
                    null
                }
            }

    /**
     * Any exception from building or running the resolver is dropped and yields null, the same
     * result as when resolution is disabled.
     */
    override suspend fun tryResolveSmartId(): String? =
        runCatching {
            getSmartIdResolver()
                .also {
                    // A missing configuration also lands here, so it is recorded as "Disabled"
                    // too.
                    if (it == null) {
                        smartIdCache.smartId = null
                        smartIdCache.previousError = "Disabled"
                    }
                }
                ?.resolveSmartId()
        }.getOrNull()
}

private fun SmartIdConfiguration.toConfig(): SmartIdConfig =
    SmartIdConfig(
        publisherId = publisherId,
        apiKey = apiKey,
        apiSecret = apiSecret,
        baseUrl = baseUrl,
        ipResolutionUrl = ipResolutionUrl,
    )
