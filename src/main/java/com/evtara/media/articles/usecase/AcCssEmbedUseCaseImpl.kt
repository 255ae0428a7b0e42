/*
 * Returns the dark or light theme CSS held in the configuration's current value, which is read
 * again on every call rather than cached.
 */
package com.evtara.media.articles.usecase

import com.evtara.media.articles.repository.AcConfigurationRepository
import org.koin.core.annotation.Single

@Single
internal class AcCssEmbedUseCaseImpl(
    private val configurationRepository: AcConfigurationRepository,
) : AcCssEmbedUseCase {
    override fun getCss(isDark: Boolean): String? {
        val brand = configurationRepository.configuration.value
        return if (isDark) {
            brand.cssDarkThemeConfiguration
        } else {
            brand.cssLightThemeConfiguration
        }
    }
}
