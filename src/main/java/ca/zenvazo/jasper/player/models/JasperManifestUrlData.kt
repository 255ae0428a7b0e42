/*
 * Bundles a manifest URL with optional companion URLs, a publisher of an optional trick-play
 * manifest URL and SSAI metadata. URLs that are not given default to empty strings rather than
 * null.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.reactive.just
import org.reactivestreams.Publisher

/**
 * @suppress
 */
@JasperInternalAPI
data class JasperManifestUrlData(
    val manifestUrl: String,
    val playbackMetadataUrl: String? = "",
    val manifestWebVTTUrl: String? = "",
    val trickplayManifestUrl: Publisher<JasperOptional<String>> = just(JasperOptional("")),
    val ssaiMetadata: JasperSSAIMetadata? = null,
) {
    @JasperInternalAPI
    companion object {
        /**
         * Shared instance whose manifest URL is empty and whose other fields all take their
         * defaults.
         */
        internal val empty = JasperManifestUrlData("")
    }
}
