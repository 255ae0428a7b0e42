/*
 * Answers every blackout request with Blackout.NotSet without reading the request, so this adapter
 * never reports a blackout.
 */
package ca.zenvazo.jasper.api.rte.adapter.impl

import ca.zenvazo.jasper.api.adapter.BlackoutDataAdapter
import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.usecase.request.BlackoutRequest

import com.dralanor.trikot.streams.reactive.promise.Promise

class RteBlackoutDataAdapterImpl : BlackoutDataAdapter {
    override fun getBlackout(request: BlackoutRequest): Promise<Blackout> {
        return Promise.resolve(Blackout.NotSet)
    }
}
