/*
 * Fetches blackout data from the CAPI repository and turns the CAPI model into the player's
 * Blackout inside a promise registered with the cancellable manager.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.adapter.BlackoutDataAdapter
import ca.zenvazo.jasper.api.capi.mapper.CapiBlackoutMapper
import ca.zenvazo.jasper.api.capi.models.blackout.CapiBlackout
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.usecase.request.BlackoutRequest

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

internal class CapiBlackoutDataAdapterImpl(
    private val capiRepository: CapiRepository,
    private val cancellableManager: CancellableManager
) : BlackoutDataAdapter {
    companion object {
        /**
         * Wraps the mapper's result in a promise that is already resolved, so onSuccessReturn can
         * chain it directly.
         */
        fun resolveBlackout(
            blackout: CapiBlackout
        ): Promise<Blackout> {
            return Promise.resolve(CapiBlackoutMapper.mapNotNull(blackout))
        }
    }

    override fun getBlackout(
        request: BlackoutRequest
    ): Promise<Blackout> {
        // Only exactly true selects the query that includes past blackouts; any other value falls
        // through to the regular getBlackout query.
        val observer = when (request.includePastBlackouts) {
            true -> capiRepository.getBlackoutWithPast(request)
            else -> capiRepository.getBlackout(request)
        }

        // The repository result becomes a promise tied to cancellableManager, and on success it is
        // mapped through resolveBlackout.
        return Promise.from(observer, cancellableManager).onSuccessReturn(
            Companion::resolveBlackout
        )
    }
}
