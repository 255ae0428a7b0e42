/*
 * Keeps the latest brand configuration for the most recent backend configuration in a behavior
 * subject. Construction subscribes straight away, and that subscription lives as long as the given
 * cancellable manager. Each backend configuration triggers a fetch through `switchMap`, so a newer
 * backend configuration replaces the result stream of the previous fetch. Successful results
 * become the subject's value and failures become its error.
 */
package ca.zenvazo.jasper.api.config.impl

import ca.zenvazo.jasper.api.config.BrandConfigurationRepository
import ca.zenvazo.jasper.api.config.JasperBrandConfigurationFetcher
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

internal class BrandConfigurationRepositoryImpl constructor(
    brandConfigurationFetcher: JasperBrandConfigurationFetcher,
    backendConfigurationPublisher: Publisher<JasperBackendConfiguration>,
    cancellableManager: CancellableManager,
) : BrandConfigurationRepository {

    /**
     * A behavior subject, so late subscribers receive the most recent configuration or error.
     */
    override val brandConfiguration: BehaviorSubject<JasperBrandConfiguration> = Publishers.behaviorSubject()

    /**
     * Convenience for a fixed backend configuration, wrapped in a single-value publisher so the
     * same pipeline applies.
     */
    constructor(
        brandConfigurationFetcher: JasperBrandConfigurationFetcher,
        backendConfiguration: JasperBackendConfiguration,
        cancellableManager: CancellableManager,
    ) : this(
        brandConfigurationFetcher = brandConfigurationFetcher,
        backendConfigurationPublisher = just(backendConfiguration),
        cancellableManager = cancellableManager,
    )

    init {
        // The same cancellable manager is passed to each fetch and to this subscription, so
        // cancelling it ends both the request and the updates.
        backendConfigurationPublisher
            .switchMap { backendConfiguration ->
                brandConfigurationFetcher.fetch(backendConfiguration, cancellableManager)
            }
            .subscribe(
                cancellableManager,
                { configuration -> brandConfiguration.value = configuration },
                { error -> brandConfiguration.error = error },
            )
    }
}
