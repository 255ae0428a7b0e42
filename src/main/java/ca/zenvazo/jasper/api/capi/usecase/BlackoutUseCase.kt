/*
 * Declares the blackout contract: both calls take the same BlackoutRequest and answer once through
 * a Promise, one with past time ranges and one with a JasperBlackout result.
 */
package ca.zenvazo.jasper.api.capi.usecase

import ca.zenvazo.jasper.api.capi.models.blackout.CapiBlackoutTimeRanges
import ca.zenvazo.jasper.api.capi.usecase.request.BlackoutRequest
import ca.zenvazo.jasper.player.models.JasperBlackout
import com.dralanor.trikot.streams.reactive.promise.Promise

interface BlackoutUseCase {
    fun pastBlackout(request: BlackoutRequest): Promise<List<CapiBlackoutTimeRanges>>
    fun verifyBlackout(request: BlackoutRequest): Promise<JasperBlackout>
}
