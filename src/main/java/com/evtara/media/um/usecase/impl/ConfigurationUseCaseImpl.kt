/*
 * Applies a new platform, brand and environment to the configuration repository, then clears
 * stored token data, so switching configuration logs the user out.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.brand.UmBrand
import com.evtara.media.um.environment.UmEnvironment
import com.evtara.media.um.platform.UmPlatform
import com.evtara.media.um.repository.ConfigurationRepository
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.usecase.ConfigurationUseCase
import org.koin.core.annotation.Single

@Single
class ConfigurationUseCaseImpl(
    private val configurationRepository: ConfigurationRepository,
    private val tokenRepository: TokenRepository
) : ConfigurationUseCase {
    override fun updateConfigurationAndLogout(platform: UmPlatform, brand: UmBrand, environment: UmEnvironment) {
        configurationRepository.updateConfiguration(platform, brand, environment)
        // Clearing runs after the update, so no token from the previous configuration is left
        // stored.
        tokenRepository.clearData()
    }
}
