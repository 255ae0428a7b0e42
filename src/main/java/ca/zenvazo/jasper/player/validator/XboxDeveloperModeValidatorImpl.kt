/*
 * On devices flagged as Xbox developer mode, waits for the debug-mode flag and checks it against
 * the backend configuration. Flexmon needs the staging brand environment and debug mode. CAPI
 * needs only debug mode. CapiWithFlexmonSecurity accepts either flag value. A violation calls
 * onError once with an error that cannot be retried. When the rules hold, onError is not called.
 */
package ca.zenvazo.jasper.player.validator

import ca.zenvazo.jasper.api.config.JasperBrandConfigurationEnvironment
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

class XboxDeveloperModeValidatorImpl(
    private val platformInformation: JasperPlatformInformation,
    private val backendConfiguration: JasperBackendConfiguration,
    private val debugModeEnabled: Publisher<Boolean>,
    private val cancellableManager: CancellableManager
) : XboxDeveloperModeValidator {


    override fun validate(onError:(JasperPlayerError) -> Unit) {
        // Skips all checks unless the flag is exactly true, so false and null are handled alike.
        if (platformInformation.isXboxDeveloperMode != true) {
            return
        }

        // Only the success path is handled, so a failed promise reports no error.
        Promise.from(debugModeEnabled, cancellableManager)
            .onSuccess { isDebugModeEnabled -> checkDeveloperMode(onError, isDebugModeEnabled) }
    }

    private fun checkDeveloperMode(onError: (JasperPlayerError) -> Unit, isDebugModeEnabled: Boolean) {
        when (backendConfiguration) {
            is JasperBackendConfiguration.Flexmon -> {
                validateFlexmonDeveloperMode(onError, isDebugModeEnabled)
            }

            is JasperBackendConfiguration.CAPI -> {
                validateCAPIDeveloperMode(onError, isDebugModeEnabled)
            }

            is JasperBackendConfiguration.CapiWithFlexmonSecurity -> {}
        }
    }

    private fun validateCAPIDeveloperMode(
        onError: (JasperPlayerError) -> Unit,
        isDebugModeEnabled: Boolean
    ) {
        if (!isDebugModeEnabled) {
            onError.invoke(createError(JasperPlayerErrorType.XBOX_CAPI_REQUIRES_DEBUG_MODE))
        }
    }

    private fun validateFlexmonDeveloperMode(
        onError: (JasperPlayerError) -> Unit,
        isDebugModeEnabled: Boolean
    ) {
        // The cast holds because this is reached only from the Flexmon branch. Staging with debug
        // on gives no error. Staging with debug off gives an error. Any other environment gives an
        // error whatever the debug flag.
        val shouldThrowError = (backendConfiguration as JasperBackendConfiguration.Flexmon).brandConfigurationEnvironment != JasperBrandConfigurationEnvironment.STAGING ||
                !isDebugModeEnabled
        if (shouldThrowError) {
            onError
                .invoke(createError(JasperPlayerErrorType.XBOX_FLEXMON_DEV_MODE_REQUIRES_DEBUG_AND_STAGING))
        }
    }

    /**
     * Every error from this validator is marked as not retryable.
     */
    private fun createError(playerErrorType: JasperPlayerErrorType) =
        JasperPlayerError(type = playerErrorType, canBeRetried = JasperPlayerError.CanBeRetried.DISABLED)
}
