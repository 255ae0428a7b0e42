/*
 * Keeps the selected subtitle consistent with the audio language, preferring a forced-narratives
 * text track whose language matches the audio. Each entry point takes a single value from its
 * publishers through Promise, decides, and passes the result to the caller's setTextTrack
 * callback, keeping no state between calls. setForcedNarrativeTrackByAudioSelection handles an
 * audio change and setTextTrackByTextSelection handles a text pick.
 */
package ca.zenvazo.jasper.viewmodels.player.language.impl

import ca.zenvazo.jasper.player.models.tracks.JasperPlayerSubtitleType
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack

import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

internal object JasperTextTrackSelectionHelper {
    internal fun setForcedNarrativeTrackByAudioSelection(
        textTracks: Publisher<List<JasperPlayerTrack.Text>>,
        selectedTextTrack: Publisher<JasperPlayerTrack.Text>,
        audioTrackLanguage: String,
        setTextTrack: (JasperPlayerTrack.Text?) -> Unit
    ) {
        // Acts on the first selected text track only; the track list is read afterwards, and only
        // if a change may be needed.
        Promise
            .from(selectedTextTrack)
            .onSuccess { textTrack: JasperPlayerTrack.Text ->
                applyForcedNarrativeTrack(
                    audioTrackLanguage,
                    textTracks,
                    setTextTrack,
                    textTrack
                )
            }
    }

    internal fun setTextTrackByTextSelection(
        textTracks: Publisher<List<JasperPlayerTrack.Text>>,
        currentTextTrack: JasperPlayerTrack.Text,
        selectedTextTrack: Publisher<out JasperPlayerTrack.Text?>,
        selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>,
        setTextTrack: (JasperPlayerTrack.Text?) -> Unit
    ) {
        // Waits for one combined value of audio track, track list and selected text track before
        // deciding.
        Promise
            .from(
                selectedAudioTrack
                    .safeCombine(textTracks, selectedTextTrack)
            )
            .onSuccess { (audioTrack, tracks, textTrack) ->
                applyTextTrackSelection(
                    currentTextTrack,
                    setTextTrack,
                    Triple(audioTrack, tracks, textTrack)
                )
            }
    }

    private fun applyTextTrackSelection(
        currentTextTrack: JasperPlayerTrack.Text,
        setTextTrack: (JasperPlayerTrack.Text?) -> Unit,
        audioTextTracks: Triple<JasperPlayerTrack.Audio, List<JasperPlayerTrack.Text>, JasperPlayerTrack.Text?>
    ) {
        val (audioTrack, textTracks, nullableTextTrack) = audioTextTracks
        val isNoneTextTrackSelected = currentTextTrack == JasperPlayerTrack.Text.none
        // Holds the first forced-narratives track in the active audio language, or null when there
        // is none.
        val isCurrentTextAForcedNarrativeOfActiveAudio = textTracks
            .firstOrNull {
                it.language == audioTrack.language &&
                    it.subtitleType == JasperPlayerSubtitleType.FORCED_NARRATIVES
            }
        // Nothing to do when the selection is unchanged or already the forced narrative of the active audio
        if (nullableTextTrack != currentTextTrack &&
            !(isNoneTextTrackSelected && isCurrentTextAForcedNarrativeOfActiveAudio == nullableTextTrack)
        ) {
            // Choosing none while a forced narrative exists for the audio sets that narrative
            // instead. Example: audio "en", current none, an "en" forced-narratives track exists
            // and "fr" subtitles are shown, so the "en" narrative is set rather than none.
            if (isNoneTextTrackSelected && isCurrentTextAForcedNarrativeOfActiveAudio != null) {
                setTextTrack(isCurrentTextAForcedNarrativeOfActiveAudio)
            } else {
                setTextTrack(currentTextTrack)
            }
        }
    }

    private fun applyForcedNarrativeTrack(
        audioTrackLanguage: String,
        textTracks: Publisher<List<JasperPlayerTrack.Text>>,
        setTextTrack: (JasperPlayerTrack.Text?) -> Unit,
        textTrack: JasperPlayerTrack.Text
    ) {
        // A change is needed only when no subtitle is shown or when a forced narrative of another
        // language is shown; a regular subtitle the user chose is left alone.
        if (textTrack == JasperPlayerTrack.Text.none ||
            (
                textTrack.subtitleType == JasperPlayerSubtitleType.FORCED_NARRATIVES &&
                    textTrack.language != audioTrackLanguage
                )
        ) {
            Promise
                .from(textTracks)
                .onSuccess { textTracks ->
                    selectForcedNarrativeTrack(
                        setTextTrack,
                        audioTrackLanguage,
                        textTracks
                    )
                }
        }
    }

    private fun selectForcedNarrativeTrack(
        setTextTrack: (JasperPlayerTrack.Text?) -> Unit,
        audioTrackLanguage: String,
        textTracks: List<JasperPlayerTrack.Text>
    ) {
        // Example: audio "de" with forced narratives only in "en" and "fr" finds no match, so
        // Text.none is set.
        setTextTrack(
            textTracks.firstOrNull {
                (it.language == audioTrackLanguage) && (it.subtitleType == JasperPlayerSubtitleType.FORCED_NARRATIVES)
            }
            ?: JasperPlayerTrack.Text.none
        )
    }
}
