package com.evtara.media.feed.di

import com.evtara.media.feed.bootstrap.FeedBootstrap
import com.evtara.media.feed.permissions.FeedPermissionProvider
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.ksp.generated.module

// Module generated from the component scan of FeedModule
private val feedModule = FeedModule().module

/**
 * Returns an array so callers can spread it into Koin's module loading.
 */
fun getFeedModule(bootstrap: FeedBootstrap): Array<Module> {
    // The lambda reads bootstrap.permissionProvider on first lookup; it is a val, so the singleton
    // is that one instance.
    val bootstrapBinding = module { single<FeedPermissionProvider> { bootstrap.permissionProvider } }
    return listOf(
        // Injectable class for host app
        bootstrapBinding,
        // Generated feed module dependency injection
        feedModule,
    ).toTypedArray()
}
