/*
 * Registers Koin definitions for the CAPI content client and its data sources and exposes them as
 * a Module. All five are singletons, created on first request by create functions that resolve
 * their constructor arguments from the Scope. Resolution chains: CapiRepositoryImpl needs CapiApi
 * and both data sources. CapiApi needs CapiConfigurationRepository plus an HttpClient named
 * CAPI_HTTP_CLIENT, and each data source needs a Json named CAPI_JSON. Those two named objects
 * must be registered by a module loaded alongside this one.
 */
package org.koin.ksp.generated

import com.evtara.media.capi.datasources.CapiCollectionDataSource
import com.evtara.media.capi.datasources.CapiVideoDataSource
import com.evtara.media.capi.di.CapiCommonModule
import com.evtara.media.capi.http.CapiApi
import com.evtara.media.capi.repository.CapiConfigurationRepository
import com.evtara.media.capi.repository.CapiConfigurationRepositoryImpl
import com.evtara.media.capi.repository.CapiRepository
import com.evtara.media.capi.repository.CapiRepositoryImpl
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

public fun registerCapiCommonDefinitions(module: Module) {
    // --- [Class: CapiCollectionDataSource] ---
    val defCollectionDataSource: (Scope, ParametersHolder) -> CapiCollectionDataSource = { scope, holder ->
        createCapiCollectionDataSource(
            scope,
            holder
        )
    }

    module.single<CapiCollectionDataSource>(
        definition = defCollectionDataSource
    ).bind(CapiCollectionDataSource::class)

    // --- [Class: CapiVideoDataSource] ---
    val defVideoDataSource: (Scope, ParametersHolder) -> CapiVideoDataSource = { scope, holder ->
        createCapiVideoDataSource(
            scope,
            holder
        )
    }

    module.single<CapiVideoDataSource>(
        definition = defVideoDataSource
    ).bind(CapiVideoDataSource::class)

    // --- [Class: CapiApi] ---
    val defCapiApi: (Scope, ParametersHolder) -> CapiApi = { scope, holder ->
        createCapiApi(
            scope,
            holder
        )
    }

    // Registered only under CapiApi, with no interface binding, so consumers request the concrete
    // class.
    module.single<CapiApi>(definition = defCapiApi)

    // --- [Class: CapiConfigurationRepositoryImpl] ---
    val defConfigurationRepository: (Scope, ParametersHolder) -> CapiConfigurationRepositoryImpl =
        { scope, holder ->
            createCapiConfigurationRepository(
                scope,
                holder
            )
        }

    // Bound to CapiConfigurationRepository because createCapiApi asks for the interface. Without
    // this bind, that lookup would find no definition.
    module.single<CapiConfigurationRepositoryImpl>(
        definition = defConfigurationRepository
    ).bind(CapiConfigurationRepository::class)

    // --- [Class: CapiRepositoryImpl] ---
    val defRepository: (Scope, ParametersHolder) -> CapiRepositoryImpl = { scope, holder ->
        createCapiRepository(
            scope,
            holder
        )
    }

    // Consumers request this as CapiRepository. Building it triggers creation of CapiApi and,
    // through it, CapiConfigurationRepositoryImpl, if they do not yet exist.
    module.single<CapiRepositoryImpl>(
        definition = defRepository
    ).bind(CapiRepository::class)
}

public fun createCapiCollectionDataSource(scope: Scope, holder: ParametersHolder): CapiCollectionDataSource {
    // The qualifier is matched by exact string, so the Json must be registered under the name
    // CAPI_JSON. An unqualified Json definition would not satisfy this lookup.
    val qualifier = StringQualifier("CAPI_JSON")
    val json = scope.get<Json>(qualifier)
    return CapiCollectionDataSource(json)
}

public val com_evtara_media_capi_di_CapiCommonModule: Module
    get() = module(moduleDeclaration = ::registerCapiCommonDefinitions)

/**
 * Each access builds a new Module through the getter above.
 */
public val CapiCommonModule.module: Module
    get() = com_evtara_media_capi_di_CapiCommonModule

/**
 * Uses the same named Json as the collection data source, so if that Json is a singleton, both
 * sources parse with one shared instance.
 */
public fun createCapiVideoDataSource(scope: Scope, holder: ParametersHolder): CapiVideoDataSource {
    val qualifier = StringQualifier("CAPI_JSON")
    val json = scope.get<Json>(qualifier)
    return CapiVideoDataSource(json)
}

public fun createCapiApi(scope: Scope, holder: ParametersHolder): CapiApi {
    val repository = scope.get<CapiConfigurationRepository>()
    // Looks up the HttpClient by the CAPI_HTTP_CLIENT name, which keeps this client apart from any
    // other HttpClient definitions in the graph.
    val qualifier = StringQualifier("CAPI_HTTP_CLIENT")
    val client = scope.get<HttpClient>(qualifier)
    return CapiApi(repository, client)
}

/**
 * Takes no dependencies, so this singleton can be created at any point in the resolution chain.
 */
internal fun createCapiConfigurationRepository(scope: Scope, holder: ParametersHolder): CapiConfigurationRepositoryImpl =
    CapiConfigurationRepositoryImpl()

internal fun createCapiRepository(scope: Scope, holder: ParametersHolder): CapiRepositoryImpl =
    CapiRepositoryImpl(
        scope.get<CapiApi>(),
        scope.get<CapiCollectionDataSource>(),
        scope.get<CapiVideoDataSource>()
    )
