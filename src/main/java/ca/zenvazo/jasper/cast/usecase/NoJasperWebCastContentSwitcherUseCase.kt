/*
 * Inert content switcher: it emits JasperCastContentItem.none once and discards every update
 * request.
 */
package ca.zenvazo.jasper.cast.usecase

import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.player.models.JasperCastRequest

import com.dralanor.trikot.streams.reactive.just

import org.reactivestreams.Publisher

internal class NoJasperWebCastContentSwitcherUseCase : JasperWebCastContentSwitcherUseCase {
    override val castContentItem: Publisher<JasperCastContentItem> = just(JasperCastContentItem.none)
    /**
     * An empty lambda, so any request passed in is dropped without effect.
     */
    override val updateCastContent: (JasperCastRequest) -> Unit = {}
}
