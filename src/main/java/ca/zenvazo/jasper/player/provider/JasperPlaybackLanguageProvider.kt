/*
 * Declares the internal contract for supplying playback language. It exposes the initial language
 * as a promise, and the current language and described-video state as streams. Setup receives the
 * initial language, track streams, user settings use case and cancellable manager.
 */
package ca.zenvazo.jasper.player.provider

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperPlaybackLanguageProvider {

    /**
     * A promise settles once, unlike currentPlaybackLanguage, which can emit repeatedly.
     */
    val initialPlaybackLanguage: Promise<String>

    val currentPlaybackLanguage: Publisher<String>

    val isCurrentDescribedVideoActive: Publisher<JasperOptional<Boolean>>

    /**
     * The initial language must be non-null here.
     */
    fun setup(
        initialPlaybackLanguage: String,
        playerTracks: Publisher<List<JasperPlayerTrack>>,
        selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>,
        userSettingsUseCase: JasperUserSettingsUseCase,
        cancellableManager: CancellableManager
    )
}
