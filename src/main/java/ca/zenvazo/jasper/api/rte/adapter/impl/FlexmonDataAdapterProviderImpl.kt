/*
 * Supplies every data adapter of DataAdapterProvider for the RTE backend, using the repositories,
 * token handler and CancellableManager given to the constructor. Each override property reads a
 * lazy field, so an adapter is built on first access and the same instance is returned afterwards.
 * The companion factories do the actual construction. The bookmark adapter receives the provider
 * itself so its factory can read the API configuration captured at construction.
 */
package ca.zenvazo.jasper.api.rte.adapter.impl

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
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandApiConfiguration
import ca.zenvazo.jasper.api.licenseserver.repository.LicenseServerRepository
import ca.zenvazo.jasper.api.rte.repository.RteBookmarkRepository
import ca.zenvazo.jasper.api.rte.repository.RteRepository
import ca.zenvazo.jasper.api.rte.repository.RteWatchPreferencesRepository
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import com.dralanor.trikot.streams.cancellable.CancellableManager

/**
 * Apart from configuration, the constructor parameters are only captured by the lazy initializers;
 * none is kept as a property, so they are reachable only through the adapters built from them.
 */
internal class FlexmonDataAdapterProviderImpl(
    configuration: JasperConfigurationProvider,
    rteRepository: RteRepository,
    rteWatchPreferencesRepository: RteWatchPreferencesRepository,
    rteBookmarkRepository: RteBookmarkRepository,
    licenseServerRepository: LicenseServerRepository,
    authTokenHandler: AuthTokenHandler,
    cancellableManager: CancellableManager,
) : DataAdapterProvider {

    /**
     * Read once during construction; the value then held is what the bookmark adapter gets, even
     * if configuration.apiConfiguration later returns something else. It may be null.
     */
    private val brandApiConfiguration: JasperBrandApiConfiguration? = configuration.apiConfiguration

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build exactly one
     * adapter per field, and nothing is created for adapters that are never read.
     */
    private val blackoutAdapter by lazy { createBlackoutAdapter() }
    private val concurrencyAdapter by lazy { createConcurrencyAdapter(licenseServerRepository) }
    private val manifestAdapter by lazy {
        createManifestAdapter(
            licenseServerRepository,
            authTokenHandler,
            cancellableManager
        )
    }
    private val playbackContextAdapter by lazy { createContentAdapter(rteRepository, cancellableManager) }
    private val relatedContentAdapter by lazy { createRelatedContentAdapter() }
    private val scheduleAdapter by lazy { createScheduleAdapter(rteRepository, cancellableManager) }
    private val seriesAdapter by lazy { createSeriesAdapter(rteRepository, cancellableManager) }
    private val upNextAdapter by lazy { createUpNextAdapter(rteRepository, cancellableManager) }
    private val previewPlayerAdapter by lazy {
        createPreviewPlayerAdapter(
            rteRepository,
            cancellableManager
        )
    }
    private val watchNextAdapter by lazy { createWatchNextAdapter(rteRepository, cancellableManager) }

    /**
     * Passing this is workable because the lazy body runs only on first access, after the
     * constructor has finished, so brandApiConfiguration is already assigned when the factory
     * reads it.
     */
    private val bookmarkAdapter by lazy {
        createBookmarkAdapter(
            rteRepository,
            rteBookmarkRepository,
            cancellableManager,
            this
        )
    }

    private val errorAdapter by lazy { createErrorAdapter() }

    private val watchPreferencesAdapter by lazy { createWatchPreferencesAdapter(rteWatchPreferencesRepository) }

    /**
     * Every override forwards to its lazy field; the first read of any of them triggers that
     * adapter's construction and its factory call.
     */
    override val blackoutDataAdapter: BlackoutDataAdapter
        get() = blackoutAdapter
    override val bookmarkDataAdapter: BookmarkDataAdapter
        get() = bookmarkAdapter
    override val concurrencyDataAdapter: ConcurrencyDataAdapter
        get() = concurrencyAdapter
    override val errorDataAdapter: ErrorDataAdapter
        get() = errorAdapter
    override val manifestDataAdapter: ManifestDataAdapter
        get() = manifestAdapter
    override val playbackContextDataAdapter: PlaybackContextDataAdapter
        get() = playbackContextAdapter
    override val previewPlayerDataAdapter: PreviewPlayerDataAdapter
        get() = previewPlayerAdapter
    override val relatedContentDataAdapter: RelatedContentDataAdapter
        get() = relatedContentAdapter
    override val scheduleDataAdapter: ScheduleDataAdapter
        get() = scheduleAdapter
    override val seriesDataAdapter: SeriesDataAdapter
        get() = seriesAdapter

    override val upNextDataAdapter: UpNextDataAdapter
        get() = upNextAdapter
    override val watchNextDataAdapter: WatchNextDataAdapter
        get() = watchNextAdapter
    override val watchPreferencesDataAdapter: WatchPreferencesDataAdapter
        get() = watchPreferencesAdapter

    /**
     * The factories only construct and cache nothing; calling one directly makes a new instance,
     * separate from the one this provider hands out.
     */
    companion object {
        /**
         * Blackout, error and related-content adapters take no dependencies.
         */
        fun createBlackoutAdapter() = RteBlackoutDataAdapterImpl()
        /**
         * Concurrency depends only on the license server repository and needs no
         * CancellableManager.
         */
        fun createConcurrencyAdapter(licenseServerRepository: LicenseServerRepository): RteConcurrencyDataAdapterImpl {
            return RteConcurrencyDataAdapterImpl(licenseServerRepository)
        }
        /**
         * The manifest adapter is the only one given the AuthTokenHandler, along with the license
         * server repository.
         */
        fun createManifestAdapter(
            licenseServerRepository: LicenseServerRepository,
            authTokenHandler: AuthTokenHandler,
            cancellableManager: CancellableManager
        ): LicenseServerManifestDataAdapterImpl {
            return LicenseServerManifestDataAdapterImpl(
                licenseServerRepository,
                authTokenHandler,
                cancellableManager
            )
        }
        /**
         * The adapter built here is the one exposed as playbackContextDataAdapter.
         */
        fun createContentAdapter(rteRepository: RteRepository, cancellableManager: CancellableManager) = RteContentDataAdapterImpl(rteRepository, cancellableManager)
        fun createErrorAdapter() = FlexmonErrorDataAdapterImpl()
        fun createRelatedContentAdapter() = RteRelatedContentDataAdapterImpl()
        fun createScheduleAdapter(rteRepository: RteRepository, cancellableManager: CancellableManager) = RteScheduleDataAdapterImpl(rteRepository, cancellableManager)
        fun createSeriesAdapter(rteRepository: RteRepository, cancellableManager: CancellableManager) = RteSeriesDataAdapterImpl(rteRepository, cancellableManager)
        fun createUpNextAdapter(rteRepository: RteRepository, cancellableManager: CancellableManager) = RteUpNextDataAdapterImpl(rteRepository, cancellableManager)
        fun createPreviewPlayerAdapter(rteRepository: RteRepository, cancellableManager: CancellableManager) = RtePreviewPlayerDataAdapterImpl(rteRepository, cancellableManager)
        fun createWatchNextAdapter(rteRepository: RteRepository, cancellableManager: CancellableManager) = RteWatchNextDataAdapterImpl(rteRepository, cancellableManager)

        /**
         * Takes the whole provider only to read its private brandApiConfiguration, which the
         * companion object can reach because it belongs to the same class.
         */
        fun createBookmarkAdapter(
            rteRepository: RteRepository,
            rteBookmarkRepository: RteBookmarkRepository,
            cancellableManager: CancellableManager,
            flexmonDataAdapterProvider: FlexmonDataAdapterProviderImpl
        ): RteBookmarkDataAdapterImpl {
            return RteBookmarkDataAdapterImpl(
                rteRepository,
                rteBookmarkRepository,
                cancellableManager,
                flexmonDataAdapterProvider.brandApiConfiguration
            )
        }

        /**
         * Depends only on its repository; no CancellableManager is passed.
         */
        fun createWatchPreferencesAdapter(rteWatchPreferencesRepository: RteWatchPreferencesRepository) =
            RteWatchPreferencesDataAdapterImpl(
                rteWatchPreferencesRepository
            )
    }
}
