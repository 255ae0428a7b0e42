package ca.zenvazo.jasper.viewmodels.player.language.impl

import ca.zenvazo.jasper.player.models.tracks.JasperPlayerSubtitleType
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

object JasperForcedNarrativesHelper {
    /**
     * If a Forced Narratives subtitle exists for the current audio language, select that subtitle if not overridden by user.
     */
    fun setTextTrackByTextSelection(
        textTracks: Publisher<List<JasperPlayerTrack.Text>>,
        currentTextTrack: JasperPlayerTrack.Text,
        selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>,
        setTextTrack: (JasperPlayerTrack.Text) -> Unit
    ) {
        Promise.from(
            safeCombine(selectedAudioTrack, textTracks)
        ).onSuccess { (selectedAudioTrack, tracks) ->
            val availableTrackForAudio = tracks.firstOrNull {
                // The first forced-narrative track in the audio language wins if several match.
                it.language == selectedAudioTrack.language &&
                        it.subtitleType == JasperPlayerSubtitleType.FORCED_NARRATIVES
            }

            // Only a "none" selection is replaced by the forced narrative; any other current track
            // is re-applied unchanged, so setTextTrack runs in both branches.
            if (currentTextTrack == JasperPlayerTrack.Text.none && availableTrackForAudio != null) {
                setTextTrack(availableTrackForAudio)
            } else {
                setTextTrack(currentTextTrack)
            }
        }
    }

    /**
     * If a Forced Narratives subtitle exists for the audio track, select that subtitle unless user overrides.
     */
    fun setForcedNarrativeTrackByAudioSelection(
        textTracks: Publisher<List<JasperPlayerTrack.Text>>,
        selectedTextTrack: Publisher<JasperPlayerTrack.Text>,
        audioTrackLanguage: String,
        setTextTrack: (JasperPlayerTrack.Text) -> Unit
    ) {
        Promise.from(selectedTextTrack).onSuccess { currentTextTrack ->
            // Only switch to the forced narrative subtitle if user has
            // not manually switched the text track other than none or forced narrative
            if (currentTextTrack == JasperPlayerTrack.Text.none ||
                currentTextTrack.subtitleType == JasperPlayerSubtitleType.FORCED_NARRATIVES
            ) {
                Promise.from(textTracks).onSuccess { textTracks ->
                    val textTrack =
                        textTracks.firstOrNull {
                            // With no forced narrative in the new audio language this falls back
                            // to none, which also clears one left over from the previous language.
                            it.language == audioTrackLanguage && it.subtitleType == JasperPlayerSubtitleType.FORCED_NARRATIVES
                        } ?: JasperPlayerTrack.Text.none

                    setTextTrack(textTrack)
                }
            }
        }
    }
}
