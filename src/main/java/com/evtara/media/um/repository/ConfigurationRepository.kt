package com.evtara.media.um.repository

import com.evtara.media.um.brand.UmBrand
import com.evtara.media.um.environment.UmEnvironment
import com.evtara.media.um.model.UmConfiguration
import com.evtara.media.um.platform.UmPlatform

/**
 * The platform, brand and environment the user management works for.
 */
interface ConfigurationRepository {
    var configuration: UmConfiguration

    fun updateConfiguration(
        platform: UmPlatform,
        brand: UmBrand,
        environment: UmEnvironment
    )
}
