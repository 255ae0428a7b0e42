/*
 * Checks the optional URLs in a brand's CAPI API configuration and logs an error for each one that
 * fails. isValid runs each URL through checkPredicateOrLog, which logs under TAG when its lambda
 * returns false, and combines the results into one Boolean.
 */
package ca.zenvazo.jasper.api.config.validation.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.validation.JasperCapiBrandConfigurationValidator
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.origin

class CapiBrandConfigurationValidatorImpl(
    val logger: JasperLogger = JasperLogger.getInstance()
) : JasperCapiBrandConfigurationValidator {

    companion object {
        const val TAG = "BrandConfigurationValidatorImpl"
    }

    /**
     * Returns the predicate's result unchanged and logs one error when it is false.
     */
    fun checkPredicateOrLog(predicate: () -> Boolean, errorMessage: String): Boolean {
        return if (!predicate.invoke()) {
            logger.e(TAG, errorMessage)
            false
        } else {
            true
        }
    }

    override fun isValid(configuration: JasperBrandConfiguration): Boolean {
        var isValidUrls = true
        // If apiConfiguration or its CAPI part is null, no check runs and the result stays true.
        configuration.apiConfiguration?.capiBrandApiConfiguration?.let {
            // The infix and does not short-circuit, so all four checks run and each bad URL is
            // logged even after an earlier failure.
            isValidUrls = isValidUrls and
                checkPredicateOrLog({ it.baseUrl?.isNullOrValidUrl() ?: true }, "capiBaseUrl should be a valid URL")

                isValidUrls = isValidUrls and
                checkPredicateOrLog({ it.recoBaseUrl?.isNullOrValidUrl() ?: true }, "recoBaseUrl should be a valid URL")

                isValidUrls = isValidUrls and
                checkPredicateOrLog({ it.recoBookmarkIntervalUrl?.isNullOrValidUrl() ?: true }, "recoBookmarkIntervalUrl should be a valid URL")

                isValidUrls = isValidUrls and
                checkPredicateOrLog({ it.drmLicenseServerUrl?.isNullOrValidUrl() ?: true }, "drmLicenseServerUrl should be a valid URL")
        }
        return isValidUrls
    }
}

// A URL that parses to one starting with Ktor's default origin is treated as invalid (relative or malformed input).
fun String?.isNullOrValidUrl(): Boolean {
    return if (this == null) {
        true
    } else {
        // Any exception thrown while parsing the Url is caught and reported as false.
        runCatching { !(Url(this).toString().startsWith(URLBuilder.Companion.origin)) }
            .getOrElse { false }
    }
}
