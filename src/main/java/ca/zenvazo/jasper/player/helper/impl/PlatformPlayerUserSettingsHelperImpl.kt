/*
 * Applies a viewer's saved settings to the platform player in two phases. applyInitialUserSettings
 * sets volume and mute straight away from the playback information and the settings use case.
 * applyInitialContentDependentUserSettings sets the initial quality level at once. It defers
 * playback speed until a promise, built from the live flag, the native player and a PLAYING state
 * and bound to the cancellable manager, succeeds. The class keeps no mutable state of its own and
 * works only through its constructor collaborators.
 */
package ca.zenvazo.jasper.player.helper.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.player.helper.PlatformPlayerUserSettingsHelper
import ca.zenvazo.jasper.api.config.models.getPlaybackSpeedsOrDefault
import ca.zenvazo.jasper.api.config.models.isPlaybackSpeedEnabled
import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlaybackInformation
import ca.zenvazo.jasper.player.models.JasperVideoQuality
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

class PlatformPlayerUserSettingsHelperImpl(
    private val brandPlayerConfiguration: JasperBrandPlayerConfiguration?,
    private val platformPlayer: JasperPlatformPlayer,
    private val userSettingsUseCase: JasperUserSettingsUseCase,
    private val nativePlayer: Publisher<out Any?>,
    private val cancellableManager: CancellableManager,
) : PlatformPlayerUserSettingsHelper {
    override fun applyInitialContentDependentUserSettings(
        isLive: Publisher<Boolean>,
        playerState: Publisher<JasperPlayerState>,
    ) {
        applyPlaybackSpeedWhenPlaying(isLive, playerState)
        applyInitialQualityLevel()
    }

    override fun applyInitialUserSettings(playbackInformation: JasperPlaybackInformation) {
        applyInitialVolume()
        applyInitialMuteSetting(playbackInformation.startMuted)
    }

    private fun applyInitialMuteSetting(shouldStartMuted: Boolean) {
        when {
            // A start-muted request in the playback information overrides the saved preference;
            // otherwise the saved mute value is applied only when one exists, and the player is
            // left untouched when it is null.
            shouldStartMuted -> platformPlayer.setMute(true)
            else -> userSettingsUseCase.muted?.let { platformPlayer.setMute(it) }
        }
    }

    private fun applyPlaybackSpeedWhenPlaying(
        isLive: Publisher<Boolean>,
        playerState: Publisher<JasperPlayerState>,
    ) {
        // Every state other than PLAYING is dropped, so the combined promise can only resolve once
        // playback is running.
        val stateIsPlaying = playerState.filter { it == JasperPlayerState.PLAYING }

        Promise
            .from(
                safeCombine(isLive, nativePlayer, stateIsPlaying),
                cancellableManager,
            ).onSuccess {
                applyPlaybackSpeedSetting(it)
            }
    }

    private fun applyPlaybackSpeedSetting(it: Triple<Boolean, Any?, JasperPlayerState>) {
        val (isLive) = it
        // Only the live flag in the triple is read, and live content never gets a speed change.
        if (isLive) return

        userSettingsUseCase.playbackSpeed?.let { playbackSpeed ->
            if (brandPlayerConfiguration?.isPlaybackSpeedEnabled == true &&
                brandPlayerConfiguration.getPlaybackSpeedsOrDefault().contains(
                    playbackSpeed,
                )
            ) {
                platformPlayer.setPlaybackSpeed(
                    playbackSpeed,
                )
            }
        }
    }

    private fun applyInitialQualityLevel() {
        // A saved quality string is parsed into a quality value; with nothing saved, null is
        // passed explicitly instead of skipping the call.
        userSettingsUseCase.qualityLevel?.let {
            platformPlayer.setInitialQualityLevel(JasperVideoQuality.fromString(it))
        } ?: platformPlayer.setInitialQualityLevel(null)
    }

    private fun applyInitialVolume() {
        userSettingsUseCase.volume?.let {
            // The saved volume is converted to Int before it reaches the player.
            platformPlayer.setVolume(it.toInt())
        }
    }
}
