/*
 * Reports the end of a playback session through the concurrency data adapter. It sends the content
 * and package ids, the platform id, the destination and the encrypted location, which is null when
 * no location is given. The adapter's result is wrapped in a Promise and mapped to Unit, so its
 * value is dropped while its errors still reach the caller.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.adapter.ConcurrencyDataAdapter
import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.usecase.ConcurrencyUseCase

import com.dralanor.trikot.streams.reactive.promise.Promise

internal class ConcurrencyUseCaseImpl(
    private val dataAdapter: ConcurrencyDataAdapter,
    private val platformInformation: JasperPlatformInformation,
) : ConcurrencyUseCase {

    override fun sendSessionEnd(
        contentMetadata: JasperContentMetadata,
        location: JasperLocation?,
    ): Promise<Unit> {
        return Promise.from(
            dataAdapter.sendSessionEnd(
                contentMetadata.contentId,
                contentMetadata.contentPackageId,
                platformInformation.platformId,
                contentMetadata.destinationId,
                location?.encryptedLocation
            )
        ).onSuccessReturn { Promise.resolve(Unit) }
    }
}
