/*
 * Builds the DefaultTrackSelector for the player from an optional streaming control configuration,
 * device HDR support and codec error history. getTrackSelector chooses an adaptive selection
 * factory and sets tunneling first, and only then applies the codec preferences and limits through
 * applyTrackSelectorParameters. applyTrackSelectorParameters is public and can be called again on
 * an existing selector to reapply the current restrictions.
 */
package ca.zenvazo.jasper.common

import android.content.Context
import android.os.Build
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Clock
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import ca.zenvazo.jasper.common.utils.MediaCodecErrorHandler
import ca.zenvazo.jasper.common.utils.isAndroidTv
import ca.zenvazo.jasper.player.models.JasperStreamingControlConfiguration
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat

@androidx.annotation.OptIn(UnstableApi::class)
class AndroidTrackSelectorFactory(
    private val context: Context,
    private val supportedHDRFormat: JasperSupportedHDRFormat,
    private val mediaCodecErrorHandler: MediaCodecErrorHandler,
) {
    /**
     * With buffering enabled, quality rises only after 10 s of buffer and drops only with less
     * than 25 s buffered. Media is discarded only if at least 25 s would be retained, and 70% of
     * measured bandwidth is used. The live-edge buffered fraction comes from configuration, or
     * 0.75 if it is absent.
     */
    private fun buildTrackSelectionFactory(streamingControlConfiguration: JasperStreamingControlConfiguration?): ExoTrackSelection.Factory {
        val bufferingConfiguration = streamingControlConfiguration?.bufferingConfiguration
        return if (bufferingConfiguration?.enabled == true) {
            AdaptiveTrackSelection.Factory(
                10_000,
                25_000,
                25_000,
                0.7f,
                bufferingConfiguration?.android?.bufferingFractionToLiveEdge ?: 0.75f,
                Clock.DEFAULT,
            )
        } else {
            AdaptiveTrackSelection.Factory()
        }
    }

    fun applyTrackSelectorParameters(selector: DefaultTrackSelector) {
        // The order gives the priority. With HDR support and no SDR restriction it is Dolby
        // Vision, then H.265, then H.264. Without HDR support but with the SDR restriction, it is
        // only H.264.
        val parametersBuilder =
            selector
                .buildUponParameters()
                .setPreferredVideoMimeTypes(
                    *listOfNotNull(
                        if (supportedHDRFormat.isDolbyVisionSupported || supportedHDRFormat.isHDR10Supported) "video/dolby-vision" else null,
                        if (!mediaCodecErrorHandler.shouldRestrictVideoCodecToSDR()) MimeTypes.VIDEO_H265 else null,
                        MimeTypes.VIDEO_H264,
                    ).toTypedArray(),
                )
        // Stereo is forced only on Android TV devices and only when the error handler asks for it.
        if (context.isAndroidTv() && mediaCodecErrorHandler.shouldRestrictAudioChannelCount()) {
            parametersBuilder.setMaxAudioChannelCount(2)
        }
        // When no size limit is returned, the selector keeps its current maximum video size.
        val restrictMaxVideoSize = mediaCodecErrorHandler.restrictMaxVideoSize()
        restrictMaxVideoSize?.let {
            parametersBuilder.setMaxVideoSize(it.width, it.height)
        }

        selector.setParameters(parametersBuilder.build())
    }

    private fun isTunnelingEnabled(streamingControlConfiguration: JasperStreamingControlConfiguration?): Boolean {
        val tunnelingConfiguration = streamingControlConfiguration?.playbackConfiguration?.android?.tunneling
        // Enabled only when tunneling is turned on and the device model is not excluded; a missing
        // exclusion list excludes no device.
        return tunnelingConfiguration?.enabled == true && !(tunnelingConfiguration.excludedDevices?.contains(Build.MODEL) == true)
    }

    fun getTrackSelector(streamingControlConfiguration: JasperStreamingControlConfiguration?): DefaultTrackSelector {
        val trackSelectionFactory = buildTrackSelectionFactory(streamingControlConfiguration)
        val trackSelectorBuilder =
            DefaultTrackSelector
                .Parameters
                .Builder(context)

        if (isTunnelingEnabled(streamingControlConfiguration)) {
            trackSelectorBuilder.setTunnelingEnabled(true)
        }

        // Tunneling is set in the initial parameters; applyTrackSelectorParameters then builds on
        // those parameters, so the tunneling setting is kept.
        return DefaultTrackSelector(context, trackSelectorBuilder.build(), trackSelectionFactory).also {
            applyTrackSelectorParameters(it)
        }
    }
}
