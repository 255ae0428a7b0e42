/*
 * Exposes the current cast content as publishers of its id, its content item and its mute state,
 * with an inert default kept in the companion.
 */
package ca.zenvazo.jasper.cast.usecase

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.cast.JasperCastContentItem

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperWebCastCurrentContentUseCase {

    @JasperInternalAPI
    companion object {
        internal val none: JasperWebCastCurrentContentUseCase = NoJasperWebCastCurrentContentUseCase()
    }

    val currentContentId: Publisher<String>
    val castContentItem: Publisher<JasperCastContentItem>
    val isMuted: Publisher<Boolean>
}
