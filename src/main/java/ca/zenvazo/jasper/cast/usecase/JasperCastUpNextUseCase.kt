/*
 * Exposes up-next card data as publishers and its play and stop actions as function-valued
 * properties, with an inert default in the companion.
 */
package ca.zenvazo.jasper.cast.usecase

import ca.zenvazo.jasper.JasperInternalAPI

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperCastUpNextUseCase {

    @JasperInternalAPI
    companion object {
        internal val none: JasperCastUpNextUseCase = NoJasperCastUpNextUseCase()
    }

    val contentTitle: Publisher<String>
    val contentSubtitle: Publisher<String>
    val hidden: Publisher<Boolean>
    val imageUrl: Publisher<String>

    val playNextContent: () -> Unit
    val stopNextContent: () -> Unit
}
