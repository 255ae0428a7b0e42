/*
 * Builds each player use case on demand by pairing a data adapter from DataAdapterProvider with
 * settings read from JasperConfigurationProvider and process-wide values on JasperBootstrap and
 * JasperConfiguration. Every create method constructs a new instance and the factory keeps no
 * reference to it, so the caller owns the result. Some use cases take other use cases, callbacks
 * or a CancellableManager, which the caller must create first and pass in. For example, a
 * ScheduleUseCase is needed for live related content and for the preview player. Configuration
 * values are read at the moment of each create call, not when the factory is constructed.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.adapter.DataAdapterProvider
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperApiDataSource
import ca.zenvazo.jasper.api.config.models.getDrmLicenseServerUrlOrDefault
import ca.zenvazo.jasper.api.config.models.getEnabledSkipBreaks
import ca.zenvazo.jasper.api.config.models.getPulseIntervalInSecondsOrDefault
import ca.zenvazo.jasper.api.config.models.shouldUsePlaybackEndpoint
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.api.papi.usecase.WatchNextUseCase
import ca.zenvazo.jasper.api.papi.usecase.impl.WatchNextUseCaseImpl
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.player.JasperPlatformServiceProvider
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.usecase.BlackoutUseCase
import ca.zenvazo.jasper.usecase.BookmarkUseCase
import ca.zenvazo.jasper.usecase.ConcurrencyUseCase
import ca.zenvazo.jasper.api.capi.usecase.HeartbeatUseCase
import ca.zenvazo.jasper.usecase.JasperContentPlaybackContextUseCase
import ca.zenvazo.jasper.usecase.LiveRelatedContentUseCase
import ca.zenvazo.jasper.usecase.MetadataUseCase
import ca.zenvazo.jasper.usecase.PreviewPlayerUseCase
import ca.zenvazo.jasper.usecase.RelatedContentUseCase
import ca.zenvazo.jasper.usecase.ScheduleUseCase
import ca.zenvazo.jasper.usecase.SeriesUseCase
import ca.zenvazo.jasper.usecase.TrickPlayUseCase
import ca.zenvazo.jasper.usecase.UpNextUseCase
import ca.zenvazo.jasper.usecase.UseCaseFactory
import ca.zenvazo.jasper.usecase.WatchPreferencesUseCase
import ca.zenvazo.jasper.webvtt.TrickPlayWebVttParserImpl

import com.dralanor.trikot.streams.cancellable.CancellableManager

import org.reactivestreams.Publisher

/**
 * Holds only the three providers given at construction; every other input comes from the
 * JasperBootstrap or JasperConfiguration singletons or from method arguments.
 */
internal class UseCaseFactoryImpl(
    private val configurationProvider: JasperConfigurationProvider,
    private val dataAdapterProvider: DataAdapterProvider,
    private val playbackLanguageProvider: JasperPlaybackLanguageProvider
) : UseCaseFactory {

    override fun createBlackoutUseCase(): BlackoutUseCase {
        // The enabled flag comes from the blackout section of player configuration. The ?. chain
        // hands null to the isEnabled extension when playerConfiguration is absent, so that
        // extension decides the outcome for a missing configuration.
        return BlackoutUseCaseImpl(
            blackoutDataAdapter = dataAdapterProvider.blackoutDataAdapter,
            blackoutEnabled = configurationProvider.playerConfiguration?.blackout.isEnabled
        )
    }

    override fun createBookmarkUseCase(
        onBookmark: (String, Int) -> Unit,
        cancellableManager: CancellableManager
    ): BookmarkUseCase {
        // The callback and CancellableManager are passed through unchanged from the caller. The
        // destination code is read from backend configuration with no null check, unlike
        // playerConfiguration.
        return BookmarkUseCaseImpl(
            dataAdapter = dataAdapterProvider.bookmarkDataAdapter,
            tokenHandler = JasperBootstrap.authTokenHandler,
            enabled = configurationProvider.playerConfiguration?.bookmark.isEnabled,
            destination = configurationProvider.backendConfiguration.destinationCode,
            onBookmark = onBookmark,
            cancellableManager = cancellableManager
        )
    }

    override fun createConcurrencyUseCase(): ConcurrencyUseCase {
        // Reads the same concurrencyDataAdapter property as createHeartbeatUseCase, but takes no
        // enabled flag or interval from configuration.
        return ConcurrencyUseCaseImpl(
            dataAdapter = dataAdapterProvider.concurrencyDataAdapter,
            platformInformation = JasperBootstrap.platformInformation
        )
    }

    override fun createContentUseCase(): JasperContentPlaybackContextUseCase {
        // Arguments are positional, so their order must match the constructor: adapter first, then
        // UI language.
        return ContentPlaybackContextUseCaseImpl(
            dataAdapterProvider.playbackContextDataAdapter,
            JasperBootstrap.uiLanguage
        )
    }

    override fun createHeartbeatUseCase(): HeartbeatUseCase {
        // Both the enabled flag and the pulse interval come from the concurrency section.
        // getPulseIntervalInSecondsOrDefault is called on a nullable receiver, so a missing
        // section reaches that extension as null rather than skipping the call.
        return HeartbeatUseCaseImpl(
            concurrencyDataAdapter = dataAdapterProvider.concurrencyDataAdapter,
            authTokenHandler = JasperBootstrap.authTokenHandler,
            enabled = configurationProvider.playerConfiguration?.concurrency.isEnabled,
            pulseIntervalInSeconds = configurationProvider.playerConfiguration?.concurrency.getPulseIntervalInSecondsOrDefault()
        )
    }

    override fun createLiveRelatedContentUseCase(
        scheduleUseCase: ScheduleUseCase,
        jasperAuthenticationUseCase: JasperAuthenticationUseCase
    ): LiveRelatedContentUseCase {
        // The first three arguments are positional and the rest are named. Subscriptions are taken
        // from the JWT payload at creation time. With no payload, or when getSubscriptions returns
        // null, an empty list is passed instead.
        return LiveRelatedContentUseCaseImpl(
            configurationProvider,
            dataAdapterProvider.relatedContentDataAdapter,
            JasperBootstrap.uiLanguage,
            scheduleUseCase,
            playbackLanguageProvider = playbackLanguageProvider,
            userSubscriptions = jasperAuthenticationUseCase.jwtPayload?.getSubscriptions() ?: listOf()
        )
    }

    /**
     * Picks the DRM license server URL by the backend's API data source. CAPI reads the CAPI brand
     * configuration, while FLEXMON and CAPI_WITH_FLEXMON_SECURITY both read the license server
     * section under the Flexmon brand configuration. Each branch ends in an OrDefault extension on
     * a nullable receiver, so any missing section is handed to it as null.
     */
    private fun getDrmLicenseServerUrl(): String {
        // Because this when is used as an expression, it must cover every JasperApiDataSource
        // value. Adding a new value fails compilation here until it gets a branch.
        return when (configurationProvider.backendConfiguration.apiDataSource) {
            JasperApiDataSource.CAPI -> configurationProvider.apiConfiguration?.capiBrandApiConfiguration.getDrmLicenseServerUrlOrDefault()
            JasperApiDataSource.FLEXMON, JasperApiDataSource.CAPI_WITH_FLEXMON_SECURITY -> {
                configurationProvider.apiConfiguration?.flexmonBrandApiConfiguration?.licenseServerBrandApiConfiguration.getDrmLicenseServerUrlOrDefault()
            }
        }
    }

    override fun createMetadataUseCase(
        contentPlaybackContextUseCase: JasperContentPlaybackContextUseCase,
        watchPreferencesUseCase: WatchPreferencesUseCase,
        jasperDataPrivacyPublisher: Publisher<JasperDataPrivacyConfiguration>,
        jasperPlatformServiceProvider: JasperPlatformServiceProvider
    ): MetadataUseCase {
        // This is the only use case here that receives the data-privacy publisher and the platform
        // service provider. usePlaybackEndpoint always reads the CAPI brand configuration whatever
        // the data source, while the license URL follows the data source through
        // getDrmLicenseServerUrl.
        return MetadataUseCaseImpl(
            contentUseCase = contentPlaybackContextUseCase,
            watchPreferencesUseCase = watchPreferencesUseCase,
            manifestDataAdapter = dataAdapterProvider.manifestDataAdapter,
            destinationCode = configurationProvider.backendConfiguration.destinationCode,
            platformInformation = JasperBootstrap.platformInformation,
            deviceId = JasperBootstrap.deviceId,
            uiLanguage = JasperBootstrap.uiLanguage,
            manifestType = JasperBootstrap.manifestType,
            usePlaybackEndpoint = configurationProvider.apiConfiguration?.capiBrandApiConfiguration.shouldUsePlaybackEndpoint,
            drmLicenceServerUrl = getDrmLicenseServerUrl(),
            enabledSkipBreaks = configurationProvider.playerConfiguration?.skipBreaks.getEnabledSkipBreaks(),
            deviceCapabilityService = JasperBootstrap.deviceCapabilityService,
            configuration = configurationProvider,
            dataPrivacyPublisher = jasperDataPrivacyPublisher,
            platformServiceProvider = jasperPlatformServiceProvider
        )
    }

    override fun createPreviewPlayerUseCase(scheduleUseCase: ScheduleUseCase): PreviewPlayerUseCase {
        // Receives the whole configuration provider rather than extracted flags, so it reads
        // configuration itself.
        return PreviewPlayerUseCaseImpl(
            previewPlayerDataAdapter = dataAdapterProvider.previewPlayerDataAdapter,
            configurationProvider = configurationProvider,
            scheduleUseCase = scheduleUseCase
        )
    }

    override fun createRelatedContentUseCase(contentPlaybackContextUseCase: JasperContentPlaybackContextUseCase): RelatedContentUseCase {
        return RelatedContentUseCaseImpl(
            configurationProvider,
            dataAdapterProvider.relatedContentDataAdapter,
            JasperBootstrap.uiLanguage
        )
    }

    override fun createScheduleUseCase(cancellableManager: CancellableManager): ScheduleUseCase {
        // The caller's CancellableManager is handed through unchanged together with the current UI
        // language.
        return ScheduleUseCaseImpl(
            scheduleDataAdapter = dataAdapterProvider.scheduleDataAdapter,
            uiLanguage = JasperBootstrap.uiLanguage,
            cancellableManager = cancellableManager
        )
    }

    override fun createSeriesUseCase(): SeriesUseCase {
        return SeriesUseCaseImpl(dataAdapterProvider.seriesDataAdapter, JasperBootstrap.uiLanguage)
    }

    override fun createTrickPlayUseCase(): TrickPlayUseCase {
        // Each trick-play use case gets its own new WebVTT parser and reads the same
        // manifestDataAdapter property that createMetadataUseCase uses.
        return TrickPlayUseCaseImpl(
            dataAdapterProvider.manifestDataAdapter,
            TrickPlayWebVttParserImpl(),
            JasperBootstrap.platformInformation
        )
    }

    override fun createUpNextUseCase(contentPlaybackContextUseCase: JasperContentPlaybackContextUseCase): UpNextUseCase {
        return UpNextUseCaseImpl(upNextDataAdapter = dataAdapterProvider.upNextDataAdapter)
    }

    override fun createWatchNextUseCase(): WatchNextUseCase {
        // Destination and brand both come from backend configuration, which is accessed without a
        // null check.
        return WatchNextUseCaseImpl(
            destination = configurationProvider.backendConfiguration.destinationCode,
            watchNextDataAdapter = dataAdapterProvider.watchNextDataAdapter,
            brand = configurationProvider.backendConfiguration.brand
        )
    }

    override fun createWatchPreferencesUseCase(): WatchPreferencesUseCase {
        // Besides the configuration flag, a process-wide override from JasperConfiguration is
        // passed along; how the two combine is decided inside the use case.
        return WatchPreferencesUseCaseImpl(
            dataAdapter = dataAdapterProvider.watchPreferencesDataAdapter,
            watchPreferencesEnabled = configurationProvider.playerConfiguration?.watchPreferences.isEnabled,
            customOverride = JasperConfiguration.customWatchPreferencesOverride
        )
    }
}
