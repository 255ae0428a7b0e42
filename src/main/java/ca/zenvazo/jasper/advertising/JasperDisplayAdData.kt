/*
 * Bundles the inputs for one display ad: its parameters, its size, an optional publisher-provided
 * identifier and its privacy settings.
 */
package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI("Shared between modules")
public data class JasperDisplayAdData(
    val adParameters: JasperDisplayAdParameters,
    val adSize: JasperDisplayAdSize,
    val publisherProvidedIdentifier: String?,
    val dataPrivacySettings: JasperDisplayAdDataPrivacySettings
)
