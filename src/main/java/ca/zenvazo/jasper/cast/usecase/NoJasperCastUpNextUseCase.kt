/*
 * Inert up-next source: text and image are empty strings, hidden is set to true, and both actions
 * are no-ops.
 */
package ca.zenvazo.jasper.cast.usecase

import com.dralanor.trikot.streams.reactive.just

import org.reactivestreams.Publisher

internal class NoJasperCastUpNextUseCase : JasperCastUpNextUseCase {
    override val contentTitle: Publisher<String> = just("")
    override val contentSubtitle: Publisher<String> = just("")
    /**
     * True keeps the card hidden, since there is nothing to show.
     */
    override val hidden: Publisher<Boolean> = just(true)
    override val imageUrl: Publisher<String> = just("")
    override val playNextContent: () -> Unit = {}
    override val stopNextContent: () -> Unit = {}
}
