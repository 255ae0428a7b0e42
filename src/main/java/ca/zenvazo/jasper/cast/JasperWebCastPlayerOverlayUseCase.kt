/*
 * Internal contract exposing a single stream of cast content items for the overlay.
 */
package ca.zenvazo.jasper.cast

import org.reactivestreams.Publisher

internal interface JasperWebCastPlayerOverlayUseCase {
    val contentItem: Publisher<JasperCastContentItem>
}
