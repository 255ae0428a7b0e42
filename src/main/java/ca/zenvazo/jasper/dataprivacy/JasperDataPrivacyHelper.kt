package ca.zenvazo.jasper.dataprivacy

import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration

/**
 * JasperDataPrivacyHelper provides utility functions for managing data privacy settings.
 */
internal object JasperDataPrivacyHelper {
    /**
     * Converts the advertising setting and returns the inverse value.
     *
     * @param dataPrivacy The JasperDataPrivacyConfiguration instance containing advertising permissions.
     * @return The inverse boolean value of advertising permissions.
     *         Returns `true` if `advertising` is `false`, `false` if `advertising` is `true`,
     *         and defaults to `false` if `advertising` is `null`.
     */
    internal fun nonPersonalizedAdsToBooleanValue(dataPrivacy: JasperDataPrivacyConfiguration): Boolean =
        when (dataPrivacy.advertising) {
            // Only an explicit false yields non-personalized ads. Null is treated like consent,
            // which matches setDefaultValuesForNulls defaulting advertising to true.
            false -> true
            true, null -> false
        }

    /**
     * Converts the advertising setting and returns the inverse value.
     *
     * @param dataPrivacy The JasperDataPrivacyConfiguration instance containing advertising permissions.
     * @return The inverse string value (`"0"` or `"1"`) of advertising permissions.
     *         Returns "1" (non-personalized) if `advertising` is `false`, "0" (personalized)
     *         if `advertising` is `true`, and defaults to "0" if `advertising` is `null`.
     */
    internal fun nonPersonalizedAdsToStringValue(dataPrivacy: JasperDataPrivacyConfiguration): String =
        when (dataPrivacy.advertising) {
            // This is the same mapping as nonPersonalizedAdsToBooleanValue, encoded as the strings
            // "1" and "0". Keep the two functions in step.
            false -> "1"
            true, null -> "0"
        }

    /**
     * Ensures that all properties of [JasperDataPrivacyConfiguration] have default values if they are null.
     *
     * @param dataPrivacy The nullable [JasperDataPrivacyConfiguration] instance to process.
     * @return A non-null [JasperDataPrivacyConfiguration] instance with all properties set to default values if they were null.
     */
    internal fun setDefaultValuesForNulls(dataPrivacy: JasperDataPrivacyConfiguration?): JasperDataPrivacyConfiguration {
        // Each missing field defaults to true, so a null configuration yields all four permissions
        // granted.
        return JasperDataPrivacyConfiguration(
            personalization = dataPrivacy?.personalization ?: true,
            analytics = dataPrivacy?.analytics ?: true,
            advertising = dataPrivacy?.advertising ?: true,
            geolocation = dataPrivacy?.geolocation ?: true,
        )
    }
}
