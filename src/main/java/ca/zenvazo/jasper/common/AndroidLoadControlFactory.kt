/*
 * Picks the player load control from an optional streaming configuration. It uses the library
 * defaults unless buffering is explicitly enabled; otherwise it uses buffer durations from the
 * Android section.
 */
package ca.zenvazo.jasper.common

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl
import ca.zenvazo.jasper.player.models.JasperStreamingControlConfiguration

@OptIn(UnstableApi::class)
object AndroidLoadControlFactory {
    fun getLoadControl(streamingControlConfiguration: JasperStreamingControlConfiguration?): LoadControl {
        val android = streamingControlConfiguration?.bufferingConfiguration?.android
        // A null configuration, null buffering section, null enabled flag and false all give the
        // same result, so only an explicit true switches to custom buffering.
        val useDefaultConfiguration = streamingControlConfiguration?.bufferingConfiguration?.enabled != true

        return if (useDefaultConfiguration) {
            DefaultLoadControl()
        } else {
            DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    android?.minimumBufferDurationInMilliseconds ?: DefaultLoadControl.DEFAULT_MAX_BUFFER_MS,
                    android?.maximumBufferDurationInMilliseconds ?: DefaultLoadControl.DEFAULT_MAX_BUFFER_MS,
                    android?.bufferForInitialPlaybackInMilliseconds ?: 1000,
                    android?.bufferForPlaybackAfterRebufferingInMilliseconds ?: 2000
                )
                .build()
        }
    }
}
