/*
 * Extends the general manifest adapter with a CAPI check that verifies a manifest URL and resolves
 * asynchronously to a VerifyManifestResponse.
 */
package ca.zenvazo.jasper.api.capi.adapter

import ca.zenvazo.jasper.api.adapter.ManifestDataAdapter
import ca.zenvazo.jasper.usecase.VerifyManifestResponse

import com.dralanor.trikot.streams.reactive.promise.Promise

interface CapiManifestDataAdapter : ManifestDataAdapter {
    fun verifyManifest(manifestUrl: String): Promise<VerifyManifestResponse>
}
