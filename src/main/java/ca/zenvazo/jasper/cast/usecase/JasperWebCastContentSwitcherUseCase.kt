/*
 * Pairs a stream of the cast content item with a callback that swaps the cast content for a new
 * request; the companion keeps an inert default.
 */
package ca.zenvazo.jasper.cast.usecase

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.player.models.JasperCastRequest

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperWebCastContentSwitcherUseCase {

    @JasperInternalAPI
    companion object {
        internal val none: JasperWebCastContentSwitcherUseCase = NoJasperWebCastContentSwitcherUseCase()
    }

    val castContentItem: Publisher<JasperCastContentItem>
    val updateCastContent: (JasperCastRequest) -> Unit
}
