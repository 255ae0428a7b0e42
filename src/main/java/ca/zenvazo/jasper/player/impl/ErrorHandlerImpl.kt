/*
 * Turns player failures into JasperPlayerError values for the caller. getMediaError maps thrown
 * exceptions by type. Platform player errors arrive on a stream tied to the injected
 * CancellableManager, and each present one is either resolved through the error data adapter with
 * the manifest metadata or converted directly. Errors resolved through the adapter get a localized
 * generic message when they are UNKNOWN_VERIFY_MANIFEST and have no message.
 */
package ca.zenvazo.jasper.player.impl

import ca.zenvazo.jasper.api.adapter.ErrorDataAdapter
import ca.zenvazo.jasper.api.capi.adapter.impl.ContentPackageNotFoundError
import ca.zenvazo.jasper.api.exceptions.CapiManifestException
import ca.zenvazo.jasper.api.exceptions.HttpApiException
import ca.zenvazo.jasper.api.licenseserver.model.JasperLicenseServerError
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.ErrorHandler
import ca.zenvazo.jasper.player.toJasperPlayerError
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerErrorType
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.player.models.JasperRequestRelatedData
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.http.exception.HttpNetworkUnreachableException
import com.dralanor.trikot.http.exception.HttpResponseNoInternetConnectionException
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import org.reactivestreams.Publisher

internal class ErrorHandlerImpl(
    private val errorDataAdapter: ErrorDataAdapter,
    private val i18n: I18N,
    private val cancellableManager: CancellableManager
) : ErrorHandler {

    /**
     * Subscribes once per call. Every emission, empty ones included, goes to
     * handlePlatformPlayerError together with the same manifestMetadata publisher. The
     * subscription lasts as long as the injected cancellableManager.
     */
    override fun monitorPlatformPlayerError(
        manifestMetadata: Publisher<DataState<JasperManifestMetadata, Throwable>>,
        platformPlayerError: Publisher<JasperOptional<JasperPlatformPlayerError>>,
        onError: (JasperPlayerError) -> Unit
    ) {
        platformPlayerError.subscribe(cancellableManager) { optionalPlatformError ->
            handlePlatformPlayerError(manifestMetadata, optionalPlatformError, onError)
        }
    }

    /**
     * The branches are tested in order and the first matching type wins. Every result carries the
     * error's stack trace as text.
     */
    override fun getMediaError(error: Throwable): JasperPlayerError {
        JasperLogger.instance.d(TAG, "handleMediaError $error")
        return when (error) {
            is JasperLicenseServerError -> JasperPlayerError(
                type = JasperPlayerErrorType.entries.find { it.code == error.code.toString() } ?: JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_UNKNOWN,
                code = error.code,
                message = error.message,
                stackTrace = error.stackTraceToString()
            )
            is CapiManifestException -> JasperPlayerError(
                type = JasperPlayerErrorType.entries
                    .find { it.code == error.capiManifestResponse.code }
                    ?: JasperPlayerErrorType.UNKNOWN_CAPI_MANIFEST_RESPONSE,
                code = null,
                message = error.capiManifestResponse.message,
                stackTrace = error.stackTraceToString()
            )
            is HttpApiException -> {
                // The conversion comes from the exception's cause, not from the HttpApiException
                // itself.
                val jasperPlayerError = error.cause.toJasperPlayerError
                // The content and package ids are attached only when the request data is present.
                // Otherwise the converted error is returned unchanged.
                error.manifestRequestData?.let {
                    jasperPlayerError.copy(
                        requestRelatedData = JasperRequestRelatedData(
                            contentId = it.contentId,
                            contentPackageId = it.contentPackageId
                        )
                    )
                } ?: run {
                    jasperPlayerError
                }
            }
            is HttpResponseNoInternetConnectionException,
            is HttpNetworkUnreachableException -> JasperPlayerError(
                type = JasperPlayerErrorType.CONNECTION_LOST,
                code = null,
                message = error.message,
                stackTrace = error.stackTraceToString()
            )
            is ContentPackageNotFoundError -> JasperPlayerError(
                type = JasperPlayerErrorType.EMPTY_CONTENT_PACKAGE,
                code = JasperPlayerErrorType.EMPTY_CONTENT_PACKAGE.code?.toIntOrNull(),
                message = error.message,
                stackTrace = error.stackTraceToString()
            )
            else -> {
                // Any other throwable becomes UNKNOWN_MEDIA_ERROR with no code.
                JasperPlayerError(
                    JasperPlayerErrorType.UNKNOWN_MEDIA_ERROR,
                    code = null,
                    message = error.message,
                    stackTrace = error.stackTraceToString()
                )
            }
        }
    }

    /**
     * Calls onError exactly once. A translated generic message is put in only for
     * UNKNOWN_VERIFY_MANIFEST with a null message, so any existing message, or any other error
     * type, passes through as is.
     */
    private fun getUnknownVerifyManifestMessage(onError: (JasperPlayerError) -> Unit, it: JasperPlayerError) = onError.invoke(
        if (it.type == JasperPlayerErrorType.UNKNOWN_VERIFY_MANIFEST && it.message == null)
            it.copy(
                message = i18n.get(JasperKWordTranslation.ERROR_OVERLAY_GENERIC_MESSAGE)
            )
        else
            it
    )

    /**
     * Internal so it can be called without a subscription. An empty optional produces no log and
     * no callback.
     */
    internal fun handlePlatformPlayerError(
        manifestMetadata: Publisher<DataState<JasperManifestMetadata, Throwable>>,
        playerPlatformError: JasperOptional<JasperPlatformPlayerError>,
        onError: (JasperPlayerError) -> Unit
    ) {
        playerPlatformError.value?.let { platformPlayerError ->
            JasperLogger.instance.e(TAG, "PlatformPlayerError ${platformPlayerError.type.name}/${platformPlayerError.code} -> ${platformPlayerError.message}")
            when (platformPlayerError.type) {
                // Forbidden and media-source errors are resolved by the adapter using the manifest
                // metadata. onError is called only from the onSuccess callback here.
                JasperPlatformPlayerErrorType.HTTP_FORBIDDEN,
                JasperPlatformPlayerErrorType.MEDIA_SOURCE -> {
                    errorDataAdapter.handleManifestError(manifestMetadata, platformPlayerError)
                        .onSuccess {
                            with(it) {
                                getUnknownVerifyManifestMessage(onError, this)
                            }
                        }
                }
                else -> platformPlayerError.toJasperPlayerError.apply {
                    onError(this)
                }
            }
        }
    }

    companion object {
        /**
         * Log tag for the debug and error messages written above.
         */
        private const val TAG = "ErrorHandlerImpl"
    }
}
