/*
 * Builds configuration providers for a cast session from the repository's brand configuration and
 * the cast player configuration. Both streams are deduplicated and combined into pairs. Each pair
 * gets a new unifier built from the cast configuration's override and backend configuration,
 * always in online mode. The brand configuration is merged with that override before unification,
 * and the unifier merges the same override again before validating. The resulting provider is
 * stored in a behavior subject.
 */
package ca.zenvazo.jasper.api.config.impl

import ca.zenvazo.jasper.api.config.BrandConfigurationRepository
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.cast.JasperCastPlayerConfiguration
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.subscribe
import org.reactivestreams.Publisher

internal class CastConfigurationUseCaseImpl constructor(
    brandConfigurationRepository: BrandConfigurationRepository,
    override val castPlayerConfiguration: Publisher<JasperCastPlayerConfiguration>,
    cancellableManager: CancellableManager,
) : JasperCastConfigurationUseCase {

    /**
     * Holds the latest provider, so subscribers that arrive after a cast configuration change
     * still get the current value.
     */
    override val configuration: BehaviorSubject<JasperConfigurationProvider> = Publishers.behaviorSubject()

    init {
        // `distinctUntilChanged` on both inputs means re-emitting an equal brand or cast
        // configuration does not rebuild the provider.
        brandConfigurationRepository
            .brandConfiguration
            .distinctUntilChanged()
            .safeCombine(
                castPlayerConfiguration.distinctUntilChanged(),
            )
            .subscribe(cancellableManager) { pair ->
                val brandConfiguration = pair.first
                val castPlayerConfiguration = pair.second
                // Rebuilt per emission because the override and backend configuration come from
                // the cast configuration, which can change; `offline` is fixed to false, so
                // offline features are never applied here.
                val configurationUnifier = ConfigurationUnifierImpl(
                    configurationOverride = castPlayerConfiguration.configurationOverride,
                    backendConfiguration = castPlayerConfiguration.backendConfiguration,
                    offline = false,
                )
                val mergedConfiguration =
                    brandConfiguration.mergeWith(castPlayerConfiguration.configurationOverride)
                configuration.value = configurationUnifier.unifyConfiguration(mergedConfiguration)
            }
    }
}
