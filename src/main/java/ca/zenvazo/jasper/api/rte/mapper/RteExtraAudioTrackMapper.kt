/*
 * Builds an extra audio track from a content package, rejecting packages without a language in map
 * and always marking the track as not surround sound.
 */
package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.rte.model.RteContentPackage
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack

object RteExtraAudioTrackMapper : Mapper<RteContentPackage, JasperPlayerTrack.ExtraAudio>() {
    override fun map(model: RteContentPackage?): JasperPlayerTrack.ExtraAudio? {
        val language = model?.language
        if (model == null || language.isNullOrEmpty()) {
            return null
        }
        return mapNotNull(model)
    }

    override fun mapNotNull(model: RteContentPackage): JasperPlayerTrack.ExtraAudio =
        JasperPlayerTrack.ExtraAudio(
            language = model.language ?: JasperUILanguage.EN.code,
            isDescribedVideo = model.isDescribedVideo ?: false,
            isSurroundSound = false
        )
}
