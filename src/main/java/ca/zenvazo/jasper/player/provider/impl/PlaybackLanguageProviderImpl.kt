/*
 * Publishes the current playback language and whether the active audio track is described video,
 * both as streams that skip repeated values. setup must run first. It seeds both language subjects
 * with the lowercased initial language, then follows the player's audio tracks, and each track it
 * settles on overwrites the language and the described-video flag. selectAudioTrack picks the
 * track for each list, preferring the one matching the user's settings and otherwise following the
 * player's own selection.
 */
package ca.zenvazo.jasper.player.provider.impl

import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.language.audioTracks
import ca.zenvazo.jasper.viewmodels.player.language.getAudioTrack
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.merge
import com.dralanor.trikot.streams.reactive.skip
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

internal class PlaybackLanguageProviderImpl : JasperPlaybackLanguageProvider {

    private val initialLanguageSubject: BehaviorSubject<String> = Publishers.behaviorSubject()
    private val playbackLanguageSubject: BehaviorSubject<String> = Publishers.behaviorSubject()
    /**
     * Starts as an empty optional, so subscribers see no described-video state until the first
     * audio track is chosen.
     */
    private val describedVideoSubject: BehaviorSubject<JasperOptional<Boolean>> = Publishers.behaviorSubject(JasperOptional(null))

    /**
     * Has nothing to resolve with until setup sets initialLanguageSubject.
     */
    override val initialPlaybackLanguage: Promise<String> = Promise.from(initialLanguageSubject)

    override val currentPlaybackLanguage: Publisher<String> = playbackLanguageSubject.distinctUntilChanged()

    override val isCurrentDescribedVideoActive: Publisher<JasperOptional<Boolean>> = describedVideoSubject.distinctUntilChanged()

    override fun setup(
        initialPlaybackLanguage: String,
        playerTracks: Publisher<List<JasperPlayerTrack>>,
        selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>,
        userSettingsUseCase: JasperUserSettingsUseCase,
        cancellableManager: CancellableManager
    ) {
        // Lowercased so that, for example, "FR" here and a later track language "fr" count as the
        // same value for distinctUntilChanged.
        playbackLanguageSubject.value = initialPlaybackLanguage.lowercase()
        initialLanguageSubject.value = initialPlaybackLanguage.lowercase()

        // switchMap drops the selection stream of the previous track list when a new distinct list
        // arrives, so only the newest list can set the language.
        playerTracks.distinctUntilChanged().audioTracks()
            .switchMap { tracks ->
                selectAudioTrack(userSettingsUseCase, selectedAudioTrack, tracks)
            }
            .distinctUntilChanged()
            .subscribe(cancellableManager) { audioTrack ->
                playbackLanguageSubject.value = audioTrack.language.lowercase()
                describedVideoSubject.value = JasperOptional(audioTrack.isDescribedVideo)
            }
    }

    companion object {

        private fun selectAudioTrack(
            userSettingsUseCase: JasperUserSettingsUseCase,
            publisher: Publisher<JasperPlayerTrack.Audio>,
            audioTracks: List<JasperPlayerTrack.Audio>
        ): Publisher<JasperPlayerTrack.Audio> {
            return when {
                // With no audio tracks nothing is emitted, so language and described-video state
                // keep their last values.
                audioTracks.isEmpty() -> Publishers.never()
                else -> {
                    // A null setting counts as false.
                    val audioTrack = audioTracks.getAudioTrack(
                        userSettingsUseCase.describedVideoActive == true,
                        userSettingsUseCase.surroundSoundActive == true,
                        userSettingsUseCase
                    )

                    when {
                        audioTrack != JasperPlayerTrack.Audio.none -> {

                            // skip(1) drops the first value the selection publisher emits, so it
                            // cannot at once replace the preferred track. Later selections pass
                            // only when their language differs, ignoring case, from the none
                            // track's language.
                            val nextAudioTrackSelectionChanged = publisher
                                .skip(1)
                                .filter {
                                    isSpecifiedAudioLanguage(it)
                                }

                            audioTrack.just().merge(nextAudioTrackSelectionChanged)
                        }
                        else -> {
                            // With no preferred track, the player's selection decides, again
                            // leaving out tracks whose language equals the none track's.
                            publisher
                                .filter {
                                    isSpecifiedAudioTrack(it)
                                }
                        }
                    }
                }
            }
        }

        private fun isSpecifiedAudioLanguage(track: JasperPlayerTrack.Audio): Boolean {
            return !track.language.equals(other = JasperPlayerTrack.Audio.none.language, ignoreCase = true)
        }

        private fun isSpecifiedAudioTrack(track: JasperPlayerTrack.Audio): Boolean {
            return !track.language.equals(other = JasperPlayerTrack.Audio.none.language, ignoreCase = true)
        }
    }
}
