/*
 * Builds the player's WatchPreferences from an RTE watch-preferences model by copying the audio
 * and text track language codes and the described-video flag into a WatchPreferences.Value, with
 * no other transformation.
 */
package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.rte.model.RteWatchPreferences
import ca.zenvazo.jasper.player.models.WatchPreferences

object RteWatchPreferencesContentMapper : Mapper<RteWatchPreferences, WatchPreferences>() {
    override fun mapNotNull(model: RteWatchPreferences): WatchPreferences =
        WatchPreferences.Value(
            audioTrackLanguageCode = model.audioTrackLanguageCode,
            textTrackLanguageCode = model.textTrackLanguageCode,
            isDescribedVideo = model.isDescribedVideo,
        )
}
