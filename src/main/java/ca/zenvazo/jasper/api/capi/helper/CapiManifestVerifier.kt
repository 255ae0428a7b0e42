/*
 * Turns a manifest problem into a player error by checking the manifest against the backend and
 * mapping the backend's answer to an error type. verifyManifestError waits for the first manifest
 * metadata state that is no longer pending. It converts that state to a VerifyManifestResponse,
 * running a fresh check through the data adapter when metadata is present, and then resolves the
 * player error from that response. verifyManifest can also be called on its own; it turns adapter
 * failures into response values that carry a code and message.
 */
package ca.zenvazo.jasper.api.capi.helper

import ca.zenvazo.jasper.api.capi.adapter.CapiManifestDataAdapter
import ca.zenvazo.jasper.api.capi.models.CapiManifestResponse
import ca.zenvazo.jasper.api.exceptions.CapiManifestException
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.player.toJasperPlayerError
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.usecase.VerifyManifestResponse
import ca.zenvazo.jasper.utils.isHttpErrorCode
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.http.bodyString
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

internal class CapiManifestVerifier(private val manifestDataAdapter: CapiManifestDataAdapter) {

    /**
     * Pending states are skipped so the chain acts on the first data or error state; the
     * cancellable manager is handed to the promise so the caller can cancel the wait.
     */
    fun verifyManifestError(
        manifestMetadata: Publisher<DataState<JasperManifestMetadata, Throwable>>,
        platformPlayerError: JasperPlatformPlayerError,
        cancellableManager: CancellableManager
    ): Promise<JasperPlayerError> = Promise.from(
        manifestMetadata
            .filter { dataState -> dataState.isNotPending() },
        cancellableManager
    ).onSuccessReturn { dataState -> toVerifyResponse(dataState) }
        .onSuccessReturn { response -> resolvePlayerError(platformPlayerError, response) }

    /**
     * Any successful adapter result becomes the shared SUCCESS value whatever it contains, since
     * toSuccessPromise ignores its argument.
     */
    fun verifyManifest(manifestMetadata: JasperManifestMetadata): Promise<VerifyManifestResponse> =
        manifestDataAdapter.verifyManifest(
            manifestUrl = manifestMetadata.manifestUrl
        ).onSuccessReturn { this.toSuccessPromise(it) }
            .onErrorReturn { this.mapVerifyError(it) }

    private fun DataState<JasperManifestMetadata, Throwable>.isNotPending(): Boolean {
        return !isPending()
    }

    /**
     * A 403 gets its body parsed. Other HTTP failures report their status code as text, such as
     * "404", with the exception message. Non-HTTP failures get a fixed unknown code.
     */
    private fun mapVerifyError(e: Throwable): Promise<VerifyManifestResponse> {
        return when (e) {
            is HttpResponseException -> when (e.isHttpErrorCode(HTTP_FORBIDDEN)) {
                true -> parseErrorResponse(e)
                false -> Promise.resolve(
                    VerifyManifestResponse(
                        e.httpResponse.statusCode.toString(),
                        e.message
                    )
                )
            }

            else -> Promise.resolve(VerifyManifestResponse("Unknown manifest error code", e.message))
        }
    }

    /**
     * The body's code and message are used when the body is present, not blank and deserializes to
     * a response; otherwise the status code and exception message are used.
     */
    private fun parseErrorResponse(throwable: HttpResponseException): Promise<VerifyManifestResponse> {
        return Promise.resolve(
            throwable.httpResponse.bodyString
                ?.takeUnless { it.trim().isBlank() }
                ?.let(CapiManifestResponse.Companion::deserialize)
                ?.let { manifestResponse ->
                    VerifyManifestResponse(
                        manifestResponse.code,
                        manifestResponse.message
                    )
                }
                ?: VerifyManifestResponse(
                    throwable.httpResponse.statusCode.toString(),
                    throwable.message
                )
        )
    }

    /**
     * Only a data state triggers a network check; an error holding a CapiManifestException reuses
     * its backend code and message, and any other state yields a default response.
     */
    private fun toVerifyResponse(dataState: DataState<JasperManifestMetadata, Throwable>): Promise<VerifyManifestResponse> {
        return when (dataState) {
            is DataState.Data -> verifyManifest(dataState.value)
            is DataState.Error -> Promise.resolve(
                when (val error = dataState.error) {
                    is CapiManifestException -> VerifyManifestResponse(
                        error.capiManifestResponse.code,
                        error.capiManifestResponse.message
                    )

                    else -> VerifyManifestResponse()
                }
            )

            else -> Promise.resolve(VerifyManifestResponse())
        }
    }

    private fun toSuccessPromise(verifyManifestResponse: VerifyManifestResponse): Promise<VerifyManifestResponse> {
        return Promise.resolve(VerifyManifestResponse.SUCCESS)
    }

    private fun resolvePlayerError(
        platformPlayerError: JasperPlatformPlayerError,
        response: VerifyManifestResponse
    ): Promise<JasperPlayerError> {
        // Only a response equal to SUCCESS keeps the platform's own error mapping; anything else
        // takes its type from the code lookup but keeps the platform error code.
        return Promise.resolve(
            if (response == VerifyManifestResponse.SUCCESS) {
                platformPlayerError.toJasperPlayerError
            } else {
                val type = findErrorTypeByCode(response.code)
                JasperLogger.instance.e(TAG, "Manifest error $type")
                JasperPlayerError(type, platformPlayerError.code, response.message)
            }
        )
    }

    /**
     * A null code, or one that no error type declares, falls back to UNKNOWN_VERIFY_MANIFEST.
     */
    private fun findErrorTypeByCode(responseCode: String?): JasperPlayerErrorType {
        return responseCode?.let { responseCodeNotNull ->
            JasperPlayerErrorType.entries.find { it.code == responseCodeNotNull }
        } ?: JasperPlayerErrorType.UNKNOWN_VERIFY_MANIFEST
    }

    companion object {
        private const val TAG = "ManifestHelper"
        private const val HTTP_FORBIDDEN = 403
    }
}
