/*
 * Ties an HTTP failure to the API and call that raised it, optionally with the manifest request it
 * concerned.
 */
package ca.zenvazo.jasper.api.exceptions

import com.dralanor.trikot.http.HttpResponseException

open class HttpApiException(
    open val apiId: String,
    open val callId: String? = "",
    override val cause: HttpResponseException,
    val manifestRequestData: ManifestRequestData? = null
) : Throwable(cause) {
    /**
     * Builds a new plain HttpApiException, even when called on a subclass, copying apiId, callId
     * and cause and replacing any existing manifest data.
     */
    fun withManifestRequestData(
        contentId: String,
        contentPackageId: String,
        encryptedLocation: String? = null
    ): HttpApiException = HttpApiException(
        apiId,
        callId,
        cause,
        ManifestRequestData(contentId, contentPackageId, encryptedLocation)
    )
}
