/*
 * True only for two or more audio tracks; an empty list or a single track gives false.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack

internal object IsMultipleAudioTracks : (List<JasperPlayerTrack.Audio>) -> Boolean {

    override fun invoke(tracks: List<JasperPlayerTrack.Audio>) = tracks.size > 1
}
