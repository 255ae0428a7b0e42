/*
 * Exposes the player's track list and its current audio and text selections as publishers, along
 * with setter functions that change the audio or text track.
 */
package ca.zenvazo.jasper.viewmodels.player.language

import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import org.reactivestreams.Publisher

interface JasperLanguageViewModelDependenciesProvider {
    val playerTracks: Publisher<List<JasperPlayerTrack>>
    val selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>
    val setAudioTrack: (JasperPlayerTrack.Audio) -> Unit
    val selectedTextTrack: Publisher<JasperPlayerTrack.Text>
    val setTextTrack: (JasperPlayerTrack.Text) -> Unit
}
