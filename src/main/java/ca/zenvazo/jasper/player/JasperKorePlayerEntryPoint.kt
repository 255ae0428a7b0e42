/*
 * Builds a brand configuration repository and a configuration use case from the backend
 * configuration, waits for the resulting configuration provider, then asks the delegate to create
 * either a full player or a preview player. setUpPlayer is the public entry point and the two
 * private helpers are its outcomes. Errors thrown while building these objects and errors
 * delivered through the promise both go to the same fallback, which hands createPlayer an
 * unavailable provider together with the error. The view's cancellable manager scopes both the
 * repository and the promise.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperBootstrap
import com.dralanor.trikot.streams.reactive.just
import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.impl.BrandConfigurationRepositoryImpl
import ca.zenvazo.jasper.api.config.impl.ConfigurationUseCaseImpl
import ca.zenvazo.jasper.api.config.impl.DefaultConfigurationProviderImpl
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

@JasperInternalAPI
object JasperKorePlayerEntryPoint {
    /**
     * Builds a provider with DefaultConfigurationProviderImpl.unavailable from the backend
     * configuration and passes it with the error to createPlayer, so the host still gets a player
     * when configuration could not be obtained; error may be null.
     */
    private fun fallbackToUnavailablePlayer(
        delegate: JasperKorePlayerEntryPointDelegate,
        configuration: JasperBackendConfiguration,
        error: Throwable?
    ) {
        val defaultConfiguration = DefaultConfigurationProviderImpl.unavailable(configuration)
        delegate.createPlayer(defaultConfiguration, error)
    }

    /**
     * Example: with offline false, a strategy that resolves to auto-play gives
     * createPlayer(provider, null), and any other strategy gives createPreviewPlayer. A missing
     * playerConfiguration passes null to fromConfigValue.
     */
    private fun selectAndCreatePlayer(
        offline: Boolean,
        delegate: JasperKorePlayerEntryPointDelegate,
        configurationProvider: JasperConfigurationProvider
    ) {
        val autoPlayStrategy = configurationProvider.playerConfiguration?.autoPlayStrategy
        val isAutoPlayStrategy = JasperAutoPlayStrategy.fromConfigValue(autoPlayStrategy).isAutoPlayEnabled()
        // Offline mode forces the full player whatever the strategy.
        if (offline || isAutoPlayStrategy) { // Offline or auto-play are enabled -> don't create preview
            delegate.createPlayer(configurationProvider, null)
        } else { // Auto-play is not enabled -> start with preview video enabled
            delegate.createPreviewPlayer(configurationProvider)
        }
    }

    fun setUpPlayer(
        backendConfiguration: JasperBackendConfiguration,
        entryPointDelegate: JasperKorePlayerEntryPointDelegate,
        brandConfigurationOverride: JasperBrandConfiguration = JasperBrandConfiguration.notConfigured,
        offline: Boolean = false, // Whether to create a player in offline mode (ie: when we are offline)
        viewCancellableManager: CancellableManager
    ): Unit {
        // Local helper, so synchronous exceptions and asynchronous promise errors take the same
        // fallback path.
        fun configurationProviderFetchError(error: Throwable?) {
            fallbackToUnavailablePlayer(entryPointDelegate, backendConfiguration, error)
        }
        // The catch only sees exceptions thrown while building the repository, the use case and
        // the promise chain; failures that arrive later come through onError.
        try {
            val brandConfigurationRepository = BrandConfigurationRepositoryImpl(
                brandConfigurationFetcher = JasperBootstrap.brandConfigurationFetcher,
                backendConfigurationPublisher = just(backendConfiguration),
                cancellableManager = viewCancellableManager
            )
            // Retrieve the configuration provider to be able to access the relevant configuration's information
            val configurationProviderUseCase = ConfigurationUseCaseImpl(
                brandConfigurationRepository = brandConfigurationRepository,
                configurationOverride = brandConfigurationOverride,
                backendConfiguration = backendConfiguration,
                offline = offline
            )
            // Handlers run when the provider publisher resolves or fails; cancelling
            // viewCancellableManager ties this wait to the view's lifetime.
            Promise.from(configurationProviderUseCase.configurationProvider, viewCancellableManager)
                .onSuccess { configurationProvider ->
                    selectAndCreatePlayer(
                        offline = offline,
                        delegate = entryPointDelegate,
                        configurationProvider = configurationProvider
                    )
                }
                .onError {
                    configurationProviderFetchError(it)
                }
        } catch (throwable: Throwable) {
            configurationProviderFetchError(throwable)
        }
    }
}
