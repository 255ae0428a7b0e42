/*
 * Supplies the language overlay with the player's full track list, the selected audio and text
 * tracks as streams, and functions that switch either selection.
 */
package ca.zenvazo.jasper.viewmodels.player.languages

import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import org.reactivestreams.Publisher

internal interface JasperLanguageViewModelDependenciesProvider {
    val playerTracks: Publisher<List<JasperPlayerTrack>>

    val selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>
    val selectedTextTrack: Publisher<JasperPlayerTrack.Text>

    val setAudioTrack: (JasperPlayerTrack.Audio) -> Unit
    val setTextTrack: (JasperPlayerTrack.Text) -> Unit
}
