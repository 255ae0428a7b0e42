/*
 * Turns a platform-supplied Bootstrap into ready-made service locators. It reads every Bootstrap
 * member and passes each one unchanged as a named argument to ServiceLocatorImpl. A separate entry
 * point builds a widget locator, which needs only the environment repository.
 */
package com.evtara.media.news.sdk.bootstrap

import com.evtara.media.news.sdk.factory.ServiceLocator
import com.evtara.media.news.sdk.factory.WidgetServiceLocator
import com.evtara.media.news.sdk.factory.impl.ServiceLocatorImpl
import com.evtara.media.news.sdk.factory.impl.WidgetServiceLocatorImpl
import com.evtara.media.news.sdk.repository.EnvironmentRepository

object Bootstrapper {
    fun createServiceLocator(bootstrap: Bootstrap): ServiceLocator {
        // Every call builds a new ServiceLocatorImpl and calls the factory functions again.
        // getDeviceInfo is passed as a lambda instead of a value, so createDeviceInfo runs each
        // time the locator invokes it, not here.
        return ServiceLocatorImpl(
            analyticsProvider = bootstrap.provideAnalyticsProvider(),
            storage = bootstrap.createSettings(),
            cellularHttpRequestFactory = bootstrap.createCellularRequestFactoryAdapter(),
            environmentRepository = bootstrap.environmentRepository,
            fileSystem = bootstrap.fileSystem,
            brandConfig = bootstrap.brandConfig,
            multiLanguageI18N = bootstrap.multiLanguageI18N,
            getDeviceInfo = { bootstrap.createDeviceInfo() },
            firebaseRemoteConfig = bootstrap.firebaseRemoteConfig,
            appRatingRepository = bootstrap.appRatingRepository,
            connectivityStatePublisher = bootstrap.connectivityStatePublisher,
            environmentId = bootstrap.environmentId,
            mParticleProvider = bootstrap.mParticleProvider
        )
    }

    /**
     * Takes only the repository, not a full Bootstrap. A widget locator can therefore be built
     * without the other platform dependencies.
     */
    fun createWidgetServiceLocator(
        environmentRepository: EnvironmentRepository): WidgetServiceLocator {
        return WidgetServiceLocatorImpl(environmentRepository)
    }
}
