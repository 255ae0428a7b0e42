/*
 * Supplies every data adapter the player requests when the backend is CAPI. Most adapters are
 * backed by the CAPI repository, bookmarks by the reco repository and watch-next by the PAPI
 * repository, while watch preferences need no repository. Each adapter is built by a private
 * companion factory the first time its property is read and is reused after that. The constructor
 * parameters are captured by the lazy lambdas rather than stored as properties. The error and
 * bookmark adapters receive this provider itself, from which they read the manifest adapter and
 * the API configuration.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.adapter.BlackoutDataAdapter
import ca.zenvazo.jasper.api.adapter.BookmarkDataAdapter
import ca.zenvazo.jasper.api.adapter.ConcurrencyDataAdapter
import ca.zenvazo.jasper.api.adapter.DataAdapterProvider
import ca.zenvazo.jasper.api.adapter.ErrorDataAdapter
import ca.zenvazo.jasper.api.adapter.PlaybackContextDataAdapter
import ca.zenvazo.jasper.api.adapter.PreviewPlayerDataAdapter
import ca.zenvazo.jasper.api.adapter.RelatedContentDataAdapter
import ca.zenvazo.jasper.api.adapter.ScheduleDataAdapter
import ca.zenvazo.jasper.api.adapter.SeriesDataAdapter
import ca.zenvazo.jasper.api.adapter.UpNextDataAdapter
import ca.zenvazo.jasper.api.adapter.WatchNextDataAdapter
import ca.zenvazo.jasper.api.adapter.WatchPreferencesDataAdapter
import ca.zenvazo.jasper.api.capi.adapter.CapiManifestDataAdapter
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.papi.adapter.impl.PapiWatchNextDataAdapterImpl
import ca.zenvazo.jasper.api.papi.repositories.PapiRepository
import ca.zenvazo.jasper.api.reco.adapter.impl.RecoBookmarkDataAdapterImpl
import ca.zenvazo.jasper.api.reco.repository.RecoRepository
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase

import com.dralanor.trikot.streams.cancellable.CancellableManager

/**
 * The CAPI [DataAdapterProvider] implementation.
 */
class CapiDataAdapterProviderImpl(
    configuration: JasperConfigurationProvider,
    capiRepository: CapiRepository,
    papiRepository: PapiRepository,
    recoRepository: RecoRepository,
    authenticationUseCase: JasperAuthenticationUseCase,
    cancellableManager: CancellableManager
) : DataAdapterProvider {
    /**
     * Read once at construction; in this class only the bookmark adapter uses it, reading it
     * through the provider reference.
     */
    private val apiConfiguration = configuration.apiConfiguration

    /**
     * The companion cannot see the instance's constructor parameters, so each factory method takes
     * its dependencies as arguments.
     */
    private companion object {
        fun createManifestDataAdapter(
            capiRepository: CapiRepository,
            cancellableManager: CancellableManager
        ) = CapiManifestDataAdapterImpl(capiRepository, cancellableManager)

        /**
         * Up next is the only adapter here that gets the whole authentication use case; the
         * series, preview player, playback context and related content adapters get only its
         * isAuthenticated value.
         */
        fun createUpNextDataAdapter(
            capiRepository: CapiRepository,
            authenticationUseCase: JasperAuthenticationUseCase,
            cancellableManager: CancellableManager,
        ) =
            CapiUpNextDataAdapterImpl(capiRepository, authenticationUseCase, cancellableManager)

        /**
         * isAuthenticated is read when this factory runs, which is the first time
         * seriesDataAdapter is accessed, not when the provider is constructed.
         */
        fun createSeriesDataAdapter(
            capiRepository: CapiRepository,
            authenticationUseCase: JasperAuthenticationUseCase,
            cancellableManager: CancellableManager,
        ) = CapiSeriesDataAdapterImpl(
            capiRepository,
            authenticationUseCase.isAuthenticated,
            cancellableManager
        )

        fun createBlackoutDataAdapter(
            capiRepository: CapiRepository,
            cancellableManager: CancellableManager
        ) = CapiBlackoutDataAdapterImpl(capiRepository, cancellableManager)

        /**
         * Reads manifestDataAdapter from the provider, so the first read of errorDataAdapter also
         * creates the manifest adapter, and the error adapter and the provider then share that one
         * instance.
         */
        fun createErrorDataAdapter(
            manifestDataAdapterProvider: CapiDataAdapterProviderImpl,
            cancellableManager: CancellableManager,
        ) = CapiErrorDataAdapterImpl(manifestDataAdapterProvider.manifestDataAdapter, cancellableManager)

        fun createPreviewPlayerDataAdapter(
            capiRepository: CapiRepository,
            authenticationUseCase: JasperAuthenticationUseCase,
            cancellableManager: CancellableManager,
        ) = CapiPreviewPlayerDataAdapterImpl(
            capiRepository,
            authenticationUseCase.isAuthenticated,
            cancellableManager
        )

        /**
         * Takes the whole provider only to read its apiConfiguration.
         */
        fun createBookmarkDataAdapter(
            recoRepository: RecoRepository,
            cancellableManager: CancellableManager,
            manifestDataAdapterProvider: CapiDataAdapterProviderImpl
        ) = RecoBookmarkDataAdapterImpl(
            recoRepository,
            cancellableManager,
            manifestDataAdapterProvider.apiConfiguration
        )

        fun createWatchNextDataAdapter(
            papiRepository: PapiRepository,
            cancellableManager: CancellableManager
        ) = PapiWatchNextDataAdapterImpl(papiRepository, cancellableManager)

        fun createWatchPreferencesDataAdapter() = CapiWatchPreferencesDataAdapterImpl()

        fun createPlaybackContextDataAdapter(
            capiRepository: CapiRepository,
            authenticationUseCase: JasperAuthenticationUseCase,
            cancellableManager: CancellableManager
        ) =
            CapiPlaybackContextDataAdapterImpl(
                capiRepository,
                authenticationUseCase.isAuthenticated,
                cancellableManager
            )

        /**
         * Unlike the other CAPI adapters, it needs no cancellable manager, because heartbeat
         * returns nothing and sendSessionEnd rejects at once.
         */
        fun createConcurrencyDataAdapter(capiRepository: CapiRepository) =
            CapiConcurrencyDataAdapterImpl(capiRepository)

        fun createScheduleDataAdapter(
            capiRepository: CapiRepository,
            cancellableManager: CancellableManager
        ) = CapiScheduleDataAdapterImpl(capiRepository, cancellableManager)

        fun createRelatedContentDataAdapter(
            capiRepository: CapiRepository,
            authenticationUseCase: JasperAuthenticationUseCase,
            cancellableManager: CancellableManager
        ) = CapiRelatedContentDataAdapterImpl(
            capiRepository,
            authenticationUseCase.isAuthenticated,
            cancellableManager
        )
    }

    /**
     * Kotlin's lazy is synchronized by default, so if several threads read a property for the
     * first time at once, only one adapter is created.
     */
    private val blackoutDataAdapterLazy =
        lazy { createBlackoutDataAdapter(capiRepository, cancellableManager) }
    override val blackoutDataAdapter: BlackoutDataAdapter by blackoutDataAdapterLazy
    private val concurrencyDataAdapterLazy =
        lazy { CapiDataAdapterProviderImpl.createConcurrencyDataAdapter(capiRepository) }
    override val concurrencyDataAdapter: ConcurrencyDataAdapter by concurrencyDataAdapterLazy
    private val manifestDataAdapterLazy =
        lazy { createManifestDataAdapter(capiRepository, cancellableManager) }
    /**
     * Typed as CapiManifestDataAdapter rather than the general manifest adapter, so the error
     * adapter can call verifyManifest on it.
     */
    override val manifestDataAdapter: CapiManifestDataAdapter by manifestDataAdapterLazy
    private val playbackContextDataAdapterLazy =
        lazy { createPlaybackContextDataAdapter(capiRepository, authenticationUseCase, cancellableManager) }
    override val playbackContextDataAdapter: PlaybackContextDataAdapter by playbackContextDataAdapterLazy
    private val relatedContentDataAdapterLazy =
        lazy { createRelatedContentDataAdapter(capiRepository, authenticationUseCase, cancellableManager) }
    override val relatedContentDataAdapter: RelatedContentDataAdapter by relatedContentDataAdapterLazy
    private val scheduleDataAdapterLazy =
        lazy { createScheduleDataAdapter(capiRepository, cancellableManager) }
    override val scheduleDataAdapter: ScheduleDataAdapter by scheduleDataAdapterLazy
    private val seriesDataAdapterLazy =
        lazy { createSeriesDataAdapter(capiRepository, authenticationUseCase, cancellableManager) }
    override val seriesDataAdapter: SeriesDataAdapter by seriesDataAdapterLazy
    private val upNextDataAdapterLazy =
        lazy { createUpNextDataAdapter(capiRepository, authenticationUseCase, cancellableManager) }
    override val upNextDataAdapter: UpNextDataAdapter by upNextDataAdapterLazy
    private val previewPlayerDataAdapterLazy =
        lazy { createPreviewPlayerDataAdapter(capiRepository, authenticationUseCase, cancellableManager) }
    override val previewPlayerDataAdapter: PreviewPlayerDataAdapter by previewPlayerDataAdapterLazy
    private val watchNextDataAdapterLazy =
        lazy { createWatchNextDataAdapter(papiRepository, cancellableManager) }
    override val watchNextDataAdapter: WatchNextDataAdapter by watchNextDataAdapterLazy
    /**
     * Passing this is sound here because the lambda runs only on first access, after construction
     * is done and apiConfiguration has been set.
     */
    private val bookmarkDataAdapterLazy =
        lazy { createBookmarkDataAdapter(recoRepository, cancellableManager, this) }
    override val bookmarkDataAdapter: BookmarkDataAdapter by bookmarkDataAdapterLazy
    /**
     * Creating this adapter forces manifestDataAdapterLazy if it has not been read yet.
     */
    private val errorDataAdapterLazy = lazy { createErrorDataAdapter(this, cancellableManager) }
    override val errorDataAdapter: ErrorDataAdapter by errorDataAdapterLazy
    private val watchPreferencesDataAdapterLazy = lazy { createWatchPreferencesDataAdapter() }
    override val watchPreferencesDataAdapter: WatchPreferencesDataAdapter by watchPreferencesDataAdapterLazy
}
