/*
 * Checks the API URLs in a brand configuration and logs an error for each field that is set but
 * not a valid URL. isValid passes each field's isNullOrValidUrl check through validate, which logs
 * under TAG on failure. A configuration with no API section passes.
 */
package ca.zenvazo.jasper.api.config.validation.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.validation.JasperBrandConfigurationValidator
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

class JasperBrandConfigurationValidatorImpl: JasperBrandConfigurationValidator {

    companion object {
        const val TAG = "JasperBrandConfigurationValidatorImpl"
    }

    override fun isValid(configuration: JasperBrandConfiguration): Boolean {
        val apiConfig = configuration.apiConfiguration
            ?: return true

        // The infix and evaluates every operand, so all four fields are checked and each bad one
        // is logged, not just the first.
        return validate(apiConfig.capiBaseUrl::isNullOrValidUrl, "capiBaseUrl should be a valid URL") and
                validate(apiConfig.recoBaseUrl::isNullOrValidUrl, "recoBaseUrl should be a valid URL") and
                validate(apiConfig.recoBookmarkIntervalUrl::isNullOrValidUrl, "recoBookmarkIntervalUrl should be a valid URL") and
                validate(apiConfig.drmLicenceServerUrl::isNullOrValidUrl, "drmLicenceServerUrl should be a valid URL")
    }

    private fun validate(predicate: () -> Boolean, onInvalidMessage: String): Boolean =
        if (predicate()) {
            true
        } else {
            JasperLogger.getInstance().e(TAG, onInvalidMessage)
            false
        }
}
