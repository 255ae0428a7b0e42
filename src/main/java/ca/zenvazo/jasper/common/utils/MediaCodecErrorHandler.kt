/*
 * Decides whether a playback error can be recovered by narrowing the next player setup, and
 * applies that narrowing. canHandleError and handleError dispatch on the same error code groups:
 * one restricts video to SDR, one caps audio channels, one caps video height or lowers DRM to L3,
 * and 1004 tries audio before video. Each recovery updates state here and then calls
 * onReloadPlatformPlayer, and the new state is read back through restrictMaxVideoSize,
 * shouldRestrictAudioChannelCount and shouldRestrictVideoCodecToSDR. The player supplier and
 * onReloadPlatformPlayer must be set first, because most checks return false without them.
 */
package ca.zenvazo.jasper.common.utils

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer

import ca.zenvazo.jasper.common.player.DrmLevelManager
import ca.zenvazo.jasper.common.player.JasperDrmLevel
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

class MediaCodecErrorHandler {
    var player: (() -> ExoPlayer?)? = null
    var onFallbackToCommonError: ((context: JasperPlaybackSessionContext) -> Unit)? = null
    var onReloadPlatformPlayer: (() -> Unit)? = null
    /**
     * One-shot flags: once set, they make hasUnselectedVideoTrack and canRestrictAudioChannels
     * return false, and destroy leaves them as they are.
     */
    private var videoCodecRestricted: Boolean = false
    private var audioChannelsRestricted: Boolean = false
    /**
     * Height cap chosen by applyMaxVideoSize; it is cleared by a DRM downgrade and serves as the
     * last fallback for the current height.
     */
    private var maxVideoSize: JasperPlayerViewSize? = null
    var drmLevelManager: DrmLevelManager? = null

    /**
     * Acts only while a reload callback is set and the level is not L3; the size cap is dropped so
     * that the reload starts without a height limit.
     */
    private fun downgradeDrmToL3() {
        if (isDrmAboveL3()) {
            JasperLogger.instance.d(TAG, "Downgrading DRM to L3 to resolve output protection error")
            drmLevelManager?.drmLevel = JasperDrmLevel.L3
            maxVideoSize = null
        }
    }

    private fun isDrmL3() = drmLevelManager?.drmLevel == JasperDrmLevel.L3

    /**
     * False when there is no reload callback or no drmLevelManager, so a downgrade is offered only
     * when a reload can carry it out.
     */
    private fun isDrmAboveL3(): Boolean {
        return if (onReloadPlatformPlayer == null) {
            false
        } else {
            drmLevelManager?.let { it.drmLevel != JasperDrmLevel.L3 } ?: false
        }
    }

    /**
     * For 6005/6006 with no drmLevelManager, isDrmL3 is false, so canFallbackToLowerHeight alone
     * decides; at any level other than L3 with no lower format, isDrmAboveL3 still allows the
     * downgrade path.
     */
    fun canHandleError(error: JasperPlatformPlayerError): Boolean {
        return when (error.code) {
            4001,
            4002,
            4003,
            4004,
            4005 -> hasUnselectedVideoTrack()
            5001,
            5002 -> canRestrictAudioChannels()
            6005,
            6006 -> (!isDrmL3() && canFallbackToLowerHeight()) || isDrmAboveL3()
            1004 -> canRestrictAudioChannels() || hasUnselectedVideoTrack()
            else -> false
        }
    }

    /**
     * Clears the callbacks, the player supplier, the size cap and the DRM manager; the two
     * restriction flags keep their values.
     */
    fun destroy() {
        this.onReloadPlatformPlayer = null
        this.onFallbackToCommonError = null
        this.player = null
        this.maxVideoSize = null
        this.drmLevelManager = null
    }

    private fun Tracks.Group.getTrackFormats() = (0 until length).map { getTrackFormat(it) }

    fun handleError(error: JasperPlatformPlayerError) {
        JasperLogger.instance.d(TAG, "handleError $error")
        when (error.code) {
            4001,
            4002,
            4003,
            4004,
            4005 -> restrictVideoCodecToSdr()
            5001,
            5002 -> restrictAudioChannelCount()
            6005,
            6006 -> applyMaxVideoSize()
            // Audio is preferred; if neither check passes now, nothing is reloaded.
            1004 -> {
                if (canRestrictAudioChannels()) {
                    restrictAudioChannelCount()
                } else if (hasUnselectedVideoTrack()) {
                    restrictVideoCodecToSdr()
                }
            }
        }
    }

    /**
     * Returns null at once when there is no player, skipping the stored cap; a rendered height of
     * zero falls through to the track and cap fallbacks.
     */
    private fun getCurrentVideoHeight(): Int? {
        val playerInstance = player?.invoke() ?: return null
        val videoHeight = playerInstance.videoSize.height
        if (videoHeight > 0) {
            return videoHeight
        }
        // Fall back to the height of the first selected video track that declares one
        for (trackGroup in playerInstance.currentTracks.groups) {
            if (trackGroup.isVideoGroupSupported()) {
                for (index in 0 until trackGroup.length) {
                    if (trackGroup.isTrackSelected(index)) {
                        val height = trackGroup.getTrackFormat(index).height
                        if (height != -1) {
                            return height
                        }
                    }
                }
            }
        }
        return maxVideoSize?.height
    }

    /**
     * The upper bound is exclusive and the width must be known (not -1), so a format at the
     * current height itself is never picked.
     */
    private fun Format.isHeightInRange(minHeight: Int, maxHeight: Int) = width != -1 && height in minHeight until maxHeight

    private fun Tracks.Group.isVideoGroupSupported() = type == C.TRACK_TYPE_VIDEO && isSupported

    fun canFallbackToLowerHeight(): Boolean {
        return player?.invoke()?.takeIf { onReloadPlatformPlayer != null }?.let { playerInstance ->
            getCurrentVideoHeight()?.let { height ->
                findTallestFormatBelowHeight(playerInstance, height) != null
            } ?: false
        } ?: false
    }

    /**
     * Example: with a current height of 1080 and supported formats at 480, 720 and 1080, the
     * result is 720, because 480 is below MIN_CHECK_HEIGHT (530) and 1080 is not below the bound.
     * Returns null when no format lies in [530, height).
     */
    private fun findTallestFormatBelowHeight(playerInstance: ExoPlayer, belowHeight: Int): Format? {
        return playerInstance.currentTracks.groups
            .asSequence()
            .filter { it.isVideoGroupSupported() }
            .flatMap { it.getTrackFormats() }
            .filter { it.isHeightInRange(MIN_CHECK_HEIGHT, belowHeight) }
            .maxByOrNull { it.height }
    }

    private fun restrictAudioChannelCount() {
        audioChannelsRestricted = true
        onReloadPlatformPlayer?.invoke()
    }

    /**
     * Caps the height at the tallest lower format when one exists; otherwise it lowers DRM to L3,
     * which also clears the cap. It reloads on every path, even when neither change was made.
     */
    private fun applyMaxVideoSize() {
        val playerInstance = player?.invoke()
        val height = getCurrentVideoHeight()
        if (playerInstance != null && height != null) {
            val targetFormat = findTallestFormatBelowHeight(playerInstance, height)
            if (targetFormat != null) {
                maxVideoSize = JasperPlayerViewSize(width = targetFormat.width, height = targetFormat.height).also {
                    JasperLogger.instance.d(TAG, "handleInvalidSizeError with maxVideoSize $it")
                }
            } else {
                downgradeDrmToL3()
                JasperLogger
                    .instance
                    .d(TAG, "handleInvalidSizeError with drmLevel ${drmLevelManager?.drmLevel}")
            }
            onReloadPlatformPlayer?.invoke()
        } else {
            downgradeDrmToL3()
            JasperLogger
                .instance
                .d(TAG, "handleInvalidSizeError without a new maxVideoSize, using drmLevel ${drmLevelManager?.drmLevel}")
            onReloadPlatformPlayer?.invoke()
        }
    }

    /**
     * Returns true during an ad without inspecting any tracks.
     */
    fun canRestrictAudioChannels(): Boolean {
        val playerInstance = player?.invoke()
        if (audioChannelsRestricted || onReloadPlatformPlayer == null) {
            return false
        }
        if (playerInstance == null) {
            return false
        }
        if (playerInstance.isPlayingAd) {
            return true
        }
        playerInstance.currentTracks.groups
            .filter { it.type == C.TRACK_TYPE_AUDIO && it.isSupported }
            .forEach { trackGroup ->
                val selectedFormat = (0 until trackGroup.length).filter { trackGroup.isTrackSelected(it) }.map { trackGroup.getTrackFormat(it) }.lastOrNull()
                if (selectedFormat != null) {
                    if (selectedFormat.channelCount > 2) {
                        (0 until trackGroup.length)
                            .filter { !trackGroup.isTrackSelected(it) }
                            .map { trackGroup.getTrackFormat(it) }
                            .forEach { audioFormat ->
                                if (audioFormat.language == selectedFormat.language &&
                                    audioFormat.roleFlags == selectedFormat.roleFlags
                                ) {
                                    return true
                                }
                            }
                    }
                }
            }
        return false
    }

    /**
     * True when any supported video group has at least one track that is not selected; also true
     * during an ad.
     */
    fun hasUnselectedVideoTrack(): Boolean {
        val playerInstance = player?.invoke()
        if (videoCodecRestricted || onReloadPlatformPlayer == null) return false
        if (playerInstance == null) {
            return false
        }
        if (playerInstance.isPlayingAd) {
            return true
        }
        playerInstance.currentTracks.groups
            .filter { it.type == C.TRACK_TYPE_VIDEO && it.isSupported }
            .forEach { trackGroup ->
                val hasUnselectedTrack = (0 until trackGroup.length).any { !trackGroup.isTrackSelected(it) }
                if (hasUnselectedTrack) {
                    return true
                }
            }
        return false
    }

    private fun restrictVideoCodecToSdr() {
        videoCodecRestricted = true
        onReloadPlatformPlayer?.invoke()
    }

    fun restrictMaxVideoSize() = maxVideoSize

    fun shouldRestrictAudioChannelCount() = audioChannelsRestricted

    fun shouldRestrictVideoCodecToSDR() = videoCodecRestricted

    companion object {
        private const val TAG = "MediaCodecErrorHandler"
        private const val MIN_CHECK_HEIGHT = 530
    }
}
