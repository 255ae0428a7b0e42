/*
 * True only for two or more text tracks; an empty list or a single track gives false.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack

internal object IsMultipleTextTracks : (List<JasperPlayerTrack.Text>) -> Boolean {

    override fun invoke(tracks: List<JasperPlayerTrack.Text>) = tracks.size > 1
}
