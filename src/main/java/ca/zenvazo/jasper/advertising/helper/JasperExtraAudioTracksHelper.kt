package ca.zenvazo.jasper.advertising.helper

import ca.zenvazo.jasper.player.models.JasperAudioTrack
import ca.zenvazo.jasper.player.models.tracks.BaseAudioTrack
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

object JasperExtraAudioTracksHelper {
    /**
     * Merges extra audio tracks with audio tracks.
     *
     * Combines the audio tracks with the extra audio tracks that are not part of the audio tracks.
     * @param audioTracks Audio tracks from the manifest.
     * @param extraAudioTracks Extra audio tracks provided by the user using jasper api.
     * @return List of base audio tracks, merged with extra audio tracks.
     */
    internal fun combineAudioTracks(
        audioTracks: Publisher<List<JasperPlayerTrack.Audio>>,
        extraAudioTracks: Publisher<out JasperOptional<out Array<JasperAudioTrack>?>>,
    ): Publisher<List<BaseAudioTrack>> {
        // Each combined pair is merged from scratch, so no state carries over from one emission to
        // the next.
        return audioTracks.safeCombine(extraAudioTracks).map {
            mergeExtraAudioTracks(it)
        }
    }

    /**
     * Merges extra audio tracks with audio tracks.
     *
     * Appends to the audio tracks the extra audio tracks that are not part of the audio tracks.
     * @param pair Audio tracks from the manifest and extra audio tracks provided by the user using jasper api.
     * @return List of base audio tracks, merged with extra audio tracks.
     */
    private fun mergeExtraAudioTracks(
        pair: Pair<List<JasperPlayerTrack.Audio>, JasperOptional<out Array<JasperAudioTrack>?>>
    ): List<BaseAudioTrack> {
        val (audioTracks, extraAudioTracks) = pair

        // Manifest tracks come first and keep their order, and extras are appended after them. The
        // list is widened to BaseAudioTrack so ExtraAudio items can be added.
        val updatedAudioTracks = audioTracks.toMutableList<BaseAudioTrack>()

        // Add extra audio tracks to audio tracks.
        updatedAudioTracks += extraAudioTracksNotInManifest(audioTracks, extraAudioTracks)

        return updatedAudioTracks
    }

    /**
     * Get unique extra audio tracks from the existing user defined audio tracks.
     * @param audioTracks Audio tracks from the manifest.
     * @param extraAudioTracks Extra audio tracks provided by the user using jasper api.
     * @return List of extra audio tracks not in manifest (not part of audio tracks).
     */
    internal fun extraAudioTracksNotInManifest(
        audioTracks: List<JasperPlayerTrack.Audio>,
        extraAudioTracks: JasperOptional<out Array<JasperAudioTrack>?>,
    ): List<JasperPlayerTrack.ExtraAudio> {
        // Audio player tracks language.
        val audioTracksLanguages =
            audioTracks.map {
                // Matching is by language only and ignores case, so manifest "EN" hides extra
                // "en". The extra is dropped even when its isDescribedVideo differs.
                it.language.lowercase()
            }

        // Extra audio tracks provided by user excluding tracks in the manifest.
        val extraAudioTracks =
            extraAudioTracks.value.orEmpty().filter { extraAudioTrack ->
                extraAudioTrack.language.lowercase() !in audioTracksLanguages
            }

        // A null optional value or null array yields no extras. Several extras sharing a language
        // are all kept. Every extra is marked as not available on the streaming server.
        return extraAudioTracks.map {
            JasperPlayerTrack.ExtraAudio(language = it.language, isDescribedVideo = it.isDescribedVideo, isSurroundSound = false)
        }
    }
}
