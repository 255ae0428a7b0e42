/*
 * Gives the language view model the player's track list, the selected audio and text tracks, and
 * setters for both. Audio selection goes straight to the player. Text selection first records in
 * the user settings whether captions are on.
 */
package ca.zenvazo.jasper.viewmodels.player.languages

import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.models.JasperUserSettings
import org.reactivestreams.Publisher
import kotlin.reflect.KFunction

class JasperLanguageViewModelDependenciesProviderImpl(private val player: JasperKorePlayer, private val userSettings: JasperUserSettings) : JasperLanguageViewModelDependenciesProvider {
    override val playerTracks: Publisher<List<JasperPlayerTrack>> = player.playerTracks

    override val selectedAudioTrack: Publisher<JasperPlayerTrack.Audio> = player.selectedAudioTrack
    override val setAudioTrack = player::setAudioTrack

    override val selectedTextTrack: Publisher<JasperPlayerTrack.Text> = player.selectedTextTrack
    override val setTextTrack = ::internalSetTextTrack

    private fun internalSetTextTrack(textTrack: JasperPlayerTrack.Text) {
        // Any track other than the none track counts as captions active. The setting is written
        // before the player switches tracks.
        userSettings.closedCaptionsActive = textTrack != JasperPlayerTrack.Text.none

        player.setTextTrack(textTrack)
    }
}
