/*
 * Creates the splash screen's view model controller from dependencies injected once into the
 * factory. Device info is held as a function rather than a value. It is invoked on every
 * splashViewModelController call, so each new controller receives device info read at that moment
 * instead of when the factory was built.
 */
package com.evtara.media.news.sdk.factory.impl

import com.evtara.media.news.sdk.bootstrap.DeviceInfo
import com.evtara.media.news.sdk.brand.BrandConfig
import com.evtara.media.news.sdk.factory.ViewModelControllerFactory
import com.evtara.media.news.sdk.usecase.CapiConfigurationUseCase
import com.evtara.media.news.sdk.usecase.ConfigurationUseCase
import com.evtara.media.news.sdk.usecase.StorageUseCase
import com.evtara.media.news.sdk.viewmodel.splash.SplashViewModelController
import com.evtara.media.news.sdk.viewmodel.splash.SplashViewModelControllerImpl
import com.dralanor.trikot.kword.I18N

class ViewModelControllerFactoryImpl(
    private val i18N: I18N,
    private val storageUseCase: StorageUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val capiConfigurationUseCase: CapiConfigurationUseCase,
    private val brandConfig: BrandConfig,
    private val deviceInfo: () -> DeviceInfo
) : ViewModelControllerFactory {

    /**
     * Each call returns a fresh controller. Callers that need a single instance must keep the
     * result themselves.
     */
    override fun splashViewModelController(): SplashViewModelController = SplashViewModelControllerImpl(
        configurationUseCase = configurationUseCase,
        capiConfigurationUseCase = capiConfigurationUseCase,
        storageUseCase = storageUseCase,
        i18N = i18N,
        deviceInfo = deviceInfo(),
        brandConfig = brandConfig
    )
}
