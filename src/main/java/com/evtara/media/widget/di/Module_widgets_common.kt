/*
 * Assembles the list of Koin modules that the widgets run on and starts a global Koin with it.
 * widgetsModule pairs the annotation-scanned WidgetsModule with the platform module, and
 * getAllWidgetModules adds the shared, feed, arcxp and capi modules and a NoopTokenRepository
 * single.
 */
package com.evtara.media.widget.di

import com.evtara.media.arcxp.data.bootstrap.ArcXpDataBootstrap
import com.evtara.media.arcxp.data.di.arcxpModule
import com.evtara.media.capi.di.getCapiModule
import com.evtara.media.feed.bootstrap.FeedBootstrap
import com.evtara.media.feed.di.getFeedModule
import com.evtara.media.news.base.di.commonModule
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.ksp.generated.module

val widgetsModule: List<Module>
    get() = listOf(WidgetsModule().module, platformModule())

fun startWidgetsKoin() {
    // startKoin throws if a global Koin is already started, so this must be called only once per
    // process.
    startKoin {
        loadKoinModules(getAllWidgetModules())
    }
}

private fun getAllWidgetModules(): List<Module> {
    return widgetsModule +
           commonModule +
           getFeedModule(FeedBootstrap()) +
           ArcXpDataBootstrap().arcxpModule +
           getCapiModule() +
           module {
               single {
                   NoopTokenRepository()
               }
           }
}
