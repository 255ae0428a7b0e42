/*
 * Chooses audio and text tracks on the platform player from user settings, watch preferences and
 * player configuration. applyInitialTracksSettings first writes language preferences into the user
 * settings use case. It then starts watching WebVTT validation and selects audio, so each
 * selection reads the updated settings. Every selection waits, through a promise, for the player's
 * track list and then asks getAudioTrack or getTextTrack to pick one. monitorWebVTTValidationState
 * loads an external WebVTT track once validation reports VALID, then reapplies the user's captions
 * choice. The only shared state is textTrackActive and the tracksSettingsApplied flag, which
 * limits playback-language defaults to the first application.
 */
package ca.zenvazo.jasper.player.helper.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.isDescribedVideoEnabled
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isSurroundSoundEnabled
import ca.zenvazo.jasper.api.config.models.useWebVTTForVODOrDefault
import ca.zenvazo.jasper.player.JasperManifestWebVTTValidationState
import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.helper.PlatformPlayerTracksHelper
import ca.zenvazo.jasper.player.models.WatchPreferences
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.viewmodels.player.language.audioTracks
import ca.zenvazo.jasper.viewmodels.player.language.getAudioTrack
import ca.zenvazo.jasper.viewmodels.player.language.getTextTrack
import ca.zenvazo.jasper.viewmodels.player.language.textTracks
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.subscribe
import kotlinx.atomicfu.atomic
import org.reactivestreams.Publisher

class PlatformPlayerTracksHelperImpl(
    private val configurationProvider: JasperConfigurationProvider,
    private val platformPlayer: JasperPlatformPlayer,
    private val userSettingsUseCase: JasperUserSettingsUseCase,
    private val cancellableManager: CancellableManager,
) : PlatformPlayerTracksHelper {

    /**
     * The provider is added to the manager, so cancelling the manager also ends any WebVTT
     * monitoring subscription.
     */
    private val cancellableManagerProvider = CancellableManagerProvider().also {
        cancellableManager.add(it)
    }

    /**
     * Holds the last requested caption state. It is set right away, before tracks are available.
     */
    override var textTrackActive: Boolean = false
    /**
     * This flag is only ever set to true in this class, so the defaults guarded by it apply once
     * per instance.
     */
    private val tracksSettingsApplied = atomic(false)

    private val isSettingsApplied: Boolean
        get() = tracksSettingsApplied.value

    override fun applyInitialTracksSettings(
        manifestWebVTTValidationState: Publisher<JasperManifestWebVTTValidationState>,
        playbackLanguage: String,
        watchPreferences: WatchPreferences,
    ) {
        // Watch preferences always overwrite the languages. A playback language is only used on
        // the first application.
        when (watchPreferences) {
            is WatchPreferences.Value -> applyWatchPreferences(watchPreferences)
            else -> applyPlaybackLanguage(playbackLanguage.lowercase())
        }

        observeWebVTTValidation(manifestWebVTTValidationState)

        // Both the config flag and the user setting must be true. A null value counts as off.
        val shouldSetDescribedVideo = configurationProvider.playerConfiguration?.isDescribedVideoEnabled == true
            && userSettingsUseCase.describedVideoActive == true
        setAudioLanguage(
            isDescribedVideo = shouldSetDescribedVideo,
            isSurroundSound = configurationProvider.playerConfiguration.isSurroundSoundEnabled
                && userSettingsUseCase.surroundSoundActive == true,
        )
    }

    override fun monitorWebVTTValidationState(
        webVTTManifestUrl: String?,
        manifestWebVTTValidationState: Publisher<JasperManifestWebVTTValidationState>,
    ) {
        // The previous subscription is cancelled even when the checks below fail, so a call with a
        // null URL stops earlier monitoring.
        val subscription = cancellableManagerProvider.cancelPreviousAndCreate()
        // This needs captions enabled, and useWebVTTForVOD must not be explicitly false. A null
        // value passes.
        if (configurationProvider.playerConfiguration?.closedCaptions.isEnabled && configurationProvider.playerConfiguration?.closedCaptions?.useWebVTTForVODOrDefault != false) {
            webVTTManifestUrl?.let { webVTTManifestUrl ->
                manifestWebVTTValidationState.subscribe(subscription) {
                    loadWebVTTTrackIfValid(webVTTManifestUrl = webVTTManifestUrl, state = it)
                }
            }
        }
    }

    override fun setAudioLanguage(
        isDescribedVideo: Boolean,
        isSurroundSound: Boolean,
        onChange: ((JasperPlayerTrack.Audio) -> Unit)?,
    ) {
        // Empty lists are filtered out, so the promise resolves with the first non-empty audio
        // track list.
        Promise.from(
            platformPlayer.playerTracks.audioTracks()
                .filter(::hasAudioTracks),
            cancellableManager,
        )
            .onSuccess {
                selectAudioTrack(
                    isDescribedVideo = isDescribedVideo,
                    isSurroundSound = isSurroundSound,
                    availableTracks = it,
                    onChange = onChange,
                )
            }
    }

    override fun setTextTrackActive(
        active: Boolean,
        onChange: ((JasperPlayerTrack.Text) -> Unit)?,
    ) {
        textTrackActive = active
        // Text tracks are not filtered. An empty list resolves the promise, and selectTextTrack
        // then does nothing.
        Promise.from(platformPlayer.playerTracks.textTracks(), cancellableManager)
            .onSuccess {
                selectTextTrack(
                    isActive = active,
                    availableTracks = it,
                    onChange = onChange,
                )
            }
    }

    private fun observeWebVTTValidation(manifestWebVTTValidationState: Publisher<JasperManifestWebVTTValidationState>) {
        if (configurationProvider.playerConfiguration?.closedCaptions.isEnabled.not()) return
        // The promise resolves only once a validation state and a non-empty track list have both
        // been emitted.
        Promise.from(validationAndPlayerTracksCombined(manifestWebVTTValidationState), cancellableManager)
            .onSuccess { onWebVTTValidationState(state = it) }
    }

    private fun validationAndPlayerTracksCombined(manifestWebVTTValidationState: Publisher<JasperManifestWebVTTValidationState>) =
        manifestWebVTTValidationState.safeCombine(
            platformPlayer.playerTracks
                .filter(::hasPlayerTracks)
        )

    private fun loadWebVTTTrackIfValid(
        webVTTManifestUrl: String,
        state: JasperManifestWebVTTValidationState,
    ) {
        // Any state other than VALID is ignored, so the same subscription can keep waiting for a
        // later VALID.
        if (state != JasperManifestWebVTTValidationState.VALID) return

        platformPlayer
            .loadExternalTextTrack(webVTTManifestUrl)
            .onSuccess(::restoreClosedCaptionsState)
    }

    private fun selectTextTrack(
        isActive: Boolean,
        availableTracks: List<JasperPlayerTrack.Text>,
        onChange: ((JasperPlayerTrack.Text) -> Unit)?,
    ) {
        if (availableTracks.isNotEmpty()) {
            val selectedTextTrack = availableTracks.getTextTrack(
                isTextTrackActive = isActive,
                userSettings = userSettingsUseCase,
            )
            platformPlayer.setTextTrack(selectedTextTrack)
            onChange?.invoke(selectedTextTrack)
        }
    }

    private fun selectAudioTrack(
        isDescribedVideo: Boolean,
        isSurroundSound: Boolean,
        availableTracks: List<JasperPlayerTrack.Audio>,
        onChange: ((JasperPlayerTrack.Audio) -> Unit)?,
    ) {
        // Returning Audio.none counts as no choice. The player is left unchanged and onChange is
        // not called.
        val selectedAudioTrack = availableTracks.getAudioTrack(
            isDescribedVideo = isDescribedVideo,
            isSurroundSound = isSurroundSound,
            userSettings = userSettingsUseCase,
        ).takeIf { it != JasperPlayerTrack.Audio.none }
        selectedAudioTrack?.let {
            platformPlayer.setAudioTrack(selectedAudioTrack)
            onChange?.invoke(selectedAudioTrack)
        }
    }

    private fun onWebVTTValidationState(state: Pair<JasperManifestWebVTTValidationState, List<JasperPlayerTrack>>) {
        // INVALID forces captions off. Every other state follows the user setting, where null
        // means off.
        val isActive = when (state.first) {
            JasperManifestWebVTTValidationState.INVALID -> false
            else -> userSettingsUseCase.closedCaptionsActive ?: false
        }
        setTextTrackActive(active = isActive)
    }

    private fun restoreClosedCaptionsState(unit: Unit) {
        setTextTrackActive(
            active = userSettingsUseCase.closedCaptionsActive ?: false,
        )
    }

    private fun hasAudioTracks(availableTracks: List<JasperPlayerTrack.Audio>) =
        availableTracks.isNotEmpty()

    private fun hasPlayerTracks(tracks: List<JasperPlayerTrack>) =
        tracks.isNotEmpty()

    private fun applyWatchPreferences(watchPreferences: WatchPreferences.Value) {
        userSettingsUseCase.audioLanguage = watchPreferences.audioTrackLanguageCode.lowercase()
        userSettingsUseCase.textLanguage = watchPreferences.textTrackLanguageCode?.lowercase()
        // Captions are active exactly when a text language is given.
        userSettingsUseCase.closedCaptionsActive = watchPreferences.textTrackLanguageCode != null

        // Surround sound is only defaulted on the first application. The audio and text languages
        // are overwritten on every call.
        if (!isSettingsApplied)
            userSettingsUseCase.surroundSoundActive = configurationProvider.playerConfiguration.isSurroundSoundEnabled
        setSettingsApplied(true)
    }

    private fun applyPlaybackLanguage(playbackLanguageCode: String) {
        // On later calls, the user's existing language and surround choices are kept.
        if (!isSettingsApplied) {
            userSettingsUseCase.audioLanguage = playbackLanguageCode
            userSettingsUseCase.textLanguage = playbackLanguageCode
            userSettingsUseCase.surroundSoundActive = configurationProvider.playerConfiguration.isSurroundSoundEnabled
        }
        setSettingsApplied(true)
    }

    private fun setSettingsApplied(isApplied: Boolean) {
        tracksSettingsApplied.value = isApplied
    }
}
