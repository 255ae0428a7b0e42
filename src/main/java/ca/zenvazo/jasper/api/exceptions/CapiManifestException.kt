/*
 * Reports a failed manifest request, keeping the parsed manifest response and the request's
 * identifiers alongside the underlying HTTP failure as cause.
 */
package ca.zenvazo.jasper.api.exceptions

import ca.zenvazo.jasper.api.capi.models.CapiManifestResponse

import com.dralanor.trikot.http.HttpResponseException

data class CapiManifestException(
    val capiManifestResponse: CapiManifestResponse,
    val manifestRequestData: ManifestRequestData,
    override val cause: HttpResponseException
) : Throwable(cause)
