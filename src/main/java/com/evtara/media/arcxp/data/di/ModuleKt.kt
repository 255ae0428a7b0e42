/*
 * Builds the Koin modules for the ArcXP data layer: a hand-written module with named Json parsers
 * and HTTP clients, plus the module generated from ArcXPDataModule's component scan. Each HTTP
 * client takes the Json bean with its matching qualifier and an unqualified CacheStorage that no
 * module here declares, so another loaded module has to provide it. The two file system data
 * sources are declared only when the bootstrap has a permanent directory.
 */
@file:JvmName("ModuleKt")

package com.evtara.media.arcxp.data.di

import com.evtara.media.arcxp.data.bootstrap.ArcXpDataBookmarkService
import com.evtara.media.arcxp.data.bootstrap.ArcXpDataBootstrap
import com.evtara.media.arcxp.data.datasources.ArcxpPermanentFileSystemDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpViewPermanentFileSystemDataSource
import com.evtara.media.arcxp.data.http.JsonParserFactory
import com.evtara.media.arcxp.data.http.instantiateArcxpApiHttpClient
import com.evtara.media.arcxp.data.http.instantiateQuerylyApiHttpClient
import io.ktor.client.HttpClient
import io.ktor.client.plugins.cache.storage.CacheStorage
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.ksp.generated.module

internal fun generalModule(bootstrap: ArcXpDataBootstrap): Module {
    // Resolved once and shared by the ArcXP Json bean and the file system data sources
    val json = JsonParserFactory.arcxp

    return module {

        single<Json>(named(Component.ARCXP_JSON)) { json }

        // The lambda runs on first injection, so a missing CacheStorage surfaces then, not when
        // the module is built.
        single<HttpClient>(named(Component.ARCXP_HTTP_CLIENT)) {

            instantiateArcxpApiHttpClient(
                jsonParser = get<Json>(named(Component.ARCXP_JSON)),
                cacheStorage = get<CacheStorage>()
            )

        }

        // The Queryly client uses the default parser, not the ArcXP one, so the two APIs can be
        // decoded under different Json settings.
        single<Json>(named(Component.QUERYLY_JSON)) { JsonParserFactory.default }

        single<HttpClient>(named(Component.QUERYLY_HTTP_CLIENT)) {

            instantiateQuerylyApiHttpClient(
                jsonParser = get<Json>(named(Component.QUERYLY_JSON)),
                cacheStorage = get<CacheStorage>()
            )

        }

        // When systemPermanentDirectory is null, neither data source is declared and any consumer
        // that injects them fails at resolution.
        bootstrap.systemPermanentDirectory?.let { systemPermanentDataDir ->
            single<ArcxpPermanentFileSystemDataSource> {

                ArcxpPermanentFileSystemDataSource(
                    json = json,
                    bookmarkService = get<ArcXpDataBookmarkService>(),
                    systemPermanentDirectory = systemPermanentDataDir,
                )
            }

            single<ArcxpViewPermanentFileSystemDataSource> {

                ArcxpViewPermanentFileSystemDataSource(
                    json = json,
                    bookmarkService = get<ArcXpDataBookmarkService>(),
                    systemPermanentDirectory = systemPermanentDataDir,
                )
            }

        }

    }
}

/**
 * Being a getter, each access calls generalModule again and returns new Module instances.
 */
val ArcXpDataBootstrap.arcxpModule: Array<Module> get() = arrayOf(generalModule(bootstrap = this), ArcXPDataModule().module)
