/*
 * Supplies an inactive skip item at zero progress, along with a skipBreak action that does nothing
 * when invoked.
 */
package ca.zenvazo.jasper.cast

import ca.zenvazo.jasper.player.models.JasperCastSkipItem

import com.dralanor.trikot.streams.reactive.just

import org.reactivestreams.Publisher

class NoJasperWebCastSkipBreaksUseCase : JasperWebCastSkipBreaksUseCase {
    override val skipItem: Publisher<JasperCastSkipItem> = just(JasperCastSkipItem.inactive)
    override val progressInMs: Publisher<Long> = just(0)
    override val skipBreak: () -> Unit = {}
}
