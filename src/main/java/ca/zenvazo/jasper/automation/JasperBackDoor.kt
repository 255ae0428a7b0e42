package ca.zenvazo.jasper.automation

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.advertising.DisplayAdsUseCase
import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.adapter.impl.DataAdapterProviderFactoryImpl
import ca.zenvazo.jasper.api.capi.models.CapiAuthentication
import ca.zenvazo.jasper.api.capi.models.CapiChannelAffiliateSchedule
import ca.zenvazo.jasper.api.capi.models.CapiContentItem
import ca.zenvazo.jasper.api.capi.models.CapiEpisode
import ca.zenvazo.jasper.api.capi.models.CapiEpisodesResponse
import ca.zenvazo.jasper.api.capi.models.CapiImage
import ca.zenvazo.jasper.api.capi.models.CapiSeason
import ca.zenvazo.jasper.api.capi.models.CapiSeasonListResponse
import ca.zenvazo.jasper.api.capi.models.blackout.CapiBlackout
import ca.zenvazo.jasper.api.capi.models.blackout.CapiBlackoutTimeRange
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.impl.BrandConfigurationRepositoryImpl
import ca.zenvazo.jasper.api.config.impl.ConfigurationUnifierImpl
import ca.zenvazo.jasper.api.config.impl.ConfigurationUseCaseImpl
import ca.zenvazo.jasper.api.config.models.JasperApiDataSource
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.getUseWebVTTForVODOrDefault
import ca.zenvazo.jasper.api.config.models.isDescribedVideoEnabled
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.model.JasperContentType
import ca.zenvazo.jasper.api.papi.models.JasperPapiContent
import ca.zenvazo.jasper.api.papi.models.JasperPapiContentItem
import ca.zenvazo.jasper.api.papi.models.JasperPapiListResponse
import ca.zenvazo.jasper.api.papi.models.JasperPapiPackage
import ca.zenvazo.jasper.api.reco.model.RecoBookmark
import ca.zenvazo.jasper.api.rte.model.RteBookmark
import ca.zenvazo.jasper.api.rte.model.RteContentPackage
import ca.zenvazo.jasper.api.rte.model.RteContentPlaybackContext
import ca.zenvazo.jasper.api.rte.model.RteImage
import ca.zenvazo.jasper.api.rte.model.RteSchedule
import ca.zenvazo.jasper.api.rte.model.RteWatchPreferences
import ca.zenvazo.jasper.api.rte.model.serie.RteEpisode
import ca.zenvazo.jasper.api.rte.model.serie.RteSeason
import ca.zenvazo.jasper.authentication.AuthTokenHandlerImpl
import ca.zenvazo.jasper.authentication.JasperAuthTokenObserver
import ca.zenvazo.jasper.authentication.currentValue
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperCastViewModelListener
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlayerInstanceListener
import ca.zenvazo.jasper.player.models.JasperAuthToken
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.playbackRequest
import ca.zenvazo.jasper.player.provider.impl.DefaultKorePlayerDependencyProvider
import ca.zenvazo.jasper.player.provider.impl.PlaybackLanguageProviderImpl
import ca.zenvazo.jasper.player.request.JasperOfflineData
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdRequestedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.usecase.JasperContentPlaybackContextUseCase
import ca.zenvazo.jasper.usecase.impl.ContentPlaybackContextUseCaseImpl
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.JasperPlayerViewModel
import ca.zenvazo.jasper.viewmodels.player.impl.PlayerViewModelImpl

import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.time.Instant

import org.reactivestreams.Publisher

/**
 * This object is only used in the automated tests module
 * Its contents should not be used and it is not considered part of the public API of Jasper
 */
@JasperInternalAPI(reason = "Used in the automated tests module")
public object JasperBackDoor {
    /**
     * Captured once, when this object is first touched. A call to replaceHttpRequestFactory also
     * triggers that first touch, so the factory read here is always the one in place before any
     * replacement made through this object.
     */
    private val defaultHttpRequestFactory = JasperBootstrap.httpRequestFactory

    /**
     * The HTTP request factory that was in use when this object was created
     */
    public val rootHttpRequestFactory: JasperHttpRequestFactory
        get() = defaultHttpRequestFactory

    /**
     * Replaces the HTTP request factory used by Jasper
     */
    public fun replaceHttpRequestFactory(httpRequestFactory: JasperHttpRequestFactory) {
        // Writes the shared bootstrap field, so every request Jasper builds after this uses the
        // new factory until resetHttpRequestFactory is called. Replacements do not stack.
        JasperBootstrap.httpRequestFactory = httpRequestFactory
    }

    /**
     * Restores the original HTTP request factory
     */
    public fun resetHttpRequestFactory() {
        // Restores the factory captured when this object was first touched, not the one set before
        // the latest replace. Two replaces followed by one reset end on that first factory.
        JasperBootstrap.httpRequestFactory = defaultHttpRequestFactory
    }

    /**
     * A convenience function to help testing the Kore module
     * This makes the player think that a user interaction occurred
     */
    public fun triggerUserInteraction(player: JasperKorePlayer, userInteraction: JasperUserInteraction) {
        // Delivered to the player's monitor as if it came from the user, so inactivity and
        // interaction logic react to it.
        player.userInteractionMonitor.onUserInteraction(userInteraction)
    }

    /**
     * A convenience function to help testing the Kore module
     * This makes the player think that a user interaction occurred
     */
    public fun triggerUserInteraction(
        player: JasperKorePlayer,
        type: JasperUserInteractionType,
        context: Map<String, String> = mapOf(),
    ) {
        // Goes through the same monitor path as an interaction passed in directly.
        val userInteraction = createUserInteraction(type, context)
        triggerUserInteraction(player, userInteraction)
    }

    /**
     * Built through the anonymous factory. With no context given, an empty map is attached.
     */
    public fun createUserInteraction(type: JasperUserInteractionType, context: Map<String, String> = mapOf()): JasperUserInteraction = UserInteractionFactory.anonymous(type, context)

    /**
     * A convenience function to help testing the Kore module
     */
    public fun userInteractionPublisher(player: JasperKorePlayer): Publisher<JasperUserInteraction> {
        // The monitor's own publisher, so subscribers also see interactions injected through
        // triggerUserInteraction.
        return player.userInteractionMonitor.userInteractionPublisher
    }

    /**
     * A convenience function to help testing the Kore module
     * Publishes the playback request of the current playback session
     */
    public fun currentPlaybackRequest(player: JasperKorePlayer): Publisher<JasperPlaybackRequest> {
        // Follows the current session, so a new session yields its own request.
        return player.currentPlaybackSession.playbackRequest()
    }

    /**
     * A convenience function to help testing the Kore module
     * Publishes the context of the current playback session
     */
    public fun currentPlaybackSessionContext(player: JasperKorePlayer): Publisher<JasperPlaybackSessionContext> {
        // Emits a new context each time the current playback session changes.
        return player
            .currentPlaybackSession
            .map { it.playbackSessionContext }
    }

    /**
     * A convenience function to help testing the Kore module
     * Creates a playback request that can be used to play offline content and is most suitable for automated testing
     */
    public fun offlinePlaybackRequest(contentId: String, playbackLanguage: String): JasperPlaybackRequest.Offline {
        // Uses the shared mock offline data. Watch preferences come from the configured custom
        // override, converted to the offline form.
        return JasperPlaybackRequest.Offline(
            contentId = contentId,
            playbackLanguage = playbackLanguage,
            data = JasperOfflineData.MockData,
            watchPreferences = JasperConfiguration.customWatchPreferencesOverride.toOfflineWatchPreferences(),
        )
    }

    /**
     * A convenience function to help testing the Kore module
     * Retrieves the Kore player error if any
     */
    public fun getPlayerError(player: JasperKorePlayer): BehaviorSubject<JasperPlayerError> = player.jasperPlayerError

    /**
     * A convenience function to help testing the Kore module
     * Sets the Kore player error
     */
    public fun setPlayerError(player: JasperKorePlayer, error: JasperPlayerError) {
        // Replaces the subject's current value, so current and later subscribers see this error.
        // The parameter is non-null, so this cannot clear an error.
        player.jasperPlayerError.value = error
    }

    /**
     * A convenience function to help testing the Player module
     * Retrieves the auth token observer registered on the auth token handler, if any
     */
    public fun saveTokenObserver(): JasperAuthTokenObserver? {
        // Null when the handler is not an AuthTokenHandlerImpl, when no observer is registered, or
        // when the held reference yields null.
        return (JasperBootstrap.authTokenHandler as? AuthTokenHandlerImpl)?.authTokenObserver?.get()
    }

    /**
     * A convenience function to help testing the Player module
     */
    public var playerInstanceListener: JasperPlayerInstanceListener?
        get() = JasperBootstrap.playerInstanceListener
        set(listener) {
            // Stored on the bootstrap, so the listener applies to every player instance created
            // afterwards. Setting null removes it.
            JasperBootstrap.playerInstanceListener = listener
        }

    /**
     * A convenience function to help testing the Player module
     */
    public var castViewModelListener: JasperCastViewModelListener?
        get() = JasperBootstrap.castViewModelListener
        set(listener) {
            // Also global through the bootstrap. Setting null removes the listener for all later
            // cast view models.
            JasperBootstrap.castViewModelListener = listener
        }

    /**
     * A convenience function to help testing the Player module
     * Retrieves a copy of the current debug log stack as a list
     */
    public fun debugLogStack(): List<String> = (JasperLogger.instance.debugLogStack.value?.toList() ?: listOf())

    /**
     * A convenience function to help testing the Player module
     * Clears the current debug log stack
     */
    public fun cleanDebugLogStack() {
        // Clears the shared logger, which affects every reader of the debug log stack.
        JasperLogger.instance.clearDebugLog()
    }

    /**
     * A convenience function to help testing the Player module
     * Expires current access token and sets an invalid one
     */
    public fun expireAccessToken() {
        // Acts only when the current state is a JasperAuthToken.Value. Any other state leaves the
        // handler untouched.
        val authTokenData = JasperBootstrap.authTokenHandler.authTokenDataState.currentValue() as? JasperAuthToken.Value
        authTokenData?.let {
            // copy keeps every other field, and only the access token is swapped for a literal
            // that no backend will accept. Setting it pushes the change through the handler as a
            // normal token update.
            JasperBootstrap.authTokenHandler.setAuthToken(it.copy(accessToken = "expiredToken"))
        }
    }

    /**
     * Builds a content metadata and manifest metadata pair
     */
    private fun fetchContentAndManifestMetadata(
        contentId: String,
        playbackLanguage: String,
        backendConfiguration: JasperBackendConfiguration,
        configurationProvider: JasperConfigurationProvider,
    ): Promise<Pair<JasperContentMetadata, JasperManifestMetadata>> {
        // A fresh dependency provider per call, so nothing here shares state with a running
        // player.
        val korePlayerDependencyProvider = DefaultKorePlayerDependencyProvider(configurationProvider)
        // The language is lowercased before the lookup, so "EN" and "en" give the same request.
        // HDR is reported as unsupported for both formats, no preroll counts as viewed, and no
        // timeout applies.
        val contentMetadataPublisher = korePlayerDependencyProvider.metadataUseCase.buildContentMetadata(
            contentId = contentId,
            playbackLanguage = playbackLanguage.lowercase(),
            multiLanguageEnabled = false,
            supportedHDRFormat = JasperSupportedHDRFormat(false, false),
            location = null,
            playbackSessionContext = JasperPlaybackSessionContext.default)
        // The manifest is derived from the content metadata publisher, so it cannot resolve before
        // the content metadata does. KDS is on only when closed captions are enabled and WebVTT is
        // chosen for VOD. A 0x0 view size, text-only playback and an uncertified source keep the
        // result independent of any real screen.
        val manifestMetadataPublisher = korePlayerDependencyProvider.metadataUseCase.buildManifestMetadata(
            contentMetadata = contentMetadataPublisher,
            encryptedLocation = null,
            accessToken = { korePlayerDependencyProvider.authTokenHandler.authTokenDataState.currentValue().accessToken },
            useWebVTTClosedCaptionsForVOD = configurationProvider.playerConfiguration?.closedCaptions.isEnabled && configurationProvider.playerConfiguration?.closedCaptions.getUseWebVTTForVODOrDefault(),
            isDescribedVideoEnabled = configurationProvider.playerConfiguration.isDescribedVideoEnabled,
            supportedHDRFormat = JasperSupportedHDRFormat(false, false),
            playerId = "",
            playerViewSize = just(JasperPlayerViewSize(0, 0)),
            backendConfiguration = backendConfiguration,
            isInitiallyAirplayStreaming = false,
        )
        // filterValue keeps only states that carry a value, and safeCombine emits only once both
        // publishers have one. The promise therefore settles on the first complete content and
        // manifest pair.
        val mediaPlayerDataSourcePublisher = Promise.from(
            safeCombine(contentMetadataPublisher.filterValue(), manifestMetadataPublisher.filterValue()),
        ).onSuccessReturn { (contentMetadata, manifestMetadata) ->
            Promise.resolve(contentMetadata to manifestMetadata)
        }
        return mediaPlayerDataSourcePublisher
    }

    /**
     * Builds a content playback context use case from the given brand configuration
     */
    public fun getContentUseCase(
        brandConfiguration: JasperBrandConfiguration,
        backendConfiguration: JasperBackendConfiguration,
        uiLanguage: Publisher<JasperUILanguage>,
    ): JasperContentPlaybackContextUseCase {
        // An empty remote configuration is unified here, so the brand configuration passed in is
        // the only source of settings. The device is treated as not a Chromecast Google TV.
        val unifierImpl = ConfigurationUnifierImpl(
            configurationOverride = JasperBrandConfiguration(),
            backendConfiguration = backendConfiguration,
            offline = false)
        // Unifies the given brand configuration into the provider that the adapters below read.
        val configurationProvider = unifierImpl.unifyConfiguration(brandConfiguration)
        val playbackLanguageProvider = PlaybackLanguageProviderImpl()
        // The adapters share the bootstrap authentication use case and token handler with the rest
        // of Jasper. Only the configuration and language provider are local to this call.
        val adapterProvider = DataAdapterProviderFactoryImpl(
            configuration = configurationProvider,
            authenticationUseCase = JasperBootstrap.authenticationUseCase,
            authTokenHandler = JasperBootstrap.authTokenHandler,
            playbackLanguageProvider = playbackLanguageProvider,
            cancellableManager = CancellableManager(),
        ).create()
        // The use case reads playback context only through the adapter built above. uiLanguage is
        // passed through unchanged.
        return ContentPlaybackContextUseCaseImpl(
            dataAdapter = adapterProvider.playbackContextDataAdapter,
            uiLanguage = uiLanguage,
        )
    }

    /**
     * Fetches the brand configuration, then the content and manifest metadata
     */
    public fun fetchOfflineContentMetadata(
        backendConfiguration: JasperBackendConfiguration,
        contentId: String,
        playbackLanguage: String,
        brandConfigurationOverride: JasperBrandConfiguration = JasperBrandConfiguration.notConfigured,
        cancellableManager: CancellableManager,
    ): Promise<Pair<JasperContentMetadata, JasperManifestMetadata>> {
        // Fetching goes through the bootstrap fetcher. The caller's cancellableManager bounds how
        // long that fetch lives.
        val brandConfigurationRepository = BrandConfigurationRepositoryImpl(
            brandConfigurationFetcher = JasperBootstrap.brandConfigurationFetcher,
            backendConfigurationPublisher = just(backendConfiguration),
            cancellableManager = cancellableManager,
        )
        // With the default notConfigured override, the fetched brand configuration is used as is.
        val configurationUseCase = ConfigurationUseCaseImpl(
            brandConfigurationRepository = brandConfigurationRepository,
            configurationOverride = brandConfigurationOverride,
            backendConfiguration = backendConfiguration,
            offline = true,
        )
        // The metadata fetch starts only after the configuration provider resolves. Without a
        // configuration, no content request is made.
        return Promise
            .from(configurationUseCase.configurationProvider)
            .onSuccessReturn { configurationProvider ->
                fetchContentAndManifestMetadata(contentId, playbackLanguage, backendConfiguration, configurationProvider)
            }
    }

    /**
     * Custom content for fast testing
     */
    public fun customCapiContentItem(
        id: String,
        description: String,
        type: String,
        authRequired: Boolean,
    ): Any =
            CapiContentItem(
                id = id,
                contentAuthentication = CapiAuthentication(authRequired),
                description = description,
                contentType = type,
                images = listOf(
                    CapiImage(type = "thumbnail", url = "https://images.example/image_asset/thumbnail_1920x1080.jpg", width = 1920, height = 1080),
                ),
            )

    /**
     * Custom episode for fast testing
     */
    public fun customCapiEpisode(episodeId: String, needAuthentication: Boolean = false): Any =
            CapiEpisode(
                id = episodeId,
                name = "Episode $episodeId",
                description = "Episode $episodeId description authentication: $needAuthentication",
                contentAuthentication = CapiAuthentication(needAuthentication),
                contentType = JasperContentType.EPISODE.value,
                images = listOf(
                    CapiImage(type = "thumbnail", url = "https://images.example/image_asset/thumbnail_1920x1080.jpg", width = 1920, height = 1080),
                ),
            )

    /**
     * Custom content for fast testing
     */
    public fun customCapiSeason(id: String, number: Int): Any = CapiSeason(id, "", number)

    /**
     * Mock PAPI result according the contentId and destinationCode
     */
    public fun customPapiContentItemResponse(contentId: String, destinationCode: String): Any =
        JasperPapiListResponse(listOf(JasperPapiContentItem(contentId = contentId, content = JasperPapiContent(packages = listOf(JasperPapiPackage(destinationCode = destinationCode))))))

    /**
     * Mocks CAPI result according to the channel name, channel title and qualifiers
     */
    public fun capiScheduleResponse(name: String, title: String, qualifiers: List<String>, startTime: String = "2020-01-01T00:00:00+00:00", endTime: String = "2099-12-31T23:59:59+00:00"): Any =
        listOf(
            CapiChannelAffiliateSchedule(
                name = name,
                endTime = endTime,
                qualifiers = qualifiers,
                startTime = startTime,
                title = title,
            ),
        )

    /**
     * Mocks RTE CX result according to the channel name, channel title and qualifiers
     */
    public fun rteScheduleResponse(name: String, title: String, qualifiers: List<String>, startTime: String = "2020-01-01T00:00:00+00:00", endTime: String = "2099-12-31T23:59:59+00:00"): Any =
        listOf(
            RteSchedule(
                callSign = name,
                episodeId = name,
                channelName = title,
                startTimeUTC = startTime,
                endTimeUTC = endTime,
                schedulePlaybackEnabled = true,
                qualifiers = qualifiers,
            ),
        )

    /**
     * Mocks CAPI result according the CapiEpisode list
     */
    public fun capiEpisodesResponse(items: Any): Any = CapiEpisodesResponse(items as List<CapiEpisode>)

    /**
     * Mocks CAPI result according the CapiSeason list
     */
    public fun capiSeasonListResponse(items: Any): Any = CapiSeasonListResponse(items as List<CapiSeason>)

    /**
     * Mocks CAPI blackouts check according a list of Instant pairs to simulate past station blackouts
     */
    public fun capiPastBlackoutsResponse(pastBlackouts: List<Pair<Instant, Instant>>): Any =
        CapiBlackout(
            restrict = true,
            pastBlackouts = pastBlackouts.mapNotNull { (start, end) ->
                CapiBlackoutTimeRange.from(start, end)
            },
        )

    /**
     * Custom content for fast testing
     */
    public fun customRteContentPlaybackContext(id: String, locked: Boolean): Any =
            RteContentPlaybackContext(
                contentId = id,
                name = "customRteContentPlaybackContext",
                locked = locked,
                contentPackage = RteContentPackage(id = "customId"),
            )

    /**
     * Custom episode for fast testing
     */
    public fun customRteEpisode(episodeId: String, needAuthentication: Boolean = false): Any =
            RteEpisode(
                id = episodeId,
                name = "Episode $episodeId",
                contentType = JasperContentType.EPISODE.value,
                description = "Episode $episodeId description locked: $needAuthentication",
                locked = needAuthentication,
                images = listOf(
                    RteImage(type = "thumbnail", url = "https://images.example/image_asset/thumbnail_1920x1080.jpg", width = 1920, height = 1080),
                ),
            )

    /**
     * Custom content for fast testing
     */
    public fun customRteSeason(id: String, number: Int): Any = RteSeason(id, "", number)

    /**
     * Custom watch preferences for fast testing
     */
    public fun getRteWatchPreferences(audioTrackLanguageCode: String, isDescribedVideo: Boolean, textTrackLanguageCode: String? = null): Any =
        RteWatchPreferences(audioTrackLanguageCode, isDescribedVideo, textTrackLanguageCode)

    /**
     * Retrieves the display ads use case of the player view model
     */
    private fun displayAdsUseCaseOf(playerViewModel: JasperPlayerViewModel): DisplayAdsUseCase {
        // Throws ClassCastException for any view model that is not PlayerViewModelImpl.
        return (playerViewModel as PlayerViewModelImpl).displayAdsUseCase
    }

    /**
     * Get a new Bookmark depending on FLEXMON or CX
     */
    public fun getBookmark(apiDataSource: JasperApiDataSource, contentId: String, offset: Long): Any = when (apiDataSource) {
        // Long.toInt keeps only the low 32 bits, so offsets above 2147483647 wrap. For example,
        // 3000000000 becomes -1294967296. The other branch keeps the full Long as milliseconds.
        JasperApiDataSource.FLEXMON -> RteBookmark(offset.toInt())
        else ->
            RecoBookmark(
                videoID = contentId,
                offset = offset,
            )
    }

    /**
     * Publishes if the Pause Ad has been requested by the mediaplayer
     * Useful when testing the mediaplayer
     */
    public fun isPauseAdRequested(playerViewModel: JasperPlayerViewModel): Publisher<Boolean> {
        // Reads the pause ad request event straight from the view model's display ads use case.
        val adRequestedEvent = displayAdsUseCaseOf(playerViewModel).isPauseAdRequested
        return adRequestedEvent.mapAdRequested()
    }

    /**
     * Publishes if the Banner Ad has been requested by the mediaplayer
     * Useful when testing the mediaplayer
     */
    public fun isBannerAdRequested(playerViewModel: JasperPlayerViewModel): Publisher<Boolean> {
        // Same mapping as for pause ads, applied to the banner request event.
        val adRequestedEvent = displayAdsUseCaseOf(playerViewModel).isBannerAdRequested
        return adRequestedEvent.mapAdRequested()
    }

    /**
     * An empty optional, or an event without properties or without the flag, maps to false. Only
     * an explicit true reports a request.
     */
    private fun Publisher<JasperOptional<JasperPlatformDisplayAdRequestedTelemetryEvent>>.mapAdRequested(): Publisher<Boolean> = this.map { it.value?.properties?.isRequested ?: false }
}
