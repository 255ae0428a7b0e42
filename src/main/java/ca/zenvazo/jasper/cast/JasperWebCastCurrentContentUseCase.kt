/*
 * Exposes the current cast content as streams of content id, content item and mute state, with
 * none holding one shared NoJasperWebCastCurrentContentUseCase instance.
 */
package ca.zenvazo.jasper.cast

import org.reactivestreams.Publisher

interface JasperWebCastCurrentContentUseCase {
    val currentContentId: Publisher<String>
    val castContentItem: Publisher<JasperCastContentItem>
    val isMuted: Publisher<Boolean>

    companion object {
        val none: JasperWebCastCurrentContentUseCase = NoJasperWebCastCurrentContentUseCase()
    }
}
