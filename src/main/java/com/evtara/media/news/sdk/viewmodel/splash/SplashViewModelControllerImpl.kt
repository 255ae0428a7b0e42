/*
 * Builds the splash view model once, at construction, and passes every dependency straight into
 * SplashViewModelImpl; the controller holds no other state.
 */
package com.evtara.media.news.sdk.viewmodel.splash

import com.evtara.media.news.sdk.bootstrap.DeviceInfo
import com.evtara.media.news.sdk.brand.BrandConfig
import com.evtara.media.news.sdk.usecase.CapiConfigurationUseCase
import com.evtara.media.news.sdk.usecase.ConfigurationUseCase
import com.evtara.media.news.sdk.usecase.StorageUseCase
import com.dralanor.trikot.kword.I18N

class SplashViewModelControllerImpl(
    configurationUseCase: ConfigurationUseCase,
    capiConfigurationUseCase: CapiConfigurationUseCase,
    storageUseCase: StorageUseCase,
    i18N: I18N,
    deviceInfo: DeviceInfo,
    brandConfig: BrandConfig
) : SplashViewModelController() {
    /**
     * Arguments are positional, so their order must match SplashViewModelImpl's constructor when
     * either signature changes.
     */
    override val viewModel: SplashViewModel =
        SplashViewModelImpl(
            configurationUseCase,
            capiConfigurationUseCase,
            storageUseCase,
            i18N,
            deviceInfo,
            brandConfig
        )
}
