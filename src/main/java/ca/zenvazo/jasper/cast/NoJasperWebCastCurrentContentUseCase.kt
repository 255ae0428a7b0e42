/*
 * Reports no current cast content: an empty id, the none content item and an unmuted state, each
 * emitted once as a fixed value.
 */
package ca.zenvazo.jasper.cast

import com.dralanor.trikot.streams.reactive.just

import org.reactivestreams.Publisher

class NoJasperWebCastCurrentContentUseCase : JasperWebCastCurrentContentUseCase {
    override val currentContentId: Publisher<String> = just("")
    override val castContentItem: Publisher<JasperCastContentItem> = just(JasperCastContentItem.none)
    override val isMuted: Publisher<Boolean> = just(false)
}
