/*
 * Resolves a smart id through a resolver picked from the current configuration, and exposes the
 * cached id, the public IP and a display value as flows. Each configuration maps to a
 * SmartIdResolver taken from Koin when smart id is enabled, or to null otherwise.
 * tryResolveSmartId reads the first mapped value, then either resolves the id or writes a disabled
 * state into the shared cache. The display flow reads that same cache.
 */
@file:OptIn(KoinInternalApi::class)

package com.evtara.media.news.usecase.impl

import org.koin.core.annotation.KoinInternalApi
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.SmartIdUseCase
import com.evtara.media.smartid.SmartIdCache
import com.evtara.media.smartid.SmartIdResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.annotation.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.parametersOf

@Single
class SmartIdUseCaseImpl(
    val smartIdCache: SmartIdCache,
    configurationUseCase: ConfigurationUseCase,
) : SmartIdUseCase, KoinComponent {
    override val cachedSmartId: String?
        get() = smartIdCache.smartId

    private val resolverFlow =
        configurationUseCase.configuration.map {
            it?.smartId?.takeIf { smartId -> smartId.enabled }?.let { smartId ->
                ((this as? KoinScopeComponent)?.scope ?: getKoin().scopeRegistry.rootScope)
                    .get<SmartIdResolver> {
                        parametersOf(smartId.toSmartIdConfig())
                    }
            }
        }


    override suspend fun tryResolveSmartId(): String? {
        return try {
            val resolver = resolverFlow.first()
            if (resolver == null) {
                smartIdCache.smartId = null
                smartIdCache.previousError = "Disabled"
                return null
            }

            resolver.resolveSmartId()
        } catch (exception: Throwable) {
            // Any failure, including one thrown by the resolver, becomes null, and the cache is
            // not touched on this path.
            null
        }
    }

    private val smartIdDisplayFlow =
        smartIdCache.smartIdFlow.transformLatest { smartId ->
            if (smartId != null) {
                emitAll(flowOf(smartId))
            } else {
                emitAll(smartIdCache.previousErrorFlow)
            }
        }

    private val publicIpFlow = smartIdCache.publicIPFlow

    override val displayPublicIPFlow: Flow<String?>
        get() = publicIpFlow

    override val displaySmartIdFlow: Flow<String?>
        get() = smartIdDisplayFlow
}
