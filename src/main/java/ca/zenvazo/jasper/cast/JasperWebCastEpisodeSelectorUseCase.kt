/*
 * Pairs a stream of cast content items with a callback that takes a new cast request; none is one
 * shared NoJasperWebCastEpisodeSelectorUseCase.
 */
package ca.zenvazo.jasper.cast

import ca.zenvazo.jasper.player.models.JasperCastRequest

import org.reactivestreams.Publisher

interface JasperWebCastEpisodeSelectorUseCase {
    val castContentItem: Publisher<JasperCastContentItem>
    val updateCastContent: (JasperCastRequest) -> Unit

    companion object {
        val none: JasperWebCastEpisodeSelectorUseCase = NoJasperWebCastEpisodeSelectorUseCase()
    }
}
