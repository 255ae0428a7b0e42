/*
 * Describes the up-next card for a cast session as publishers for its title, subtitle, image and
 * visibility, plus play and stop callbacks.
 */
package ca.zenvazo.jasper.cast

import org.reactivestreams.Publisher

interface JasperWebCastUpNextUseCase {
    val contentTitle: Publisher<String>

    val contentSubtitle: Publisher<String>

    val hidden: Publisher<Boolean>

    val imageUrl: Publisher<String>

    val playNextContent: () -> Unit

    val stopNextContent: () -> Unit

    companion object {
        val none: JasperWebCastUpNextUseCase = NoJasperWebCastUpNextUseCase()
    }
}
