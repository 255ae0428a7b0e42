/*
 * Holds the brand configuration in a behavior subject seeded with the constructor's
 * brandConfiguration, and exposes it in two ways. Each section publisher maps every emitted value
 * and substitutes a default-constructed section when that section is absent. The synchronous
 * getters read the subject's current value at call time instead. applyPlaybackRequestOverrides
 * replaces the subject's value, so every section publisher emits again for its subscribers.
 */
package ca.zenvazo.jasper.api.config.impl

import org.reactivestreams.Publisher
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.JasperPlaybackRequestOverrides
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAnalyticsConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandApiConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandChromecastConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandErrorsConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.player.JasperBackendConfiguration

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.map

internal class DefaultConfigurationProviderImpl(
    override val backendConfiguration: JasperBackendConfiguration,
    private val brandConfiguration: JasperBrandConfiguration,
    internal val configurationOverride: JasperBrandConfiguration = JasperBrandConfiguration.default
) : JasperConfigurationProvider {

    companion object {
        /**
         * Seeds the subject with JasperBrandConfiguration.unavailable, so the `unavailable`
         * property of the returned provider evaluates to true.
         */
        fun unavailable(backendConfiguration: JasperBackendConfiguration): JasperConfigurationProvider {
            return DefaultConfigurationProviderImpl(backendConfiguration, JasperBrandConfiguration.unavailable)
        }
    }

    /**
     * Single source of truth: the publishers map from it and the getters read its value, so both
     * views agree after applyPlaybackRequestOverrides.
     */
    internal val effectiveBrandConfiguration: BehaviorSubject<JasperBrandConfiguration> =
        Publishers.behaviorSubject<JasperBrandConfiguration>(
            brandConfiguration
        )

    /**
     * Subscribers get a default JasperBrandPlayerConfiguration rather than null when the section
     * is missing, even though the declared type is nullable; the other section publishers below
     * follow the same pattern.
     */
    override val playerConfigurationPublisher: Publisher<JasperBrandPlayerConfiguration?> = effectiveBrandConfiguration.map {
        it.playerConfiguration ?: JasperBrandPlayerConfiguration()
    }

    override val advertisingConfigurationPublisher: Publisher<JasperBrandAdvertisingConfiguration?> = effectiveBrandConfiguration.map {
        it.advertisingConfiguration ?: JasperBrandAdvertisingConfiguration()
    }

    override val chromecastConfigurationPublisher: Publisher<JasperBrandChromecastConfiguration?> = effectiveBrandConfiguration.map {
        it.chromecastConfiguration ?: JasperBrandChromecastConfiguration()
    }

    override val analyticsConfigurationPublisher: Publisher<JasperBrandAnalyticsConfiguration?> = effectiveBrandConfiguration.map {
        it.analyticsConfiguration ?: JasperBrandAnalyticsConfiguration()
    }

    override val apiConfigurationPublisher: Publisher<JasperBrandApiConfiguration?> = effectiveBrandConfiguration.map {
        it.apiConfiguration ?: JasperBrandApiConfiguration()
    }

    override val errorsConfigurationPublisher: Publisher<JasperBrandErrorsConfiguration?> = effectiveBrandConfiguration.map {
        it.errorsConfiguration ?: JasperBrandErrorsConfiguration()
    }

    /**
     * The merge always starts from the constructor's brandConfiguration, not the current value.
     * Calling this twice therefore keeps only the second call's advertising override. The override
     * configuration carries only the advertising section.
     */
    override fun applyPlaybackRequestOverrides(overrides: JasperPlaybackRequestOverrides) {
        effectiveBrandConfiguration.value = brandConfiguration.mergeWith(
            JasperBrandConfiguration(
                advertisingConfiguration = overrides.advertising
            )
        )
    }

    /**
     * Evaluated once, during construction, against the seed value; later calls to
     * applyPlaybackRequestOverrides do not change it.
     */
    override val unavailable = effectiveBrandConfiguration.value == JasperBrandConfiguration.unavailable
    /**
     * Unlike the publishers, these getters return null when a section is absent, and they reflect
     * the latest override at the moment they are read.
     */
    override val advertisingConfiguration: JasperBrandAdvertisingConfiguration?
        get() = effectiveBrandConfiguration.value?.advertisingConfiguration
    override val analyticsConfiguration: JasperBrandAnalyticsConfiguration?
        get() = effectiveBrandConfiguration.value?.analyticsConfiguration
    override val apiConfiguration: JasperBrandApiConfiguration?
        get() = effectiveBrandConfiguration.value?.apiConfiguration
    override val chromecastConfiguration: JasperBrandChromecastConfiguration?
        get() = effectiveBrandConfiguration.value?.chromecastConfiguration
    override val errorsConfiguration: JasperBrandErrorsConfiguration?
        get() = effectiveBrandConfiguration.value?.errorsConfiguration
    override val playerConfiguration: JasperBrandPlayerConfiguration?
        get() = effectiveBrandConfiguration.value?.playerConfiguration
}
