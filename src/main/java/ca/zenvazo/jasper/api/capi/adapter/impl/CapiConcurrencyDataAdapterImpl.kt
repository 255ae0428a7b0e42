/*
 * Passes concurrency heartbeats to the CAPI repository unchanged; ending a session is not offered
 * for this backend.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.adapter.ConcurrencyDataAdapter
import ca.zenvazo.jasper.api.capi.repository.CapiRepository

import com.dralanor.trikot.streams.reactive.promise.Promise

internal class CapiConcurrencyDataAdapterImpl(
    private val capiRepository: CapiRepository
) : ConcurrencyDataAdapter {
    override fun heartbeat(
        contentId: String,
        contentPackageId: String,
        destination: String
    ) {
        capiRepository.heartbeat(
            contentId,
            contentPackageId,
            destination
        )
    }

    /**
     * Ignores all of its arguments and returns a promise that is already rejected, instead of
     * throwing, so callers receive the UnsupportedOperationException on the promise's error path.
     */
    override fun sendSessionEnd(
        contentId: String,
        contentPackageId: String,
        platformId: Int,
        destinationId: Int?,
        encryptedLocation: String?
    ): Promise<String> = Promise.reject<String>(
        UnsupportedOperationException("sendSessionEnd is not supported for CAPI")
    )
}
