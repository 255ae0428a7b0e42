/*
 * Builds the common Koin modules. These are the module generated from CommonModule's annotations
 * and a hand-written module that registers I18N, date formatting, JSON parsing and two qualified
 * HTTP clients.
 */
@file:JvmName("Module_commonKt")

package com.evtara.media.news.base.di

import com.evtara.media.news.base.factories.DateFormatterFactory
import com.evtara.media.news.base.factories.DateFormatterFactoryImpl
import com.evtara.media.news.base.factories.JsonParserFactory
import com.evtara.media.news.base.http.instantiateImageHttpClient
import com.evtara.media.news.base.http.instantiateStocksApiHttpClient
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.KWord
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.ksp.generated.module

private fun declareDefinitions(impl: DateFormatterFactoryImpl, module: Module) {
    module.single<I18N> { KWord }
    module.single<DateFormatterFactory> { impl }
    module.single<Json> { JsonParserFactory.default }
    // Both clients have the HttpClient type, so the named qualifiers from CommonComponent tell
    // them apart. cacheStorage must be registered in another loaded module, or resolution fails
    // when a client is first created.
    module.single<HttpClient>(qualifier = named(CommonComponent.STOCKS_HTTP_CLIENT)) {
        instantiateStocksApiHttpClient(
            jsonParser = get(),
            cacheStorage = get(),
        )
    }
    module.single<HttpClient>(qualifier = named(CommonComponent.IMAGE_HTTP_CLIENT)) {
        instantiateImageHttpClient(
            jsonParser = get(),
            cacheStorage = get(),
        )
    }
}

private fun createModule(): Module {
    // Created once per module, so every DateFormatterFactory lookup in that module returns this
    // instance.
    val impl = DateFormatterFactoryImpl()
    return module {
        declareDefinitions(impl, this)
    }
}

/**
 * Each read of this getter builds new module objects, including a new DateFormatterFactoryImpl.
 */
val commonModule: List<Module>
    get() = listOf(CommonModule().module, createModule())
