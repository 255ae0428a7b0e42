/*
 * Builds the Android Koin module that supplies AcMainViewModelController, combining values the
 * caller passes in with definitions resolved from the Koin graph.
 */
package com.evtara.media.articles.di

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.factories.AcVMDViewModelFactory
import com.evtara.media.articles.usecase.AcDeepLinkUseCase
import com.evtara.media.articles.viewmodel.main.AcMainNavigationData
import com.evtara.media.articles.viewmodel.main.AcMainViewModelController
import com.evtara.media.utils.analytics.BmAnalyticsContext
import org.koin.dsl.module

/**
 * Android DI module (the platform's definitions the common module loads).
 */
fun platformModule() = module {
    // A factory makes a new controller on each request; the caller must pass an
    // AcMainNavigationData and a BmAnalyticsContext as parameters, and the untyped get() takes its
    // type from the controller's fifth constructor parameter.
    factory { params ->
        AcMainViewModelController(
            params.get<AcMainNavigationData>(),
            params.get<BmAnalyticsContext>(),
            get<AcVMDViewModelFactory>(),
            get<AcDeepLinkUseCase>(),
            get(),
            get<AcAnalyticsReceiver>()
        )
    }
}
