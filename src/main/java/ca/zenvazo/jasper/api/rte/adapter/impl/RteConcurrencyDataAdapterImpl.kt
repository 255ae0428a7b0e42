/*
 * Reports session ends to the license server after converting the string ids to integers, while
 * heartbeats are never sent. Invalid or missing ids reject the promise before the repository is
 * called.
 */
package ca.zenvazo.jasper.api.rte.adapter.impl

import ca.zenvazo.jasper.api.adapter.ConcurrencyDataAdapter
import ca.zenvazo.jasper.api.licenseserver.repository.LicenseServerRepository

import com.dralanor.trikot.streams.reactive.promise.Promise

class RteConcurrencyDataAdapterImpl(
    private val repository: LicenseServerRepository
) : ConcurrencyDataAdapter {

    override fun heartbeat(contentId: String, contentPackageId: String, destination: String) {
        // No heartbeat is sent.
    }

    override fun sendSessionEnd(
        contentId: String,
        contentPackageId: String,
        platformId: Int,
        destinationId: Int?,
        encryptedLocation: String?
    ): Promise<String> {
        // Values such as "" or "12a" fail toIntOrNull and reject. The checks run in order:
        // contentId, then contentPackageId, then destinationId, so only the first failure is
        // reported.
        val requestContentId = contentId.toIntOrNull() ?: return Promise.reject(
            IllegalArgumentException("A valid contentId is required")
        )

        val requestContentPackageId = contentPackageId.toIntOrNull()
            ?: return Promise.reject(IllegalArgumentException("A valid contentPackageId is required"))

        destinationId ?: return Promise.reject(IllegalArgumentException("A valid destinationId is required"))

        return repository.sendSessionEnd(requestContentId, requestContentPackageId, destinationId, platformId, encryptedLocation)
    }
}
