/*
 * Copies track choices the viewer makes on the platform player into the user settings and forwards
 * them to the supplied callbacks. Two independent subscriptions, one for the text language and one
 * for the audio track, keep only manual selections and skip consecutive duplicates. Both are bound
 * to the constructor's cancellable manager rather than to a per-call one. Each call to
 * monitorUserSettings therefore adds another pair of subscriptions.
 */
package ca.zenvazo.jasper.player.monitor.impl

import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.models.JasperManualTVOSSelection
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.monitor.UserSettingsMonitor
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.subscribe

class TVOSUserSettingsMonitor(
    private val platformPlayer: JasperPlatformPlayer,
    private val onTextTrackChangedFromInteraction: (String) -> Unit,
    private val onAudioTrackChangedFromInteraction: (JasperPlayerTrack.Audio) -> Unit,
    private val cancellableManager: CancellableManager
) : UserSettingsMonitor {
    override fun monitorUserSettings(userSettingsUseCase: JasperUserSettingsUseCase) {
        // Filtering before distinctUntilChanged means a non-manual emission between two identical
        // manual ones does not make the second count as new.
        platformPlayer.manuallySelectedTextTrackLanguage
            .filter { it.isManualSelection }
            .distinctUntilChanged()
            .subscribe(cancellableManager) { manuallySelectedTrack ->
                onTextTrackSelected(userSettings = userSettingsUseCase, selection = manuallySelectedTrack)
            }
        platformPlayer.manuallySelectedAudioTrack
            .filter { it.isManualSelection }
            .distinctUntilChanged()
            .subscribe(cancellableManager) { manuallySelectedTrack ->
                onAudioTrackSelected(userSettings = userSettingsUseCase, selection = manuallySelectedTrack)
            }
    }

    private fun onTextTrackSelected(
        userSettings: JasperUserSettingsUseCase,
        selection: JasperManualTVOSSelection<String>
    ) {
        // Captions are marked active for any language except the literal "none", and the raw value
        // is forwarded even when it is "none".
        userSettings.closedCaptionsActive = selection.value != "none"
        onTextTrackChangedFromInteraction(selection.value)
    }

    private fun onAudioTrackSelected(
        userSettings: JasperUserSettingsUseCase,
        selection: JasperManualTVOSSelection<JasperPlayerTrack.Audio>
    ) {
        // Described video follows the chosen audio track's own flag, so picking a plain track
        // turns it off.
        userSettings.describedVideoActive = selection.value.isDescribedVideo
        onAudioTrackChangedFromInteraction(selection.value)
    }
}
