/*
 * Predicate that is true only when the given text track list has no entries.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack

internal object IsEmptyTextTracks : (List<JasperPlayerTrack.Text>) -> Boolean {

    override fun invoke(tracks: List<JasperPlayerTrack.Text>) = tracks.isEmpty()
}
