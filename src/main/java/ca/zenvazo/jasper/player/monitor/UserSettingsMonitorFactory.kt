/*
 * Chooses which user-settings monitor to use from the platform reported by the platform
 * information. TVOS gets a monitor wired to the platform player and the two track-change
 * callbacks, with its work tied to the given cancellable manager; every other platform gets a
 * no-op monitor.
 */
package ca.zenvazo.jasper.player.monitor

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.monitor.impl.NoopUserSettingsMonitor
import ca.zenvazo.jasper.player.monitor.impl.TVOSUserSettingsMonitor

import com.dralanor.trikot.streams.cancellable.CancellableManager

internal object UserSettingsMonitorFactory {
    internal fun createUserSettingsMonitor(
        platformPlayer: JasperPlatformPlayer,
        platformInformation: JasperPlatformInformation,
        onTextTrackChangedFromInteraction: (String) -> Unit,
        onAudioTrackChangedFromInteraction: (JasperPlayerTrack.Audio) -> Unit,
        cancellableManager: CancellableManager
    ): UserSettingsMonitor {
        // Every value other than TVOS, including an uninitialized platform, falls through to the
        // no-op monitor.
        if (platformInformation.platform == JasperPlatform.TVOS) {
            return TVOSUserSettingsMonitor(
                platformPlayer,
                onTextTrackChangedFromInteraction,
                onAudioTrackChangedFromInteraction,
                cancellableManager
            )
        } else {
            return NoopUserSettingsMonitor()
        }
    }
}
