/*
 * Builds the Koin modules: generalModule binds the shared Json and HTTP client under Component
 * names, and getCapiModule pairs it with the generated annotation module.
 */
package com.evtara.media.capi.di

import com.evtara.media.capi.http.JsonParserFactory
import com.evtara.media.capi.http.instantiateCapiApiHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.ksp.generated.module

fun generalModule(): Module {
    // Read once here, so every resolution of CAPI_JSON returns this same parser.
    val capi = JsonParserFactory.capi
    return module {
        single(named(Component.CAPI_JSON)) { capi }
        single(named(Component.CAPI_HTTP_CLIENT)) { instantiateCapiApiHttpClient(get(named(Component.CAPI_JSON)), get()) }
    }
}

fun getCapiModule() = arrayOf(
    generalModule(),
    CapiCommonModule().module
)

// Named apart on the JVM, where its getter would clash with getCapiModule().
@get:JvmName("capiModuleArray")
val capiModule: Array<Module>
    get() = getCapiModule()
