/*
 * Tells whether every audio track is described video. An empty list gives false, so having no
 * tracks never counts as described-video only.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack

internal object HasOnlyDescribedVideoAudioTracks : (List<JasperPlayerTrack.Audio>) -> Boolean {
    override fun invoke(audioTracks: List<JasperPlayerTrack.Audio>): Boolean {
        return audioTracks.isNotEmpty() && audioTracks.all { it.isDescribedVideo }
    }
}
