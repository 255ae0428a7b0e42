/*
 * Chooses and builds the data adapter provider that matches the backend API data source in the
 * configuration. The factory builds one DefaultRepositoryProvider when it is constructed. Each
 * call to create() then takes its repositories, the configuration, the auth objects and the
 * cancellable manager from that provider and hands them to the chosen implementation. create()
 * reads the data source again on every call, so it returns a new provider each time, and that
 * provider's type follows whatever the configuration holds at that moment.
 */
package ca.zenvazo.jasper.api.adapter.impl

import ca.zenvazo.jasper.api.adapter.DataAdapterProvider
import ca.zenvazo.jasper.api.adapter.DataAdapterProviderFactory
import ca.zenvazo.jasper.api.capi.adapter.impl.CapiDataAdapterProviderImpl
import ca.zenvazo.jasper.api.capi.adapter.impl.CapiWithFlexmonSecurityDataAdapterProviderImpl
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperApiDataSource
import ca.zenvazo.jasper.api.rte.adapter.impl.FlexmonDataAdapterProviderImpl
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.player.provider.RepositoryProvider
import ca.zenvazo.jasper.player.provider.impl.DefaultRepositoryProvider

import com.dralanor.trikot.streams.cancellable.CancellableManager

class DataAdapterProviderFactoryImpl(
    private val configuration: JasperConfigurationProvider,
    private val authenticationUseCase: JasperAuthenticationUseCase,
    private val authTokenHandler: AuthTokenHandler,
    playbackLanguageProvider: JasperPlaybackLanguageProvider,
    private val cancellableManager: CancellableManager
) : DataAdapterProviderFactory {

    /**
     * Built once per factory, so every provider this factory creates takes its repositories from
     * the same DefaultRepositoryProvider; playbackLanguageProvider is used only here, which is why
     * it is not kept as a property.
     */
    private val repositoryProvider: RepositoryProvider =
        DefaultRepositoryProvider(
            configuration,
            authTokenHandler,
            playbackLanguageProvider,
            cancellableManager
        )

    override fun create(): DataAdapterProvider {
        // The when has no else branch, so it must cover every JasperApiDataSource value to
        // compile; adding a new data source without a branch here fails the build.
        return when (configuration.backendConfiguration.apiDataSource) {
            JasperApiDataSource.CAPI ->
                CapiDataAdapterProviderImpl(
                    configuration,
                    repositoryProvider.capiRepository,
                    repositoryProvider.papiRepository,
                    repositoryProvider.recoRepository,
                    authenticationUseCase,
                    cancellableManager
                )
            // Takes the same arguments as the CAPI branch, plus the license server repository and
            // the auth token handler.
            JasperApiDataSource.CAPI_WITH_FLEXMON_SECURITY ->
                CapiWithFlexmonSecurityDataAdapterProviderImpl(
                    configuration,
                    repositoryProvider.capiRepository,
                    repositoryProvider.papiRepository,
                    repositoryProvider.recoRepository,
                    authenticationUseCase,
                    repositoryProvider.licenseServerRepository,
                    authTokenHandler,
                    cancellableManager
                )
            // This is the only branch that uses the rte repositories and neither the CAPI, PAPI
            // nor reco repositories nor the authentication use case.
            JasperApiDataSource.FLEXMON ->
                FlexmonDataAdapterProviderImpl(
                    configuration,
                    repositoryProvider.rteRepository,
                    repositoryProvider.rteWatchPreferencesRepository,
                    repositoryProvider.rteBookmarkRepository,
                    repositoryProvider.licenseServerRepository,
                    authTokenHandler,
                    cancellableManager
                )
        }
    }
}
