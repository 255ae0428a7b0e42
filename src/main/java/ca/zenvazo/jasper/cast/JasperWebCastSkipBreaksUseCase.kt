/*
 * Exposes the skippable item and playback progress in milliseconds as streams, plus a skipBreak
 * action; none is one shared NoJasperWebCastSkipBreaksUseCase.
 */
package ca.zenvazo.jasper.cast

import ca.zenvazo.jasper.player.models.JasperCastSkipItem

import org.reactivestreams.Publisher

interface JasperWebCastSkipBreaksUseCase {
    val skipItem: Publisher<JasperCastSkipItem>
    val progressInMs: Publisher<Long>
    val skipBreak: () -> Unit

    companion object {
        val none: JasperWebCastSkipBreaksUseCase = NoJasperWebCastSkipBreaksUseCase()
    }
}
