/*
 * Stands in when there is no episode selector: it exposes the none content item and ignores any
 * cast request passed to updateCastContent.
 */
package ca.zenvazo.jasper.cast

import ca.zenvazo.jasper.player.models.JasperCastRequest

import com.dralanor.trikot.streams.reactive.just

import org.reactivestreams.Publisher

class NoJasperWebCastEpisodeSelectorUseCase : JasperWebCastEpisodeSelectorUseCase {
    override val castContentItem: Publisher<JasperCastContentItem> = just(JasperCastContentItem.none)
    override val updateCastContent: (JasperCastRequest) -> Unit = { }
}
