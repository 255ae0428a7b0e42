/*
 * Turns a player error into a JasperPlayerError, using manifest verification to decide which type
 * it gets. verifyManifestError waits for the metadata stream to leave its pending state.
 * resolveVerification then maps that state to a verification response. Data goes to the use case,
 * a CapiManifestException supplies its own code and message, and anything else uses the localized
 * generic fallback. applyVerificationResult then writes the outcome into the caller's
 * BehaviorSubject.
 */
package ca.zenvazo.jasper.player.helper

import ca.zenvazo.jasper.api.capi.usecase.JasperMetadataUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperVerifyManifestResponse
import ca.zenvazo.jasper.api.exceptions.CapiManifestException
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.JasperCapiContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.player.toJasperPlayerError
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

internal class ManifestHelper(
    private val metadataUseCase: JasperMetadataUseCase,
    i18n: I18N
) {
    /**
     * Built once at construction, so the generic message is translated then; its null code later
     * maps to CAPI_MEDIA_ERROR.
     */
    private val fallbackResponse = JasperVerifyManifestResponse(
        null,
        i18n[JasperKWordTranslation.ERROR_OVERLAY_GENERIC_MESSAGE]
    )

    /**
     * Data triggers a real verification call; errors and any other non-pending state resolve at
     * once without calling the use case.
     */
    private fun resolveVerification(
        dataState: DataState<JasperCapiContentMetadata, Throwable>
    ): Promise<JasperVerifyManifestResponse> = when (dataState) {
        is DataState.Data -> metadataUseCase.verifyManifest(dataState.value.manifestMetadata)
        is DataState.Error -> Promise.resolve(
            when (val error = dataState.error) {
                is CapiManifestException -> JasperVerifyManifestResponse(
                    code = error.capiManifestResponse.code,
                    message = error.capiManifestResponse.message
                )
                else -> fallbackResponse
            }
        )
        else -> Promise.resolve(fallbackResponse)
    }

    /**
     * The elvis applies to the whole let result, so both a null code and an unmatched code such as
     * "X" yield CAPI_MEDIA_ERROR.
     */
    private fun findErrorType(testedCode: String?): JasperPlayerErrorType? =
        testedCode?.let { code -> JasperPlayerErrorType.entries.firstOrNull { it.code == code } }
            ?: JasperPlayerErrorType.CAPI_MEDIA_ERROR

    /**
     * Passed as a filter so the promise cannot settle on a pending state.
     */
    private fun isNotPending(it: DataState<JasperCapiContentMetadata, Throwable>) =
        !it.isPending()

    private fun applyVerificationResult(
        jasperPlayerError: BehaviorSubject<JasperPlayerError?>,
        platformPlayerError: JasperPlatformPlayerError,
        helper: ManifestHelper,
        verifyManifestResponse: JasperVerifyManifestResponse
    ) {
        // A SUCCESS response means the manifest is not at fault, so the platform error is reported
        // as converted.
        if (verifyManifestResponse == JasperVerifyManifestResponse.SUCCESS) {
            jasperPlayerError.value = platformPlayerError.toJasperPlayerError
        } else {
            // The log shows the looked-up type; the message always comes from the verification
            // response, while the code stays the platform's.
            val type = helper.findErrorType(verifyManifestResponse.code)
            JasperLogger.instance.e("ManifestHelper", "Manifest error $type")
            jasperPlayerError.value = JasperPlayerError(
                type = type ?: JasperPlayerErrorType.UNKNOWN_VERIFY_MANIFEST,
                code = platformPlayerError.code,
                message = verifyManifestResponse.message,
            )
        }
    }

    fun verifyManifestError(
        capiMetadata: Publisher<DataState<JasperCapiContentMetadata, Throwable>>,
        platformPlayerError: JasperPlatformPlayerError,
        jasperPlayerError: BehaviorSubject<JasperPlayerError?>,
        cancellableManager: CancellableManager,
    ) {
        val helper = this
        // onSuccessReturn chains the promise returned by resolveVerification, so the result is
        // applied only after verification completes; cancellableManager controls the metadata
        // promise.
        Promise.from(capiMetadata.filter(::isNotPending), cancellableManager)
            .onSuccessReturn { resolveVerification(it) }
            .onSuccess { applyVerificationResult(jasperPlayerError, platformPlayerError, helper, it) }
    }

    companion object
}
