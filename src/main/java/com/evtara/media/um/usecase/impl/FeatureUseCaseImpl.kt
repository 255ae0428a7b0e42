/*
 * Answers feature flags from the configured platform and brand. The phone network state permission
 * is required only on Android, and multi-language subscribe is supported only for the TSN brand.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.brand.UmBrand
import com.evtara.media.um.model.UmConfiguration
import com.evtara.media.um.platform.UmPlatform
import com.evtara.media.um.repository.ConfigurationRepository
import com.evtara.media.um.usecase.FeatureUseCase
import org.koin.core.annotation.Single

@Single
class FeatureUseCaseImpl(private val configurationRepository: ConfigurationRepository) : FeatureUseCase {
    private val configuration: UmConfiguration
        get() = configurationRepository.configuration

    /**
     * Both flags are read once at construction, so later configuration updates do not change them.
     */
    private val isTsnBrand = configuration.brand == UmBrand.TSN
    private val isAndroidPlatform = configuration.platform == UmPlatform.ANDROID

    override fun getRequiresPermissionForPhoneNetworkState(): Boolean = isAndroidPlatform
    override fun getSupportsMultiLanguageSubscribe(): Boolean = isTsnBrand
}
