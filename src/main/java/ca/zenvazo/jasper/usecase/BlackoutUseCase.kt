/*
 * Declares an asynchronous lookup that turns a blackout request into a Blackout, delivered through
 * a Promise.
 */
package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.usecase.request.BlackoutRequest

import com.dralanor.trikot.streams.reactive.promise.Promise

interface BlackoutUseCase {
    fun getBlackout(request: BlackoutRequest): Promise<Blackout>
}
