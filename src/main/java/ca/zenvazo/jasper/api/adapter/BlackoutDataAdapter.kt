/*
 * Declares the contract for fetching a Blackout for a given BlackoutRequest, with the result
 * delivered asynchronously as a Promise.
 */
package ca.zenvazo.jasper.api.adapter

import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.usecase.request.BlackoutRequest
import com.dralanor.trikot.streams.reactive.promise.Promise

interface BlackoutDataAdapter {
    fun getBlackout(request: BlackoutRequest): Promise<Blackout>
}
