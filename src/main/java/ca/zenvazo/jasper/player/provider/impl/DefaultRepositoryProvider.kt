/*
 * Builds the player's API repositories on demand from the configuration provider, auth token
 * handler and playback language provider it is given. Each repository property is a lazy delegate
 * that passes this instance to a private companion factory, so no repository is built until it is
 * first read, and after a successful build the same instance is returned. The factories walk
 * nested configuration with safe calls and OrDefault helpers, so a missing section gives a default
 * value instead of failing. The capi, license server, rte and rte watch preferences repositories
 * share one memory cache owned by this provider, while the others get none.
 */
package ca.zenvazo.jasper.player.provider.impl

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.capi.repository.impl.CapiRepositoryImpl
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperCapiBrandApiConfiguration
import ca.zenvazo.jasper.api.config.models.getDrmLicenseServerUrlOrDefault
import ca.zenvazo.jasper.api.config.models.getHdrConfigurationOrDefault
import ca.zenvazo.jasper.api.config.models.getManifestUrlOrDefault
import ca.zenvazo.jasper.api.config.models.getPapiBaseUrlOrDefault
import ca.zenvazo.jasper.api.config.models.getRecoBaseUrlOrDefault
import ca.zenvazo.jasper.api.config.models.getRecoBookmarkIntervalUrlOrDefault
import ca.zenvazo.jasper.api.config.models.getRteBaseUrlOrDefault
import ca.zenvazo.jasper.api.config.models.getRteBookmarkBaseUrlOrDefault
import ca.zenvazo.jasper.api.config.models.getRtePreferencesBaseUrlOrDefault
import ca.zenvazo.jasper.api.config.models.getUhdConfigurationOrDefault
import ca.zenvazo.jasper.api.config.models.getUseSegmentedTextTracksOrDefault
import ca.zenvazo.jasper.api.config.models.isDescribedVideoEnabled
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.licenseserver.repository.LicenseServerRepository
import ca.zenvazo.jasper.api.licenseserver.repository.impl.LicenseServerRepositoryImpl
import ca.zenvazo.jasper.api.papi.repositories.PapiRepository
import ca.zenvazo.jasper.api.papi.repositories.impl.PapiRepositoryImpl
import ca.zenvazo.jasper.api.reco.repository.RecoRepository
import ca.zenvazo.jasper.api.reco.repository.impl.RecoRepositoryImpl
import ca.zenvazo.jasper.api.rte.repository.RteBookmarkRepository
import ca.zenvazo.jasper.api.rte.repository.RteRepository
import ca.zenvazo.jasper.api.rte.repository.RteWatchPreferencesRepository
import ca.zenvazo.jasper.api.rte.repository.impl.RteBookmarkRepositoryImpl
import ca.zenvazo.jasper.api.rte.repository.impl.RteRepositoryImpl
import ca.zenvazo.jasper.api.rte.repository.impl.RteWatchPreferencesRepositoryImpl
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.datasources.memorycache.impl.MemoryCacheProviderImpl
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.player.provider.RepositoryProvider
import com.dralanor.trikot.streams.cancellable.CancellableManager

/**
 * The cancellable manager is not kept as a field; it is only handed to the memory cache, which
 * ties the cache's work to it.
 */
class DefaultRepositoryProvider(
    private val configurationProvider: JasperConfigurationProvider,
    private val authTokenHandler: AuthTokenHandler,
    private val playbackLanguageProvider: JasperPlaybackLanguageProvider,
    cancellableManager: CancellableManager
) : RepositoryProvider {

    /**
     * Built eagerly at construction, unlike the repositories, so the request factory that
     * JasperBootstrap holds at that moment is the one the cache keeps. One cache is shared by four
     * repositories, so cached data they put in it lives as long as this provider.
     */
    private val memoryCacheProvider: MemoryCacheProviderImpl =
        MemoryCacheProviderImpl(JasperBootstrap.httpRequestFactory, cancellableManager)

    /**
     * Configuration is read only when a repository is first accessed; later changes to the
     * configuration provider do not reach a repository that has already been built.
     */
    override val capiRepository: CapiRepository by lazy { createCapiRepository(this) }
    override val rteRepository: RteRepository by lazy { createRteRepository(this) }
    override val rteBookmarkRepository: RteBookmarkRepository by lazy { createRteBookmarkRepository(this) }
    override val rteWatchPreferencesRepository: RteWatchPreferencesRepository by lazy { createRteWatchPreferencesRepository(this) }
    override val papiRepository: PapiRepository by lazy { createPapiRepository(this) }
    override val licenseServerRepository: LicenseServerRepository by lazy { createLicenseServerRepository(this) }
    override val recoRepository: RecoRepository by lazy { createRecoRepository(this) }

    /**
     * The factories take the provider as an argument and use with(provider) so they can reach its
     * private fields. A companion object may read the outer class's private members, and the
     * factories themselves hold no state.
     */
    companion object {
        /**
         * A missing api configuration or capi brand section falls back to a freshly constructed
         * JasperCapiBrandApiConfiguration. The backoff policy is passed as is, so it may be null
         * when the player configuration or its policy is absent.
         */
        private fun createCapiRepository(provider: DefaultRepositoryProvider): CapiRepositoryImpl = with(provider) {
            CapiRepositoryImpl(
                JasperBootstrap.httpRequestFactory,
                memoryCacheProvider,
                JasperBootstrap.platformInformation,
                JasperBootstrap.deviceId,
                configurationProvider.apiConfiguration?.capiBrandApiConfiguration ?: JasperCapiBrandApiConfiguration(),
                configurationProvider.playerConfiguration.isDescribedVideoEnabled,
                configurationProvider.playerConfiguration?.closedCaptions.getUseSegmentedTextTracksOrDefault(),
                configurationProvider.playerConfiguration.getUhdConfigurationOrDefault(),
                configurationProvider.playerConfiguration.getHdrConfigurationOrDefault(),
                configurationProvider.playerConfiguration?.httpBackoffPolicy,
                authTokenHandler
            )
        }

        /**
         * Both license URLs come from the same nested license server section. If apiConfiguration,
         * the flexmon section or that section is null, the OrDefault helpers get null and supply
         * their defaults. The SSAI flag is read from the advertising configuration through the
         * same kind of null-safe chain.
         */
        private fun createLicenseServerRepository(provider: DefaultRepositoryProvider): LicenseServerRepositoryImpl = with(provider) {
            LicenseServerRepositoryImpl(
                JasperBootstrap.httpRequestFactory,
                memoryCacheProvider,
                configurationProvider.apiConfiguration?.flexmonBrandApiConfiguration?.licenseServerBrandApiConfiguration.getManifestUrlOrDefault(),
                configurationProvider.apiConfiguration?.flexmonBrandApiConfiguration?.licenseServerBrandApiConfiguration.getDrmLicenseServerUrlOrDefault(),
                JasperBootstrap.platformInformation,
                configurationProvider.playerConfiguration.isDescribedVideoEnabled,
                configurationProvider.advertisingConfiguration?.videoAd?.ssai.isEnabled,
                configurationProvider.playerConfiguration?.closedCaptions.getUseSegmentedTextTracksOrDefault(),
                configurationProvider.playerConfiguration.getUhdConfigurationOrDefault(),
                configurationProvider.playerConfiguration.getHdrConfigurationOrDefault(),
                configurationProvider.playerConfiguration?.httpBackoffPolicy,
                authTokenHandler
            )
        }

        /**
         * Receives only the platform value, not the full platform information the capi and license
         * factories get, plus the playback language provider for its requests.
         */
        private fun createRteRepository(provider: DefaultRepositoryProvider): RteRepositoryImpl = with(provider) {
            RteRepositoryImpl(
                JasperBootstrap.httpRequestFactory,
                memoryCacheProvider,
                JasperBootstrap.platformInformation.platform,
                configurationProvider.apiConfiguration?.flexmonBrandApiConfiguration?.rteBrandApiConfiguration.getRteBaseUrlOrDefault(),
                playbackLanguageProvider,
                configurationProvider.playerConfiguration?.httpBackoffPolicy,
                authTokenHandler
            )
        }

        /**
         * Gets no memory cache, unlike the main rte repository, but it is given the background
         * HTTP request service from JasperConfiguration. Its base URL comes from the same rte
         * section as the main rte repository, through its own default helper.
         */
        private fun createRteBookmarkRepository(provider: DefaultRepositoryProvider): RteBookmarkRepositoryImpl = with(provider) {
            RteBookmarkRepositoryImpl(
                JasperBootstrap.httpRequestFactory,
                JasperBootstrap.platformInformation.platform,
                configurationProvider.apiConfiguration?.flexmonBrandApiConfiguration?.rteBrandApiConfiguration.getRteBookmarkBaseUrlOrDefault(),
                playbackLanguageProvider,
                configurationProvider.playerConfiguration?.httpBackoffPolicy,
                JasperConfiguration.backgroundHttpRequestService,
                authTokenHandler
            )
        }

        /**
         * Shares the memory cache but gets neither a backoff policy nor the playback language
         * provider, so these requests use whatever behaviour the repository falls back to without
         * them.
         */
        private fun createRteWatchPreferencesRepository(provider: DefaultRepositoryProvider): RteWatchPreferencesRepositoryImpl = with(provider) {
            RteWatchPreferencesRepositoryImpl(
                JasperBootstrap.httpRequestFactory,
                memoryCacheProvider,
                JasperBootstrap.platformInformation.platform,
                configurationProvider.apiConfiguration?.flexmonBrandApiConfiguration?.rteBrandApiConfiguration.getRtePreferencesBaseUrlOrDefault(),
                authTokenHandler
            )
        }

        /**
         * Its base URL is read from the capi brand section. A missing section reaches the helper
         * as null and yields the default, and no memory cache is passed.
         */
        private fun createPapiRepository(provider: DefaultRepositoryProvider): PapiRepositoryImpl = with(provider) {
            PapiRepositoryImpl(
                JasperBootstrap.httpRequestFactory,
                configurationProvider.apiConfiguration?.capiBrandApiConfiguration.getPapiBaseUrlOrDefault(),
                configurationProvider.playerConfiguration?.httpBackoffPolicy,
                authTokenHandler
            )
        }

        /**
         * Both the reco base URL and the bookmark interval URL come from the capi brand section,
         * each with its own default. Like the bookmark repository, it is given the background HTTP
         * request service and no memory cache.
         */
        private fun createRecoRepository(provider: DefaultRepositoryProvider): RecoRepositoryImpl = with(provider) {
            RecoRepositoryImpl(
                JasperBootstrap.httpRequestFactory,
                configurationProvider.apiConfiguration?.capiBrandApiConfiguration.getRecoBaseUrlOrDefault(),
                configurationProvider.apiConfiguration?.capiBrandApiConfiguration.getRecoBookmarkIntervalUrlOrDefault(),
                configurationProvider.playerConfiguration?.httpBackoffPolicy,
                JasperConfiguration.backgroundHttpRequestService,
                authTokenHandler
            )
        }
    }
}
