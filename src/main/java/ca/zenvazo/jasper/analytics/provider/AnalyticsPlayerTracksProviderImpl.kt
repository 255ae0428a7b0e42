/*
 * Derives analytics track values from the selected text and video tracks and from the playback
 * language provider, falling back to user settings when the player gives no value. Settings are
 * read inside each map lambda, so they are read when a track is emitted, not when this object is
 * built.
 */
package ca.zenvazo.jasper.analytics.provider

import ca.zenvazo.jasper.player.models.tracks.JasperColorResolution
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

class AnalyticsPlayerTracksProviderImpl(
    private val playbackLanguageProvider: JasperPlaybackLanguageProvider,
    private val userSettingsUseCase: JasperUserSettingsUseCase,
    selectedTextTrack: Publisher<JasperPlayerTrack.Text>,
    selectedVideoTrack: Publisher<JasperPlayerTrack.Video>
) : AnalyticsPlayerTracksProvider {

    override val closedCaptionLanguageCode: Publisher<JasperOptional<String>> =
        selectedTextTrack.map { text ->
            if (text == JasperPlayerTrack.Text.unset) {
                // The unset sentinel means no text track was chosen, so the saved caption
                // preference decides: a null or false closedCaptionsActive gives an empty optional
                // even when textLanguage is set.
                val textLanguage = userSettingsUseCase.textLanguage
                val language = if (userSettingsUseCase.closedCaptionsActive == true) textLanguage else null
                JasperOptional(language)
            } else {
                JasperOptional(text.language)
            }
        }.distinctUntilChanged()

    /**
     * A null value from the provider falls back to the saved setting, where a null setting counts
     * as false.
     */
    override val descriptiveVideoActive: Publisher<Boolean> =
        playbackLanguageProvider.isCurrentDescribedVideoActive.map { describedVideo ->
            describedVideo.value ?: (userSettingsUseCase.describedVideoActive == true)
        }

    override val playbackLanguage: Publisher<String> = playbackLanguageProvider.currentPlaybackLanguage

    /**
     * A video track with no color resolution is reported as SDR, and consecutive equal values are
     * dropped.
     */
    override val colorResolution: Publisher<JasperColorResolution> =
        selectedVideoTrack
            .map { selectedVideo ->
                val colorResolution: JasperColorResolution = selectedVideo.colorResolution ?: JasperColorResolution.SDR

                colorResolution
            }.distinctUntilChanged()

    /**
     * Delegates on every access rather than caching the provider's promise.
     */
    override val initialPlaybackLanguage: Promise<String>
        get() = playbackLanguageProvider.initialPlaybackLanguage
}
