/*
 * Holds the current UmConfiguration in an atomic reference and replaces it as a whole when
 * platform, brand or environment change.
 */
package com.evtara.media.um.repository.impl

import com.evtara.media.um.brand.UmBrand
import com.evtara.media.um.environment.UmEnvironment
import com.evtara.media.um.model.UmConfiguration
import com.evtara.media.um.platform.UmPlatform
import com.evtara.media.um.repository.ConfigurationRepository
import com.dralanor.trikot.foundation.concurrent.atomic

class ConfigurationRepositoryImpl(initialConfiguration: UmConfiguration) :
    ConfigurationRepository {
    /**
     * The configuration property delegates to this atomic, so each read or write is a single
     * reference swap.
     */
    private val configurationProperty = atomic(initialConfiguration)
    override var configuration by configurationProperty

    override fun updateConfiguration(
        platform: UmPlatform,
        brand: UmBrand,
        environment: UmEnvironment
    ) {
        // A new object is built instead of mutating the old one, so readers never see a
        // half-updated configuration.
        configuration = UmConfiguration(platform, brand, environment)
    }
}
