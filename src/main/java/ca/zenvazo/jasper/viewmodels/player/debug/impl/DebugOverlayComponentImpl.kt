/*
 * Wires the player engine and many use cases into the debug overlay view model, and keeps two
 * rolling logs, of user interactions and of ad events, that feed it. Visibility is held by the
 * player: the overlay's hidden flag is the reverse of player.debugOverlayVisible, and the show and
 * close callbacks only set that flag. An encoded instance snapshot is rebuilt from the playback
 * request and UI language as they change. Logging subscriptions are set up from
 * onFirstPresentation through startMonitoringWhenVisible, which gives them their own cancellable
 * manager.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.advertising.DisplayAdsUseCase
import ca.zenvazo.jasper.advertising.GAMAdsUseCase
import ca.zenvazo.jasper.api.config.snapshot.JasperGlobalConfiguration
import ca.zenvazo.jasper.api.config.snapshot.JasperInstanceSnapshot
import ca.zenvazo.jasper.clipboard.JasperClipboardUseCase
import ca.zenvazo.jasper.configexplorer.ConfigurationExplorerUseCase
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.playbackRequest
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.state.JasperInstanceSnapshotManagementUseCase
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.toast.ToastUseCase
import ca.zenvazo.jasper.usecase.WatchPreferencesUseCase
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.overlay.startMonitoringWhenVisible
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher
import kotlin.time.Clock
import kotlin.time.Instant

class DebugOverlayComponentImpl(
    private val player: KorePlayerEngine,
    jasperVersionName: String,
    i18N: I18N,
    clipboardUseCase: JasperClipboardUseCase,
    toastUseCase: ToastUseCase,
    instanceSnapshotManagementUseCase: JasperInstanceSnapshotManagementUseCase,
    backendConfiguration: JasperBackendConfiguration,
    displayAdsUseCase: DisplayAdsUseCase,
    gamAdsUseCase: GAMAdsUseCase,
    configurationExplorerUseCase: ConfigurationExplorerUseCase,
    private val userInteractionMonitor: UserInteractionMonitor,
    watchPreferencesUseCase: WatchPreferencesUseCase,
) : JasperDebugOverlayComponent {

    companion object {
        /**
         * Caps each log: appendEntry keeps the newest LOG_MAX_SIZE - 1 entries and adds one. For a
         * full list of 50, takeLast(49) drops the oldest, and the new entry brings it back to 50.
         */
        const val LOG_MAX_SIZE = 50
    }

    /**
     * Both logs start empty, and each new entry replaces the whole list value, so subscribers
     * receive a fresh list per entry rather than a change.
     */
    private val interactions: BehaviorSubject<List<Pair<Instant, JasperUserInteraction>>> = Publishers.behaviorSubject(emptyList())
    private val adEvents: BehaviorSubject<List<Pair<Instant, JasperAdEvent>>> = Publishers.behaviorSubject(emptyList())

    /**
     * Rebuilt on each combined emission of the playback request and UI language; a null uiLanguage
     * passes a null code. The log level and brand configuration are read at generation time, so a
     * change to them alone does not produce a new snapshot.
     */
    private val instanceSnapshot: Publisher<String> =
        player.currentPlaybackSession.playbackRequest()
            .safeCombine(JasperConfiguration.uiLanguage)
            .map { (playbackRequest, uiLanguage) ->
                instanceSnapshotManagementUseCase.generate(
                    JasperInstanceSnapshot(
                        version = instanceSnapshotManagementUseCase.instanceSnapshotVersion,
                        backendConfiguration = backendConfiguration,
                        playbackRequest = playbackRequest.asStreamingRequest(),
                        globalConfiguration = JasperGlobalConfiguration(
                            logLevel = JasperLogger.instance.logLevel.name,
                            uiLanguage = uiLanguage?.code),
                        brandConfiguration = ConfigurationHelper.getBrandConfiguration(player.configuration),
                    )
                )
            }

    private fun closeOverlay() {
        player.setDebugOverlayVisible(false)
    }

    private fun showOverlay() {
        player.setDebugOverlayVisible(true)
    }

    /**
     * The show and close callbacks change the player's visibility flag rather than local state, so
     * hidden always reflects what the player publishes.
     */
    override val viewModel: JasperDebugOverlayViewModel = DebugOverlayViewModelImpl(
        korePlayerProperties = player,
        jasperVersionName = jasperVersionName,
        instanceSnapshotVersion = instanceSnapshotManagementUseCase.instanceSnapshotVersion,
        i18n = i18N,
        clipboardUseCase = clipboardUseCase,
        toastUseCase = toastUseCase,
        authTokenHandler = JasperBootstrap.authTokenHandler,
        encodedInstanceSnapshot = instanceSnapshot,
        displayAdsUseCase = displayAdsUseCase,
        gamAdsUseCase = gamAdsUseCase,
        configurationExplorerUseCase = configurationExplorerUseCase,
        watchPreferencesUseCase = watchPreferencesUseCase,
        backendConfiguration = backendConfiguration,
        userInteractionLog = interactions,
        adEventLog = adEvents,
        hidden = player.debugOverlayVisible.reverse(),
        onShow = ::showOverlay,
        onClose = ::closeOverlay
    ).apply {
        // Replaces the action with one rebuilt on each player state: PLAYING pauses, while PAUSED
        // and every other state call play, so the action acts as a play/pause toggle.
        action = player.playerState.shared().map { playerState ->
            ViewModelAction {
                when (playerState) {
                    JasperPlayerState.PLAYING -> player.pause()
                    JasperPlayerState.PAUSED -> player.play()
                    else -> player.play()
                }
            }
        }
    }

    override fun onFirstPresentation(cancellableManager: CancellableManager) {
        // Passes the player's visibility publisher together with the monitoring block;
        // startMonitoring only ever receives the nested manager handed to it here, never the
        // presentation manager.
        startMonitoringWhenVisible(cancellableManager, player.debugOverlayVisible) { monitoringCancellableManager ->
            startMonitoring(monitoringCancellableManager)
        }
    }

    private fun startMonitoring(cancellableManager: CancellableManager) {
        // Both subscriptions are bound to the given manager, so cancelling it stops logging, while
        // entries already recorded stay in the subjects.
        userInteractionMonitor.userInteractionPublisher.subscribe(cancellableManager) { interaction ->
            interactions.value = interactions.value.appendEntry(interaction)
        }
        player.csaiAdEvent.subscribe(cancellableManager) { adEvent ->
            adEvents.value = adEvents.value.appendEntry(adEvent)
        }
    }

    // Keeps at most LOG_MAX_SIZE timestamped entries, the newest last
    private fun <T> List<Pair<Instant, T>>?.appendEntry(newItem: T): List<Pair<Instant, T>> =
        this.orEmpty().takeLast(LOG_MAX_SIZE - 1) + (Clock.System.now() to newItem)
}
