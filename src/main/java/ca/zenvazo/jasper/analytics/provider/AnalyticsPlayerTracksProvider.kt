/*
 * Declares the track state that analytics reads: streams of the playback language, caption
 * language, described-video flag and color resolution, plus a promise of the initial playback
 * language.
 */
package ca.zenvazo.jasper.analytics.provider

import ca.zenvazo.jasper.player.models.tracks.JasperColorResolution
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

interface AnalyticsPlayerTracksProvider {
    val playbackLanguage: Publisher<String>
    val closedCaptionLanguageCode: Publisher<JasperOptional<String>>
    val descriptiveVideoActive: Publisher<Boolean>
    val colorResolution: Publisher<JasperColorResolution>
    val initialPlaybackLanguage: Promise<String>
}
