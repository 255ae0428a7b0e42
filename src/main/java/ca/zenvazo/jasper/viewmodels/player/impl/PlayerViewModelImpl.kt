/*
 * Builds the player screen's view model: it creates every overlay component from one player and
 * dependency provider and wires them together through shared derived streams such as ad or error
 * state, up-next visibility and whether controls should be displayed. Panel state lives in one
 * behavior subject. Each open method reads the current panel once, closes it through closePanel,
 * asks the navigation delegate to show the new panel, then stores the new value. Each close method
 * resets the subject in the delegate's animation callback, and only if that panel is still the
 * stored one. Some panels pause playback and record it in a flag, so closing them resumes only
 * what they paused. onFirstPresentation must run once to start the lifecycle-aware components, the
 * controls-visibility subscription and TV overlay monitoring.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import com.dralanor.trikot.streams.reactive.filterNotNull
import ca.zenvazo.jasper.advertising.DisplayAdsUseCase
import ca.zenvazo.jasper.advertising.JasperDisplayAdData
import ca.zenvazo.jasper.advertising.impl.JasperAdExclusionRulesHelper
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerUpNextConfiguration
import ca.zenvazo.jasper.api.config.models.getAdvancedSettingsAvailabilityOrDefault
import ca.zenvazo.jasper.api.config.models.getDismissAfterDuration
import ca.zenvazo.jasper.api.config.models.getHdrConfigurationOrDefault
import ca.zenvazo.jasper.api.config.models.getLoadingIndicatorDisplayDelayInMillisecondsOrDefault
import ca.zenvazo.jasper.api.config.models.isBackArrowEnabled
import ca.zenvazo.jasper.api.config.models.isDraggable
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isInvalidSeasonTrimEnabled
import ca.zenvazo.jasper.api.config.models.isSkipBreakEnabled
import ca.zenvazo.jasper.api.config.models.isSkipBumperEnabled
import ca.zenvazo.jasper.api.model.JasperSkippableSection
import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.i18n.ErrorMessagesImpl
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.ContinuousPlaybackTracker
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.player.KorePlayerViewModelProperties
import ca.zenvazo.jasper.player.manager.UpNextManager
import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.player.models.JasperClosedCaptionsCoordinates
import ca.zenvazo.jasper.player.models.JasperClosedCaptionsPosition
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.models.PlayerStallState
import ca.zenvazo.jasper.player.models.PreviewContentMetadata
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.models.isFullScreen
import ca.zenvazo.jasper.player.models.optionalContent
import ca.zenvazo.jasper.player.monitor.UserScrubbingMonitor
import ca.zenvazo.jasper.player.monitor.impl.UserScrubbingMonitorImpl
import ca.zenvazo.jasper.player.provider.KorePlayerDependencyProvider
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperFocusDelegate
import ca.zenvazo.jasper.viewmodels.base.JasperTvControl
import ca.zenvazo.jasper.viewmodels.base.JasperTvRemoteAction
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.JasperPlayerViewModel
import ca.zenvazo.jasper.viewmodels.player.JasperPlayerViewModelNavigationDelegate
import ca.zenvazo.jasper.viewmodels.player.PlayerStartedPlayingContentDispatcher
import ca.zenvazo.jasper.viewmodels.player.advertising.impl.BannerAdOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.advertising.impl.PauseAdOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.backgroundimage.JasperLiveBackgroundOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.backgroundimage.impl.LiveBackgroundOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.blackout.impl.BlackoutOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksComponent
import ca.zenvazo.jasper.viewmodels.player.breaks.impl.NoopSkipBreaksComponent
import ca.zenvazo.jasper.viewmodels.player.breaks.impl.SkipBreaksComponentImpl
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl.ContentSwitcherOverlayComponentDependenciesProviderImpl
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl.ContentSwitcherOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl.NoopContentSwitcherOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.control.FeedbackActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.FeedbackActionImageViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.impl.ControlActionDelegateImpl
import ca.zenvazo.jasper.viewmodels.player.control.impl.ControlOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.control.impl.FeedbackActionDelegateImpl
import ca.zenvazo.jasper.viewmodels.player.control.impl.JasperPlayerOverlayEvent
import ca.zenvazo.jasper.viewmodels.player.debug.impl.DebugOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.error.impl.ErrorOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.info.impl.InfoOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.impl.KeyboardShortcutsHelperImpl
import ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.impl.KeyboardShortcutsViewModelDependenciesProviderImpl
import ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.impl.KeyboardShortcutsViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.language.impl.LanguageOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.language.impl.LanguageOverlayViewModelDependenciesProviderImpl
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayContext
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.impl.MinimizedPlayerOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent
import ca.zenvazo.jasper.viewmodels.player.overlay.impl.AccessibilityOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.overlay.impl.EndScreenOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.overlay.impl.LoadingOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.performance.impl.PerformanceOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.popup.ConfirmationPopupViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.popup.JasperPopUpType
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.preview.impl.PreviewOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.remote.TvOverlaySecretHandler
import ca.zenvazo.jasper.viewmodels.player.remote.TvOverlaySecretHandlerType
import ca.zenvazo.jasper.viewmodels.player.remote.TvRemoteHandler
import ca.zenvazo.jasper.viewmodels.player.remote.impl.TvOverlaySecretHandlerImpl
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsComponent
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsTab
import ca.zenvazo.jasper.viewmodels.player.settings.impl.SettingsComponentImpl
import ca.zenvazo.jasper.viewmodels.player.settings.impl.SettingsViewModelDependenciesProviderImpl
import ca.zenvazo.jasper.viewmodels.player.stall.JasperStallRecoveryComponent
import ca.zenvazo.jasper.viewmodels.player.stall.impl.StallRecoveryComponentImpl
import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.JasperTextTrackStylingModalComponent
import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.impl.TextTrackStylingModalComponentImpl
import ca.zenvazo.jasper.viewmodels.player.toast.impl.ToastOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.tv.settings.JasperTvPanelsComponent
import ca.zenvazo.jasper.viewmodels.player.tv.settings.impl.TvPanelsComponentImpl
import ca.zenvazo.jasper.viewmodels.player.upnext.impl.UpNextOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.texttrack.impl.ClosedCaptionsViewModelImpl
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Passes itself to many components as their overlay actions and focus delegate, so their panel, ad
 * and toast requests all come back through the methods below. Components are built in declaration
 * order, so a property may only use properties declared above it, unless it reads them later
 * through a lambda or a lazy delegate. When navigationDelegate is null, most open and close
 * methods return at once and leave panel state unchanged. The fire-and-forget methods, such as
 * closeBannerAd, simply do nothing.
 */
class PlayerViewModelImpl(
    private val player: JasperKorePlayer,
    private val viewModelProperties: KorePlayerViewModelProperties,
    private val dependencyProvider: KorePlayerDependencyProvider,
    backendConfiguration: JasperBackendConfiguration,
    continuousPlaybackTracker: ContinuousPlaybackTracker,
    private val cancellableManager: CancellableManager,
    private val userInteractionMonitor: UserInteractionMonitor,
    private val userScrubbingMonitor: UserScrubbingMonitor = UserScrubbingMonitorImpl(),
    private val navigationDelegate: JasperPlayerViewModelNavigationDelegate?,
    private val focusDelegate: JasperFocusDelegate?,
) : MutableViewModel(), JasperPlayerViewModel, JasperOverlayActions, JasperFocusDelegate {
    // Set when playback was paused because a panel opened, so it can be resumed when the panel closes
    private var pausedForPanel: Boolean = false

    // Set while the content switcher is requested open, so a pending close does not reset the opened panel
    private var contentSwitcherOpenRequested: Boolean = false

    /**
     * Exposes the provider's display-ads use case with module visibility. The components below
     * read the same instance straight from dependencyProvider.
     */
    internal val displayAdsUseCase: DisplayAdsUseCase = dependencyProvider.displayAdsUseCase
    /**
     * Read during construction by the up-next, minimized-player, end-screen and TV-focus streams,
     * so the provider must supply it before this class is built.
     */
    internal val upNextManager: UpNextManager = dependencyProvider.upNextManager
    /**
     * Derived from the player's state stream by the dispatcher. It gates the loading overlay, the
     * controls, the buffering indicator, skip breaks and the minimized player.
     */
    private val playerStartedPlayingContent: Publisher<Boolean> =
        PlayerStartedPlayingContentDispatcher(player.playerState).playerStartedPlayingContent
    /**
     * True for the three ad states and for ERROR, false otherwise. For example, PAUSED_AD gives
     * true and BUFFERING gives false. Up next, the minimized player, skip breaks and accessibility
     * use it to stand aside during ads and errors.
     */
    private val isAdOrErrorState: Publisher<Boolean> = player.playerState.map { state ->
        state == JasperPlayerState.PLAYING_AD || state == JasperPlayerState.PAUSED_AD ||
            state == JasperPlayerState.BUFFERING_AD || state == JasperPlayerState.ERROR
    }
    /**
     * Used only by the accessibility overlay, to tell a blackout apart from normal playback.
     */
    private val isBlackoutState: Publisher<Boolean> =
        player.playerState.map { state -> state == JasperPlayerState.BLACKOUT }
    /**
     * Single source of truth for the open panel; it starts at NONE. The language and info
     * overlays, the control action delegate, TV remote handling, skip breaks, stall recovery,
     * pause ads and the content switcher all receive this same subject, so any of them can observe
     * it and may set it.
     */
    override val currentlyOpenedPanel: BehaviorSubject<JasperPanel> = Publishers.behaviorSubject(JasperPanel.NONE)
    /**
     * Kept apart from currentlyOpenedPanel because the styling modal is not a JasperPanel. Only
     * openClosedCaptionsStylingModal and closeClosedCaptionsStylingModal change it.
     */
    override val isTextTrackStylingModalOpen: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    /**
     * Shared so that upNextMetadata, shouldEnableTvFocus and the minimized player use one upstream
     * subscription. distinctUntilChanged drops repeats of an equal item.
     */
    private val endContentItem: Publisher<EndContentItem> =
        viewModelProperties.endContentItem.distinctUntilChanged().shared()
    override val playerViewDisplaySize: Publisher<JasperPlayerViewDisplaySize> =
        player.playerViewDisplaySize.distinctUntilChanged()
    /**
     * Maps each ad event to a one-value publisher. Break start gives true; break end and ad error
     * give false. Any other event switches to a publisher that never emits, so nothing new goes
     * downstream and the last value stands. Example: started gives true, then an unrelated event
     * keeps true, then an error gives false. startWith(false) means no break is assumed before any
     * event.
     */
    private val isCsaiAdBreakActive: Publisher<Boolean> = player.csaiAdEvent
        .switchMap { event ->
            when (event) {
                is JasperAdEvent.AdBreakStarted -> true.just()
                is JasperAdEvent.AdBreakEnded -> false.just()
                is JasperAdEvent.AdError -> false.just()
                else -> Publishers.never<Boolean>()
            }
        }
        .startWith(false)
    /**
     * Wraps the next item's metadata only for an UpNextContentItem. Every other end item,
     * including NotSet, becomes an empty optional, so up-next consumers see "nothing queued"
     * instead of stale metadata.
     */
    private val upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>> = endContentItem
        .map { item ->
            if (item is EndContentItem.UpNextContentItem) {
                JasperOptional(item.contentItem)
            } else {
                JasperOptional<JasperUpNextMetadata>()
            }
        }
        .shared()
        .distinctUntilChanged()
    /**
     * An empty optional counts as not locked. Only a present item with isLocked true yields true.
     */
    private val isUpNextLocked: Publisher<Boolean> = upNextMetadata
        .map { optional -> optional.value?.isLocked ?: false }
        .distinctUntilChanged()
    /**
     * Decides whether the end-of-content UI should take TV focus. For an up-next item it requires
     * a locked item or an ENABLED_WITH_UI display type, and a view type that is not full screen
     * for that locked flag. Example: locked is true but the view type is full screen, so the
     * result is false. A default end screen always takes focus; a watch-next item or NotSet never
     * does. upNextViewType is read directly inside the map on each emission, not combined as a
     * stream.
     */
    private val shouldEnableTvFocus: Publisher<Boolean> = endContentItem.safeCombine(upNextManager.upNextDisplayType)
        .map { (item, upNextDisplayType) ->
            when (item) {
                is EndContentItem.UpNextContentItem -> {
                    (item.contentItem.isLocked || upNextDisplayType == JasperUpNextDisplayType.ENABLED_WITH_UI) &&
                        !upNextManager.upNextViewType.isFullScreen(item.contentItem.isLocked)
                }
                is EndContentItem.WatchNextContentItem -> false
                is EndContentItem.DefaultEndScreen -> true
                is EndContentItem.NotSet -> false
            }
        }
        .shared()
        .distinctUntilChanged()
    /**
     * Localizes error messages in the UI language using the error configuration mapper. The error
     * overlay owns this instance.
     */
    private val errorMessages: ErrorMessagesImpl = ErrorMessagesImpl(
        language = dependencyProvider.uiLanguage,
        i18n = dependencyProvider.i18n,
        errorsConfigurationMapperUseCase = dependencyProvider.errorConfigurationMapperUseCase
    )
    /**
     * Two secret handlers that differ only in overlay type and share the advanced-settings
     * availability read from configuration. The loading overlay, the error overlay and the TV
     * remote handler all receive these same two instances.
     */
    private val debugSecretHandler: TvOverlaySecretHandler = TvOverlaySecretHandlerImpl(
        cancellableManager = cancellableManager,
        advancedSettingsAvailability = player.configuration.playerConfiguration.getAdvancedSettingsAvailabilityOrDefault(),
        overlayType = TvOverlaySecretHandlerType.DEBUG,
    )
    private val performanceSecretHandler: TvOverlaySecretHandler = TvOverlaySecretHandlerImpl(
        cancellableManager = cancellableManager,
        advancedSettingsAvailability = player.configuration.playerConfiguration.getAdvancedSettingsAvailabilityOrDefault(),
        overlayType = TvOverlaySecretHandlerType.PERFORMANCE,
    )
    /**
     * Receives the shared panel subject and this class as overlay actions. User interactions made
     * in the overlay are reported through the monitor's onUserInteraction reference.
     */
    override val languageOverlayComponent: LanguageOverlayComponentImpl = LanguageOverlayComponentImpl(
        dependencyProvider.i18n,
        player.configuration,
        LanguageOverlayViewModelDependenciesProviderImpl(
            player,
            dependencyProvider.userSettingsUseCase,
            userInteractionMonitor::onUserInteraction,
            dependencyProvider.playbackLanguageProvider,
        ),
        currentlyOpenedPanel,
        this,
    )
    /**
     * Shows content information. It is told about fullscreen and picture-in-picture state and
     * about the invalid-season trim setting from configuration.
     */
    override val infoOverlayComponent: InfoOverlayComponentImpl = InfoOverlayComponentImpl(
        dependencyProvider.i18n,
        player.configuration,
        player.contentMetadata,
        player.configuration.playerConfiguration.isInvalidSeasonTrimEnabled,
        player.isFullscreen,
        player.isPictureInPictureActive,
        dependencyProvider.platformInformation.platform,
        currentlyOpenedPanel,
        this,
        userInteractionMonitor::onUserInteraction,
        dependencyProvider.brandImageFlowResourceProvider,
    )
    /**
     * Receives navigateBack as a reference, so leaving from the loading screen records a Back
     * interaction before the player navigates. The loading timeout comes from the provider's
     * loading timeout monitor.
     */
    override val loadingOverlayComponent: LoadingOverlayComponentImpl = LoadingOverlayComponentImpl(
        i18n = dependencyProvider.i18n,
        cancellableManager = cancellableManager,
        player = player,
        userInteractionMonitor = userInteractionMonitor,
        playerStartedPlayingContent = playerStartedPlayingContent,
        loadingTimeoutReached = dependencyProvider.loadingTimeoutMonitor.loadingTimeoutReached,
        isPictureInPictureActive = player.isPictureInPictureActive,
        navigateBack = ::navigateBack,
        tvPerformanceOverlaySecretHandler = debugSecretHandler,
        tvDebugOverlaySecretHandler = performanceSecretHandler,
    )
    /**
     * Builds its messages from the shared errorMessages instance and reaches panel and navigation
     * actions through this class.
     */
    override val errorOverlayComponent: ErrorOverlayComponentImpl = ErrorOverlayComponentImpl(
        i18n = dependencyProvider.i18n,
        player = player,
        cancellableManager = cancellableManager,
        errorMessages = errorMessages,
        overlayActions = this,
        tvPerformanceOverlaySecretHandler = debugSecretHandler,
        tvDebugOverlaySecretHandler = performanceSecretHandler,
        userInteractionMonitor = userInteractionMonitor,
        errorConfigurationMapperUseCase = dependencyProvider.errorConfigurationMapperUseCase,
    )
    /**
     * Gathers diagnostic sources (version name, backend configuration, ad, configuration and
     * watch-preference use cases), plus clipboard and toast use cases for sharing them.
     */
    override val debugOverlayComponent: DebugOverlayComponentImpl = DebugOverlayComponentImpl(
        player = player,
        jasperVersionName = dependencyProvider.platformConfigurationUseCase.versionName,
        i18N = dependencyProvider.i18n,
        clipboardUseCase = dependencyProvider.clipboardUseCase,
        toastUseCase = dependencyProvider.toastUseCase,
        instanceSnapshotManagementUseCase = dependencyProvider.instanceSnapshotManagementUseCase,
        backendConfiguration = backendConfiguration,
        displayAdsUseCase = dependencyProvider.displayAdsUseCase,
        gamAdsUseCase = dependencyProvider.gamAdsUseCase,
        configurationExplorerUseCase = dependencyProvider.configurationExplorerUseCase,
        userInteractionMonitor = userInteractionMonitor,
        watchPreferencesUseCase = dependencyProvider.watchPreferencesUseCase,
    )
    /**
     * Visibility comes from player.performanceOverlayVisible. The UHD configuration may be null
     * through the safe call, while the HDR configuration falls back to its default.
     */
    override val performanceOverlayComponent: PerformanceOverlayComponentImpl = PerformanceOverlayComponentImpl(
        i18N = dependencyProvider.i18n,
        timerFactory = FoundationConfiguration.timerFactory,
        uiLanguage = dependencyProvider.uiLanguage,
        isVisible = player.performanceOverlayVisible,
        jasperVersionName = dependencyProvider.platformConfigurationUseCase.versionName,
        platformInformation = dependencyProvider.platformInformation,
        playerState = player.playerState,
        userInteraction = userInteractionMonitor.userInteractionPublisher,
        memoryTracker = dependencyProvider.memoryTracker,
        videoQualityTracker = dependencyProvider.videoQualityTracker,
        selectedVideoTrack = player.selectedVideoTrack,
        selectedAudioTrack = player.selectedAudioTrack,
        selectedTextTrack = player.selectedTextTrack,
        playbackPerformanceRestrictions = player.playbackPerformanceRestrictions,
        playerViewSize = player.playerViewSize,
        supportedHDRFormat = player.supportedHDRFormat,
        playerUHDConfiguration = player.configuration.playerConfiguration?.uhdConfiguration,
        playerHDRConfiguration = player.configuration.playerConfiguration.getHdrConfigurationOrDefault(),
    )
    /**
     * filterNotNull passes on only non-null blackout values, so the overlay never receives an
     * empty blackout.
     */
    override val blackoutOverlayComponent: BlackoutOverlayComponentImpl = BlackoutOverlayComponentImpl(
        player = player,
        userInteractionMonitor = userInteractionMonitor,
        blackout = viewModelProperties.currentBlackout.filterNotNull { it },
        i18N = dependencyProvider.i18n,
    )
    /**
     * Built on first access, because it is not in the lifecycle list and nothing here reads it
     * during construction.
     */
    override val liveBackgroundOverlayComponent: JasperLiveBackgroundOverlayComponent by lazy {
        LiveBackgroundOverlayComponentImpl(
            viewModelProperties.currentThumbnailImageUrl,
            player.playerState.shared(),
            player.requiresLinearPlayback,
            player.isPictureInPictureActive,
            dependencyProvider.brandImageFlowResourceProvider,
        )
    }
    /**
     * When the player configuration or its upNext section is missing, DEFAULT is used; related
     * content defaults to disabled. The asset duration is rewrapped as an optional Duration.
     * Choosing an item calls setPlaybackRequestWithContentId directly.
     */
    override val upNextOverlayComponent: UpNextOverlayComponentImpl = UpNextOverlayComponentImpl(
        dependencyProvider.i18n,
        upNextMetadata,
        isUpNextLocked,
        player.configuration.playerConfiguration?.upNext ?: JasperBrandPlayerUpNextConfiguration.DEFAULT,
        upNextManager.upNextViewType,
        player.configuration.playerConfiguration?.relatedContentEnabled ?: false,
        player.playerState,
        isAdOrErrorState,
        player.contentMetadata,
        player.roundedNetTimestamp,
        player.isPictureInPictureActive,
        player.platformInformation.platform,
        player::setPlaybackRequestWithContentId,
        { context: JasperUpNextContext, interaction: JasperUserInteraction ->
            player.pause()
            // Playback is paused before the sign-in navigation so the content stays stopped while
            // the user is away. The interaction is reported last.
            player.handleNavigationToSignInForUpNext(context)
            userInteractionMonitor.onUserInteraction(interaction)
        },
        upNextManager.upNextDisplayType,
        player.assetDuration.optionalContent().map { JasperOptional<Duration>(it.value) },
        userInteractionMonitor::onUserInteraction,
        userScrubbingMonitor.isUserScrubbing,
        dependencyProvider.accessibilityUseCase.isAccessibilityActive(),
        shouldEnableTvFocus,
        dependencyProvider.upNextHasBeenAccepted,
        dependencyProvider.brandImageFlowResourceProvider,
    )
    /**
     * The content-id lambda ignores a null id, so no playback request is made when the chosen end
     * item has no id. It gets the same up-next configuration fallback as the up-next overlay.
     */
    override val minimizedPlayerOverlayComponent: MinimizedPlayerOverlayComponentImpl =
        MinimizedPlayerOverlayComponentImpl(
            dependencyProvider.i18n,
            MinimizedPlayerOverlayContext(
                endContentItem,
                player,
                userInteractionMonitor,
                isCsaiAdBreakActive,
                dependencyProvider.accessibilityUseCase.isAccessibilityActive(),
                dependencyProvider.authenticationUseCase.isAuthenticated,
                isAdOrErrorState,
                playerStartedPlayingContent,
                player.configuration.playerConfiguration?.upNext ?: JasperBrandPlayerUpNextConfiguration.DEFAULT,
                upNextManager.upNextDisplayType,
                player.configuration.playerConfiguration.isBackArrowEnabled,
                upNextManager.upNextViewType,
                { contentId, context -> contentId?.let { player.setPlaybackRequestWithContentId(it, context) } },
            ),
            cancellableManager,
        )
    /**
     * Starts with OVERLAY_INTERACTION. The same subject goes to the control action delegate, which
     * publishes into it, and to the control overlay component.
     */
    private val playerOverlayEvent: BehaviorSubject<JasperPlayerOverlayEvent> =
        Publishers.behaviorSubject(JasperPlayerOverlayEvent.OVERLAY_INTERACTION)
    /**
     * Central handler for playback control actions. It is also handed to the settings provider,
     * the end screen, the buffering indicator and the control overlay, so all of them route
     * actions through one instance. this serves as both overlay actions and focus delegate.
     */
    private val controlActionDelegate: JasperControlActionDelegate = ControlActionDelegateImpl(
        playerEngine = player,
        userInteractionMonitor = userInteractionMonitor,
        userSettingsUseCase = dependencyProvider.userSettingsUseCase,
        castRemoteUseCase = dependencyProvider.castRemoteUseCase,
        currentlyOpenedPanel = currentlyOpenedPanel,
        overlayActions = this,
        focusDelegate = this,
        overlayEventPublisher = playerOverlayEvent,
        shouldPlayWhenResuming = player.shouldPlayWhenResuming,
        cancellableManager = cancellableManager,
    )
    /**
     * Shared by the settings component and the TV panels component. The control overlay reads
     * isSettingsEmpty from it.
     */
    private val settingsDependenciesProvider: SettingsViewModelDependenciesProviderImpl =
        SettingsViewModelDependenciesProviderImpl(
            player = player,
            userInteractionMonitor = userInteractionMonitor,
            overlayActions = this,
            clipboardUseCase = dependencyProvider.clipboardUseCase,
            isWeb = player.platformInformation.platform.isWeb(false),
            controlActionDelegate = controlActionDelegate,
            userSettingsUseCase = dependencyProvider.userSettingsUseCase,
        )
    /**
     * Not in lifecycleAwareComponents, so it starts its own lifecycle through onFirstPresentation
     * when first created. That happens on the first openSettingsPanel call or when the TV panels
     * component is built.
     */
    override val settingsComponent: JasperSettingsComponent by lazy {
        SettingsComponentImpl(dependencyProvider.i18n, settingsDependenciesProvider).apply {
            onFirstPresentation(cancellableManager)
        }
    }
    /**
     * Shared because the controls, pause ads, TV remote handling, end screen and the derived
     * streams below all combine it.
     */
    private val isUpNextHidden: Publisher<Boolean> = upNextOverlayComponent.viewModel.hidden.shared()
    /**
     * The minimized player's view model is published as an optional. When absent it counts as
     * hidden (true); when present its own hidden stream is followed.
     */
    private val isMinimizedPlayerHidden: Publisher<Boolean> = minimizedPlayerOverlayComponent.viewModel
        .switchMap { optional -> optional.value?.hidden ?: true.just() }
    /**
     * Like shouldDisplayControls but without the content-started gate. The accessibility overlay
     * uses both.
     */
    private val shouldDisplayNonUpNextControls: Publisher<Boolean> = currentlyOpenedPanel.safeCombine(isUpNextHidden)
        .map { (panel, upNextHidden) -> panel == JasperPanel.NONE && upNextHidden }
        .distinctUntilChanged()
    /**
     * Controls are displayed only with no panel open, up next hidden and content started. Example:
     * NONE, true, false gives false. startWith(false) gives subscribers a hidden state before all
     * three inputs have emitted. Shared across the buffering indicator, control overlay,
     * accessibility overlay and preview.
     */
    private val shouldDisplayControls: Publisher<Boolean> = isUpNextHidden
        .safeCombine(playerStartedPlayingContent, currentlyOpenedPanel)
        .map { (upNextHidden, startedPlayingContent, panel) ->
            panel == JasperPanel.NONE && upNextHidden && startedPlayingContent
        }
        .distinctUntilChanged()
        .startWith(false)
        .shared()
    /**
     * Receives the related content and thumbnail, plus up-next and TV-focus state, so it can
     * decide which end screen to show. Back navigation records an interaction through
     * navigateBack.
     */
    override val endScreenOverlayComponent: EndScreenOverlayComponentImpl = EndScreenOverlayComponentImpl(
        dependencyProvider.i18n,
        viewModelProperties.relatedContentItems,
        upNextMetadata,
        viewModelProperties.currentThumbnailImageUrl,
        player,
        userInteractionMonitor,
        dependencyProvider.platformInformation.platform,
        playerStartedPlayingContent,
        isUpNextHidden,
        ::navigateBack,
        upNextManager.upNextDisplayType,
        shouldEnableTvFocus,
        controlActionDelegate,
        dependencyProvider.brandImageFlowResourceProvider,
    )
    /**
     * Both end-screen visibility streams feed the control overlay, so controls can yield to the
     * end screen or the watch-next strip.
     */
    private val isEndScreenHidden: Publisher<Boolean> = endScreenOverlayComponent.viewModel.hidden
    private val isWatchNextStripHidden: Publisher<Boolean> =
        endScreenOverlayComponent.viewModel.watchNextStrip.hidden
    /**
     * With accessibility active, a fixed longer duration is used. Otherwise the brand
     * configuration's value is used, or the default when missing. The millisecond count becomes a
     * Duration; for example 5000 becomes 5 seconds.
     */
    override val overlayVisibilityDurationInMilliseconds: Publisher<Duration> =
        dependencyProvider.accessibilityUseCase.isAccessibilityActive().map { isAccessibilityActive ->
            val durationInMilliseconds = if (isAccessibilityActive) {
                JasperBrandPlayerConfiguration.OVERLAY_VISIBILITY_DURATION_WITH_ACCESSIBILITY_ACTIVE
            } else {
                player.configuration.playerConfiguration?.overlayVisibilityDurationInMilliseconds ?: JasperBrandPlayerConfiguration.OVERLAY_VISIBILITY_DURATION_DEFAULT
            }
            durationInMilliseconds.toDuration(DurationUnit.MILLISECONDS)
        }
    /**
     * Although lazy, it is first created while controlOverlayComponent is being initialized,
     * because that constructor reads isTvOverlayHidden. Everything it receives is declared above
     * it, apart from method references, which are only invoked later.
     */
    private val tvRemoteHandler: TvRemoteHandler by lazy {
        TvRemoteHandler(
            player,
            cancellableManager,
            isUpNextHidden,
            isMinimizedPlayerHidden,
            userScrubbingMonitor.isUserScrubbing,
            overlayVisibilityDurationInMilliseconds,
            FoundationConfiguration.timerFactory,
            updateFocus = ::forceFocusUpdate,
            forwardAction = ::redirectTvForwardMediaEvent,
            rewindAction = ::redirectTvRewindMediaEvent,
            currentlyOpenedPanel = currentlyOpenedPanel,
            isPauseAdLoaded = dependencyProvider.displayAdsUseCase.isPauseAdLoaded,
            overlayActions = this,
            userInteractionMonitor = userInteractionMonitor,
            playerStartedPlayingContent = playerStartedPlayingContent,
            tvDebugOverlaySecretHandler = debugSecretHandler,
            tvPerformanceOverlaySecretHandler = performanceSecretHandler,
        )
    }
    /**
     * Exposes the remote handler's action entry point. Reading it forces the handler's creation.
     */
    override val tvRemoteAction: JasperViewModelTvAction<JasperTvRemoteAction> by lazy {
        tvRemoteHandler.remoteAction
    }
    /**
     * The three close lambdas delegate panel closing to the remote handler. On TV platforms the
     * lifecycle list forces this component's creation at construction. On other platforms it is
     * built only if something reads it.
     */
    override val tvPanelsComponent: JasperTvPanelsComponent by lazy {
        TvPanelsComponentImpl(
            dependencyProvider.i18n,
            player,
            dependencyProvider.userSettingsUseCase,
            settingsDependenciesProvider,
            dependencyProvider.playbackLanguageProvider,
            settingsComponent,
            { tvRemoteHandler.closeAudioPanel(true) },
            { tvRemoteHandler.closeTextTrackPanel(true) },
            { tvRemoteHandler.closePlaybackSpeedPanel(true) },
            userInteractionMonitor::onUserInteraction,
        )
    }
    /**
     * One feedback delegate is shared by the feedback image view model and the buffering
     * indicator, so both act on the same feedback events.
     */
    private val feedbackActionDelegate: FeedbackActionDelegate = FeedbackActionDelegateImpl()
    override val feedbackActionImageViewModel: FeedbackActionImageViewModelImpl = FeedbackActionImageViewModelImpl(
        feedbackActionDelegate = feedbackActionDelegate,
        cancellableManager = cancellableManager,
    )
    /**
     * Shared because the buffering indicator and the control overlay both combine it.
     */
    private val isFeedbackActionImageHidden: Publisher<Boolean> = feedbackActionImageViewModel.hidden.shared()
    /**
     * The display delay comes from configuration or its default. The indicator also considers
     * controls, feedback-image and minimized-player visibility, so it does not overlap them.
     */
    override val bufferingIndicatorViewModel: BufferingIndicatorViewModelImpl = BufferingIndicatorViewModelImpl(
        player.playerState,
        isMinimizedPlayerHidden,
        player.configuration.playerConfiguration.getLoadingIndicatorDisplayDelayInMillisecondsOrDefault(),
        FoundationConfiguration.timerFactory,
        playerStartedPlayingContent,
        shouldDisplayControls,
        player.nextUserInteractionOnTogglePlayPause,
        isFeedbackActionImageHidden,
        player.platformInformation.platform,
        player.requiresLinearPlayback,
        controlActionDelegate,
        feedbackActionDelegate,
    )
    /**
     * Feeds the control overlay, so controls can react to whether the buffering indicator is on
     * screen.
     */
    private val isBufferingIndicatorHidden: Publisher<Boolean> = bufferingIndicatorViewModel.hidden
    /**
     * Takes the hidden state of nearly every other overlay, plus panel, modal and TV overlay
     * state, to decide its own visibility. It shares playerOverlayEvent and controlActionDelegate
     * with the components above.
     */
    override val controlOverlayComponent: ControlOverlayComponentImpl = ControlOverlayComponentImpl(
        dependencyProvider.i18n,
        player,
        userInteractionMonitor,
        dependencyProvider,
        cancellableManager,
        isEndScreenHidden,
        isWatchNextStripHidden,
        isUpNextHidden,
        isMinimizedPlayerHidden,
        isBufferingIndicatorHidden,
        isFeedbackActionImageHidden,
        shouldDisplayControls,
        upNextMetadata,
        isUpNextLocked,
        currentlyOpenedPanel,
        playerStartedPlayingContent,
        player.requiresLinearPlayback,
        settingsDependenciesProvider.isSettingsEmpty,
        isTextTrackStylingModalOpen,
        tvRemoteHandler.isTvOverlayHidden,
        overlayVisibilityDurationInMilliseconds,
        userScrubbingMonitor,
        playerOverlayEvent,
        controlActionDelegate,
        { context: JasperUpNextContext ->
            player.pause()
            // Same pause-then-navigate order as the up-next overlay. Here the reported interaction
            // carries the translated sign-in text.
            player.handleNavigationToSignInForUpNext(context)
            userInteractionMonitor.onUserInteraction(
                JasperUserInteraction.UpNextSignIn(
                    dependencyProvider.i18n.get(JasperKWordTranslation.UP_NEXT_SIGN_IN_TO_WATCH)
                )
            )
        },
    )
    /**
     * Picks the hidden stream of the TV or the touch view model for the platform. UNINITIALIZED
     * and CHROMECAST get a publisher that never emits. Skip breaks, banner ads and pause ads
     * consume this.
     */
    private val areControlsHidden: Publisher<Boolean> = when (player.platformInformation.platform) {
        JasperPlatform.TVOS, JasperPlatform.WEB_TV, JasperPlatform.ANDROID_TV ->
            controlOverlayComponent.tvViewModel.hidden
        JasperPlatform.IOS, JasperPlatform.WEB, JasperPlatform.WEB_MOBILE, JasperPlatform.ANDROID ->
            controlOverlayComponent.viewModel.hidden
        JasperPlatform.UNINITIALIZED, JasperPlatform.CHROMECAST -> Publishers.never()
    }
    /**
     * distinctUntilChanged keeps repeated equal stall states from reaching skip breaks and stall
     * recovery.
     */
    private val playerStallState: Publisher<PlayerStallState> =
        dependencyProvider.playbackStallRecoveryMonitor.playerStallState.distinctUntilChanged()
    /**
     * Falls back to a no-op component only when both skip breaks and skip bumpers are disabled.
     * Otherwise the list combines the content's JasperBreak sections, formatted against the
     * manifest timeline, followed by the skippable sections found from that timeline. Both inputs
     * use only data values, so loading and error states are filtered out. The lifecycle list
     * forces creation at construction.
     */
    override val skipBreaksComponent: JasperSkipBreaksComponent by lazy {
        if (!player.configuration.playerConfiguration?.skipBreaks.isSkipBreakEnabled() &&
            !player.configuration.advertisingConfiguration?.videoAd?.ssai.isSkipBumperEnabled
        ) {
            NoopSkipBreaksComponent()
        } else {
            val skippableBreaks = dependencyProvider.skipBreaksUseCase.formatBreaks(
                player.contentMetadata.filterValue().map { metadata ->
                    metadata.breaks.filterIsInstance<JasperSkippableSection.JasperBreak>()
                },
                player.manifestMetadata.filterValue()
                    .map { metadata -> JasperOptional(metadata.ssaiMetadata?.timeline) },
            ).safeCombine(
                dependencyProvider.skipSectionsUseCase.getSkippableSections(
                    player.manifestMetadata.filterValue()
                        .map { metadata -> JasperOptional(metadata.ssaiMetadata?.timeline) }
                )
            ).map { (formattedBreaks, skippableSections) -> formattedBreaks + skippableSections }
            // Skipping is done with player::seek. Its remote actions go to the TV remote handler.
            // A stalled, retriable player is exposed to it as a boolean.
            SkipBreaksComponentImpl(
                dependencyProvider.platformInformation.platform,
                skippableBreaks,
                dependencyProvider.i18n,
                playerStartedPlayingContent,
                player.roundedActualTimestamp,
                areControlsHidden,
                currentlyOpenedPanel,
                ::forceFocusUpdate,
                userScrubbingMonitor.isUserScrubbing,
                player.configuration.playerConfiguration?.skipBreaks.getDismissAfterDuration(),
                player.isPictureInPictureActive,
                player.isFloating,
                player.playerViewDisplaySize,
                isAdOrErrorState,
                dependencyProvider.accessibilityUseCase.isAccessibilityActive(),
                player::seek,
                tvRemoteHandler::handleSkipBreaksOverlayRemoteAction,
                player.playerState,
                playerStallState.map { state -> state.isPlayerStalledAndCanBeRetried },
            )
        }
    }
    /**
     * The retry action reloads the current request through reloadAfterPlaybackStall. Being lazy
     * and not in the lifecycle list, it is built only when read.
     */
    override val stallRecoveryComponent: JasperStallRecoveryComponent by lazy {
        StallRecoveryComponentImpl(
            dependencyProvider.i18n,
            dependencyProvider.platformInformation.platform,
            playerStallState,
            currentlyOpenedPanel,
            ::reloadAfterPlaybackStall,
            userInteractionMonitor::onUserInteraction,
        )
    }
    /**
     * Uses the continuous playback duration from the tracker, together with control and
     * minimized-player visibility. Its callbacks pause the player and leave fullscreen.
     */
    override val bannerAdOverlayComponent: BannerAdOverlayComponentImpl = BannerAdOverlayComponentImpl(
        dependencyProvider.i18n,
        player.configuration,
        player.contentMetadata,
        continuousPlaybackTracker.continuousPlaybackDurationInSeconds,
        player.playerState,
        player.isPictureInPictureActive,
        player.isAirplayStreaming,
        areControlsHidden,
        isMinimizedPlayerHidden,
        player.platformInformation,
        dependencyProvider.displayAdsUseCase,
        dependencyProvider.toastUseCase,
        player.playerViewSize,
        this,
        player::pause,
        userInteractionMonitor::onUserInteraction,
        { player.setIsFullscreen(false) },
    )
    /**
     * isUpNextHidden.reverse() turns the hidden flag into "up next is visible". Seeking and
     * scrubbing are passed too, so the pause ad can stay out of the way of those states.
     */
    override val pauseAdOverlayComponent: PauseAdOverlayComponentImpl = PauseAdOverlayComponentImpl(
        dependencyProvider.i18n,
        player.configuration,
        player.contentMetadata,
        player.playerState,
        player.isSeeking,
        userScrubbingMonitor.isUserScrubbing,
        player.isPictureInPictureActive,
        player.isAirplayStreaming,
        areControlsHidden,
        player.platformInformation,
        dependencyProvider.displayAdsUseCase,
        player.playerViewSize,
        currentlyOpenedPanel,
        this,
        isUpNextHidden.reverse(),
        isTextTrackStylingModalOpen,
        userInteractionMonitor::onUserInteraction,
        { player.setIsFullscreen(false) },
    )
    /**
     * Gets both control-display streams plus ad, error and blackout state to know when playback is
     * in a state other than normal.
     */
    override val accessibilityOverlayComponent: AccessibilityOverlayComponentImpl = AccessibilityOverlayComponentImpl(
        dependencyProvider.i18n,
        dependencyProvider.accessibilityUseCase,
        shouldDisplayControls,
        shouldDisplayNonUpNextControls,
        isAdOrErrorState,
        isBlackoutState,
        tvRemoteHandler.isTvOverlayHidden,
        {
            // On TV the toggle is sent as a SELECT remote action, so the remote handler's
            // visibility logic runs. Elsewhere the control overlay is toggled directly.
            if (dependencyProvider.platformInformation.platform.isTv()) {
                tvRemoteAction.execute(JasperTvRemoteAction.SELECT)
            } else {
                controlOverlayComponent.toggleOverlayVisibility()
            }
        },
    )
    /**
     * dismissTvControls is bound to the remote handler's focus-change handling. Using it here
     * creates the remote handler if it does not yet exist.
     */
    private val contentSwitcherDependenciesProvider: ContentSwitcherOverlayComponentDependenciesProviderImpl =
        ContentSwitcherOverlayComponentDependenciesProviderImpl(
            player = player,
            userInteractionMonitor = userInteractionMonitor,
            i18n = dependencyProvider.i18n,
            currentlyOpenedPanel = currentlyOpenedPanel,
            overlayActions = this,
            authenticationUseCase = dependencyProvider.authenticationUseCase,
            authTokenHandler = dependencyProvider.authTokenHandler,
            seriesUseCase = dependencyProvider.seriesUseCase,
            liveRelatedContentUseCase = dependencyProvider.liveRelatedContentUseCase,
            playbackLanguageProvider = dependencyProvider.playbackLanguageProvider,
            brandImageFlowProvider = dependencyProvider.brandImageFlowResourceProvider,
            dismissTvControls = tvRemoteHandler::onFocusChanged,
            isReadyForAsyncTask = viewModelProperties.isReadyForAsyncTask,
            cancellableManager = cancellableManager,
        )
    /**
     * A real switcher is built when either the VOD or the live switcher is enabled; a missing live
     * section counts as disabled. The lifecycle list forces creation at construction.
     */
    override val contentSwitcherOverlayComponent: JasperContentSwitcherOverlayComponent by lazy {
        if (player.configuration.playerConfiguration?.contentSwitcher?.vod.isEnabled ||
            player.configuration.playerConfiguration?.contentSwitcher?.live?.isEnabled == true
        ) {
            ContentSwitcherOverlayComponentImpl(contentSwitcherDependenciesProvider)
        } else {
            NoopContentSwitcherOverlayComponent()
        }
    }
    override val toastOverlayComponent: ToastOverlayComponentImpl = ToastOverlayComponentImpl(
        dependencyProvider.i18n,
        dependencyProvider.toastUseCase,
        player.isPictureInPictureActive,
        player.isAirplayStreaming,
        player.playerState,
        this,
    )
    /**
     * The position lambda resets to default coordinates, takes draggability from the
     * closed-captions configuration and uses the given identifier as the bottom position. Closing
     * goes through closeClosedCaptionsStylingModal, so the modal flag and paused playback are
     * restored.
     */
    override val webTextTrackStylingModalComponent: JasperTextTrackStylingModalComponent by lazy {
        TextTrackStylingModalComponentImpl(
            dependencyProvider.userSettingsUseCase,
            dependencyProvider.platformInformation.platform,
            ::closeClosedCaptionsStylingModal,
            player::setClosedCaptionsStyle,
            { identifier: String? ->
                val coordinates = JasperClosedCaptionsCoordinates.default
                val playerConfiguration = player.configuration.playerConfiguration
                player.setClosedCaptionsPosition(
                    JasperClosedCaptionsPosition(
                        playerConfiguration?.closedCaptions.isDraggable,
                        true,
                        coordinates,
                        bottomPosition = identifier,
                    ),
                )
            },
            dependencyProvider.i18n,
        )
    }
    /**
     * Only data states of the content metadata are used, each paired with the latest thumbnail URL
     * value.
     */
    private val previewContentMetadata: Publisher<PreviewContentMetadata> = player.contentMetadata.filterIsData()
        .safeCombine(viewModelProperties.currentThumbnailImageUrl)
        .map { (data, thumbnailImageUrl) -> PreviewContentMetadata(data.value, thumbnailImageUrl.value) }
    /**
     * The fullscreen toggle reads the current fullscreen value once and sets its opposite. Reload
     * and back navigation go straight to the player.
     */
    override val previewOverlayComponent: JasperPreviewOverlayComponent by lazy {
        PreviewOverlayComponentImpl(
            player.configuration.playerConfiguration,
            dependencyProvider.i18n,
            player.isAutoPlayAllowed,
            player::play,
            { context -> player.reloadCurrentPlaybackRequest(context) },
            player::navigateBack,
            { Promise.from(player.isFullscreen).onSuccess { player.setIsFullscreen(!it) } },
            previewContentMetadata,
            platformInformation = player.platformInformation,
            isFullscreen = player.isFullscreen,
            controlsShouldBeAccessible = shouldDisplayControls,
            brandImageFlowProvider = dependencyProvider.brandImageFlowResourceProvider,
            timerFactory = FoundationConfiguration.timerFactory,
        )
    }
    /**
     * Built on first access from the player's caption, active-track and availability streams.
     */
    override val textTrackViewModel: ClosedCaptionsViewModelImpl by lazy {
        ClosedCaptionsViewModelImpl(
            player.currentClosedCaptions,
            player.textTrackActive,
            player.isTextTrackAvailable,
            cancellableManager,
        )
    }
    /**
     * Gets the ad-playing flag, the non-null SSAI section-transition values and minimized-player
     * visibility, which it uses to judge which shortcuts apply.
     */
    private val keyboardShortcutsHelper: KeyboardShortcutsHelperImpl = KeyboardShortcutsHelperImpl(
        player.playerState.map { state -> state.isPlayingAd },
        player.ssaiInTransitionBetweenSectionType.filterNotNull { it },
        isMinimizedPlayerHidden,
    )
    /**
     * Shortcuts that dismiss a panel go through closeOpenedPanel.
     */
    override val keyboardShortcutsViewModel: KeyboardShortcutsViewModelImpl = KeyboardShortcutsViewModelImpl(
        keyboardShortcutsDependencies = KeyboardShortcutsViewModelDependenciesProviderImpl(
            player = player,
            userInteractionMonitor = userInteractionMonitor,
            cancellableManager = cancellableManager,
            closeOpenedPanel = ::closeOpenedPanel,
        ),
        keyboardShortcutsHelper = keyboardShortcutsHelper,
    )
    /**
     * The view model is configured per popup in showConfirmationPopup.
     */
    override val confirmationPopupViewModel: ConfirmationPopupViewModelImpl = ConfirmationPopupViewModelImpl(
        i18n = dependencyProvider.i18n,
    )
    /**
     * Building this list creates the lazy content switcher and skip breaks components. On TV
     * platforms it also creates the TV panels. On other platforms the conditional yields null, and
     * listOfNotNull drops it. onFirstPresentation starts the components in this order.
     */
    private val lifecycleAwareComponents: List<JasperLifecycleAwareComponent> =
        listOfNotNull<JasperLifecycleAwareComponent>(
            bannerAdOverlayComponent,
            controlOverlayComponent,
            debugOverlayComponent,
            contentSwitcherOverlayComponent,
            infoOverlayComponent,
            languageOverlayComponent,
            pauseAdOverlayComponent,
            performanceOverlayComponent,
            skipBreaksComponent,
            toastOverlayComponent,
            if (dependencyProvider.platformInformation.platform.isTv()) tvPanelsComponent else null,
            upNextOverlayComponent,
            minimizedPlayerOverlayComponent,
        )

    /**
     * Forwards to the external focus delegate and does nothing when it is null. Components that
     * received this as focus delegate are therefore routed outward.
     */
    override fun forceFocusUpdate(controlToFocus: JasperTvControl) {
        focusDelegate?.forceFocusUpdate(controlToFocus)
    }

    /**
     * The panel is reset inside the animation callback, and only if it is still TV_AUDIO. If
     * another panel was opened meanwhile, its value is kept. The caller's callback runs in either
     * case.
     */
    override fun closeAudioTvPanel(onAnimationEnd: (() -> Unit)?) {
        val nonNullNavigationDelegate = navigationDelegate ?: return
        nonNullNavigationDelegate.closeAudioTvPanel {
            if (currentlyOpenedPanel.value == JasperPanel.TV_AUDIO) {
                currentlyOpenedPanel.value = JasperPanel.NONE
            }
            onAnimationEnd?.invoke()
        }
    }

    /**
     * Banner ads are not a JasperPanel, so panel state is not touched.
     */
    override fun closeBannerAd(onAnimationEnd: (() -> Unit)?) {
        navigationDelegate?.closeBannerAd {
            onAnimationEnd?.invoke()
        }
    }

    /**
     * Resuming and clearing the modal flag wait for the close animation to finish, so the modal
     * counts as open until then.
     */
    override fun closeClosedCaptionsStylingModal(onAnimationEnd: (() -> Unit)?) {
        val nonNullNavigationDelegate = navigationDelegate ?: return
        nonNullNavigationDelegate.closeClosedCaptionsStylingModal {
            resumePlaybackIfNeeded()
            isTextTrackStylingModalOpen.value = false
            onAnimationEnd?.invoke()
        }
    }

    /**
     * Same guarded reset as the other TV panels, checking TV_TEXT_TRACK.
     */
    override fun closeClosedCaptionsTvPanel(onAnimationEnd: (() -> Unit)?) {
        val nonNullNavigationDelegate = navigationDelegate ?: return
        nonNullNavigationDelegate.closeClosedCaptionsTvPanel {
            if (currentlyOpenedPanel.value == JasperPanel.TV_TEXT_TRACK) {
                currentlyOpenedPanel.value = JasperPanel.NONE
            }
            onAnimationEnd?.invoke()
        }
    }

    /**
     * Clearing the request flag first lets a reopen during the animation win. Example: close, then
     * openContentSwitcherPanel before the callback, sets the flag back to true. The callback then
     * leaves CONTENT_SWITCHER in place and does not resume playback.
     */
    override fun closeContentSwitcherPanel(onAnimationEnd: (() -> Unit)?) {
        val nonNullNavigationDelegate = navigationDelegate ?: return
        contentSwitcherOpenRequested = false
        nonNullNavigationDelegate.closeContentSwitcherPanel {
            if (currentlyOpenedPanel.value == JasperPanel.CONTENT_SWITCHER && !contentSwitcherOpenRequested) {
                currentlyOpenedPanel.value = JasperPanel.NONE
                if (isWebOrAndroidTv()) {
                    // Passing false keeps live content from resuming here, matching the open path
                    // that did not pause live content.
                    resumePlaybackIfNeeded(false)
                }
            }
            onAnimationEnd?.invoke()
        }
    }

    /**
     * Unlike the content switcher, the interaction is reported and playback resumed at once,
     * before the close animation starts.
     */
    override fun closeInfoPanel(onAnimationEnd: (() -> Unit)?) {
        val nonNullNavigationDelegate = navigationDelegate ?: return
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseInfoPanel)
        if (isWebOrAndroidTv()) {
            resumePlaybackIfNeeded()
        }
        nonNullNavigationDelegate.closeInfoPanel {
            if (currentlyOpenedPanel.value == JasperPanel.INFO) {
                currentlyOpenedPanel.value = JasperPanel.NONE
            }
            onAnimationEnd?.invoke()
        }
    }

    /**
     * Guarded reset for LANGUAGE, done when the delegate's close animation ends.
     */
    override fun closeLanguagePanel(onAnimationEnd: (() -> Unit)?) {
        val nonNullNavigationDelegate = navigationDelegate ?: return
        nonNullNavigationDelegate.closeLanguagePanel {
            if (currentlyOpenedPanel.value == JasperPanel.LANGUAGE) {
                currentlyOpenedPanel.value = JasperPanel.NONE
            }
            onAnimationEnd?.invoke()
        }
    }

    /**
     * Reads the current panel once and closes it. Panels closePanel does not handle, such as
     * TV_PLAYBACK_SPEED and TV_CAPTION_STYLER, stay open.
     */
    override fun closeOpenedPanel() {
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { panel ->
            closePanel(panel)
        }
    }

    /**
     * Only the delegate's pause ad is dismissed; panel state stays unchanged.
     */
    override fun closePauseAd() {
        navigationDelegate?.closePauseAd()
    }

    /**
     * Guarded reset for TV_PLAYBACK_SPEED; closePanel has no branch for this panel.
     */
    override fun closePlaybackSpeedTvPanel(onAnimationEnd: (() -> Unit)?) {
        val nonNullNavigationDelegate = navigationDelegate ?: return
        nonNullNavigationDelegate.closePlaybackSpeedTvPanel {
            if (currentlyOpenedPanel.value == JasperPanel.TV_PLAYBACK_SPEED) {
                currentlyOpenedPanel.value = JasperPanel.NONE
            }
            onAnimationEnd?.invoke()
        }
    }

    /**
     * Guarded reset for SETTINGS, the value openSettingsPanel stores.
     */
    override fun closeSettingsPanel(onAnimationEnd: (() -> Unit)?) {
        val nonNullNavigationDelegate = navigationDelegate ?: return
        nonNullNavigationDelegate.closeSettingsPanel {
            if (currentlyOpenedPanel.value == JasperPanel.SETTINGS) {
                currentlyOpenedPanel.value = JasperPanel.NONE
            }
            onAnimationEnd?.invoke()
        }
    }

    /**
     * Resumes before the animation starts, matching openTvCaptionsStyler, which paused without the
     * live exception.
     */
    override fun closeTvCaptionsStyler(onAnimationEnd: (() -> Unit)?) {
        val nonNullNavigationDelegate = navigationDelegate ?: return
        resumePlaybackIfNeeded()
        nonNullNavigationDelegate.closeTvCaptionsStyler {
            if (currentlyOpenedPanel.value == JasperPanel.TV_CAPTION_STYLER) {
                currentlyOpenedPanel.value = JasperPanel.NONE
            }
            onAnimationEnd?.invoke()
        }
    }

    /**
     * These forwarding methods do nothing when the navigation delegate is null.
     */
    override fun hideConfirmationPopup() {
        navigationDelegate?.hideConfirmationPopup()
    }

    override fun hideToast(onAnimationEnd: (() -> Unit)?) {
        navigationDelegate?.hideToast {
            onAnimationEnd?.invoke()
        }
    }

    override fun navigateToWifiOnlySetting() {
        navigationDelegate?.navigateToWifiOnlySetting()
    }

    /**
     * Each call adds another controls-visibility subscription to cancellableManager, so it is
     * expected once. TV overlay monitoring starts only on Android TV and Web TV, not on tvOS.
     */
    override fun onFirstPresentation() {
        lifecycleAwareComponents.forEach { it.onFirstPresentation(cancellableManager) }
        observeControlsVisibility()
        if (listOf(JasperPlatform.ANDROID_TV, JasperPlatform.WEB_TV).contains(player.platformInformation.platform)) {
            tvRemoteHandler.startMonitoringTvPlayerOverlayEvent()
        }
    }

    /**
     * Focus changes reach the remote handler, which can react to them.
     */
    override fun onTvFocusChanged() {
        tvRemoteHandler.onFocusChanged()
    }

    /**
     * The panel value is set after closePanel, so the old panel's close callback, which runs
     * later, sees the new value and does not reset it to NONE.
     */
    override fun openAudioTvPanel() {
        val nonNullNavigationDelegate = navigationDelegate ?: return
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { panel ->
            closePanel(panel)
            nonNullNavigationDelegate.openAudioTvPanel()
            currentlyOpenedPanel.value = JasperPanel.TV_AUDIO
        }
    }

    /**
     * Pausing only marks pausedForPanel when content was actually playing or buffering, so closing
     * the modal does not restart content the user had paused.
     */
    override fun openClosedCaptionsStylingModal() {
        val nonNullNavigationDelegate = navigationDelegate ?: return

        nonNullNavigationDelegate.openClosedCaptionsStylingModal()
        pausePlaybackIfNeeded()
        isTextTrackStylingModalOpen.value = true
    }

    /**
     * Same read-close-open-store sequence, storing TV_TEXT_TRACK.
     */
    override fun openClosedCaptionsTvPanel() {
        val nonNullNavigationDelegate = navigationDelegate ?: return
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { panel ->
            closePanel(panel)
            nonNullNavigationDelegate.openClosedCaptionsTvPanel()
            currentlyOpenedPanel.value = JasperPanel.TV_TEXT_TRACK
        }
    }

    /**
     * The flag is set before the panel is read so a pending close callback keeps the switcher
     * open. An already open switcher is not closed and reopened. Live content is not paused on
     * these platforms.
     */
    override fun openContentSwitcherPanel() {
        val nonNullNavigationDelegate = navigationDelegate ?: return
        contentSwitcherOpenRequested = true
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { panel ->
            if (currentlyOpenedPanel.value != JasperPanel.CONTENT_SWITCHER) {
                closePanel(panel)
            }
            if (isWebOrAndroidTv()) {
                pausePlaybackIfNeeded(false)
            }
            nonNullNavigationDelegate.openContentSwitcherPanel()
            currentlyOpenedPanel.value = JasperPanel.CONTENT_SWITCHER
        }
    }

    /**
     * The pause is requested before the current panel is read, so it does not wait for the
     * previous panel to close.
     */
    override fun openInfoPanel() {
        val nonNullNavigationDelegate = navigationDelegate ?: return
        if (isWebOrAndroidTv()) {
            pausePlaybackIfNeeded()
        }

        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { panel ->
            closePanel(panel)
            nonNullNavigationDelegate.openInfoPanel()
            currentlyOpenedPanel.value = JasperPanel.INFO
        }
    }

    /**
     * Same read-close-open-store sequence, storing LANGUAGE.
     */
    override fun openLanguagePanel() {
        val nonNullNavigationDelegate = navigationDelegate ?: return
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { panel ->
            closePanel(panel)
            nonNullNavigationDelegate.openLanguagePanel()
            currentlyOpenedPanel.value = JasperPanel.LANGUAGE
        }
    }

    /**
     * Same read-close-open-store sequence, storing TV_PLAYBACK_SPEED.
     */
    override fun openPlaybackSpeedTvPanel() {
        val nonNullNavigationDelegate = navigationDelegate ?: return
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { panel ->
            closePanel(panel)
            nonNullNavigationDelegate.openPlaybackSpeedTvPanel()
            currentlyOpenedPanel.value = JasperPanel.TV_PLAYBACK_SPEED
        }
    }

    /**
     * Here the delegate opens the panel before the previous panel is read and closed. The active
     * tab is applied before SETTINGS is stored. Reading settingsComponent creates it on first use.
     */
    override fun openSettingsPanel(tab: JasperSettingsTab?, automaticallyOpenSubMenu: Boolean) {
        val nonNullNavigationDelegate = navigationDelegate ?: return
        nonNullNavigationDelegate.openSettingsPanel(tab)
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { panel ->
            closePanel(panel)
            settingsComponent.setActiveTab(tab, automaticallyOpenSubMenu)
            currentlyOpenedPanel.value = JasperPanel.SETTINGS
        }
    }

    /**
     * Always pauses, with no live exception, before the previous panel is closed.
     */
    override fun openTvCaptionsStyler() {
        val nonNullNavigationDelegate = navigationDelegate ?: return

        pausePlaybackIfNeeded()
        Promise.from(currentlyOpenedPanel, cancellableManager).onSuccess { panel ->
            closePanel(panel)
            nonNullNavigationDelegate.openTvCaptionsStyler()
            currentlyOpenedPanel.value = JasperPanel.TV_CAPTION_STYLER
        }
    }

    override fun prepareBannerAd(adData: JasperDisplayAdData) {
        navigationDelegate?.prepareBannerAd(adData)
    }

    override fun preparePauseAd(adData: JasperDisplayAdData) {
        navigationDelegate?.preparePauseAd(adData)
    }

    /**
     * The shared view model is configured with the same type and blocks before the delegate shows
     * the popup, so the view model is already set up when the popup is displayed. Without a
     * delegate, neither step runs.
     */
    override fun showConfirmationPopup(
        type: JasperPopUpType,
        acceptBlock: (() -> Unit)?,
        declineBlock: (() -> Unit)?
    ) {
        val nonNullNavigationDelegate = navigationDelegate ?: return
        val configurableViewModel = confirmationPopupViewModel

        configurableViewModel.configureConfirmationPopup(type, acceptBlock, declineBlock)

        nonNullNavigationDelegate.showConfirmationPopup(type, acceptBlock, declineBlock)
    }

    override fun showToast() {
        navigationDelegate?.showToast()
    }

    /**
     * The regular controls use the TV view model on TV and the touch view model elsewhere. The ad
     * controls reuse the TV view model on Web TV and Android TV, use the tvOS ad view model on
     * tvOS, and use the generic ad view model otherwise. reverse turns each hidden stream into a
     * visible one.
     */
    private fun observeControlsVisibility() {
        subscribeToControlsVisibility(
            if (dependencyProvider.platformInformation.platform.isTv()) controlOverlayComponent.tvViewModel.hidden.reverse() else controlOverlayComponent.viewModel.hidden.reverse(),
            if (isWebOrAndroidTv()) controlOverlayComponent.tvViewModel.hidden.reverse() else if (dependencyProvider.platformInformation.platform == JasperPlatform.TVOS) controlOverlayComponent.tvosAdViewModel.hidden.reverse() else controlOverlayComponent.adViewModel.hidden.reverse()
        )
    }

    // Controls count as visible when either the regular or the ad controls are shown
    private fun subscribeToControlsVisibility(
        areControlsVisible: Publisher<Boolean>,
        areAdControlsVisible: Publisher<Boolean>
    ) {
        // Example: regular controls hidden and ad controls shown gives visible true.
        // distinctUntilChanged means the player is told only when the combined value flips.
        areControlsVisible.safeCombine(areAdControlsVisible)
            .map { (controlsVisible, adControlsVisible) -> controlsVisible || adControlsVisible }
            .distinctUntilChanged()
            .subscribe(cancellableManager) { visible -> player.updateControlsVisibility(visible) }
    }

    /**
     * Platform check used to pause and resume around the info and content switcher panels.
     */
    private fun isWebOrAndroidTv(): Boolean {
        return listOf(
            JasperPlatform.WEB_TV,
            JasperPlatform.ANDROID_TV
        )
            .contains(player.platformInformation.platform)
    }

    /**
     * Reads state and liveness once. With shouldPauseOnLive false, live content is left playing.
     * Only PLAYING or BUFFERING sets the flag and pauses. Example: a PAUSED player leaves the flag
     * false, so a later resume will not start it.
     */
    private fun pausePlaybackIfNeeded(shouldPauseOnLive: Boolean = true) {
        Promise.from(player.playerState.safeCombine(player.isLive), cancellableManager)
            .onSuccess { (playerState, isLive) ->
                if (isLive && !shouldPauseOnLive) return@onSuccess
                if (playerState == JasperPlayerState.PLAYING || playerState == JasperPlayerState.BUFFERING) {
                    pausedForPanel = true
                    player.pause()
                }
            }
    }

    /**
     * Plays only if a panel did the pausing, then clears the flag, so a second close cannot resume
     * twice. With shouldResumeOnLive false, live content is left as is and the flag stays set.
     */
    private fun resumePlaybackIfNeeded(shouldResumeOnLive: Boolean = true) {
        Promise.from(player.isLive)
            .onSuccess { isLive ->
                if (isLive && !shouldResumeOnLive) return@onSuccess
                if (pausedForPanel) {
                    player.play()
                    pausedForPanel = false
                }
            }
    }

    /**
     * Sets the global override on the exclusion rules helper, then reloads with a stall-recovery
     * session context.
     */
    private fun reloadAfterPlaybackStall() {
        JasperAdExclusionRulesHelper.overrideContentBasedExclusionRule = true
        player.reloadCurrentPlaybackRequest(
            JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.PLAYBACK_STALL_RECOVERY)
        )
    }

    private fun redirectTvForwardMediaEvent() {
        controlOverlayComponent.redirectTvForwardMediaEvent()
    }

    private fun redirectTvRewindMediaEvent() {
        controlOverlayComponent.redirectTvRewindMediaEvent()
    }

    /**
     * Handles six panel values. Any other value, including NONE, TV_PLAYBACK_SPEED and
     * TV_CAPTION_STYLER, is ignored. Each branch calls the close method without an animation
     * callback.
     */
    private fun closePanel(openedPanel: JasperPanel) {
        when (openedPanel) {
            JasperPanel.SETTINGS -> closeSettingsPanel()
            JasperPanel.CONTENT_SWITCHER -> closeContentSwitcherPanel()
            JasperPanel.INFO -> closeInfoPanel()
            JasperPanel.LANGUAGE -> closeLanguagePanel()
            JasperPanel.TV_AUDIO -> closeAudioTvPanel()
            JasperPanel.TV_TEXT_TRACK -> closeClosedCaptionsTvPanel()
            else -> Unit
        }
    }

    /**
     * The Back interaction is recorded before the player navigates away.
     */
    private fun navigateBack() {
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.Back)
        player.navigateBack()
    }
}
