/*
 * Stores the two given publishers and the skip action; skipBreak calls the supplied lambda
 * directly.
 */
package ca.zenvazo.jasper.cast

import ca.zenvazo.jasper.player.models.JasperCastSkipItem

import org.reactivestreams.Publisher

internal class JasperWebCastSkipBreaksUseCaseImpl(
    override val skipItem: Publisher<JasperCastSkipItem>,
    override val progressInMs: Publisher<Long>,
    override val skipBreak: () -> Unit
) : JasperWebCastSkipBreaksUseCase
