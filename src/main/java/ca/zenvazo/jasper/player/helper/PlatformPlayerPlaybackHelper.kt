/*
 * Starts playback on a platform player. It chooses between casting and local playback, applies the
 * initial settings, resolves the watch preferences, and passes the playback information to the
 * platform player. Both entry points dispatch to the UI thread. Inside the platform player's
 * completion callback they run setupPlaybackState, report the content with onContentChanged, and
 * then call the caller's completion. A CancellableManagerProvider owned by the injected
 * cancellableManager holds the content-metadata subscription for the current session, and each
 * startPlayback cancels the one before it.
 */
package ca.zenvazo.jasper.player.helper

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.isCastingEnabled
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isEnabledForLive
import ca.zenvazo.jasper.api.config.models.isEnabledForVOD
import ca.zenvazo.jasper.player.JasperManifestWebVTTValidationState
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperIMAParameters
import ca.zenvazo.jasper.player.models.JasperPlaybackInformation
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.WatchPreferences
import ca.zenvazo.jasper.player.models.toWatchPreferences
import ca.zenvazo.jasper.player.sessionInfo
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.usecase.WatchPreferencesUseCase

import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.skip
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.time.Duration

import org.reactivestreams.Publisher

class PlatformPlayerPlaybackHelper(
    private val platformPlayer: JasperPlatformPlayer,
    private val castHelper: PlatformPlayerCastHelper,
    private val tracksHelper: PlatformPlayerTracksHelper,
    private val userSettingsHelper: PlatformPlayerUserSettingsHelper,
    private val configuration: JasperConfigurationProvider,
    private val watchPreferencesUseCase: WatchPreferencesUseCase,
    private val platformInformation: JasperPlatformInformation,
    private val cancellableManager: CancellableManager
) {
    /**
     * The provider is added to the outer manager, so cancelling that manager also cancels whatever
     * cancellable the provider currently holds.
     */
    private val cancellableManagerProvider: CancellableManagerProvider = CancellableManagerProvider().apply {
        cancellableManager.add(this)
    }

    /**
     * AirPlay is turned on only when the configuration enables it for this content type and the
     * content's ad rule does not block it. For example, live content with isEnabledForLive true
     * but an ad rule that prevents AirPlay gives setAirplayEnabled(false). This uses the
     * configuration parameter, not the injected field.
     */
    fun applyAirplaySettings(isLive: Boolean, configuration: JasperConfigurationProvider, contentMetadata: JasperContentMetadata) {
        val airplaySettings = configuration.playerConfiguration?.airplay
        val isAirplayEnabled = if (isLive) {
            airplaySettings.isEnabledForLive
        } else {
            airplaySettings.isEnabledForVOD
        }
        val preventAirplay = contentMetadata.shouldPreventAirplayPlaybackBecauseOfAdRule(configuration)
        platformPlayer.setAirplayEnabled(isAirplayEnabled && !preventAirplay)
    }

    fun applyCustomInitialSegmentLimit(playbackInformation: JasperPlaybackInformation) {
        // Only web and web-on-mobile platforms are touched; other platforms keep whatever limit
        // the player already has.
        if (platformInformation.platform == JasperPlatform.WEB || platformInformation.isWebOnMobile()) {
            // The limit is enabled only for live manifests with liveBuffer enabled. Any other case
            // sets it to false explicitly, so a previous live session does not leave it on.
            if (playbackInformation.manifestMetadata.isLive && configuration.playerConfiguration?.liveBuffer.isEnabled) {
                platformPlayer.setCustomInitialSegmentLimitEnabled(true)
            } else {
                platformPlayer.setCustomInitialSegmentLimitEnabled(false)
            }
        }
    }

    /**
     * None of the three helpers run until the watch-preferences promise succeeds, and the code
     * attaches nothing for a failure. Initial track settings are applied before WebVTT monitoring
     * starts, and both run before the content-dependent user settings.
     */
    fun setupPlaybackState(playbackInformation: JasperPlaybackInformation, isLive: Publisher<Boolean>, playerState: Publisher<JasperPlayerState>, manifestWebVTTValidationState: Publisher<JasperManifestWebVTTValidationState>, watchPreferences: Promise<WatchPreferences>) {
        watchPreferences.onSuccess { watchPreferences ->
            tracksHelper.applyInitialTracksSettings(manifestWebVTTValidationState, playbackInformation.playbackRequest.playbackLanguage, watchPreferences)
            tracksHelper.monitorWebVTTValidationState(playbackInformation.manifestMetadata.manifestWebVTTUrl, manifestWebVTTValidationState)
            userSettingsHelper.applyInitialContentDependentUserSettings(isLive, playerState)
        }
    }

    /**
     * Runs in a fixed order: the segment limit first, then the user settings, then AirPlay. It is
     * called before setPlaybackInformation in startPlayback.
     */
    fun applyInitialPlaybackSettings(playbackInformation: JasperPlaybackInformation, configuration: JasperConfigurationProvider) {
        applyCustomInitialSegmentLimit(playbackInformation)
        userSettingsHelper.applyInitialUserSettings(playbackInformation)
        applyAirplaySettings(playbackInformation.manifestMetadata.isLive, configuration, playbackInformation.contentMetadata)
    }

    /**
     * When casting is disabled in the Chromecast configuration, this resolves to false without
     * reading isCasting, so startPlayback always plays locally. Otherwise it resolves with the
     * value from isCasting, tied to cancellableManager.
     */
    private fun castingEnabledPromise(isCasting: Publisher<Boolean>, cancellableManager: CancellableManager): Promise<Boolean> {
        if (configuration.chromecastConfiguration.isCastingEnabled) {
            return Promise.from(isCasting, cancellableManager)
        }
        return Promise.resolve(false)
    }

    /**
     * This offline path differs from startPlayback. It has no casting or preventPlayback check,
     * takes its watch preferences from the request instead of the use case, and starts no
     * content-metadata observation.
     */
    fun setOfflinePlaybackInformation(
        playbackInformation: JasperPlaybackInformation,
        playbackRequest: JasperPlaybackRequest.Offline,
        contentMetadata: JasperContentMetadata,
        isLive: Publisher<Boolean>,
        playerState: Publisher<JasperPlayerState>,
        manifestWebVTTValidationState: Publisher<JasperManifestWebVTTValidationState>,
        playerWasPreparedCompletion: () -> Unit
    ) {
        UIThreadDispatchQueue().dispatch {
            platformPlayer.setOfflinePlaybackInformation(
                playbackInformation,
                configuration,
                playbackRequest
            ) {
                // The request's own preferences are converted synchronously and wrapped in an
                // already-resolved promise for setupPlaybackState.
                val watchPreferences = playbackRequest.watchPreferences.toWatchPreferences()
                setupPlaybackState(playbackInformation, isLive, playerState, manifestWebVTTValidationState, Promise.resolve(watchPreferences))
                platformPlayer.onContentChanged(contentMetadata)
                playerWasPreparedCompletion.invoke()
            }
        }
    }

    /**
     * Starts online playback once it knows whether to cast and whether playback is prevented. The
     * caller's completion runs only on the local-playback path, after the platform player reports
     * that it is prepared.
     */
    fun startPlayback(
        playbackSession: Publisher<JasperPlaybackSession>,
        playbackInformation: JasperPlaybackInformation,
        isLive: Publisher<Boolean>,
        isCasting: Publisher<Boolean>,
        preventPlayback: Publisher<Boolean>,
        playerState: Publisher<JasperPlayerState>,
        imaParameters: JasperIMAParameters,
        contentMetadata: JasperContentMetadata,
        manifestWebVTTValidationState: Publisher<JasperManifestWebVTTValidationState>,
        playerWasPreparedCompletion: () -> Unit
    ) {
        // Cancels the metadata subscription left by the previous startPlayback, so the old session
        // stops pushing metadata to the player. The cancellable created here is replaced again in
        // observeContentMetadata.
        cancellableManagerProvider.cancelPreviousAndCreate()

        // Combines the casting promise and preventPlayback, then destructures the pair as
        // (shouldCastContent, preventPlayback) once both have values.
        Promise.from(
            safeCombine(castingEnabledPromise(isCasting, cancellableManager), preventPlayback),
            cancellableManager
        ).onSuccess { (shouldCastContent, preventPlayback) ->
            if (preventPlayback) {
                // When playback is prevented, nothing is applied and playerWasPreparedCompletion
                // is never called.
                return@onSuccess
            }
            UIThreadDispatchQueue().dispatch {
                if (shouldCastContent) {
                    // When casting, the session goes to the cast helper starting from position
                    // zero. Local settings, setPlaybackInformation and the completion callback are
                    // all skipped.
                    castHelper.castContent(playbackSession, Duration.ZERO)
                } else {
                    JasperLogger.instance.d(
                        tag = "PlatformPlayerPlaybackHelper",
                        message = "Starting playback:\nAd Tag URL -> ${imaParameters.adTag}"
                    )
                    applyInitialPlaybackSettings(playbackInformation, configuration)

                    // Fetch watch preferences if applicable
                    (playbackInformation.contentMetadata.spokenLanguage?.let {
                        // With a spoken language set, the session decides whether preferences
                        // apply. If they do, the use case fetches them by contentId and that
                        // language; if not, or if there is no spoken language, the result is
                        // NotSet.
                        Promise.from(playbackSession.map { it.isWatchPreferencesApplicable() } )
                            .onSuccessReturn { shouldApply ->
                                if (shouldApply) {
                                    watchPreferencesUseCase.getWatchPreferences(
                                        playbackInformation.contentMetadata.contentId,
                                        it
                                    )
                                } else {
                                    Promise.resolve<WatchPreferences>(WatchPreferences.NotSet)
                                }
                            }
                    } ?: Promise.resolve<WatchPreferences>(WatchPreferences.NotSet))
                        .let { watchPreferencesPromise ->
                            platformPlayer.setPlaybackInformation(
                                playbackInformation = playbackInformation,
                                imaParameters = imaParameters,
                                advertisingConfiguration = configuration.advertisingConfiguration
                            ) {
                                // The watch-preferences promise may still be pending here.
                                // setupPlaybackState waits for it, while onContentChanged and the
                                // completion run straight away.
                                setupPlaybackState(playbackInformation, isLive, playerState, manifestWebVTTValidationState, watchPreferencesPromise)
                                platformPlayer.onContentChanged(contentMetadata)
                                playerWasPreparedCompletion.invoke()
                                // Metadata observation starts only after the player is prepared,
                                // so later metadata changes are not sent before the initial
                                // content.
                                observeContentMetadata(playbackSession)
                            }
                        }
                }
            }
        }
    }

    private fun JasperPlaybackSession.isWatchPreferencesApplicable() =
        watchPreferencesUseCase.shouldApplyWatchPreferences(playbackSessionContext)

    /**
     * Forwards content-metadata updates for the session to the player. skip(1) drops the first
     * value, which onContentChanged has already delivered. distinctUntilChanged then drops
     * repeats: for emissions A, B, B, only B reaches onContentMetadataChanged, and only once.
     */
    private fun observeContentMetadata(playbackSession: Publisher<JasperPlaybackSession>) {
        playbackSession.sessionInfo()
            .filterValue()
            .map {
                it.contentMetadata
            }.skip(1)
            .distinctUntilChanged()
            .subscribe(cancellableManagerProvider.cancelPreviousAndCreate()) {
                platformPlayer.onContentMetadataChanged(it)
            }
    }

    companion object
}
