/*
 * Returns the publisher passed at construction as its contentItem stream.
 */
package ca.zenvazo.jasper.cast

import org.reactivestreams.Publisher

internal class JasperWebCastPlayerOverlayUseCaseImpl(
    override val contentItem: Publisher<JasperCastContentItem>
) : JasperWebCastPlayerOverlayUseCase
