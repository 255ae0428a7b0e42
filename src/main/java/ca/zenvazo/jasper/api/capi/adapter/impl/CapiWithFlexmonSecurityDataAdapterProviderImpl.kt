/*
 * Builds the data adapters for the CAPI-with-Flexmon-security backend, drawing on several sources.
 * CAPI repository calls serve series, related content, up next, preview player, schedule and
 * playback context. License server calls serve blackout, concurrency and manifest, the PAPI
 * repository serves watch next, and the reco repository serves bookmarks; the error and
 * watch-preferences adapters take no dependencies. Each public adapter property is a lazy delegate
 * that calls a private factory in the companion object with the constructor arguments its lambda
 * captured. Only the brand configuration is read when the provider is built; everything else is
 * read when an adapter is first requested.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.adapter.BlackoutDataAdapter
import ca.zenvazo.jasper.api.adapter.BookmarkDataAdapter
import ca.zenvazo.jasper.api.adapter.ConcurrencyDataAdapter
import ca.zenvazo.jasper.api.adapter.DataAdapterProvider
import ca.zenvazo.jasper.api.adapter.ErrorDataAdapter
import ca.zenvazo.jasper.api.adapter.ManifestDataAdapter
import ca.zenvazo.jasper.api.adapter.PlaybackContextDataAdapter
import ca.zenvazo.jasper.api.adapter.PreviewPlayerDataAdapter
import ca.zenvazo.jasper.api.adapter.RelatedContentDataAdapter
import ca.zenvazo.jasper.api.adapter.ScheduleDataAdapter
import ca.zenvazo.jasper.api.adapter.SeriesDataAdapter
import ca.zenvazo.jasper.api.adapter.UpNextDataAdapter
import ca.zenvazo.jasper.api.adapter.WatchNextDataAdapter
import ca.zenvazo.jasper.api.adapter.WatchPreferencesDataAdapter
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.capiwithflexmonsecurity.adapter.impl.CapiWithFlexmonSecurityBlackoutDataAdapterImpl
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandApiConfiguration
import ca.zenvazo.jasper.api.licenseserver.repository.LicenseServerRepository
import ca.zenvazo.jasper.api.papi.adapter.impl.PapiWatchNextDataAdapterImpl
import ca.zenvazo.jasper.api.papi.repositories.PapiRepository
import ca.zenvazo.jasper.api.reco.adapter.impl.RecoBookmarkDataAdapterImpl
import ca.zenvazo.jasper.api.reco.repository.RecoRepository
import ca.zenvazo.jasper.api.rte.adapter.impl.FlexmonErrorDataAdapterImpl
import ca.zenvazo.jasper.api.rte.adapter.impl.LicenseServerManifestDataAdapterImpl
import ca.zenvazo.jasper.api.rte.adapter.impl.RteConcurrencyDataAdapterImpl
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase

import com.dralanor.trikot.streams.cancellable.CancellableManager

/**
 * Constructor parameters are not declared as properties; they reach the adapters only because the
 * lazy initializer lambdas below capture them.
 */
internal class CapiWithFlexmonSecurityDataAdapterProviderImpl(
    configuration: JasperConfigurationProvider,
    capiRepository: CapiRepository,
    papiRepository: PapiRepository,
    recoRepository: RecoRepository,
    authenticationUseCase: JasperAuthenticationUseCase,
    licenseServerRepository: LicenseServerRepository,
    authTokenHandler: AuthTokenHandler,
    cancellableManager: CancellableManager
) : DataAdapterProvider {

    /**
     * Read once, at construction, and may be null; only the bookmark adapter uses it. A
     * configuration change after this point is not seen by that adapter, unlike destinationId,
     * which the playback-context factory reads only when that adapter is first accessed.
     */
    private val brandConfiguration: JasperBrandApiConfiguration? = configuration.apiConfiguration

    /**
     * Kotlin's default lazy delegate is synchronized, so concurrent first reads from several
     * threads still create a single blackout adapter, and every later read returns that same
     * instance.
     */
    override val blackoutDataAdapter: BlackoutDataAdapter by lazy { createBlackoutAdapter(licenseServerRepository, cancellableManager) }

    /**
     * The concurrency adapter needs only the license server repository and, unlike most adapters
     * here, gets no cancellable manager.
     */
    override val concurrencyDataAdapter: ConcurrencyDataAdapter by lazy { createConcurrencyAdapter(licenseServerRepository) }

    /**
     * The manifest adapter is the only one here that receives the auth token handler.
     */
    override val manifestDataAdapter: ManifestDataAdapter by lazy {
        createManifestAdapter(
            licenseServerRepository,
            authTokenHandler,
            cancellableManager
        )
    }

    override val playbackContextDataAdapter: PlaybackContextDataAdapter by lazy {
        createPlaybackContextAdapter(
            authenticationUseCase,
            configuration,
            capiRepository,
            cancellableManager
        )
    }

    override val relatedContentDataAdapter: RelatedContentDataAdapter by lazy {
        createRelatedContentAdapter(
            capiRepository,
            authenticationUseCase,
            cancellableManager
        )
    }

    override val scheduleDataAdapter: ScheduleDataAdapter by lazy {
        createScheduleAdapter(
            capiRepository,
            cancellableManager
        )
    }

    override val seriesDataAdapter: SeriesDataAdapter by lazy {
        createSeriesAdapter(
            capiRepository,
            authenticationUseCase,
            cancellableManager
        )
    }

    override val upNextDataAdapter: UpNextDataAdapter by lazy {
        createUpNextAdapter(
            capiRepository,
            authenticationUseCase,
            cancellableManager
        )
    }

    override val previewPlayerDataAdapter: PreviewPlayerDataAdapter by lazy {
        createPreviewPlayerAdapter(
            capiRepository,
            authenticationUseCase,
            cancellableManager
        )
    }

    /**
     * Watch next is served by the PAPI repository rather than the CAPI one.
     */
    override val watchNextDataAdapter: WatchNextDataAdapter by lazy {
        createWatchNextAdapter(
            papiRepository,
            cancellableManager
        )
    }

    /**
     * Bookmarks come from the reco repository and also need the brand configuration, which is why
     * their factory is declared as an extension on this class.
     */
    override val bookmarkDataAdapter: BookmarkDataAdapter by lazy { createBookmarkAdapter(recoRepository, cancellableManager) }
    /**
     * Neither of these adapters takes a dependency, so their factories use none of the constructor
     * arguments.
     */
    override val errorDataAdapter: ErrorDataAdapter by lazy { createErrorAdapter() }
    override val watchPreferencesDataAdapter: WatchPreferencesDataAdapter by lazy { createWatchPreferencesAdapter() }

    /**
     * Adapters are created lazily, on first access of their getter, and then cached.
     */
    companion object {
        /**
         * Passes only the isAuthenticated member of the use case, read at the moment the adapter
         * is first created; the related-content, preview-player and playback-context factories do
         * the same.
         */
        private fun createSeriesAdapter(
            capiRepository: CapiRepository,
            authenticationUseCase: JasperAuthenticationUseCase,
            cancellableManager: CancellableManager
        ) = CapiSeriesDataAdapterImpl(capiRepository, authenticationUseCase.isAuthenticated, cancellableManager)

        private fun createWatchPreferencesAdapter() = CapiWatchPreferencesDataAdapterImpl()

        private fun createManifestAdapter(
            licenseServerRepository: LicenseServerRepository,
            authTokenHandler: AuthTokenHandler,
            cancellableManager: CancellableManager
        ) = LicenseServerManifestDataAdapterImpl(licenseServerRepository, authTokenHandler, cancellableManager)

        private fun createRelatedContentAdapter(
            capiRepository: CapiRepository,
            authenticationUseCase: JasperAuthenticationUseCase,
            cancellableManager: CancellableManager
        ) = CapiRelatedContentDataAdapterImpl(capiRepository, authenticationUseCase.isAuthenticated, cancellableManager)

        /**
         * Unlike the other CAPI factories, up next receives the whole authentication use case
         * rather than only its isAuthenticated member.
         */
        private fun createUpNextAdapter(
            capiRepository: CapiRepository,
            authenticationUseCase: JasperAuthenticationUseCase,
            cancellableManager: CancellableManager
        ) = CapiUpNextDataAdapterImpl(capiRepository, authenticationUseCase, cancellableManager)

        /**
         * Declared as an extension on the provider so that, from inside the companion object, it
         * can read the instance's private brandConfiguration. It can therefore be called only on a
         * provider instance, which the lazy initializer supplies through its implicit this.
         */
        private fun CapiWithFlexmonSecurityDataAdapterProviderImpl.createBookmarkAdapter(
            recoRepository: RecoRepository,
            cancellableManager: CancellableManager
        ) = RecoBookmarkDataAdapterImpl(recoRepository, cancellableManager, brandConfiguration)

        private fun createErrorAdapter() = FlexmonErrorDataAdapterImpl()

        private fun createBlackoutAdapter(
            licenseServerRepository: LicenseServerRepository,
            cancellableManager: CancellableManager
        ) = CapiWithFlexmonSecurityBlackoutDataAdapterImpl(licenseServerRepository, cancellableManager)

        private fun createScheduleAdapter(
            capiRepository: CapiRepository,
            cancellableManager: CancellableManager
        ) = CapiScheduleDataAdapterImpl(capiRepository, cancellableManager)

        /**
         * destinationId is read from the backend configuration when the playback-context adapter
         * is first accessed, not when the provider is constructed, so the adapter is given
         * whatever value is current at that moment.
         */
        private fun createPlaybackContextAdapter(
            authenticationUseCase: JasperAuthenticationUseCase,
            configurationProvider: JasperConfigurationProvider,
            capiRepository: CapiRepository,
            cancellableManager: CancellableManager
        ) = CapiPlaybackContextDataAdapterImpl(
            capiRepository,
            authenticationUseCase.isAuthenticated,
            cancellableManager,
            configurationProvider.backendConfiguration.destinationId
        )

        private fun createConcurrencyAdapter(
            licenseServerRepository: LicenseServerRepository
        ) = RteConcurrencyDataAdapterImpl(licenseServerRepository)

        private fun createWatchNextAdapter(
            papiRepository: PapiRepository,
            cancellableManager: CancellableManager
        ) = PapiWatchNextDataAdapterImpl(papiRepository, cancellableManager)

        private fun createPreviewPlayerAdapter(
            capiRepository: CapiRepository,
            authenticationUseCase: JasperAuthenticationUseCase,
            cancellableManager: CancellableManager
        ) = CapiPreviewPlayerDataAdapterImpl(capiRepository, authenticationUseCase.isAuthenticated, cancellableManager)
    }
}
