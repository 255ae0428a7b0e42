/*
 * Describes an up-next card with an empty title, subtitle and image URL, and hidden emits false.
 * Both the play and stop actions are no-ops, so invoking them changes nothing.
 */
package ca.zenvazo.jasper.cast

import com.dralanor.trikot.streams.reactive.just

import org.reactivestreams.Publisher

class NoJasperWebCastUpNextUseCase : JasperWebCastUpNextUseCase {
    override val contentTitle: Publisher<String> = just("")
    override val contentSubtitle: Publisher<String> = just("")
    override val hidden: Publisher<Boolean> = just(false)
    override val imageUrl: Publisher<String> = just("")
    override val playNextContent: () -> Unit = {}
    override val stopNextContent: () -> Unit = {}
}
