package com.evtara.media.um.usecase

import com.evtara.media.um.brand.UmBrand
import com.evtara.media.um.environment.UmEnvironment
import com.evtara.media.um.platform.UmPlatform

interface ConfigurationUseCase {
    fun updateConfigurationAndLogout(platform: UmPlatform, brand: UmBrand, environment: UmEnvironment)
}
